/*
 * Empty interface; YYApp keeps one reference of this type, which its constructor sets to null.
 */
package com.duowan.mobile;

public interface YYApp$IYYSdkMsgListener {
}
