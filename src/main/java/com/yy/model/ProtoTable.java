/*
 * Groups enum keys: table identifiers, with E_TBL_NUM last so its ordinal (3) equals the number of
 * table ids before it, plus field-name enums for login-user and session records.
 */
package com.yy.model;

public final class ProtoTable {
	public static enum TABLE_ID {
		E_TBL_LOGINUINFO,
		E_TBL_SESSUINFO,
		E_TBL_SESSINFO, 
		E_TBL_NUM
	}
	
	public static enum LOGINUINFO{
		dwUid,
		strCookie,
		strToken
	}
	
	public static enum SESSINFO {
		dwSid,
		strName,
		btCodec,
		btStyle,
		dwSort,
		dwPid,
		bIsProtected,
		bSubMemberOnly,
		bIsTextLimit,
		bTextLimitGuestOnly,
		bIsGuestLimit,
		dwGuestWaitTime,
		dwGuestMaxText,
		bGuestJoinMicQueue,
		bGuestNoSpeak,
		bGuestNoEnter,
		bTopAccessLimit,
		dwFrameTransMode,
		dwFrameNumOfLow,
		dwFrameNumOfHigh,
		dwOnline
	}
	
}
