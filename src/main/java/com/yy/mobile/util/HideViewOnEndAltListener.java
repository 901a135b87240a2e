package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

final class HideViewOnEndAltListener implements b {
    final View view;

    HideViewOnEndAltListener(View view) {
        this.view = view;
    }

    @Override
    public final void a(a animator) {
    }

    @Override
    public final void b(a animator) {
        // Same behaviour as HideViewOnEndListener: only b(animator) changes visibility, to GONE.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void a() {
    }
}
