/*
 * Receives a module's asynchronous result text; the implementation decides how it is delivered.
 */
package com.yy.mobile.util.javascript.module;

public interface ResultCallback {
    void onResult(String result);
}
