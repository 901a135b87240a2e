/*
 * Request callback that holds a user core reference but discards every cached channel response
 * without reading it.
 */
package com.garvato.core.user;

import com.yy.mobile.http.MyChannelCache;
import com.yy.mobile.http.RequestCallback;

final class EmptyHttpResponseHandler
  implements RequestCallback
{
  final UserCoreImpl userCore;

  EmptyHttpResponseHandler(UserCoreImpl userCoreImpl) {
    this.userCore = userCoreImpl;
  }

  @Override
  public final void onResponse(MyChannelCache response) {

  }
}
