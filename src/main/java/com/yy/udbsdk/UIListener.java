package com.yy.udbsdk;

/**
 * Listener for the sign-in service's login, register, reset, logout and bind screens.
 */
public interface UIListener {
}
