/*
 * One amount-list row; an amount of -1 marks a row that shows only its name.
 */
package com.yy.mobile.ui.gift;

final class AmountItem {

    final AmountListAdapter owner;
    int amount;
    String name;

    public AmountItem(AmountListAdapter adapter, int amount, String name) {
        this.owner = adapter;
        this.amount = amount;
        this.name = name;
    }
}
