/*
 * Command 111 request pushing appVer, the fd flag, fdLimit and detailInfo via pushBytes32, then
 * the base type and text.
 */
package com.bratevik.protocol;

public final class ReqStringBlob extends BaseReqMsg {
    public String appVer;
    public boolean fd;
    public int fdLimit;
    public byte[] detailInfo;

    public ReqStringBlob(int type, String appVer, int fdLimit, byte[] detailInfo) {
        this.type = type;

        this.appVer = appVer;
        // fd starts true; because it is public, callers can change it before marshall.
        fd = true;
        this.fdLimit = fdLimit;
        this.detailInfo = detailInfo;
    }

    @Override
    public final int getCmd() {
        return 111;
    }

    @Override
    public final byte[] marshall() {
        pushString(appVer);
        pushBool(fd);
        pushInt(fdLimit);
        pushBytes32(detailInfo);

        return super.marshall();
    }
}
