/*
 * Request with code 4 whose a() passes low, mid, high and then the ids collection, with Integer as
 * the element class, to the a(...) overloads and returns super.a().
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

import java.util.Collection;

public final class MultiIdRequest extends DefaultMessage {
    int low;
    int mid;
    int high;
    Collection<Integer> ids;

    public MultiIdRequest(int low, int mid, int high, Collection<Integer> idList) {
        this.low = low;
        this.mid = mid;
        this.high = high;
        // The collection is held by reference, not copied.
        this.ids = idList;
    }

    @Override
    public final int c() { return 4; }

    @Override
    public final byte[] a() {
        this.a(this.low);
        this.a(this.mid);
        this.a(this.high);
        this.a(this.ids, Integer.class);
        return super.a();
    }
}
