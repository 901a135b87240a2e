package com.yy.mobile.util;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

final class ShowViewOnStartListener implements b {
    final View view;
    ShowViewOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public final void a(a animator) {
        // Makes the view visible when a(animator) is called; b(animator) and a() do nothing, so
        // the view stays visible afterwards.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b(a animator) {
    }

    @Override
    public final void a() {
    }
}
