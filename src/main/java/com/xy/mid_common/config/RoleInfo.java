/*
 * Role data, held as strings, that the game passes to the role report methods of XYSDKInterface.
 */
package com.xy.mid_common.config;

public class RoleInfo {
    public String roleId;
    public String roleName;
    public String level;
    public String serverId;
    public String serverName;
}
