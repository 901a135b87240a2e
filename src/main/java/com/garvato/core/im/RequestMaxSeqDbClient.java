/*
 * Single-use database client that stores the queried max sequence pair into the core and then runs
 * the follow-up task given to requestMaxSeqInfo.
 */
package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;

class RequestMaxSeqDbClient extends AbstractImDbClient {

    final Im1v1CoreImpl core;
    final Runnable runnable;

    RequestMaxSeqDbClient(Im1v1CoreImpl core, Runnable runnable) {
        this.core = core;
        this.runnable = runnable;
    }

    @Override
    public void onQueryMaxSeq(int uid, MaxSeqInfo maxSeqInfo, CoreError coreEeror) {
        super.onQueryMaxSeq(uid, maxSeqInfo, coreEeror);

        Logger2.info("devuser im", "requestMaxSeqInfo success with id = " + uid + ", maxSeq = " + maxSeqInfo + ", error = " + coreEeror);

        if (maxSeqInfo != null) {

            // Both fields get the same instance, so later in-place updates through either field
            // show in the other.
            core.mCurrentSeq = maxSeqInfo;
            core.mDbCurrentSeq = maxSeqInfo;
        } else {
            Logger2.warn("devuser im", "requestMaxSeqInfo result is NULL");
        }

        // The task runs even when the result is null or an error is reported, keeping the earlier
        // sequence values.
        if (runnable != null) {

            runnable.run();
        }

        CoreManager.unregisterClient(IImDbClient.class, this);
    }
}
