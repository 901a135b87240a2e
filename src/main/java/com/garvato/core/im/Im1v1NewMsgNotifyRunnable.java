/*
 * Handles a notice of new one-to-one messages and read info. If the core has no current sequence,
 * it seeds one and pulls chat messages from the server. It begins a little before the notified
 * sequence. Otherwise it registers a database client and asks the IM database for the buddy's last
 * read sequence, whose answer comes back through IImDbClient.
 */
package com.garvato.core.im;

import com.im.outlet.imchat.ImChatSender;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

final class Im1v1NewMsgNotifyRunnable
	implements Runnable
{

	final Im1v1MsgEventHandler owner;
	final long seqId;
	final long seqIdEx;
	final int buddyUid;
	final long readSeqId;

	Im1v1NewMsgNotifyRunnable(Im1v1MsgEventHandler outer, long l, long l1, int i, long l2)
	{
		super();
		owner = outer;
		seqId = l;
		seqIdEx = l1;
		buddyUid = i;
		readSeqId = l2;
	}

	@Override
	public final void run()
	{
		Logger2.info("devuser im", (new StringBuilder("onNewMsgAndReadInfoNotify seqid = ")).append(seqId).append(", seqidex = ").append(seqIdEx).append(", lastestSyncBuddyUid = ").append(buddyUid).append(", lastestSyncReadSeqId = ").append(readSeqId).toString());
		if (owner.core.mCurrentSeq == null)
		{
			Logger2.info("devuser im", "onNewMsgAndReadInfoNotify current is NULL");
			// The new MaxSeqInfo is stored on the core before use, so a later notice finds it
			// non-null and takes the else branch.
			owner.core.mCurrentSeq = new MaxSeqInfo(1);
			MaxSeqInfo maxseqinfo = owner.core.mCurrentSeq;
			// Without a known sequence, pull from up to 20 messages before the notified one
			long l;
			// The start never goes below zero: seqId 25 gives 5, and seqId 12 gives 0.
			if (seqId >= 20L)
			{
				l = seqId - 20L;
			} else
			{
				l = 0L;
			}
			maxseqinfo.maxSeq1 = (int)l;
			owner.core.mCurrentSeq.maxSeq2 = seqIdEx;
			Logger2.info("devuser im", (new StringBuilder("onNewMsgAndReadInfoNotify currentseq null to pull seq = ")).append(owner.core.mCurrentSeq.maxSeq1).append(", seqex = ").append(owner.core.mCurrentSeq.maxSeq2).append(", userid = ").append(CoreManager2.getAuthCore().getUserId()).toString());
			// The pull uses the just-stored maxSeq1 and maxSeq2 together with the current user id
			// from the auth core.
			ImChatSender.loginPullChatMsg((int)CoreManager2.getAuthCore().getUserId(), owner.core.mCurrentSeq.maxSeq1, owner.core.mCurrentSeq.maxSeq2, null);
		} else
		{
			// The client is registered before the query is issued, so it is already listening when
			// the query's result is notified.
			CoreManager2.registerClient(IImDbClient.class, new BuddyLastReadSeqDbClient(this));
			owner.core.imDb.queryBuddyLastedReadedMsgSeq(buddyUid);
		}
	}
}
