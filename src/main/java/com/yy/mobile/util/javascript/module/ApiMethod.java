/*
 * One callable operation: returns an immediate reply and may answer later through the callback.
 */
package com.yy.mobile.util.javascript.module;

public interface ApiMethod {
    String invoke(String args, ResultCallback callback);
}
