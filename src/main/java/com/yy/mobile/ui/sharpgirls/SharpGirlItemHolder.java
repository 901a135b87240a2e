/*
 * Holds the views of three cells, named first, second and third, each made of a container view, a
 * RecycleImageView and a CheckBox. It also keeps the PhotoGridAdapter it belongs to.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;
import android.widget.CheckBox;

import com.yy.mobile.image.RecycleImageView;

final class SharpGirlItemHolder {
    public CheckBox firstCheckBox;
    public View firstContainer;
    public RecycleImageView firstImage;
    public CheckBox secondCheckBox;
    public View secondContainer;
    public RecycleImageView secondImage;
    public CheckBox thirdCheckBox;
    public View thirdContainer;
    public RecycleImageView thirdImage;
    final PhotoGridAdapter helper;

    private SharpGirlItemHolder(PhotoGridAdapter photoGridAdapter) {
        this.helper = photoGridAdapter;
    }

    /**
     * The byte argument is never read; it only gives package code a way to reach the private
     * constructor.
     */
    SharpGirlItemHolder(PhotoGridAdapter photoGridAdapter, byte unused) {
        this(photoGridAdapter);
    }
}
