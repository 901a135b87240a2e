/*
 * One row of the home list: the head, a section title, or a sub-item carrying one or two live
 * items from the module in info.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.ModuleLiveItem;

public final class ListItem {

    public ChannelModule info;

    public ModuleLiveItem first;

    public ModuleLiveItem second;

    public boolean isTitle;

    public boolean isHead;

    public boolean isSubItem;

    public boolean isLastRow;

    public int templateId;

    @Override
    public String toString() {
        // isLastRow and templateId are left out of this text.
        return "[ isHead = " + this.isHead + ", isTitle = " + isTitle + ", isSubItem = " + isSubItem + ", info = "
                + info + ", first = " + first + ", scond = " + second + "]";
    }
}
