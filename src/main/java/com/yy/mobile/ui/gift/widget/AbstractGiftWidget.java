/*
 * Empty abstract subclass of GiftWidgetBase that adds no state or behavior.
 */
package com.yy.mobile.ui.gift.widget;

public abstract class AbstractGiftWidget extends GiftWidgetBase {
}
