/*
 * Runnable that HomeRoute posts to the UI thread; it holds only a reference back to that route.
 */
package com.yy.mobile.ui.utils.rest;

final class HomeRouteRunnable implements Runnable {

    final HomeRoute route;

    HomeRouteRunnable(HomeRoute homeroute) {
        route = homeroute;
    }

    public final void run() {
        // 不做任何跳转
    }
}
