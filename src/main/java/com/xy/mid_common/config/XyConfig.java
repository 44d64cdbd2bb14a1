/*
 * Process-wide static settings. Every ChannelLoginUtil request URL starts with serverUrl, so
 * changing it redirects all later requests.
 */
package com.xy.mid_common.config;

public class XyConfig {
    public static String gameId;
    public static String gameFlag;
    public static boolean isInit;
    public static boolean isFaInit;
    public static String payPackageName;
    /** The xy server: the stand-in on this machine. */
    public static String serverUrl = "http://127.0.0.1:18080";
}
