/*
 * Request with code 2 built from level, score, flags and a name; a() passes level, score, flags,
 * reserved, the name with the "utf-16LE" charset name, enabled, mode, kind and status to the
 * a(...) overloads in that order, then returns super.a().
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

public final class LoginRequest extends DefaultMessage {
    int level;
    int score;
    int flags;
    int reserved;
    String name;
    boolean enabled;
    byte mode;
    byte kind;
    byte status;

    public LoginRequest(int level, int score, int flags, String nameStr) {
        this.level = level;
        this.score = score;
        this.flags = flags;
        // reserved, enabled, mode, kind and status get the fixed values 0, true, 0, 0 and 0, and
        // nothing in this class changes them afterwards.
        this.reserved = 0;
        this.name = nameStr;
        this.enabled = true;
        this.mode = 0;
        this.kind = 0;
        this.status = 0;
    }

    @Override
    public final int c() { return 2; }

    @Override
    public final byte[] a() {
        this.a(this.level);
        this.a(this.score);
        this.a(this.flags);
        this.a(this.reserved);
        this.a(this.name, "utf-16LE");
        this.a(Boolean.valueOf(this.enabled));
        this.a(this.mode);
        this.a(this.kind);
        this.a(this.status);
        return super.a();
    }
}
