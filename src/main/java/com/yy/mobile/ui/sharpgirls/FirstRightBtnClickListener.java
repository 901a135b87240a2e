/*
 * Click handler for the first fragment's title-bar buttons. The clicked view's tag carries a
 * RightBtnInfo, which is forwarded to the web fragment's API channel.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

import com.garvato.core.live.gson.RightBtnInfo;
import com.yy.mobile.util.log.Logger2;

final class FirstRightBtnClickListener implements View.OnClickListener {
    final SharpGirlsFirstFragment fragment;

    FirstRightBtnClickListener(SharpGirlsFirstFragment sharpGirlsFirstFragment) {
        this.fragment = sharpGirlsFirstFragment;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        Logger2.debug(this.fragment.getActivity(), "devuser, tag = " + tag);
        // Views without a RightBtnInfo tag are only logged.
        if (tag != null && (tag instanceof RightBtnInfo)) {
            RightBtnInfo rightBtnInfo = (RightBtnInfo) tag;
            // Selectable buttons get their checked state updated before the web page hears of the
            // click.
            if (rightBtnInfo.selectable) {
                this.fragment.mTitle.updateBtnCheckedState(view, rightBtnInfo);
            }
            this.fragment.mWebFragment.getApiChanel().onRightBtnClicked((RightBtnInfo) view.getTag());
        }
    }
}
