/*
 * Holds one process-wide list of access entries, with the instance created on the first
 * getInstance call. setItems stores the reference, and getItems returns it, null until something
 * is set.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.profile.AccessEntry;

import java.util.List;

public final class ProfileItemCache {
  private static ProfileItemCache instance;
  private List<AccessEntry> items;

  public static ProfileItemCache getInstance() {
    if (instance == null) {
      instance = new ProfileItemCache();
    }
    return instance;
  }

  public final void setItems(List<AccessEntry> items) {
    this.items = items;
  }

  public final List<AccessEntry> getItems() {
    return items;
  }
}
