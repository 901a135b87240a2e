/*
 * Groups enums naming data tables and their columns: TABLE_ID lists the tables, and each other
 * enum lists one table's columns in declaration order.
 */
package com.bratevik.db;

public final class ProtoTable
{
  public static enum TABLE_ID
  {
    /**
     * E_TBL_NUM comes last, and its ordinal, 6, equals the number of tables declared before it.
     */
    E_TBL_LOGINUINFO, E_TBL_SESSUINFO, E_TBL_SESSINFO, E_TBL_SLIST, E_TBL_QLIST, E_TBL_GUILD, E_TBL_NUM;

    private TABLE_ID()
    {
    }
  }

  /**
   * LOGINGUILD and LOGINSLIST declare the same three columns in the same order.
   */
  public static enum LOGINGUILD
  {
    dwSid, dwAsid, strName;

    private LOGINGUILD()
    {
    }
  }

  public static enum LOGINQLIST
  {
    dwSid, dwAsid, dwTid, strName;

    private LOGINQLIST()
    {
    }
  }

  public static enum LOGINSLIST
  {
    dwSid, dwAsid, strName;

    private LOGINSLIST()
    {
    }
  }

  public static enum LOGINUINFO
  {
    dwUid, blobCookie, strToken, dwSid, dwSubSid, dwLoginState, strPassport, strUdb, strExtension, dwVideoAppId, strNick, strSign;

    private LOGINUINFO()
    {
    }
  }

  public static enum SESSINFO
  {
    dwSid, strName, btCodec, btStyle, dwSort, dwPid, bIsProtected, bSubMemberOnly, bIsTextLimit, bTextLimitGuestOnly, bIsGuestLimit, dwGuestWaitTime, dwGuestMaxText, bGuestJoinMicQueue, bGuestNoSpeak, bGuestNoEnter, bTopAccessLimit, dwFrameTransMode, dwFrameNumOfLow, dwFrameNumOfHigh, dwOnline;

    private SESSINFO()
    {
    }
  }

  public static enum SESSUINFO
  {
    dwUid, strNick, strSign, btSex, dwYYid;

    private SESSUINFO()
    {
    }
  }
}
