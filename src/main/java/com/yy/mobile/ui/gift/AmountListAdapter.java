/*
 * Supplies the rows of the gift-amount popup list and tracks the chosen amount. All preset items
 * come from PresetAmountList, and setGiftType derives the visible subset for a gift grade. getView
 * highlights the row whose amount equals currentAmount. setCurrentAmount stores the choice in
 * preferences under "gift_last_amount", and resolveAmount later turns it into the amount to send,
 * capped per grade by defaultAmounts. Index 1 of the visible list is read as the largest choice,
 * both here and in AmountConfirmListener.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AmountListAdapter extends BaseAdapter {

    private final List<AmountItem> allAmounts;
    private final SparseArray<Integer> amountMap;
    /**
     * Grade used by resolveAmount to pick its cap; it stays 1 until setGiftType runs.
     */
    private int giftType = 1;
    /**
     * Per-grade cap for resolveAmount, keyed by grade, with 0 used for gifts that are not paid.
     */
    private HashMap<Integer, Integer> defaultAmounts = new HashMap<Integer, Integer>();
    private ArrayList<AmountItem> visibleAmounts = new ArrayList<AmountItem>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0 until setCurrentAmount stores a choice or resolveAmount restores one.
     */
    private int currentAmount;

    public AmountListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        allAmounts = new PresetAmountList(this, context);
        amountMap = new AmountSparseArray(this);

        defaultAmounts.put(1, 1314);
        defaultAmounts.put(2, 1314);
        defaultAmounts.put(3, 1314);
        defaultAmounts.put(4, 520);
        defaultAmounts.put(5, 188);
        defaultAmounts.put(6, 66);
        defaultAmounts.put(0, 1);

        // Before any setGiftType call, every preset item is visible.
        visibleAmounts.addAll(allAmounts);
    }

    @Override
    public final int getCount() {
        return visibleAmounts.size();
    }

    public final void setGiftType(int giftType) {
        ArrayList<AmountItem> newAmounts = new ArrayList<AmountItem>();
        newAmounts.addAll(allAmounts);
        // The cases fall through, so grade 6 removes index 1 three times, grade 5 twice and grade
        // 4 once. Each removal shifts the next item into index 1, and all other grades keep the
        // full list.
        switch (giftType) {
            case 6:
                newAmounts.remove(1);
            case 5:
                newAmounts.remove(1);
            case 4:
                newAmounts.remove(1);
                break;
        }
        // A fresh list replaces visibleAmounts instead of editing it, so allAmounts stays whole
        // for the next grade.
        visibleAmounts = newAmounts;

        this.giftType = giftType;
        // Clamp example: if index 1 now holds 520 and currentAmount is 1314, currentAmount drops
        // to 520.
        int limitedAmount = visibleAmounts.get(1).amount;
        if (currentAmount > limitedAmount) {
            currentAmount = limitedAmount;  //如果当前选择的数量大于可选数量，则使用最大可选数量
        }
        notifyDataSetChanged();
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions give null, which getAmountAt passes on as a null Integer.
        if (position >= 0 && position < visibleAmounts.size()) {
            return visibleAmounts.get(position);
        }
        return null;
    }

    public final Integer getAmountAt(int position) {
        AmountItem item = (AmountItem) getItem(position);
        return item != null ? Integer.valueOf(item.amount) : null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        AmountViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_popup_amount_list, viewGroup, false);
            holder = new AmountViewHolder();
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (AmountViewHolder) convertView.getTag();
        }

        Object object = getItem(position);
        if (object != null) {
            AmountItem amountItem = (AmountItem) object;
            holder.nameView.setText(amountItem.name);
            // A -1 amount is a name-only row: the count is hidden and the name is centred with its
            // own text size.
            if (amountItem.amount == -1) {
                holder.amountView.setVisibility(View.GONE);
                holder.amountView.setText("");
                holder.nameView.setGravity(Gravity.CENTER);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.m_font_gift_popup_wire));
            } else {
                holder.amountView.setVisibility(View.VISIBLE);
                holder.amountView.setText(String.valueOf(amountItem.amount));
                holder.nameView.setGravity(Gravity.LEFT);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.m_font_gift_popup_wire2));
            }
            // The selected row swaps the two list colours between background and text.
            if (amountItem.amount == currentAmount) {
                convertView.setBackgroundResource(R.color.text_color_gift_amount_popup_list);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.text_color_gift_amount_popup_list_selected));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_gift_amount_popup_list_selected));
            } else {
                convertView.setBackgroundResource(R.color.text_color_gift_amount_popup_list_selected);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.text_color_gift_amount_popup_list));
                // An unselected name-only row draws its name in the plain list colour rather than
                // the comment colour.
                if (amountItem.amount == -1) {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_gift_amount_popup_list));
                } else {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_gift_amount_popup_list_comment));
                }
            }
        }

        return convertView;
    }

    public final void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
        notifyDataSetChanged();
        // Persisted so that a later resolveAmount can restore the choice whenever currentAmount is
        // 1 or less.
        PreferenceHelper.getInstance().putInt("gift_last_amount", currentAmount);
        Logger.info("mCurrentAmount", "mCurrentAmount, %d", this.currentAmount);
    }

    public final int resolveAmount() {
        Logger.info("mCurrentAmount", "mCurrentAmount, %d", this.currentAmount);
        if (currentAmount <= 1) {
            this.currentAmount = PreferenceHelper.getInstance().getInt("gift_last_amount", 1);
        }
        Logger.info("mSaveAmount", "mSaveAmount, %d", PreferenceHelper.getInstance().getInt("gift_last_amount", 1));
        // Example for grade 5 with a cap of 188: a currentAmount of 520 gives 188, 0 gives 1, and
        // 66 gives 66.
        int defaultPerSendAmount = defaultAmounts.get(this.giftType).intValue();
        if (defaultPerSendAmount < currentAmount) {
            return defaultPerSendAmount; //选择的数量大于配置赠送的最大数量
        } else if (currentAmount == 0) {
            return 1;// 设置最小数量为1个
        } else {
            return currentAmount; // 配置的赠送的最大数量大于等于选择的数量
        }
    }
}
