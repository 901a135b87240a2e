package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

final class ShowViewOnStartAltListener implements b {
    final View view;

    ShowViewOnStartAltListener(View view) {
        this.view = view;
    }

    @Override
    public final void a(a animator) {
        // Same behaviour as ShowViewOnStartListener: only a(animator) changes visibility, to
        // VISIBLE.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b(a animator) {
    }

    @Override
    public final void a() {
    }
}
