/*
 * Single-use database client that runs after one buddy's messages are saved. It records that
 * buddy's highest sequence pair in mDbBuddyMsgMaxSeq, then raises the core's saved-database pair
 * and persists it with saveMaxSeq.
 */
package com.garvato.core.im;

import android.util.Pair;
import android.util.SparseArray;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Save1v1MsgMaxSeqDbClient extends AbstractImDbClient {

    final Im1v1CoreImpl core;
    final Integer buddyId;

    Save1v1MsgMaxSeqDbClient(Im1v1CoreImpl core,Integer buddyId) {
        this.core = core;
        this.buddyId = buddyId;
    }

    @Override
    public void onSave1v1MsgSuceess(int uid, List<Im1v1MsgInfo> buddyMsg) {
        super.onSave1v1MsgSuceess(uid, buddyMsg);

        // Save callbacks for other buddies are ignored and leave this client registered; it
        // unregisters only after handling its own buddy.
        if (uid == buddyId) {

            Map<Integer, Pair<List<Im1v1MsgInfo>, List<Im1v1MsgInfo>>> buddyMap = new HashMap<>();
            // The same list fills both halves because getMessageMaxSeq reads only the first.
            buddyMap.put(uid, new Pair<>(buddyMsg, buddyMsg));

            Pair<Pair<Long, Long>, SparseArray<Pair<Long, Long>>> msgSeqPair = core.getMessageMaxSeq(buddyMap);
            core.mDbBuddyMsgMaxSeq.put(uid, msgSeqPair.second.get(uid));

            if (core.mDbCurrentSeq == null) {

                core.mDbCurrentSeq = new MaxSeqInfo(1);
            }

            Logger2.debug("devuser im", "msgSeqPair.first.first = " + msgSeqPair.first.first + ", mDbCurrentSeq.maxSeq1 = " + core.mDbCurrentSeq.maxSeq1);
            Logger2.debug("devuser im", "msgSeqPair.first.second = " + msgSeqPair.first.second + ", mDbCurrentSeq.maxSeq2 = " + core.mDbCurrentSeq.maxSeq2);
            // Each half is raised independently and never lowered: stored (50, 9) and saved batch
            // (60, 4) give (60, 9).
            core.mDbCurrentSeq.maxSeq1 = Math.max(msgSeqPair.first.first, core.mDbCurrentSeq.maxSeq1);
            core.mDbCurrentSeq.maxSeq2 = Math.max(msgSeqPair.first.second, core.mDbCurrentSeq.maxSeq2);
            core.imDb.saveMaxSeq(core.mDbCurrentSeq);

            CoreManager.unregisterClient(IImDbClient.class, this);
        }
    }
}
