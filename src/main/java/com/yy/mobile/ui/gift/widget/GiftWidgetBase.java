package com.yy.mobile.ui.gift.widget;

/**
 * Empty base class with no fields or methods, extended by AbstractGiftWidget.
 */
public class GiftWidgetBase {
}
