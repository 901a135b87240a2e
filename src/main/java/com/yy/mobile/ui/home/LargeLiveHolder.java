/*
 * Plain holder of view references for a large live row; it has no behaviour of its own.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class LargeLiveHolder {
    RecycleImageView cover;
    View divider;
    View footer;
    TextView infoText;
    View rootView;
    TextView titleText;
    /**
     * Fields with an explicit null and fields without one start out the same, because Java
     * defaults object fields to null.
     */
    RecycleImageView headerImage = null;
    TextView headerTitle = null;
    TextView headerSubtitle = null;
    View header = null;
    TextView nameText = null;
    TextView countText = null;
    TextView subtitleText = null;
    TextView statusText = null;
    RecycleImageView image = null;
    RecycleImageView coverImage = null;
    ImageView iconLeft = null;
    ImageView iconRight = null;
    TextView textA = null;
    TextView textB = null;
    TextView textC = null;
    TextView textD = null;
    View footerView = null;
    TextView secondUsersText = null;
    View liveLayout = null;
}
