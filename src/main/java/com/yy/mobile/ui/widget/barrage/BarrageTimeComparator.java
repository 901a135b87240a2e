/*
 * Orders BarrageView's pending TreeSet through each item's compareTo; two items that compare equal
 * count as one, and the second add is dropped.
 */
package com.yy.mobile.ui.widget.barrage;

import java.util.Comparator;

final class BarrageTimeComparator implements Comparator {
    final BarrageView view;
    BarrageTimeComparator(BarrageView barrageView) {
        this.view = barrageView;
    }
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((BarrageItem) obj).compareTo((BarrageItem) obj2);
    }
}
