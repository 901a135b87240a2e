/*
 * Click span that carries an index and a long id on top of the inherited click reporting. getId
 * returns only the low 32 bits of the id.
 */
package com.yy.mobile.span;

public final class KeyedClickSpan
        extends ClickableTextSpan
{
    final TextHelper textHelper;
    final int index;
    final long id;

    public KeyedClickSpan(TextHelper paramTextHelper, int paramInt, long paramLong)
    {
        super(paramTextHelper);
        this.textHelper = paramTextHelper;
        this.index = paramInt;
        this.id = paramLong;
    }

    public final int getIndex()
    {
        return this.index;
    }

    // int, as it overrides ClickableSpan.getId().
    public final int getId()
    {
        return (int) this.id;
    }
}
