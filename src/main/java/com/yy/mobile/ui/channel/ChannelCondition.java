/*
 * Single-method test of whether a channel condition holds, answered by check().
 */
package com.yy.mobile.ui.channel;

public interface ChannelCondition {

	boolean check();
}
