/*
 * Receives the result of ChannelLoginUtil.loginVerify on the UI thread: parsed user data, or a
 * code and message.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.LoginUserInfo;

public interface LoginVerifyCallback {
    void onSuccess(LoginUserInfo userInfo);

    void onFail(int code, String msg);
}
