package com.yy.mobile.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the ids of the sentences (friend or group names, numbers) that a search text matches.
 * Chinese characters are matched through their pinyin; a seed of digits is also read as keys of
 * a phone keypad (T9: 2 abc, 3 def, 4 ghi, 5 jkl, 6 mno, 7 pqrs, 8 tuv, 9 wxyz).
 */
public final class T9SearchEngine {
    /** Seed matched as text: the sentence contains it, ignoring case. */
    private static final int MATCH_TEXT = 1;
    /** Seed matched as spelling: letters, or T9 digits, of the pinyin or of its initials. */
    private static final int MATCH_SPELLING = 2;

    /**
     * Keypad digit of each letter, indexed by letter - 'a'; 's' is index 18 and gives '7'.
     */
    private static final String T9_KEYS = "22233344455566677778889999";

    /**
     * Built on first use and shared by every engine; only toPinyin touches it, under the class
     * lock.
     */
    private static Transliterator pinyin;

    /**
     * A plain ArrayList: adds and searches must not run on different threads at once.
     */
    private final List<Sentence> sentences = new ArrayList<Sentence>();

    /**
     * create and close only clear the list, so the engine stays usable after close.
     */
    public void create() {
        sentences.clear();
    }

    public void close() {
        sentences.clear();
    }

    /**
     * Adds one sentence under the id that search returns. flags tells the kind of sentence (1024 a
     * name, 1536 a number); all kinds are matched alike. A null sentence is passed over.
     */
    public void addSentence(String sentence, int flags, int id) {
        if (sentence != null) {
            sentences.add(new Sentence(sentence, id));
        }
    }

    public void removeAllSentences() {
        sentences.clear();
    }

    /**
     * Ids of the matching sentences in the order they were added, each id once; mode is a set of
     * ways to match: 1 as text, 2 as spelling (3 both). An empty seed matches nothing.
     */
    public int[] search(String seed, int mode) {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        // Lower-cased with the default locale, as Sentence does, so key and units compare alike.
        String key = seed == null ? "" : seed.trim().toLowerCase();
        if (key.length() > 0) {
            // A digits-only key is compared with the T9 units. A mixed key like "zs3" is compared
            // with the letter units, where digit runs stay as they are.
            boolean digits = key.matches("[0-9]+");
            for (Sentence sentence : sentences) {
                // A text match short-circuits, so spelling is not tried.
                if (((mode & MATCH_TEXT) != 0 && sentence.text.contains(key))
                        || ((mode & MATCH_SPELLING) != 0 && sentence.spells(key, digits))) {
                    // The LinkedHashSet keeps first-seen order and drops an id repeated by a later
                    // sentence.
                    ids.add(sentence.id);
                }
            }
        }
        int[] result = new int[ids.size()];
        int i = 0;
        for (int id : ids) {
            result[i++] = id;
        }
        return result;
    }

    /**
     * Key to sort names by: each Chinese character becomes its pinyin in lower case, other
     * characters stay, so "张三abc" gives "zhangsanabc". A null text gives "".
     */
    public static String getPinyinSortKeyOfHanziString2(String text) {
        StringBuilder sb = new StringBuilder();
        for (String unit : toUnits(text == null ? "" : text, true)) {
            sb.append(unit);
        }
        return sb.toString();
    }

    /**
     * Splits text into units: the pinyin of each Chinese character, each run of letters and each
     * run of digits. keepOthers keeps every other character as a unit of its own.
     */
    private static List<String> toUnits(String text, boolean keepOthers) {
        List<String> units = new ArrayList<String>();
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            int next = i + Character.charCount(cp);
            // The check works by code point, so a Han character outside the BMP (a surrogate pair)
            // makes one unit.
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                String syllable = toPinyin(text.substring(i, next));
                // A character the transliterator turns into nothing stays as the character itself.
                units.add(syllable.length() > 0 ? syllable : text.substring(i, next));
            } else if (isAsciiLetterOrDigit(cp)) {
                boolean letter = Character.isLetter(cp);
                // A run stops where letters change to digits: "abc123" gives "abc" and "123".
                while (next < text.length() && isAsciiLetterOrDigit(text.charAt(next))
                        && Character.isLetter(text.charAt(next)) == letter) {
                    next++;
                }
                units.add(text.substring(i, next));
            } else if (keepOthers) {
                units.add(text.substring(i, next));
            }
            i = next;
        }
        return units;
    }

    private static boolean isAsciiLetterOrDigit(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    private static synchronized String toPinyin(String hanzi) {
        if (pinyin == null) {
            // Name readings, so 单 as a surname reads "shan"
            pinyin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Lower");
        }
        // Latin-ASCII strips tone marks, so 张 gives "zhang", which suits toT9 and the a-z checks.
        return pinyin.transliterate(hanzi).trim();
    }

    private static String toT9(String letters) {
        StringBuilder sb = new StringBuilder(letters.length());
        for (int i = 0; i < letters.length(); i++) {
            char c = letters.charAt(i);
            // Anything but a to z, digits included, passes through unchanged.
            sb.append(c >= 'a' && c <= 'z' ? T9_KEYS.charAt(c - 'a') : c);
        }
        return sb.toString();
    }

    private static final class Sentence {
        final int id;
        final String text;
        /** Lower-case units, and the same units as T9 digits. */
        final String[] units;
        final String[] t9Units;

        Sentence(String sentence, int id) {
            this.id = id;
            // The text, units and T9 units all come from the lower-cased sentence, matching the
            // lower-cased key.
            this.text = sentence.toLowerCase();
            // keepOthers is false, so spaces and punctuation are dropped and "张 三" spells like
            // "张三".
            List<String> list = toUnits(text, false);
            units = list.toArray(new String[list.size()]);
            t9Units = new String[units.length];
            for (int i = 0; i < units.length; i++) {
                t9Units[i] = toT9(units[i]);
            }
        }

        /**
         * True when, from the start of some unit on, the key begins the whole spelling of the
         * units or the string of their first letters; "zs", "zhangs" and "97" all match "张三".
         */
        boolean spells(String key, boolean digits) {
            String[] spelled = digits ? t9Units : units;
            for (int from = 0; from < spelled.length; from++) {
                StringBuilder whole = new StringBuilder();
                StringBuilder initials = new StringBuilder();
                // Units are joined only until both strings reach the key's length; more could not
                // change startsWith.
                for (int i = from; i < spelled.length && (whole.length() < key.length()
                        || initials.length() < key.length()); i++) {
                    whole.append(spelled[i]);
                    // Every unit has at least one character, so charAt(0) always has something to
                    // read.
                    initials.append(spelled[i].charAt(0));
                }
                // For "97", the T9 units of 张三 are "94264" and "726". Their initials "97" match,
                // and starting at a later unit lets "san" match too.
                if (whole.toString().startsWith(key) || initials.toString().startsWith(key)) {
                    return true;
                }
            }
            return false;
        }
    }
}
