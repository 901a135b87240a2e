/*
 * Enum with two constants, TYPE_CHANNEL and TYPE_IM, naming SDK message kinds.
 */
package com.duowan.mobile;

public enum YYApp$IYYSdkMsgListener$YYSdkMsgType {
    TYPE_CHANNEL,
    TYPE_IM;
}
