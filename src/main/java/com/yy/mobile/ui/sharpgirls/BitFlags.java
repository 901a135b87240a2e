/*
 * Stores an int of bit flags, which is 17 until setFlags replaces it, and tests masks against it.
 */
package com.yy.mobile.ui.sharpgirls;

public final class BitFlags {
    private int flags = 17;

    public final void setFlags(final int flags){
        this.flags = flags;
    }

    /**
     * True only when every bit of flag is set. With flags 17, hasFlag(1) gives 17 & 1 = 1, which
     * is true, while hasFlag(3) gives 1, which is false.
     */
    public final boolean hasFlag(final int flag){
        return (flags & flag) == flag;
    }
}
