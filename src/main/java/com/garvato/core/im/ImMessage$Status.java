/*
 * Enum of four message delivery states: received, sending, sent and failed.
 */
package com.garvato.core.im;

public enum ImMessage$Status {
    Received,
    Sending,
    SendSucceeded,
    SendFailed;

    private ImMessage$Status() {
    }
}
