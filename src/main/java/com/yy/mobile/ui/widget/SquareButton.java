/*
 * A button that can force a square size. With squareForWidth set, both sides take the width spec
 * size; with squareForHeight set, both take the height spec size; and a positive maxSize caps that
 * side. Otherwise the normal button measurement stands. Setting both flags throws while the
 * constructor reads the attributes.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.yy.mobile.framework.R;

/**
 * <pre>
 * 默认使用测量得到的宽高；设置自定制的styleable中的squareForWidth=true时根据宽度计算高度，
 * squareForHeight=true时根据高度计算宽度。最大边长大于0时会限制正方形的边长。
 *
 * 要注意，squareForWidth和squareForHeight不能同时为true，否则会抛出异常。
 * </pre>
 */
public class SquareButton extends Button {
    private boolean squareForWidth = false; // 是否是根据宽度计算高度
    private boolean squareForHeight = false;// 是否是根据高度计算宽度
    private int maxSize;

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareButton);
        // 属性下标：0 squareForWidth，1 squareForHeight，2 最大边长
        this.squareForWidth = a.getBoolean(0, false);
        this.squareForHeight = a.getBoolean(1, false);
        // Zero, the default, means no cap.
        maxSize = a.getDimensionPixelSize(2, 0);
        if (squareForHeight && squareForWidth) {
            throw new IllegalArgumentException("squareForWidth and " + "SquareButton_squareForHeight " + "cannot be true at the sme widget!");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass runs first so text and padding are measured; in the square modes its
        // result is then replaced by the raw spec sizes below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used whatever their mode, so under AT_MOST the square takes the
        // parent's limit rather than the size of the text.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int measuredSize = 0;

        if (this.squareForHeight) {
            if (height > maxSize && maxSize > 0) {
                measuredSize = maxSize;
            } else {
                measuredSize = height;
            }
            // 根据高度计算宽度
            setMeasuredDimension(measuredSize, measuredSize);
        } else {
            // 根据宽度计算高度
            if (this.squareForWidth) {
                // e.g. a width of 300 with maxSize 200 gives 200 by 200; with maxSize 0 or 400 it
                // gives 300 by 300.
                if (width > maxSize && maxSize > 0) {
                    measuredSize = maxSize;
                } else {
                    measuredSize = width;
                }
                setMeasuredDimension(measuredSize, measuredSize);
            } else {
                // 默认使用测量得到的宽高
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            }
        }
    }
}
