package com.yy.mobile.util.log;

/**
 * Logger2 under another name: calls through it reach Logger2's methods.
 */
public final class MLog extends Logger2 {

    private MLog() {
    }
}
