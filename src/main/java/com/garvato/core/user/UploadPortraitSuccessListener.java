/*
 * Parses a portrait upload response into size-keyed icon URLs and writes them into the given
 * UserInfo. It then saves that object, marks the core as having uploaded a portrait and notifies
 * clients with the full map.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;
import java.util.Map;

final class UploadPortraitSuccessListener implements ResponseListener
{
  UploadPortraitSuccessListener(UserCoreImpl userCoreImpl, UserInfo userInfo, String requestTag) {
    this.userCore = userCoreImpl;
    this.userInfo = userInfo;
    this.requestTag = requestTag;
  }

  @Override
  public final void onResponse(Object object) {
      String response = (String) object;
    	Logger2.c(this, "on uploadPortrait response =" + response);

      // each response line is "key:value"
      Map local = new HashMap();
      String[] arrayOfString = response.split("\n");
      for (String str : arrayOfString) {
        // Splits at the first colon only, so values keep their own colons: "100*100:a:b" gives key
        // 100*100 and value a:b. Lines without a colon are skipped.
        int i = str.indexOf(":");
        if (i < 0) {
          continue;
        }
        local.put(str.substring(0, i),
                str.substring(i + 1));
      }

      // A size missing from the response sets its field to null, replacing any earlier URL.
      userInfo.iconUrl = (String)local.get("60*60");
      userInfo.iconUrl_100_100 = (String)local.get("100*100");
      userInfo.iconUrl_144_144 = (String)local.get("144*144");
      userInfo.iconUrl_640_640 = (String)local.get("640*640");
      // saveDetailUserInfo ignores a userId of 0 or less, so such an upload changes only the
      // in-memory object.
      userCore.userDb.saveDetailUserInfo(userInfo);
      userCore.isUploadPortrait = true;
      userCore.notifyClients(IUserClient.class,
              "onUploadPortrait", requestTag, local, null);
  }
  final UserInfo userInfo;
  final String requestTag;
final UserCoreImpl userCore;
}
