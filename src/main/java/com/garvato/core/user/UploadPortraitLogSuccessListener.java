/*
 * Success listener for a portrait upload that only logs the response text. It stores nothing,
 * notifies no clients and never reads userCore.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class UploadPortraitLogSuccessListener
  implements ResponseListener
{
final UserCoreImpl userCore;

  UploadPortraitLogSuccessListener(UserCoreImpl userCoreImpl) {
    this.userCore = userCoreImpl;
  }

  @Override
  public final void onResponse(Object object) {
      String response = (String) object;
      Logger2.c(this, "on uploadPortrait response =" + response);
  }
}
