package com.im.outlet.group;

public final class GroupRoleUtil {
	
	/**
	 * 参数无效时返回 -1；otherId 与 ownerUid 相同或为 0 时返回 0；否则返回 1。
	 */
	public static int compareRole(int ownerUid, int otherId) {
		// An owner id of 0 or below, or a negative other id, is treated as invalid input and
		// returns -1.
		if (ownerUid <= 0 || otherId < 0) {
			return -1;
		}
		
		// An other id of 0 counts as the same role as the owner. For example, compareRole(5, 0)
		// and compareRole(5, 5) both return 0, and compareRole(5, 7) returns 1.
		if (otherId == ownerUid || otherId == 0) {
			return 0;
		}
		
		return 1;
	}
}
