/*
 * Holds ten command numbers, 1001 through 1009 and 1100, each wrapped once as a Uint32 constant
 * when the class loads.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Final with only static fields, so it acts as a constant holder and cannot be subclassed.
 */
public final class ShenquCmdConst {
    public static final Uint32 cmd1001 = new Uint32(1001);
    public static final Uint32 cmd1002 = new Uint32(1002);
    public static final Uint32 cmd1003 = new Uint32(1003);
    public static final Uint32 cmd1004 = new Uint32(1004);
    public static final Uint32 cmd1005 = new Uint32(1005);
    public static final Uint32 cmd1006 = new Uint32(1006);
    public static final Uint32 cmd1007 = new Uint32(1007);
    public static final Uint32 cmd1008 = new Uint32(1008);
    public static final Uint32 cmd1009 = new Uint32(1009);
    public static final Uint32 cmd1100 = new Uint32(1100);
}
