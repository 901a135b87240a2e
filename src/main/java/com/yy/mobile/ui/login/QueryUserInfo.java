/*
 * Handles detail-user-info responses, registering itself with CoreManager2 when constructed. A
 * response is applied only when its userId matches the fragment's currentAccount and
 * isGotoReqUserImage is still set. It then copies the 100x100 icon URL into the account, shows it
 * and saves the account as the last login account. Errors and null user info are only logged.
 */
package com.yy.mobile.ui.login;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.AbstractUserClient;
import com.garvato.core.user.UserInfo;

/** Listen data callback or event callback of UserInfo. */
class QueryUserInfo extends AbstractUserClient {
    final LoginFragment fragment;


    public QueryUserInfo(LoginFragment fragment) {
        super();
        this.fragment = fragment;
        CoreManager2.registerClientInterfaces(this);
    }


    @Override
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean isMyFriend, CoreError err) {
        if (null == err) {
            if (null == userInfo) {
                Logger2.e(this, "onRequestDetailUserInfo with null!");
                return;
            }
            // The flag is cleared first, so a second response for the same user is ignored.
            if (fragment.currentAccount != null && userId == fragment.currentAccount.userId && fragment.isGotoReqUserImage) {
                fragment.isGotoReqUserImage = false;
                fragment.currentAccount.iconUrl = userInfo.iconUrl_100_100;
                fragment.showUserDefaultIcon(fragment.currentAccount.iconUrl);
                CoreManager2.getAuthCore().saveLastLoginAccount(fragment.currentAccount);
            }
        }else {
            Logger2.e(this, "onRequestDetailUserInfo with code:" + err.errorCode);
        }
    }
}
