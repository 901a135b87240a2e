package com.yy.mobile.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: CollectionUtils</p>
 * <p>Description: 收集工具类</p>
 */
public final class CollectionUtils {

    /**判断集合是否为空.
     * @param collection 集合实例.
     * @return 空则返回true，否则返回false.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }

    /**判断字符串是否为空.
     * @param string 字符串.
     * @return 空则返回true，否则返回false.
     */
    public static boolean isEmpty(CharSequence string) {
        return (string == null || string.length() == 0);
    }

    /**判断集合是否为空.
     * @param collection 集合实例.
     * @return 空则返回true，否则返回false.
     */
    public static boolean isEmpty(Map<?, ?> collection) {
        return (collection == null || collection.isEmpty());
    }

    /**返回一个新的集合，如果集合为空，返回一个新的空List集合.
     * @param c 集合实例.
     * @return List集合.
     */
    public static <E> List<E> copyOf(Collection<? extends E> c) {
        // Always returns a new mutable list, never null, so callers may modify it.
        return isEmpty(c) ? new ArrayList<E>() : new ArrayList<E>(c);
    }

    /**数组转List集合.
     * @param objs 源数组.
     * @return List集合.
     */
    public static <T> List<T> asList(T[] objs) {
        List<T> temp = new ArrayList<T>();
        // Null and empty arrays both give an empty list, never null.
        boolean flag = (objs == null || objs.length == 0) ? true : false;
        if (!flag) {
            for (T obj : objs) {
                temp.add(obj);
            }
        }
        return temp;
    }

    /**转换List<Long>为List<Integer>.
     * @param source 源集合.
     * @return List集合.
     */
    public static List<Integer> toIntegerList(List<Long> source) {
        // A null source gives null, unlike copyOf; null elements throw NullPointerException.
        List<Integer> targetList = null;
        if (null != source) {
            targetList = new ArrayList<Integer>();
            for (Long val : source) {
                // Values outside int range are truncated, so 4294967297L becomes 1.
                targetList.add(val.intValue());
            }
        }
        return targetList;
    }

    /**转换List<Integer>为List<Long>.
     * @param source 源集合.
     * @return List集合.
     */
    public static List<Long> toLongList(List<Integer> source) {
        List<Long> targetList = null;
        if (null != source) {
            targetList = new ArrayList<Long>();
            for (Integer val : source) {
                targetList.add(val.longValue());
            }
        }
        return targetList;
    }

    // ==============================================================
    // set methods
    // ==============================================================
    // [] - [] = []
    // [e] - [] = [e]
    // [e] - [f] = [e]
    // [e] - [e] = []
    // [e1, e2, e3] - [e2] = [e1, e3]
    // [e1, e2, e3] - [e1, e2] = [e3]

    /**
     * 集合相减. 使用equals比较元素, 每个set2中的元素最多移除一个相等的元素.
     *
     * @param set1
     * @param set2
     * @return set1 - set2
     */
    public static <T> List<T> subtract(List<T> set1, List<T> set2) {
        Equalizer q = new NullSafeEquality();
        // avoid NPE anyway
        List<T> diff = CollectionUtils.copyOf(set1);
        // set2 must not be null; a null set1 is treated as empty.
        for (T target : set2) {
            int i = 0, size = (diff == null) ? 0 : diff.size();
            for (; i < size; i++) {
                T src = diff.get(i);
                // Only the first match is removed, so duplicates in set1 survive one removal per
                // occurrence in set2.
                if (q.isEqual(src, target)) {
                    break;
                }
            }
            if (i < size) {
                diff.remove(i);
            }
        }
        return diff;
    }

    // ==============================================================
    // constructor to avoid instantiation
    // ==============================================================
    private CollectionUtils() {

    }

}
