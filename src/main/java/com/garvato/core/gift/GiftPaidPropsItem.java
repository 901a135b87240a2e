/*
 * Gift props entry fixed to the PaidGift config type. It adds description, grade and price, and
 * the Integer fields stay null until assigned.
 */
package com.garvato.core.gift;

import com.garvato.core.gift.GiftConfigParser.GiftConfigType;

public final class GiftPaidPropsItem extends GiftPropsItem {
    public String description;
    public Integer grade;
    public Integer price;

    public GiftPaidPropsItem() {
        super(GiftConfigType.PaidGift);
    }

    @Override
    public final String toString() {
        // Unset boxed fields print as null. The super. and this. accesses read the same inherited
        // fields.
        return "GiftPaidPropsItem [price=" + this.price + ", grade=" + this.grade + ", description=" + this.description + ", gifPath=" + this.gifPath + ", type=" + super.type + ", name=" + super.name + ", iconPath=" + super.iconPath + "]";
    }
}
