/*
 * Defines the revenue messages as EntProtocol classes that share serviceId as max type and differ
 * only by min type. Requests build their body with a Marshaller and store the bytes in the buffer.
 * Replies and the broadcast read the body back with a ProtoReader, field by field. Field order in
 * marshall and unmarshall is the wire format, so it must match the server exactly, and every
 * message ends with a string map of extras. Only the requests override marshall, and only the
 * incoming messages override unmarshall.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * The revenue activity on the mobile service 3110: QueryActReq (501) asks whether a channel has
 * an activity and QueryActRsp (502) answers with its page url and data, ActUpdateBroadcast (503)
 * brings new data, WebToServerReq (504) carries the page's data to the server and
 * WebToServerRsp (505) the server's answer. The command numbers are this app's own; the first
 * commit names none, and the short video service takes 401 to 404. Data is json text.
 */
public final class ChannelRevenueProtocol {

    /**
     * Shared by every message here, so the min type alone tells the five apart.
     */
    public static final Uint32 serviceId = new Uint32(3110);
    public static final Uint32 queryActReq = new Uint32(501);
    public static final Uint32 queryActRsp = new Uint32(502);
    public static final Uint32 actUpdateBroadcast = new Uint32(503);
    public static final Uint32 webToServerReq = new Uint32(504);
    public static final Uint32 webToServerRsp = new Uint32(505);

    public static class QueryActReq implements EntProtocol {
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 topMicUid = new Uint32(0);
        /**
         * Written after the three ids as a string map; it stays empty unless a caller fills it
         * before sending.
         */
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return queryActReq;
        }

        @Override
        public void marshall(ProtoBuffer buffer) {
            // Body order is topSid, subSid, topMicUid as Uint32, then extras. Reordering these
            // writes breaks the layout the server reads.
            Marshaller marshaller = new Marshaller();
            marshaller.writeUint32(topSid);
            marshaller.writeUint32(subSid);
            marshaller.writeUint32(topMicUid);
            ProtoListUtils.writeStringMap(marshaller, extras);
            buffer.setBytes(marshaller.toBytes());
        }
    }

    /**
     * result 0 with a url: show the activity; anything else: there is none.
     */
    public static class QueryActRsp implements EntProtocol {
        /**
         * Each default is replaced when unmarshall reads all six fields.
         */
        public Uint32 result = new Uint32(0);
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public String url = "";
        public String data = "";
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return queryActRsp;
        }

        @Override
        public void unmarshall(ProtoBuffer buffer) {
            // Reads in the order result, topSid, subSid, url, data, extras. A field the server
            // adds must be read here in the same position, or every later field shifts.
            ProtoReader reader = new ProtoReader(buffer.getBytes());
            result = reader.readUint32();
            topSid = reader.readUint32();
            subSid = reader.readUint32();
            url = reader.readString();
            data = reader.readString();
            // readStringMap is given the existing extras map to fill, so the field keeps the same
            // map object.
            ProtoMapReader.readStringMap(reader, extras);
        }
    }

    /**
     * Only received, never sent. It carries no result or url, just the channel ids and fresh data
     * for the open page.
     */
    public static class ActUpdateBroadcast implements EntProtocol {
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public String data = "";
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return actUpdateBroadcast;
        }

        @Override
        public void unmarshall(ProtoBuffer buffer) {
            // Same layout as the query reply minus result and url: two Uint32 ids, data, extras.
            ProtoReader reader = new ProtoReader(buffer.getBytes());
            topSid = reader.readUint32();
            subSid = reader.readUint32();
            data = reader.readString();
            ProtoMapReader.readStringMap(reader, extras);
        }
    }

    /**
     * Carries only the page's data and extras, with no channel ids.
     */
    public static class WebToServerReq implements EntProtocol {
        public String data = "";
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return webToServerReq;
        }

        @Override
        public void marshall(ProtoBuffer buffer) {
            Marshaller marshaller = new Marshaller();
            // reqRevenueActWebToServer swaps a null payload for the empty string before this
            // request is built.
            marshaller.writeString(data);
            ProtoListUtils.writeStringMap(marshaller, extras);
            buffer.setBytes(marshaller.toBytes());
        }
    }

    /**
     * result is read here, but ChannelRevenueCoreImpl passes only data on to clients.
     */
    public static class WebToServerRsp implements EntProtocol {
        public Uint32 result = new Uint32(0);
        public String data = "";
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return webToServerRsp;
        }

        @Override
        public void unmarshall(ProtoBuffer buffer) {
            ProtoReader reader = new ProtoReader(buffer.getBytes());
            result = reader.readUint32();
            data = reader.readString();
            ProtoMapReader.readStringMap(reader, extras);
        }
    }
}
