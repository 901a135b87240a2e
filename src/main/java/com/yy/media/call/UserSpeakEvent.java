/*
 * Speaker payload for message 202: uid plus state 1 started or 2 stopped.
 */
package com.yy.media.call;

public final class UserSpeakEvent {

    public int uid;
    public int state;

    public UserSpeakEvent(int uid, int state) {
        this.uid = 0;
        this.state = 0;
        this.uid = uid;
        this.state = state;
    }
}
