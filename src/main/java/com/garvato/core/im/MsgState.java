package com.garvato.core.im;

/**
 * State passed to Im1v1CoreImpl.updateMsgState, which takes no action on it.
 */
public enum MsgState {
}
