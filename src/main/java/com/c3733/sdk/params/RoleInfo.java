/*
 * Immutable role details passed to the core by submitRoleInfo. The container parses roleLevel and
 * createTime from strings, so "12" and "1700000000" arrive as ints.
 */
package com.c3733.sdk.params;

/**
 * 游戏角色信息.
 */
public class RoleInfo {

	public final String roleId;
	public final String roleName;
	public final String serverId;
	public final String serverName;
	public final int roleLevel;
	public final int createTime;

	public RoleInfo(String roleId, String roleName, String serverId, String serverName,
			int roleLevel, int createTime) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleLevel = roleLevel;
		this.createTime = createTime;
	}
}
