/*
 * Answers with the yyId from the cached user info for the current uid, or 0 when nothing is
 * cached. The value is delivered twice: serialized by JsonUtils through the callback when one is
 * given, and as a plain decimal string in the return value. For example, no cached entry returns
 * "0".
 */
package com.yy.mobile.ui.utils.js.bridge2;

import com.yy.mobile.util.javascript.module.ApiMethod;
import com.yy.mobile.util.javascript.module.ResultCallback;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.UserInfo;

final class MyImidHandler implements ApiMethod {

    final DataBridge owner;

    MyImidHandler(final DataBridge owner) {
        this.owner = owner;
    }

    @Override
    public final String invoke(String param, ResultCallback callback) {
        long uid = CoreManager2.getAuthCore().getUserId();
        long id = 0;
        UserInfo myInfo = CoreManager2.getUserCore().getCacheUserInfoByUid(uid);
        if (myInfo != null) {
            id = myInfo.yyId;
        }
        if (callback != null) {
            callback.onResult(JsonUtils.toJson(id));
        }
        return String.valueOf(id);
    }

}
