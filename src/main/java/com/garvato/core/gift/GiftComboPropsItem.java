/*
 * Gift props entry fixed to the GiftCombo config type. It adds resource URL strings for several
 * targets and an insertion-ordered Integer-to-Integer propsIds map.
 */
package com.garvato.core.gift;

import com.garvato.core.gift.GiftConfigParser.GiftConfigType;

import java.util.LinkedHashMap;

public final class GiftComboPropsItem extends GiftPropsItem {
    public String flashUrl;
    public String mbEffectUrl;
    public String mbIconUrl;
    public String sevenZipResUrl;
    /**
     * LinkedHashMap keeps insertion order, so toString lists entries in the order they were put.
     */
    public LinkedHashMap<Integer, Integer> propsIds = new LinkedHashMap();
    public String webResUrl;

    public GiftComboPropsItem() {
        super(GiftConfigType.GiftCombo);
    }

    @Override
    public final String toString() {
        // sevenZipResUrl is printed under the label _7zResUrl.
        String str = "GiftComboPropsItem{type=" + this.type + ", name=" + this.name + ", propsId=" + this.propsIds.toString() + ", mbIconUrl='" + this.mbIconUrl + '\'' + ", mbEffectUrl='" + this.mbEffectUrl + '\'' + ", flashUrl='" + this.flashUrl + '\'' + ", _7zResUrl='" + this.sevenZipResUrl + '\'' + ", webResUrl='" + this.webResUrl + '\'' + '}';
        return str;
    }
}
