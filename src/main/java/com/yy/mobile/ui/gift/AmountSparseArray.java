package com.yy.mobile.ui.gift;

import android.util.SparseArray;

/**
 * The amount map AmountListAdapter creates for itself; it starts empty.
 */
final class AmountSparseArray extends SparseArray<Integer> {
    /**
     * The adapter that owns this map.
     */
    final AmountListAdapter adapter;

    AmountSparseArray(AmountListAdapter adapter) {
        this.adapter = adapter;
    }
}
