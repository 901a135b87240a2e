/*
 * A focusable, wrap-content popup menu of five text options that reports the tapped one to an
 * OptionSelectedListener. The two constructor flags choose the label and icon of the first two
 * options: each shows the cancel text when its flag is true and the support text otherwise.
 * Options three to five keep their layout text. The popup is both the click listener for every
 * option and the window handed to the listener.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.mobile.framework.R;

public final class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private OptionSelectedListener listener;
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    private TextView option4Text;
    private TextView option5Text;

    public OptionsPopupWindow(Context context, boolean checkedCancelSlideTranslate, boolean checkedCancelScaledTranslate) {
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_topbar_option_menu, null);
        this.option1Text = ((TextView) this.contentView.findViewById(R.id.tv_hmt_option1));
        this.option2Text = ((TextView) this.contentView.findViewById(R.id.tv_hmt_option2));
        this.option3Text = ((TextView) this.contentView.findViewById(R.id.tv_hmt_option3));
        this.option4Text = ((TextView) this.contentView.findViewById(R.id.tv_hmt_option4));
        this.option5Text = ((TextView) this.contentView.findViewById(R.id.tv_hmt_option5));

        // e.g. checkedCancelSlideTranslate true shows home_menu_cancel_left_slide with the add_tv
        // icon, and false shows home_menu_support_left_slide with all_menu_icon_press.
        String option1Label = this.context.getResources().getString(checkedCancelSlideTranslate ? R.string.home_menu_cancel_left_slide : R.string.home_menu_support_left_slide);
        this.option1Text.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(checkedCancelSlideTranslate ? R.drawable.add_tv : R.drawable.all_menu_icon_press), null, null, null);
        // The icon sits to the left of the text, spaced from it by menu_icon_padding.
        this.option1Text.setCompoundDrawablePadding(this.context.getResources().getDimensionPixelSize(R.dimen.menu_icon_padding));
        this.option1Text.setText(option1Label);

        String option2Label = this.context.getResources().getString(checkedCancelScaledTranslate ? R.string.home_menu_cancel_translate_scaled : R.string.home_menu_support_translate_scaled);
        this.option2Text.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(checkedCancelScaledTranslate ? R.drawable.mine_support_icon : R.drawable.mine_support_icon_press), null, null, null);
        this.option2Text.setCompoundDrawablePadding(this.context.getResources().getDimensionPixelSize(R.dimen.menu_icon_padding));
        this.option2Text.setText(option2Label);

        this.option1Text.setOnClickListener(this);
        this.option2Text.setOnClickListener(this);
        this.option3Text.setOnClickListener(this);
        this.option4Text.setOnClickListener(this);
        this.option5Text.setOnClickListener(this);
        // 设置contentView
        setContentView(this.contentView);
        // 设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        // A focusable popup receives key events, so the back key dismisses it before reaching the
        // screen below.
        setFocusable(true);
        // 设置背景色，因为android的特性，要使用PopupWindow必须设置背景色
        // 不然无法响应外部点击事件，背景的话，如果布局设置了，可以设置为空
        setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow是否能响应点击事件
        setTouchable(true);
        // 设置PopupWindow的width
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的height
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onClick(View view) {
        // Stays -1 only for a view that is none of the five options.
        int idx = -1;
        switch (view.getId()) {
        case R.id.tv_hmt_option1:
            idx = 0;
            break;
        case R.id.tv_hmt_option2:
            idx = 1;
            break;
        // The indices follow this table, not the layout order: option3 reports 3 and option4
        // reports 2, so listeners must switch on these values.
        case R.id.tv_hmt_option3:
            idx = 3;
            break;
        case R.id.tv_hmt_option4:
            idx = 2;
            break;
        case R.id.tv_hmt_option5:
            idx = 4;
            break;
        }
        // With no listener the click is dropped; this method never dismisses the popup, so the
        // listener gets the window to do that itself.
        if (listener != null) {
            listener.onOptionSelected(this, idx);
        }
    }

    public final void setOptionListener(OptionSelectedListener optionListener) {
        this.listener = optionListener;
    }
}
