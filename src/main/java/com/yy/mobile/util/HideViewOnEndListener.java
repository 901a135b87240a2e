package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

final class HideViewOnEndListener implements b {
    final View view;

    HideViewOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void a(a animator) {
    }

    @Override
    public final void b(a animator) {
        // Hides the view with GONE, which frees its layout space, when b(animator) is called;
        // a(animator) leaves it untouched.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void a() {
    }
}
