package com.garvato.core.im;

/**
 * Whether a system request has been accepted.
 */
public enum SysMessageInfo$SysMsgStatus {
    UNPASS,
    PASSED;

    private SysMessageInfo$SysMsgStatus() {
    }
}
