/*
 * Holds the service and message ids for channel search and the three wire classes. Each class
 * writes and reads its fields in a fixed order through Marshaller and ProtoReader. That order is
 * the wire format, so it must match the server field for field. A search sends SearchReq and gets
 * back SearchRsp, whose list holds SearchResultMarshall entries.
 */
package com.garvato.core.search;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel search on the mobile service 3110: SearchReq (311) carries the key, SearchRsp (312)
 * the matching channels.
 */
public final class SearchResultProtocol {

    /**
     * Both messages report this as their max type. Their min types, 311 and 312, tell request and
     * answer apart.
     */
    public static final Uint32 serviceId = new Uint32(3110);
    public static final Uint32 searchReq = new Uint32(311);
    public static final Uint32 searchRsp = new Uint32(312);

    /**
     * One channel found: its title, the number shown for it, its icon url and the ids that join
     * it.
     */
    public static class SearchResultMarshall implements Marshallable2, Serializable {
        public String title;
        public String topCid;
        public String icon;
        /**
         * Starts at 0, so a result never read or set marshalls its ids as 0.
         */
        public Uint32 topChid = new Uint32(0);
        public Uint32 subChid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Uint32 holds an unsigned value, so an id such as 3000000000 comes back as a positive
         * long.
         */
        public long getTopChid() {
            return topChid.longValue();
        }

        public long getSubChid() {
            return subChid.longValue();
        }

        @Override
        public void marshall(Marshaller marshaller) {
            marshaller.writeString(title);
            marshaller.writeString(topCid);
            marshaller.writeString(icon);
            marshaller.writeUint32(topChid);
            marshaller.writeUint32(subChid);
            ProtoListUtils.writeStringMap(marshaller, extendInfo);
        }

        @Override
        public void unmarshall(ProtoReader reader) {
            title = reader.readString();
            topCid = reader.readString();
            icon = reader.readString();
            topChid = reader.readUint32();
            subChid = reader.readUint32();
            ProtoMapReader.readStringMap(reader, extendInfo);
        }
    }

    public static class SearchReq implements EntProtocol {
        /**
         * Empty by default, so marshall always has a string to write.
         */
        public String key = "";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return searchReq;
        }

        /**
         * The fields go into a fresh Marshaller, and its bytes then become the buffer's data.
         */
        @Override
        public void marshall(ProtoBuffer buffer) {
            Marshaller marshaller = new Marshaller();
            marshaller.writeString(key);
            ProtoListUtils.writeStringMap(marshaller, extendInfo);
            buffer.setData(marshaller.toBytes());
        }

        /**
         * Reads the fields back in the order marshall writes them.
         */
        @Override
        public void unmarshall(ProtoBuffer buffer) {
            ProtoReader reader = new ProtoReader(buffer.getData());
            key = reader.readString();
            ProtoMapReader.readStringMap(reader, extendInfo);
        }
    }

    /**
     * result 0 is success; key is the searched key, so an answer to an older search can be told
     * apart.
     */
    public static class SearchRsp implements EntProtocol {
        /**
         * Stays 0 until unmarshall reads the server's value.
         */
        public Uint32 result = new Uint32(0);
        public String key = "";
        public List<SearchResultMarshall> channels = new ArrayList<SearchResultMarshall>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return serviceId;
        }

        @Override
        public Uint32 getMinType() {
            return searchRsp;
        }

        /**
         * Reads result, key, the channel list and extendInfo in that order.
         */
        @Override
        public void unmarshall(ProtoBuffer buffer) {
            ProtoReader reader = new ProtoReader(buffer.getData());
            result = reader.readUint32();
            key = reader.readString();
            // Each channel is created from the given class and filled by its own unmarshall.
            ProtoMapReader.readList(reader, channels, SearchResultMarshall.class);
            ProtoMapReader.readStringMap(reader, extendInfo);
        }
    }

    /**
     * Only holds constants and nested classes, so it is never instantiated.
     */
    private SearchResultProtocol() {
    }
}
