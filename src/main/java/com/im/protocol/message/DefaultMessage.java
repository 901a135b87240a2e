/*
 * Base for the request classes; b() returns the fixed value 100, and being final it cannot be
 * overridden.
 */
package com.im.protocol.message;

import com.bratevik.base.i;

public class DefaultMessage extends i
{
    @Override
    public final int b() { return 100; }
}
