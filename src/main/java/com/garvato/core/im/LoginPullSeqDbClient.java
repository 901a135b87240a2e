package com.garvato.core.im;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;

import java.util.HashSet;
import java.util.Set;

/**
 * One-shot database listener. It unregisters itself once the unread-users result arrives.
 */
class LoginPullSeqDbClient extends AbstractImDbClient {
  final ImMessageLoginClient loginClient;

  LoginPullSeqDbClient(ImMessageLoginClient loginClient) {
    this.loginClient = loginClient;
  }
  
  @Override
  public void onQueryMaxSeq(int seqId, MaxSeqInfo maxSeqInfo, CoreError error) {
    // Only a result for seq id 1 that is not null replaces the current sequence.
    if ((seqId == 1) && (maxSeqInfo != null)) {
      this.loginClient.messageCore.currentSeq = maxSeqInfo;
    }
  }
  
  @Override
  public void onQueryUnreadUsers(Set<Long> uids, CoreError error) {
    HashSet<Integer> unreadUids = null;
    // A null or empty set leaves unreadUids null, and the log then prints null.
    if ((uids != null) && (uids.size() > 0))
    {
      unreadUids = new HashSet<>();
      for (Long uid : uids) {
        // Narrowing to int keeps only the low 32 bits of each uid.
        unreadUids.add(Integer.valueOf((int) uid.longValue()));
      }
    }
    // Reads currentSeq without a null check, so currentSeq must already be set when this runs.
    Logger2.info(this, "im login pull message: uid=" + this.loginClient.messageCore.userId + " seq1=" + this.loginClient.messageCore.currentSeq.maxSeq1 + " seq2=" + this.loginClient.messageCore.currentSeq.maxSeq2 + " unread=" + unreadUids);
    CoreManager2.unregisterAllClients(this);
  }
}
