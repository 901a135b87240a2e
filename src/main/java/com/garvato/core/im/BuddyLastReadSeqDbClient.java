/*
 * Receives the database's last-read answer for one buddy on behalf of a pending
 * new-message-and-read notice, and decides whether to start a login message pull. The pull is
 * skipped only when the core's current sequence pair is ahead of the notice's pair and the stored
 * last-read sequence is past the notice's read sequence.
 */
package com.garvato.core.im;

import com.im.outlet.SeqHelper;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;

class BuddyLastReadSeqDbClient extends AbstractImDbClient {

    final Im1v1NewMsgNotifyRunnable runnable;

    BuddyLastReadSeqDbClient(Im1v1NewMsgNotifyRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onQueryBuddyLastedReadedMsgSeq(boolean success, int uid, Im1v1MsgInfo lastedSeq) {
        Logger2.debug("devuser im","onNewMsgAndReadInfoNotify current is not NULL, buddy = "+ uid + ", info= " + lastedSeq + ", success = " + success);

        super.onQueryBuddyLastedReadedMsgSeq(success, uid, lastedSeq);

        // Unregistering before any branch drops the client after its first callback, even on
        // failure, so it acts once.
        CoreManager.unregisterClient(IImDbClient.class, this);

        if (success && lastedSeq != null) {

            if (SeqHelper.compare(runnable.owner.core.mCurrentSeq.maxSeq1, runnable.owner.core.mCurrentSeq.maxSeq2, runnable.seqId, runnable.seqIdEx) > 0 && lastedSeq.getSeqId() > runnable.readSeqId) {

                Logger2.debug("devuser im","onNewMsgAndReadInfoNotify not login pull im msg, lastestSyncReadSeqId =  " + runnable.readSeqId);
                return;
            }

            runnable.owner.core.loginPullImMsg();
            Logger2.debug("devuser im","onNewMsgAndReadInfoNotify login pull im msg");

        } else {
            Logger2.error("devuser im","onQueryBuddyLastedReadedMsgSeq fail, buddyid = " + uid);
        }
    }
}
