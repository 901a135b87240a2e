/*
 * Compares slices of char arrays (length chars starting at offset) character by character. The
 * static sharedKey serves as a probe, and lastKey records the key a comparison last matched.
 */
package com.yy.mobile.span;

public final class CharArrayKey
        implements Comparable
{
    public char[] chars;
    public int offset;
    public int length;
    EmoticonItem owner;
    /**
     * Set to the non-probe key of the last comparison that returned 0.
     */
    static CharArrayKey lastKey = new CharArrayKey();
    static CharArrayKey sharedKey = new CharArrayKey();

    public final int compareTo(Object paramObject)
    {
        int i = 0;
        CharArrayKey localCharArrayKey1 = (CharArrayKey) paramObject;
        CharArrayKey localCharArrayKey2 = null;
        // localCharArrayKey2 is whichever of the pair is not sharedKey. When neither is, it is
        // this.
        if (sharedKey != null) {
            if (this == sharedKey)
                localCharArrayKey2 = localCharArrayKey1;
            else
                localCharArrayKey2 = this;
        }
        for (int j = 0; (j < this.length) && (j < localCharArrayKey1.length); j++)
            if (this.chars[(j + this.offset)] > localCharArrayKey1.chars[(j + localCharArrayKey1.offset)])
            {
                i = 1;
                return i;
            }
            else if (this.chars[(j + this.offset)] < localCharArrayKey1.chars[(j + localCharArrayKey1.offset)])
            {
                i = -1;
                return i;
            }
        // Example: with the probe holding "ab", comparing against "abc" returns -1 because the
        // other key is longer. Comparing against "ab" or "a" returns 0, records that key in
        // lastKey and resets the probe's length to 0. A key that is a prefix of the probe
        // therefore counts as equal.
        if ((localCharArrayKey2 != null) && (localCharArrayKey2.length > sharedKey.length))
            i = localCharArrayKey2 == this ? 1 : -1;
        else if (sharedKey != null) {
            lastKey = localCharArrayKey2;
            sharedKey.length = 0;
        }
        else
            lastKey = null;
        return i;
    }
}
