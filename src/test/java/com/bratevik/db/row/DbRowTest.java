/*
 * Checks that DbRow decodes a ChannelMessage payload section by section and that DbRecordImpl
 * reads the values back by key, with defaults for keys never written.
 */
package com.bratevik.db.row;

import com.bratevik.base.ChannelMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DbRowTest {

    @Test
    public void rowSectionsAreReadInOrderAndMissingFieldsGetDefaults() {
        ChannelMessage w = new ChannelMessage() {
        };
        // As the reads below confirm, the writes give one int entry with key 0 and value 42, two
        // zero counts, one bytes entry under key 1 and one string entry under key 2.
        w.pushInt(1);
        w.pushInt(0);
        w.pushInt(42);
        w.pushInt(0);
        w.pushInt(0);
        w.pushInt(1);
        w.pushInt(1);
        w.pushBytes(new byte[]{9, 8});
        w.pushInt(1);
        w.pushInt(2);
        w.pushString("tok");
        DbRow row = new DbRow();
        row.decode(w.marshall());
        DbRecordImpl rec = new DbRecordImpl(row);
        assertEquals(42, rec.getInt(0));
        assertArrayEquals(new byte[]{9, 8}, rec.getBytes(1));
        assertEquals("tok", rec.getString(2));
        // Key 5 was never written, so the getters fall back to 0, a one-byte zero array and an
        // empty string.
        assertEquals(0, rec.getInt(5));
        assertArrayEquals(new byte[]{0}, rec.getBytes(5));
        assertEquals("", rec.getString(5));

        DbRow empty = new DbRow();
        empty.decode(new byte[0]);
        assertEquals(0, empty.intValues.size());
    }
}
