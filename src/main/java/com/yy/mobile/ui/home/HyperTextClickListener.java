package com.yy.mobile.ui.home;

import android.view.View;

import com.garvato.core.live.gson.ColorTextInfo;

/**
 * Expects the clicked view's tag to be a ColorTextInfo. A missing or different tag throws.
 */
final class HyperTextClickListener implements View.OnClickListener {
    
    final HomeAdapter adapter;

    HyperTextClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView) {
        ColorTextInfo info = (ColorTextInfo) paramView.getTag();
        // The action URL is only read here; nothing is opened.
        String actionUrl = info.actionUrl;
    }

}
