/*
 * Sorts ChannelInfo objects by their order field.
 */
package com.garvato.core.utils;

import com.garvato.core.channel.ChannelInfo;

import java.util.Comparator;

final class ChannelOrderComparator implements Comparator {


    @Override
    public int compare(Object obj1, Object obj2) {
        ChannelInfo ci1 = (ChannelInfo) obj1;
        ChannelInfo ci2 = (ChannelInfo) obj2;
        // Reversed subtraction sorts descending: orders 5 and 3 give 3 - 5 = -2, placing 5 first.
        return ci1.order != ci2.order ? ci2.order - ci1.order : 0; //数字大的排前面
    }

}
