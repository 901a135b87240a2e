/*
 * Decodes an incoming response whose payload is deflate-compressed. unmarshall reads result, and
 * only when it is zero goes on to read a declared uncompressed size and the compressed bytes. It
 * inflates them into a buffer of that size and decodes tanmuMap and extendInfo from it. A declared
 * size that is negative, or larger than the compressed length can produce, is logged and skipped,
 * and both maps stay empty. Errors during inflation or decoding are logged, not thrown.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ShenquTanmuRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd96;
    public Map<String, String> extendInfo = new HashMap();
    public Uint32 result = new Uint32(0);
    public Map<Uint32, ShenquProtocol$ShenquTanmuMarshall> tanmuMap = new HashMap();
    // The deflate format cannot expand data by more than this factor.
    private static final long MAX_DEFLATE_RATIO = 1032L;

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        // Any nonzero result ends decoding here, so tanmuMap and extendInfo stay empty.
        if (this.result.intValue() == 0) {
            // The content is deflate-compressed; its uncompressed size is sent first.
            Uint32 size = reader.readUint32();
            byte[] compressed = reader.readBytes();
            // A null byte array counts as length 0, so every positive declared size fails the
            // check below.
            int compressedLength = compressed == null ? 0 : compressed.length;
            // For example, 10 compressed bytes allow at most 10 * 1032 = 10320 output bytes, so a
            // declared size of 20000 is rejected before any buffer is allocated. The
            // multiplication is done in long and cannot overflow int.
            if (size.intValue() < 0 || (long) size.intValue() > compressedLength * MAX_DEFLATE_RATIO) {
                Logger2.warn(this, "ShenquTanmu invalid size = " + size + ", compressed = " + compressedLength);
                return;
            }
            byte[] buffer = new byte[size.intValue()];
            InflaterInputStream inflaterInputStream = new InflaterInputStream(new ByteArrayInputStream(compressed), new Inflater(), size.intValue() * 2);
            try {
                int total = 0;
                while (total < size.intValue()) {
                    // One read may return fewer bytes than size. The loop continues until the
                    // buffer is full or the stream reports -1.
                    int read = inflaterInputStream.read(buffer, total, size.intValue() - total);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                }
                // A short read only logs a warning, and the unfilled tail of the buffer stays zero
                // and is still parsed below.
                if (size.intValue() != total) {
                    Logger2.warn(this, "ShenquTanmu diff size = " + size + ", read = " + total);
                } else {
                    Logger2.info(this, "ShenquTanmu size=%d", size.intValue());
                }
                ProtoReader contentReader = new ProtoReader(buffer);
                // The inflated bytes hold the Uint32-keyed map first and the string map after it,
                // and this reader consumes them in that order.
                ProtoUnmarshalUtils.readMap(contentReader, this.tanmuMap, ShenquProtocol$ShenquTanmuMarshall.class);
                ProtoUnmarshalUtils.readStringMap(contentReader, this.extendInfo);
            } catch (Exception e) {
                Logger2.error(this, e);
            } finally {
                // Closing in finally releases the stream after success and after failure alike,
                // and a failure to close is only logged.
                try {
                    inflaterInputStream.close();
                } catch (Exception e) {
                    Logger2.error(this, e);
                }
            }
        }
    }

    @Override
    public final Uint32 getMaxType() {
        return REQ_URI;
    }

    @Override
    public final Uint32 getMinType() {
        return RES_URI;
    }

    @Override
    public String toString() {
        return "QueryShenquTanmuRsp{result=" + this.result + ", content=" + this.tanmuMap + ", extendInfo=" + this.extendInfo + '}';
    }
}
