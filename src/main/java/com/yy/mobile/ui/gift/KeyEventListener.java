/*
 * Returns true after hiding the gift list when the fragment is shown. Returns false, doing
 * nothing, when the fragment is already hidden.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.channel.ChannelCondition;

final class KeyEventListener implements ChannelCondition {
  final GiftListFragment fragment;

  KeyEventListener(GiftListFragment paramGiftListFragment) {
    this.fragment = paramGiftListFragment;
  }

  @Override
  public final boolean check() {
    boolean bool = true;
    if (!this.fragment.isHidden())
      this.fragment.hideGiftList();
    else
      bool = false;

    return bool;
  }
}
