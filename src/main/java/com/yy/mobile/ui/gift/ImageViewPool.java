/*
 * Reuses ImageViews that currently have no parent, creating and keeping a new one when all pooled
 * views are attached.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class ImageViewPool {

    private Context context;

    private List<ImageView> views;

    private ImageViewPool(Context context) {
        this.context = context;
        views = new ArrayList<ImageView>(10);
    }

    public static ImageViewPool create(Context context) {
        return new ImageViewPool(context);
    }

    public final ImageView obtainImageView() {
        for (ImageView view: views) {
            // A returned view stays eligible until it is added to a parent, so a caller must
            // attach it before asking again or it gets the same view back.
            if (view.getParent() == null) {
                return view;
            }
        }

        ImageView iv = new ImageView(context);
        views.add(iv);
        return iv;
    }
}
