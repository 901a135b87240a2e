package com.yy.mobile.yyprotocol.core;

/**
 * Unsigned 64-bit protocol value, eight bytes on the wire. longValue gives the raw 64 bits;
 * toString gives the unsigned value.
 */
public class Uint64 extends Number {

    private final long value;

    public Uint64(long value) {
        this.value = value;
    }

    public static Uint64 toUInt(long value) {
        return new Uint64(value);
    }

    @Override
    public int intValue() {
        // Keeps only the low 32 bits, and the result may be negative.
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        // Goes through the unsigned double, so the top bit is never read as a sign.
        return (float) doubleValue();
    }

    /**
     * For raw -1 this gives (2^63 - 1) * 2 + 1, about 1.8e19 rather than -1.0.
     */
    @Override
    public double doubleValue() {
        // Halve first so the top bit is read as a value, not as a sign.
        return (double) (value >>> 1) * 2.0 + (value & 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        // Hashes the raw 64 bits, which matches equals.
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
