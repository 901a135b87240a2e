package com.yy.mobile.util.log;

/**
 * Logger2 under an older name: calls through it reach Logger2's methods.
 */
public final class Logger extends Logger2 {

    /**
     * Private, so no instances; Logger2's static methods are called through this name.
     */
    private Logger() {
    }
}
