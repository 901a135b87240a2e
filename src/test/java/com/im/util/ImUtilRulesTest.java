/*
 * Checks four static helpers against fixed inputs. Sequence ids convert between a signed int and
 * its unsigned long value, and sequence pairs compare by main part and then by extension.
 * Collections and maps split into chunks of at most 100, and text normalizes by dropping trailing
 * NUL characters. No state is shared between the tests.
 */
package com.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.im.outlet.SeqHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ImUtilRulesTest {

    @Test
    public void seqIdsAreUnsignedIntsAndCompareByMainThenExtension() {
        // An int of -1 has all 32 bits set, so read as unsigned it is 2^32 - 1 = 4294967295.
        assertEquals(4294967295L, SeqIdUtil.toLong(-1));
        assertEquals(7, SeqIdUtil.toSeqId(7L));
        // 4294967294 is 2^32 - 2, and its low 32 bits read as a signed int give -2.
        assertEquals(-2, SeqIdUtil.toSeqId(4294967294L));
        // out of range gives -1
        assertEquals(-1, SeqIdUtil.toSeqId(SeqIdUtil.getMaxSeqId() + 1));
        // A negative long is also outside the unsigned range, so it maps to the same -1 as the
        // case above.
        assertEquals(-1, SeqIdUtil.toSeqId(-1L));

        assertEquals(0, SeqHelper.compare(5, 9, 5, 9));
        // The main part decides first: 5 < 6 gives -1 even though extension 9 is greater than 0.
        assertEquals(-1, SeqHelper.compare(5, 9, 6, 0));
        assertEquals(1, SeqHelper.compare(6, 0, 5, 9));
        // With equal main parts the extension decides: 9 > 8 gives 1.
        assertEquals(1, SeqHelper.compare(5, 9, 5, 8));
        assertEquals(-1, SeqHelper.compare(5, 8, 5, 9));
        assertEquals(0, SeqHelper.compare(SeqIdUtil.getMaxSeqId(), 0, SeqIdUtil.getMaxSeqId(), 0));
        // -2 is the result when an argument falls outside 0..getMaxSeqId(). Here it is an
        // extension one past the maximum, and on the next line it is a negative main part.
        assertEquals(-2, SeqHelper.compare(5, 9, 5, SeqIdUtil.getMaxSeqId() + 1));
        assertEquals(-2, SeqHelper.compare(-1, 9, 5, 9));
    }

    @Test
    public void collectionsAndMapsAreSplitInHundreds() {
        assertNull(CollectionSplitter.split((Collection<Integer>) null));
        assertNull(CollectionSplitter.split((Map<Integer, Integer>) null));
        // Empty input gives one empty chunk rather than an empty list, while null input gives
        // null.
        assertEquals("[[]]", CollectionSplitter.split(new ArrayList<Integer>()).toString());
        assertEquals("[{}]", CollectionSplitter.split(new HashMap<Integer, Integer>()).toString());

        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < 250; i++) {
            ids.add(i);
        }
        ArrayList<Collection<Integer>> chunks = CollectionSplitter.split(ids);
        // 250 items split into chunks of 100, 100 and 50.
        assertEquals(3, chunks.size());
        assertEquals(ids.subList(0, 100), chunks.get(0));
        assertEquals(ids.subList(200, 250), chunks.get(2));
        // Exactly 200 items give two full chunks with no trailing empty chunk.
        assertEquals(2, CollectionSplitter.split(ids.subList(0, 200)).size());

        // chunks follow the source's order, each sorted by key
        Map<Integer, String> map = new LinkedHashMap<Integer, String>();
        // Keys are inserted from 149 down to 0, so insertion order runs opposite to key order.
        for (int i = 149; i >= 0; i--) {
            map.put(i, "v" + i);
        }
        ArrayList<TreeMap<Integer, String>> maps = CollectionSplitter.split(map);
        assertEquals(2, maps.size());
        // The first chunk takes the first 100 keys inserted (149 down to 50), and its TreeMap
        // sorts them so firstKey is 50 and lastKey is 149. The second chunk holds 49 down to 0,
        // which is 50 entries.
        assertEquals(Integer.valueOf(50), maps.get(0).firstKey());
        assertEquals(Integer.valueOf(149), maps.get(0).lastKey());
        assertEquals(Integer.valueOf(0), maps.get(1).firstKey());
        assertEquals(50, maps.get(1).size());
    }

    @Test
    public void normalizedTextLosesItsTerminatorsAndNullBecomesEmpty() {
        assertEquals("", StringUtil.normalize(null));
        // Trailing NUL characters are stripped, but a NUL between other characters is kept.
        assertEquals("hi", StringUtil.normalize("hi\0\0"));
        assertEquals("a\0b", StringUtil.normalize("a\0b"));
    }
}
