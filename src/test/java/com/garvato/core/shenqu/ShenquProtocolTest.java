/*
 * Builds binary replies with Marshaller in the layout a server would send and reads them back
 * through ShenquDetailRsp2 and QueryShenquCommentRsp, checking fields and defaults. The buffer
 * carries no field names, so writeDetail must push values in exactly the order the detail reader
 * pulls them; one shifted field misreads everything after it. The comment half writes its list
 * with ProtoListUtils itself, checking the comment writer and reader against each other. The class
 * runs under plain JUnit without Robolectric.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ShenquProtocolTest {

    // The server's side of one detail, in the order ShenquDetailMarshall reads it.
    private static void writeDetail(Marshaller m, long resId, String name, String likeCount) {
        m.push(new Int64(resId));
        m.push(new Uint32(7));
        for (String s : new String[] {name, "owner", "desc", "http://v.example/1.mp4", "song", "http://v.example/1.jpg"}) {
            m.push(s);
        }
        m.push(new Uint32(30));
        m.push(new Uint32(0));
        m.push("2015-01-01");
        // A one-entry map: the count 1, then the key ShenquCmdConst.cmd1005 with likeCount as its
        // value, which getLikeCount later reads.
        m.push(new Uint32(1));
        m.push(ShenquCmdConst.cmd1005);
        m.push(likeCount);
    }

    @Test
    public void detailAndCommentRepliesRoundTrip() {
        Marshaller m = new Marshaller();
        // Reply header: sequence 9, a zero, then the number of details (2) that follow.
        m.push(new Uint32(9));
        m.push(new Uint32(0));
        m.push(new Uint32(2));
        writeDetail(m, 101L, "first", "12");
        writeDetail(m, 102L, "second", "");
        m.push(new Uint32(0));
        ShenquDetailRsp2 details = new ShenquDetailRsp2();
        details.read(new ProtoBuffer(m.toBytes()));
        assertEquals(9, details.sequence.intValue());
        assertEquals(2, details.detailList.size());
        ShenquProtocol.ShenquDetailMarshall second = details.detailList.get(1);
        assertEquals(102L, second.resId.longValue());
        assertEquals("second", second.resname);
        assertEquals("2015-01-01", second.time);
        // Only the first detail's map holds "12".
        assertEquals("12", details.detailList.get(0).getLikeCount());
        // An empty or missing count reads as "0"; other missing keys as null.
        assertEquals("0", second.getLikeCount());
        // Neither key is written for this detail: the watch count still reads "0", while the
        // sequence id comes back null.
        assertEquals("0", second.getWatchCount());
        assertNull(second.getSeqId());

        ShenquProtocol.ShenquCommentMarshall comment = new ShenquProtocol.ShenquCommentMarshall();
        comment.uid = new Uint32(42);
        comment.commentId = new Uint64(5);
        comment.userName = "听众";
        comment.comContent = "好听";
        Marshaller w = new Marshaller();
        // Header order: a zero, resId as Uint64 102, nextIndex 20, then the comment list and an
        // empty map.
        w.push(new Uint32(0));
        w.push(new Uint64(102));
        w.push(new Uint32(20));
        ProtoListUtils.writeList(w, Collections.singletonList(comment));
        ProtoListUtils.writeMap(w, new HashMap<String, String>());
        QueryShenquCommentRsp comments = new QueryShenquCommentRsp();
        comments.read(new ProtoBuffer(w.toBytes()));
        assertEquals(102L, comments.resId.longValue());
        assertEquals(20, comments.nextIndex.intValue());
        ShenquProtocol.ShenquCommentMarshall back = comments.commentList.get(0);
        // The getters widen the Uint32 and Uint64 fields to Long.
        assertEquals(Long.valueOf(42), back.getUid());
        assertEquals(Long.valueOf(5), back.getCommentId());
        // Non-ASCII names and text must survive the string encoding both ways.
        assertEquals("听众", back.userName);
        assertEquals("好听", back.comContent);
    }
}
