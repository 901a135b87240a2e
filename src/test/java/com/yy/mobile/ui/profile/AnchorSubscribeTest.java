package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bratevik.base.ProtocolReader;
import com.bratevik.jni.YYSdk;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.protos.MobPacket;
import com.garvato.core.subscribe.BookAnchorReq;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.profile.anchor.AnchorInfoActivity;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * An anchor's page: opening it asks whether the user follows the anchor; the follow button asks
 * the subscribe service to follow. The protocol stand-in does not serve the subscribe service
 * yet, so the page stops there: the answer that shows "followed" and offers unfollowing is the
 * server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {AnchorSubscribeTest.RecordingSdk.class})
public class AnchorSubscribeTest {

    /** The protocol SDK stand-in, keeping each subscribe service request as "action anchor". */
    @Implements(YYSdk.class)
    public static class RecordingSdk extends ShadowYYSdk {
        static final List<String> books = new ArrayList<String>();

        @Implementation
        protected static void sendRequest(int module, int type, byte[] data) {
            if (module == 4 && type == 1) {
                ProtocolReader in = new ProtocolReader();
                in.decode(data);
                in.readInt();
                in.readInt();
                MobPacket packet = new MobPacket();
                packet.unmarshall(new ProtoBuffer(in.readLargeBytes()));
                if (packet.header.maxType.intValue() == BookAnchorReq.SERVICE_ID.intValue()
                        && packet.header.minType.intValue() == BookAnchorReq.BOOK_ANCHOR_REQ.intValue()) {
                    ProtoReader body = new ProtoReader(packet.body);
                    books.add(body.popUint32() + " " + body.popUint32());
                }
            }
            ShadowYYSdk.sendRequest(module, type, data);
        }
    }

    @Test
    public void followingAnAnchorAsksTheSubscribeService() {
        IAuthCore auth = CoreManager2.getAuthCore();
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        SdkServer.addUser(2002, "bob", "secret2", "Bob");
        auth.login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth.isLogined());

        RecordingSdk.books.clear();
        Intent open = new Intent().putExtra("anchorId", 2002L);
        AnchorInfoActivity page = Robolectric.buildActivity(AnchorInfoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", ((TextView) page.findViewById(R.id.tv_user_stagename)).getText().toString());
        View care = page.findViewById(R.id.care);
        assertEquals(View.VISIBLE, care.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cared).getVisibility());
        // Opening asks whether alice follows bob (action 3).
        assertTrue(RecordingSdk.books.toString(), RecordingSdk.books.contains("3 2002"));

        // The follow button (like every "logged in" check of the screens) passes only for a login
        // the auth core holds as Disconnect (IAuthCore.isDisconnectButHaveLogined): the network
        // drops while logged in, as the connectivity core reports it.
        CoreManager2.notifyClients(IConnectivityClient.class, "onConnectivityChange",
                IConnectivityCore.ConnectivityState.ConnectedViaWifi, IConnectivityCore.ConnectivityState.NetworkUnavailable);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth.isDisconnectButHaveLogined());
        RecordingSdk.books.clear();
        care.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1 2002]", RecordingSdk.books.toString());
        auth.logout();
    }
}
