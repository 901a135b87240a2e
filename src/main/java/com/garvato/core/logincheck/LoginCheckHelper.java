package com.garvato.core.logincheck;

/**
 * 登录检查帮助类
 *
 */
public final class LoginCheckHelper {
}
