/*
 * Preset choices for the amount popup, listed from largest to smallest after a first entry whose
 * value is -1. Each entry holds the adapter, an amount and a label string. 1314, the largest
 * amount, is also the cap GiftListFragment applies to typed amounts.
 */
package com.yy.mobile.ui.gift;

import android.content.Context;

import java.util.ArrayList;

class PresetAmountList extends ArrayList<AmountItem> {
    PresetAmountList(AmountListAdapter adapter, Context context) {
        add(new AmountItem(adapter, -1, context.getString(2131034570)));
        add(new AmountItem(adapter, 1314, context.getString(2131034571)));
        add(new AmountItem(adapter, 520, context.getString(2131034572)));
        add(new AmountItem(adapter, 188, context.getString(2131034573)));
        add(new AmountItem(adapter, 66, context.getString(2131034574)));
        add(new AmountItem(adapter, 30, context.getString(2131034575)));
        add(new AmountItem(adapter, 10, context.getString(2131034576)));
        add(new AmountItem(adapter, 1, context.getString(2131034577)));
    }
}
