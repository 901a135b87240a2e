/*
 * LruCache of strings sized by value bytes in the default charset, so its 1024*1024 limit counts
 * bytes; "abc" counts 3.
 */
package com.yy.mobile.cache;

final class StringLruCache extends LruCache<String, String> {

    final DiskCache owner;

    StringLruCache(DiskCache owner) {
        this.owner = owner;
    }

    @Override
    protected final int sizeOf2(String value) {
        return value.getBytes().length;
    }
}
