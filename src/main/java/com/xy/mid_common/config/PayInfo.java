/*
 * Order fields that the game fills before recharge. ChannelPayUtil sends each non-null field as a
 * query parameter of the same name.
 */
package com.xy.mid_common.config;

public class PayInfo {
    public String sdkUid;
    public String gameUid;
    public String money;
    public String productId;
    public String productName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
}
