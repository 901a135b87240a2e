package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.im.outlet.imchat.ImChatSender;

import java.util.List;

/**
 * One-shot listener that starts the login pull once the database has listed the buddies with
 * unread messages.
 */
class LoginPullUnreadUidsDbClient extends AbstractImDbClient {

    final Im1v1CoreImpl core;

    LoginPullUnreadUidsDbClient(Im1v1CoreImpl core) {

        this.core = core;
    }

    @Override
    public void onQuery1v1UnreadUserIds(boolean success, List<Integer> uids) {
        super.onQuery1v1UnreadUserIds(success, uids);

        CoreManager.unregisterClient(IImDbClient.class, this);

        Logger2.info("devuser im", "onQuery1v1UnreadUserIds uid = " + uids + ", success = " + success);

        if (success) {
            int userId = (int)CoreManager.getAuthCore().getUserId();

            // This relies on mCurrentSeq being non-null; loginPullImMsg checks this before
            // registering, but a logout before the callback arrives would clear it.
            Logger2.debug("devuser im", "loginPullImMsg seq = " + core.mCurrentSeq.maxSeq1 + ", seqex = " + core.mCurrentSeq.maxSeq2
                                   +", userid = " + userId);
            // The unread uids are passed along with the cursor so the server can return read info
            // for those buddies.
            ImChatSender.loginPullChatMsg(userId, core.mCurrentSeq.maxSeq1, core.mCurrentSeq.maxSeq2, uids);
        } else {

            Logger2.error("devuser im", "onQuery1v1UnreadUserIds not success");
        }
    }
}
