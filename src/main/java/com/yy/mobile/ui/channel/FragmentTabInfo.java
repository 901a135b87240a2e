/*
 * Holds a tab's tag and the Fragment class to create for it; the constructor accepts a raw Class
 * and stores it unchecked.
 */
package com.yy.mobile.ui.channel;

import android.support.v4.app.Fragment;

final class FragmentTabInfo<T extends Fragment> {
    final ChannelFragment fragment;
    public String tag;
    public Class<T> fragmentClass;

    public FragmentTabInfo(ChannelFragment fragment, String tag, Class clz) {
        this.fragment = fragment;
        this.tag = tag;
        this.fragmentClass = clz;
    }
}
