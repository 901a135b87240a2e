/*
 * Base decoder for command 10002 session queries: it reads sessionId and cid, then fetches and
 * decodes mic lists for cid when a subclass enables them. Subclasses call this first and pop their
 * own fields afterwards, so the lookups run before those fields are read.
 */
package com.bratevik.protocol;

import com.bratevik.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

public class SessQueryBase extends ProtocolMessage {
    public SessQueryBase() {
        this.command = 10002;
    }

    public int sessionId;
    public int cid = 0;
    public List<Integer> sessionMics = new ArrayList<Integer>();
    public List<Integer> sessionMultiMics = new ArrayList<Integer>();

    @Override
    public void unmarshall(byte[] b) {
        super.unmarshall(b);
        sessionId = popInt();
        cid = popInt();
        if (useSessMicInfo()){
            byte[] sessionMicByte = YYSdk.queryInfo(1,1,cid);
            // A result that is null or shorter than 10 bytes leaves sessionMics as its initial
            // empty list; the multi-mic branch below follows the same rule.
            if (sessionMicByte!=null&&sessionMicByte.length>=10) {
                SessMicInfo tmpInfo = new SessMicInfo();
                tmpInfo.unmarshall(sessionMicByte);
                sessionMics = tmpInfo.micList;
            }
        }
        if (useMultiMicInfo()) {
            byte[] sessionMultiMicByte = YYSdk.queryInfo(1,2,cid);

            if (sessionMultiMicByte!=null&&sessionMultiMicByte.length>=10) {
                SessMultiMicInfo tmpInfo = new SessMultiMicInfo();
                tmpInfo.unmarshall(sessionMultiMicByte);
                sessionMultiMics = tmpInfo.micList;
            }
        }

    }

    /**
     * Subclasses override these hooks; unmarshall calls them after reading cid, so the overriding
     * value decides whether each lookup runs.
     */
    public boolean useSessMicInfo() {
        return false;
    }

    public boolean useMultiMicInfo() {
        return false;
    }
}
