/*
 * Shows one menu tab's sub tabs in a SubPageContainerFragment inside R.id.content, under a title
 * bar named after that tab. The tab arrives as a parcelable extra and the sub tab to select as an
 * int extra. Without sub tabs, only an error is logged.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;

import com.yy.mobile.R;
import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LiveTabInfo;

/**
 * Container activity showing the sub tabs of the menu passed in the intent.
 */
public class OtherLiveContainerActivity extends BaseActivity {

    public static final String MENU_INFO = "MENU_INFO";
    public static final String MENU_ID = "MENU_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.other_live_container);

        SubManager subManager = SubManager.getInstance();
        subManager.creatSubFragment(this);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.titlebar);

        titleBar.setLeftImageBtn(R.drawable.ic_title_back_m_cover, new FinishClickListener(this));
        titleBar.setRightImageBtn(R.drawable.ic_title_more, new SubTitleBarClickListener(this, titleBar));

        addDefaultTriggerView(titleBar.getRightView());

        LiveTabInfo info = getIntent().getParcelableExtra(MENU_INFO);
        if (info != null && !ListUtils.isEmpty(info.subTabs)) {
            // Without a MENU_ID extra, the first sub tab's id is selected.
            int id = getIntent().getIntExtra(MENU_ID, info.subTabs.get(0).id);
            titleBar.setTitle(info.tabName);

            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the transaction is then not kept in that saved state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, SubPageContainerFragment.newInstance(info.subTabs, id))
                    .commitAllowingStateLoss();
        } else {
            Logger2.error(this, "tkessler, no subtabs to show in OtherLiveContainerActivity");
        }
    }
}
