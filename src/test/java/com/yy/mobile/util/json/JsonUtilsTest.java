package com.yy.mobile.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class JsonUtilsTest {

    static final class Entry {
        long topSid;
        String name;

        Entry(long topSid, String name) {
            this.topSid = topSid;
            this.name = name;
        }
    }

    static final class Sized {
        /**
         * A Uint32 made from -1 holds 2^32 - 1 = 4294967295.
         */
        Uint32 size = new Uint32(-1);
    }

    @Test
    public void parsesWhatItWritesAsTheCallersReadIt() {
        // AccessHistory writes a list and reads it back through fromJson.
        String stored = JsonUtils.toJson(Arrays.asList(new Entry(1, "a"), new Entry(2, "b")));
        // The same fromJson yields a list for array text and one object for object text. The
        // caller's declared type must fit what the text holds.
        List<Entry> list = JsonUtils.fromJson(stored, Entry.class);
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).topSid);
        assertEquals("b", list.get(1).name);

        // The cache writes one record and reads back one object.
        Entry one = JsonUtils.fromJson(" " + JsonUtils.toJson(new Entry(3, "c")), Entry.class);
        assertEquals("c", one.name);

        // A JSON null element is a null entry; a primitive class gives boxed values.
        assertEquals(Arrays.asList(1, null, 3), JsonParser.parseList("[1,null,3]", int.class));
        assertEquals("\"Android\"", JsonUtil.toJson("Android"));
        // Empty text gives null, not an exception.
        assertNull(JsonParser.parseObject("", Entry.class));
        // Unsigned protocol values are written as plain numbers.
        assertEquals("{\"size\":4294967295}", JsonParser.toJson(new Sized()));
    }

    @Test
    public void malformedInputThrows() {
        try {
            // Object text where an array is wanted throws IllegalStateException, not a syntax
            // error.
            JsonParser.fromJsonArray("{\"topSid\":1}", Entry.class);
            fail("an object is not a list");
        } catch (IllegalStateException expected) {
        }
        try {
            // Text that ends in the middle of a value throws JsonSyntaxException.
            JsonUtils.fromJson("{\"topSid\":", Entry.class);
            fail("cut-off text");
        } catch (JsonSyntaxException expected) {
        }
    }
}
