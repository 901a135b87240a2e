/*
 * Delivers a page of fake anchors: run asks the owning SubscribeCoreImpl for getTestList(pageNo,
 * pageSize) and sends the result to clients through onGetSubscribeList.
 */
package com.garvato.core.subscribe;

final class TestListRunnable implements Runnable {
    final SubscribeCoreImpl owner;
    final int pageNo;
    final long anchorUid;
    final int pageSize;

    TestListRunnable(SubscribeCoreImpl owner, int pageNo, long anchorUid,
                     int pageSize) {
        this.owner = owner;
        this.pageNo = pageNo;
        this.anchorUid = anchorUid;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        boolean bool;
        // Pages 5 and above are reported as the last page, so the fake list ends at the first page
        // numbered 5 or more.
        if (this.pageNo >= 5) {
            bool = true;
        } else {
            bool = false;
        }
        this.owner.notifyClients(ISubscribeClient.class, "onGetSubscribeList", this.anchorUid,
                this.owner.getTestList(this.pageNo, this.pageSize), bool);
    }
}
