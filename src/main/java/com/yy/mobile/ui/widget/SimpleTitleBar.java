/*
 * Title bar that fills TitleBar's left, centre and right slots with fixed layouts and hides all
 * three until used. The right slot holds a title text and an icon that replace each other, and the
 * left slot holds an icon button. The centre slot holds what callers set as the right button. The
 * many setter names are aliases: each left variant forwards to setLeftButton and each right,
 * action, image or title button variant to setRightButton.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Simple title bar
 */
public class SimpleTitleBar extends TitleBar  {

    private TextView titleView;
    private ImageView iconView;

    /**
     * Each constructor runs initViews first, because the setters use the slot views and the title
     * and icon views it looks up.
     */
    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyBackground();
    }

    private void initViews() {
        setLeftLayout(2130903277);
        setRightLayout(2130903276);
        setCenterLayout(2130903278);

        leftView.setVisibility(View.GONE);
        centerView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);

        // Both views sit inside the right slot's layout, so setTitle and showIconTitle switch
        // between them there.
        titleView = (TextView) rightView.findViewById(2131231598);
        iconView = (ImageView) rightView.findViewById(2131231599);
    }

    private void applyBackground() {
        // backgroundResId comes from TitleBar; a positive id is read as a colour resource,
        // otherwise a fixed colour resource is used.
        if (backgroundResId > 0) {
            setBackgroundColor(getResources().getColor(backgroundResId));
        } else {
            setBackgroundColor(getResources().getColor(2131165219));
        }
    }
    //left
    public final void setLeftButton(int iconResId, View.OnClickListener clickListener) {
        // Shows the slot and sets its icon; the click listener goes on the whole slot, not just
        // the image.
        leftView.setVisibility(View.VISIBLE);

        View tv = leftView.findViewById(2131231600);
        ((ImageView) tv).setImageResource(iconResId);
        leftView.setOnClickListener(clickListener);

    }

    //right
    public final void setRightButton(int iconResId, View.OnClickListener clickListener) {
        //呀！Centerview..
        centerView.setVisibility(View.VISIBLE);

        View tv = centerView.findViewById(2131231601);

        ((ImageView) tv).setImageResource(iconResId);
        centerView.setOnClickListener(clickListener);
    }

    /**
     * setTitle and setWhiteTitle differ only in text colour; both show the right slot and the
     * title and hide the icon.
     */
    public final void setTitle(String title) {
        rightView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        titleView.setTextColor(getResources().getColor(2131165206));
        titleView.setText(title);
    }

    public final void setWhiteTitle(String title) {
        rightView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
    }

    /**
     * setTitleText and setCenterTitle are plain aliases, so the title still goes in the right
     * slot.
     */
    public final void setTitleText(String title) {
        setTitle(title);
    }

    public final void setCenterTitle(String title) {
        setTitle(title);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final void setLeftImageButton(int iconResId, View.OnClickListener clickListener) {
        setLeftButton(iconResId, clickListener);
    }

    public final void setLeftImageBtn(int iconResId, View.OnClickListener clickListener) {
        setLeftButton(iconResId, clickListener);
    }

    // The buttons below all go where setRightButton puts its icon.
    public final void setRightImageButton(int iconResId, View.OnClickListener clickListener) {
        setRightButton(iconResId, clickListener);
    }

    public final void setRightImageBtn(int iconResId, View.OnClickListener clickListener) {
        setRightButton(iconResId, clickListener);
    }

    public final void setActionButton(int iconResId, View.OnClickListener clickListener) {
        setRightButton(iconResId, clickListener);
    }

    public final void setImageButton(int iconResId, View.OnClickListener clickListener) {
        setRightButton(iconResId, clickListener);
    }

    public final void setTitleButton(int iconResId, View.OnClickListener clickListener) {
        setRightButton(iconResId, clickListener);
    }

    /** The area that holds the right-hand button. */
    public final View getActionView() {
        return centerView;
    }

    /**
     * getTriggerView and getView return the same centre slot as getActionView.
     */
    public final View getTriggerView() {
        return centerView;
    }

    public final View getView() {
        return centerView;
    }

    /** Puts the view where the right-hand button goes, in its place. */
    public final void setRightView(View view) {
        setCenterView(view);
        // Shown here because initViews starts the slot hidden.
        centerView.setVisibility(View.VISIBLE);
    }

    /** Replaces the right-hand button with the given layout. */
    public final void setCustomLayout(int layoutResId) {
        setCenterLayout(layoutResId);
        centerView.setVisibility(View.VISIBLE);
    }

    public final void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * The reverse of setTitle: shows the fixed icon and hides the title in the right slot.
     */
    public final void showIconTitle() {
        rightView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        iconView.setImageResource(2130838461);
    }
}
