/*
 * Two lives shown side by side in one grid row; right may be null.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.live.gson.LiveInfo;

public final class LiveRowPair {

  public LiveInfo left;
  public LiveInfo right;
}
