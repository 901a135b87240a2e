/*
 * Core-layer contract for user data: portrait upload from a string or raw bytes, profile edits,
 * detail lookups and cached user info.
 */
package com.garvato.core.user;

import com.garvato.core.CoreComponent;

/**
 * 封装用户相关的CORE层接口
 *
 */
public interface IUserCore extends CoreComponent {

  void reqUploadPortrait(String string, UserInfo userInfo);
  void reqUploadPortrait(byte[] pic, UserInfo userInfo);
  void requestEditUser(UserInfo userInfo);
  void requestDetailUserInfo(long uid, boolean isNeedCallback);
  UserInfo getCacheLoginUserInfo();
  UserInfo getCacheUserInfoByUid(long uid);
  boolean isUploadPortrait();
}
