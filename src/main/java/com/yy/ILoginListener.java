package com.yy;

/**
 * Callbacks for login outcomes; the nested enum lists every result a login can report.
 */
public interface ILoginListener {
    /**
     * 登录相关错误码
     */
    public enum LoginResultCode {
        LoginSucc,      // 登录成功
        ErrPassword,    // 密码错误
        ErrUserNotExist,// 帐号不存在
        ErrUserKicked,  // 已经在别的客户端登录
        ErrUserBaned,   // 已经被封
        ErrNetwork,     // 消息网络错误
        ErrUnknown,     // 未知错误
    }
}
