package com.yy.android;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.utils.R;

/**
 * Horizontal title bar of three TextViews built in code: a left "取消" label, a centered title and a
 * bold right label. Callers fill and wire them through the three getters. The bar is full width
 * and fixed at 50 dp high.
 */
public class MyTitleLayout extends LinearLayout {
    // 左按钮
    private TextView leftText;
    // 标题
    private TextView titleText;
    // 右按钮
    private TextView rightText;

    public MyTitleLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);

        // R here is ShareSDK's utils class, not the app's resources; dipToPx turns 50 dp into
        // pixels for the current screen density.
        int titleHeight = R.dipToPx(getContext(), 50);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        setLayoutParams(titleParams);

        leftText = new TextView(context);
        leftText.setTextSize(20);
        leftText.setText("取消");
        leftText.setGravity(Gravity.LEFT);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weights 3, 1 and 3 are applied only to the width left over after each WRAP_CONTENT text
        // is measured. The side labels therefore each get three times the title's share of that
        // leftover space.
        leftParams.weight = 3;
        addView(leftText, leftParams);

        titleText = new TextView(context);
        titleText.setTextSize(23);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextParams.weight = 1;
        addView(titleText, titleTextParams);

        // The right label starts with no text; callers set it through getRightText.
        rightText = new TextView(context);
        rightText.setTextSize(20);
        rightText.setGravity(Gravity.RIGHT);
        rightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.weight = 3;
        addView(rightText, rightTextParams);
    }

    final public TextView getLeftText() {
        return leftText;
    }

    final public TextView getTitleText() {
        return titleText;
    }

    final public TextView getRightText() {
        return rightText;
    }
}
