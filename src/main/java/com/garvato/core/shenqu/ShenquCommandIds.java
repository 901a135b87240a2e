/*
 * Holds the command numbers of the shenqu service as shared static Uint32 constants, each named
 * after its own value, so shenquCmd84 is 84. Request and reply types return one of these as their
 * min type. Here 84 is used by ShenquDetailRsp2, 401 and 402 by the comment request and reply, 63
 * by ShenquInfoReq and 83 by ShenquSimpleReq. Every class that refers to a constant shares the
 * same Uint32 instance.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 神曲命令字
 */
public final class ShenquCommandIds {
    /**
     * The (int) cast selects the Uint32 constructor that takes an int; every value here is small
     * and positive, so it is kept unchanged.
     */
    public static final Uint32 shenquCmd57 = new Uint32((int)57);
    public static final Uint32 shenquCmd58 = new Uint32((int)58);
    public static final Uint32 shenquCmd59 = new Uint32((int)59);
    public static final Uint32 shenquCmd60 = new Uint32((int)60);
    public static final Uint32 shenquCmd61 = new Uint32((int)61);
    public static final Uint32 shenquCmd62 = new Uint32((int)62);
    public static final Uint32 shenquCmd63 = new Uint32((int)63);
    public static final Uint32 shenquCmd64 = new Uint32((int)64);
    public static final Uint32 shenquCmd65 = new Uint32((int)65);
    public static final Uint32 shenquCmd66 = new Uint32((int)66);
    public static final Uint32 shenquCmd67 = new Uint32((int)67);
    public static final Uint32 shenquCmd68 = new Uint32((int)68);
    public static final Uint32 shenquCmd69 = new Uint32((int)69);
    public static final Uint32 shenquCmd70 = new Uint32((int)70);
    public static final Uint32 shenquCmd71 = new Uint32((int)71);
    public static final Uint32 shenquCmd72 = new Uint32((int)72);
    public static final Uint32 shenquCmd73 = new Uint32((int)73);
    public static final Uint32 shenquCmd74 = new Uint32((int)74);
    public static final Uint32 shenquCmd75 = new Uint32((int)75);
    public static final Uint32 shenquCmd76 = new Uint32((int)76);
    public static final Uint32 shenquCmd77 = new Uint32((int)77);
    public static final Uint32 shenquCmd78 = new Uint32((int)78);
    public static final Uint32 shenquCmd79 = new Uint32((int)79);
    public static final Uint32 shenquCmd80 = new Uint32((int)80);
    public static final Uint32 shenquCmd81 = new Uint32((int)81);
    public static final Uint32 shenquCmd82 = new Uint32((int)82);
    public static final Uint32 shenquCmd83 = new Uint32((int)83);
    public static final Uint32 shenquCmd84 = new Uint32((int)84);// 获取神曲列表详情
    public static final Uint32 shenquCmd85 = new Uint32((int)85);
    public static final Uint32 shenquCmd86 = new Uint32((int)86);
    public static final Uint32 shenquCmd87 = new Uint32((int)87);
    public static final Uint32 shenquCmd88 = new Uint32((int)88);
    public static final Uint32 shenquCmd91 = new Uint32((int)91);
    public static final Uint32 shenquCmd92 = new Uint32((int)92);
    public static final Uint32 shenquCmd93 = new Uint32((int)93);
    public static final Uint32 shenquCmd94 = new Uint32((int)94);
    public static final Uint32 shenquCmd401 = new Uint32((int)401);// 请求评论列表
    public static final Uint32 shenquCmd402 = new Uint32((int)402);// 应答评论列表
    public static final Uint32 shenquCmd403 = new Uint32((int)403);
    public static final Uint32 shenquCmd404 = new Uint32((int)404);
    /**
     * These two are listed after 404, out of numeric order; where a constant is declared does not
     * change its value.
     */
    public static final Uint32 shenquCmd95 = new Uint32((int)95);
    public static final Uint32 shenquCmd96 = new Uint32((int)96);
}
