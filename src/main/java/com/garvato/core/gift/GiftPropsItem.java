/*
 * Base record for gift config entries. Each subclass passes its GiftConfigType to the constructor,
 * which stores it privately with no getter.
 */
package com.garvato.core.gift;

import com.garvato.core.gift.GiftConfigParser.GiftConfigType;

public class GiftPropsItem {
    private GiftConfigType configType;
    public String gifPath;
    public String iconPath;
    public String name;
    public Integer type;

    public GiftPropsItem(GiftConfigType giftConfigType) {
        this.configType = giftConfigType;
    }

}
