/*
 * Checks T9SearchEngine, which indexes sentences under ids and finds them by raw text, pinyin
 * initials, pinyin spelling from the start of a word, or phone keypad digits for letters. Each
 * matching id is returned only once. create must come before any add, and close comes last. The
 * static sort key turns hanzi into pinyin so that Chinese and Latin names sort together.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class T9SearchEngineTest {

    @Test
    public void namesMatchAsTextPinyinInitialsAndT9DigitsOncePerId() {
        T9SearchEngine engine = new T9SearchEngine();
        engine.create();
        // As buildT9BaseListInfoIndex adds a friend: the nick name, then the number, one id.
        engine.addSentence("张三", 1024, 1);
        engine.addSentence("12345", 1536, 1);
        engine.addSentence("Bob Lee", 1024, 2);
        engine.addSentence("李四", 1024, 3);
        // A null sentence is accepted and matches none of the searches below.
        engine.addSentence(null, 1024, 4);

        assertArrayEquals(new int[] {1}, engine.search("三", 3));
        assertArrayEquals(new int[] {1}, engine.search("zs", 3));
        assertArrayEquals(new int[] {1}, engine.search("ZhangS", 3));
        assertArrayEquals(new int[] {1}, engine.search("97", 3));      // z=9 s=7
        assertArrayEquals(new int[] {1}, engine.search("942", 3));     // "zha"
        // Digits inside the number are matched too, and since the number and the name share id 1,
        // the id appears once.
        assertArrayEquals(new int[] {1}, engine.search("234", 3));     // inside the number
        assertArrayEquals(new int[] {2}, engine.search("533", 3));     // "lee" from its word
        assertArrayEquals(new int[] {2, 3}, engine.search("5", 2));    // l of Lee and of li
        assertArrayEquals(new int[] {3}, engine.search("si", 3));
        assertArrayEquals(new int[0], engine.search("ob", 2));        // spelling starts at a word
        assertArrayEquals(new int[] {2}, engine.search("ob", 1));
        // A query of only spaces matches nothing.
        assertArrayEquals(new int[0], engine.search("  ", 3));

        engine.removeAllSentences();
        // After removeAllSentences nothing is found, yet the engine stays usable until close.
        assertArrayEquals(new int[0], engine.search("zs", 3));
        engine.close();
    }

    @Test
    public void sortKeysOrderChineseNamesByPinyin() {
        // Hanzi become pinyin with no separators, and Latin letters pass through unchanged.
        assertEquals("zhangsanabc", T9SearchEngine.getPinyinSortKeyOfHanziString2("张三abc"));
        assertEquals("shan", T9SearchEngine.getPinyinSortKeyOfHanziString2("单"));
        assertEquals("", T9SearchEngine.getPinyinSortKeyOfHanziString2(null));
        String li = T9SearchEngine.getPinyinSortKeyOfHanziString2("李四");
        String wang = T9SearchEngine.getPinyinSortKeyOfHanziString2("王五");
        assertTrue(li.compareToIgnoreCase(wang) < 0);
        // Keys are compared ignoring case, so "Amy" sorts before the pinyin key of 李四.
        assertTrue(T9SearchEngine.getPinyinSortKeyOfHanziString2("Amy").compareToIgnoreCase(li) < 0);
    }
}
