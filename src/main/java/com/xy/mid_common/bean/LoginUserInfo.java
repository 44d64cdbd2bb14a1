/*
 * Holds the three values that ChannelLoginUtil.loginVerify copies from the server's login reply.
 */
package com.xy.mid_common.bean;

public class LoginUserInfo {
    public String xyuid;
    public String token;
    public String overtime;
}
