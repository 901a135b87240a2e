package com.yy.mobile.yyprotocol.core;

/**
 * Unsigned 32-bit protocol value, four bytes on the wire. intValue gives the raw 32 bits (values
 * past Integer.MAX_VALUE come out negative); longValue and toString give the unsigned value.
 */
public class Uint32 extends Number {

    private final int value;

    /**
     * Keeps the low 32 bits, so new Uint32(-1) is 4294967295.
     */
    public Uint32(long value) {
        // Stores the raw bits, so new Uint32(4294967295L) and new Uint32(-1) are equal.
        this.value = (int) value;
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
    }

    @Override
    public int intValue() {
        return value;
    }

    @Override
    public long longValue() {
        // The mask undoes sign extension: raw bits -1 become 4294967295.
        return value & 0xFFFFFFFFL;
    }

    @Override
    public float floatValue() {
        return longValue();
    }

    @Override
    public double doubleValue() {
        return longValue();
    }

    @Override
    public boolean equals(Object o) {
        // Compares raw bits, so it is never equal to a Uint16 or Uint64 of the same number.
        return o instanceof Uint32 && ((Uint32) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(longValue());
    }
}
