/*
 * Gift props entry fixed to the FreeGift config type. It adds description, grade and num, and the
 * boxed Integer fields stay null until assigned.
 */
package com.garvato.core.gift;

import com.garvato.core.gift.GiftConfigParser.GiftConfigType;

public final class GiftFreePropsItem extends GiftPropsItem {
    public String description;
    public Integer grade;
    public Integer num;

    public GiftFreePropsItem() {
        super(GiftConfigType.FreeGift);
    }

    @Override
    public final String toString() {
        // Unset boxed fields print as null. super.type and this.gifPath reach the same inherited
        // fields.
        return "GiftFreePropsItem [num=" + this.num + ", description=" + this.description + ", gifPath=" + this.gifPath + ", grade=" + this.grade + ", type=" + super.type + ", name=" + super.name + ", iconPath=" + super.iconPath + "]";
    }
}
