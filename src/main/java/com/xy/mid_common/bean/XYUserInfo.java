/*
 * Account data that a plug-in hands to XYUserListener.loginSuccess, with every field held as a
 * public string.
 */
package com.xy.mid_common.bean;

public class XYUserInfo {
    public String uid;
    public String userName;
    public String age;
    public String extra;
    public String token;
    public String overtime;

    /**
     * Stores each argument into the field of the same name, with no checks, so a null argument
     * leaves that field null.
     */
    public XYUserInfo(String uid, String userName, String age, String extra, String token, String overtime) {
        this.uid = uid;
        this.userName = userName;
        this.age = age;
        this.extra = extra;
        this.token = token;
        this.overtime = overtime;
    }
}
