package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.stats.HiidoStatisticApi;

/**
 * The view's tag must be an Integer, because it is cast for changeMenu. titleBarClicked and CATEGORY
 * are cleared before toggerStatus runs, so the toggle sees a category-driven change.
 */
final class CategoryItemClickListener implements View.OnClickListener {

    final LivingFragment fragment;
    
	CategoryItemClickListener(LivingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
    	Logger2.error("DEVTAG", "海度统计 首页分类各项点击次数统计:" + view.getTag());
    	CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeCategoryItemClick", "" + view.getTag());
    	fragment.mPagerSliding.titleBarClicked = false;
    	fragment.CATEGORY = false;
    	fragment.toggerStatus();
    	fragment.changeMenu((Integer)view.getTag(), true);
    	Logger2.error("TabScrollMenu", "v.getId():" + view.getId());
    }

}
