/*
 * Fills eleven plain fields, two nested ShortMapPacket values and one map in a single
 * b(ByteBuffer) pass, each step after super.b(buffer).
 */
package com.im.protocol.messages;

import com.bratevik.base.h;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 扩展信息消息包
 */
public class ExtendedInfoPacket extends h {
    public String title;
    public String subtitle;
    public String icon;
    public int width;
    public int height;
    public int depth;
    public int weight;
    public int priority;
    public boolean enabled;
    public boolean visible;
    public String link;
    public ShortMapPacket start;
    public ShortMapPacket end;
    public Map<Short, String> extras;

    @Override
    public final void b(ByteBuffer buffer) {
        super.b(buffer);
        title = b("utf-8");
        subtitle = b("utf-8");
        icon = b("utf-8");
        width = i();
        height = i();
        depth = i();
        weight = i();
        priority = i();
        enabled = d();
        visible = d();
        link = b("utf-8");
        // Each nested packet is built from its class and cast back, so start is filled before end.
        // extras is then built with Short keys and String values, unlike ShortMapPacket's own
        // Integer-to-Short map.
        start = (ShortMapPacket) a(ShortMapPacket.class);
        end = (ShortMapPacket) a(ShortMapPacket.class);
        extras = b(Short.class, String.class);
    }
}
