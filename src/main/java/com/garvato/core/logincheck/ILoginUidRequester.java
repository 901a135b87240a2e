/*
 * Contract for a core component that starts the login uid request.
 */
package com.garvato.core.logincheck;

import com.garvato.core.CoreComponent;

/**
 * 用户登录请求Core
 *
 */
public interface ILoginUidRequester extends CoreComponent{

    void requestUid();
}
