/*
 * Entry point for user storage. Each public method checks its argument and, if it is valid, hands
 * a matching DbTask to executeTask. Results reach database clients through that task's callbacks.
 */
package com.garvato.core.user;

import com.garvato.core.db.BaseDao;

import java.util.List;

public class UserDbProvider extends BaseDao {
    public final void queryBasicUserInfo(List<Long> paramList) {
        // Null or empty lists are dropped silently, so no client callback fires for them.
        if ((paramList == null) || (paramList.size() <= 0))
            return;
        executeTask(new QueryBasicUserInfoTask(this, paramList));
    }

    public final void saveDetailUserInfo(UserInfo paramUserInfo) {
        // A null info or a userId of 0 or less is dropped with no callback. The id methods below
        // apply the same rule to their ids.
        if ((paramUserInfo == null) || (paramUserInfo.userId <= 0L))
            return;
        executeTask(new SaveDetailUserInfoTask(this, paramUserInfo));
    }

    public final void queryDetailUserInfo(long paramLong) {
        if (paramLong <= 0L)
            return;
        executeTask(new QueryDetailUserInfoTask(this, paramLong));
    }

    public final void queryFollowers(long paramLong) {
        if (paramLong <= 0L)
            return;
        executeTask(new QueryFollowersTask(this, paramLong));
    }

    public final void queryFollowings(long paramLong) {
        if (paramLong <= 0L)
            return;
        executeTask(new QueryFollowingsTask(this, paramLong));
    }
}
