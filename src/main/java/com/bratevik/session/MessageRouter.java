/*
 * Tracks one channel session and fans incoming protocol messages out to registered listeners.
 * createChannel, reached through onEvent, closes any session on a different folder or version,
 * records the new ids and sends a ReqSparseBlobs request through the host. dispatchMessage decodes
 * each numbered reply and updates folderId, subFolderId and folderVersion from join, time and
 * folder-change replies. It notifies listeners and then hands every message to the AppManager.
 * Pushed 10002 data goes on through the PushRegistry to a per-type MessageHandler. A close sends
 * ReqSimple3, and reset2 then zeroes the ids, drops all listeners and builds a fresh AppManager.
 */
package com.bratevik.session;

import android.util.Log;
import android.util.SparseArray;

import com.bratevik.app.AppManager;
import com.bratevik.base.ChannelEvent;
import com.bratevik.base.ChannelListener;
import com.bratevik.base.ChannelMessage;
import com.bratevik.base.EventBridge;
import com.bratevik.core.SdkCore;
import com.bratevik.protocol.ChangeFolderRes;
import com.bratevik.protocol.ChannelBlobResp;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.MediaRes;
import com.bratevik.protocol.OnlineCountAck;
import com.bratevik.protocol.ProfileRes;
import com.bratevik.protocol.ReqSimple3;
import com.bratevik.protocol.ReqSparseBlobs;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.SdkCallback;
import com.bratevik.protocol.SeatListResp;
import com.bratevik.protocol.SessQueryBase;
import com.bratevik.protocol.SessionJoinRes;
import com.bratevik.protocol.SparseBytesListNotify;
import com.bratevik.protocol.SparseBytesListRes;
import com.bratevik.protocol.SpeakerRes;
import com.bratevik.protocol.SubscriptionAck;
import com.bratevik.protocol.SubscriptionRes;
import com.bratevik.protocol.TimeSyncRes;
import com.bratevik.protocol.UserDataRes;
import com.bratevik.protocol.UserStatusRes;
import com.yy.mobile.SdkEventBus;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessageRouter implements SdkCallback {
    /**
     * onRequest and notifyListeners use this list under the router's lock; reset2 clears it on
     * every close.
     */
    ArrayList<ChannelListener> listeners;
    MessageHandlers handlers; //消息回调
    /**
     * Replaced with a new AppManager on each reset2, so nothing it holds survives a close.
     */
    AppManager appState;
    SdkCore host;
    ReplyHandler replyHandler;

    /**
     * True from createChannel until the next close. createChannel checks for a stale session only
     * while it is true.
     */
    Boolean started;
    /**
     * Set from createChannel's argument and from rootSid of a successful 10001 reply, and returned
     * by getStatus.
     */
    int folderId;
    /**
     * Set from subSid of a successful 10001 reply, the offset of a 10014 reply, or subSid of a 39
     * reply with result 200. getCode returns it.
     */
    int folderVersion;
    /**
     * A second folder id that createChannel accepts as the current session; set from flags of a
     * successful 10001 reply and zeroed by reset2.
     */
    int subFolderId;
    /**
     * sessionId and sessionSeq copy createChannel's folder id and version, and reset2 zeroes both.
     */
    private int sessionId;
    private int sessionSeq;
    /**
     * Member list from the last createChannel; reset2 leaves it as it is.
     */
    ArrayList<Integer> memberIds;

    public MessageRouter(SdkCore sdkCore) {
        this.host = sdkCore;
        // MessageHandlers builds the PushRegistry with this router, so push handlers reach it
        // through registry.router.
        this.handlers = new MessageHandlers(this);
        this.listeners = new ArrayList();
        this.replyHandler = new ReplyHandler(this);
        // reset2 runs last because it clears listeners, created just above, and builds the
        // AppManager with this router.
        reset2();
    }

    /**
     * Returns the router to its not-started state; called from the constructor and after each
     * close request.
     */
    private void reset2() {
        this.started = Boolean.valueOf(false);
        this.folderId = 0;
        this.folderVersion = 0;
        this.subFolderId = 0;
        this.sessionId = 0;
        this.sessionSeq = 0;
        this.listeners.clear();
        this.appState = new AppManager(this);
    }

    @Override
    public final void onRequest(ChannelListener chanListener) {
        // The check and add share one lock, so two threads cannot register one listener twice;
        // null is ignored.
        synchronized (this) {
            if (chanListener != null && !this.listeners.contains(chanListener)) {
                this.listeners.add(chanListener);
            }
        }
    }

    /**
     * Posts the session events to the bus too, as 20000 + type; like every listener, the bus is
     * dropped at a close and watches again from the next join.
     */
    public final void addEventWatcher(SdkEventBus bus) {
        this.onRequest(new EventBridge(bus, 20000));
    }

    public final void notifyListeners(ChannelEvent event) {
        synchronized (this) {
            // Iterating a copy lets a listener register another listener, or trigger a close that
            // clears the list, during delivery without a ConcurrentModificationException. A
            // listener added mid-delivery first hears the next event, and the lock is held for the
            // whole loop.
            Iterator<ChannelListener> it = new ArrayList<ChannelListener>(this.listeners).iterator();
            while (it.hasNext()) {
                (it.next()).onEvent(event);
            }
        }
    }

    @Override
    public final void onEvent(int folderId, int folderVersion, ArrayList<Integer> memberIds, SparseArray<byte[]> mediaData, byte[] bytes) {
        this.createChannel(folderId, folderVersion, memberIds, mediaData, bytes);
    }

    @Override
    public final void reset() {
        // With no session started, folderId is 0, so the close request carries 0.
        this.sendClose(this.folderId);
    }

    @Override
    public final void onMessage(ChannelMessage channelMessage) {
        // Null messages are dropped without notice; every outgoing request, the close included,
        // goes to the host from here.
        if (channelMessage != null) {
            this.host.sendMessage(channelMessage);
        }
    }

    @Override
    public final int getStatus() {
        return this.folderId;
    }

    @Override
    public final int getCode() {
        return this.folderVersion;
    }

    private void createChannel(int folderId, int folderVersion, ArrayList<Integer> memberIds, SparseArray<byte[]> mediaData, byte[] bytes) {
        // Example with folderId 100, subFolderId 200 and folderVersion 5: a call with (200, 5)
        // keeps the session and its listeners, and folderId then becomes 200. A call with (300, 5)
        // or (100, 6) first closes 100, which also clears the listeners and subFolderId.
        if (started.booleanValue() && (!(folderId == this.folderId || folderId == this.subFolderId) || folderVersion != this.folderVersion)) {
            // The close notice carries the old folder id.
            this.sendClose(this.folderId);
        }
        // folderVersion is not written here; outside reset2 it changes only through dispatched
        // 10001, 10014 and 39 replies.
        this.folderId = folderId;
        this.started = true;
        this.memberIds = memberIds;
        this.sessionId = folderId;
        this.sessionSeq = folderVersion;
        ReqSparseBlobs request = new ReqSparseBlobs(folderId, folderId, folderVersion);
        if (mediaData != null) {
            int mediaDataSize = mediaData.size();
            // Entries follow the SparseArray's key order, and each blob is fetched by its own key,
            // so ids and blobs stay paired.
            for (int i = 0; i < mediaDataSize; ++i) {
                int n2 = mediaData.keyAt(i);
                request.putBlob(n2, mediaData.get(n2));
            }
        }
        if (bytes != null) {
            // The text is built with the platform default charset.
            request.setText(new String(bytes));
        }
        this.onMessage(request);
        ProtoSdkFacade.getInstance().getMicInfo().onUserList(memberIds);
    }

    /**
     * Sends the close request, then clears the session state and the listeners.
     */
    private void sendClose(int chanid) {
        this.started = Boolean.valueOf(false);
        this.onMessage(new ReqSimple3(chanid));
        this.reset2();
    }

    public final void dispatchMessage(int msgType, byte[] data) {
        MessageHandlers handlers = this.handlers;
        // Each known type is decoded into its own response and sent to listeners; unknown types
        // skip the switch but still reach appState below. handlers.router is this router, so the
        // writes below change this instance.
        switch (msgType) {
            case 10001: {
                SessionJoinRes joinRes = new SessionJoinRes();
                joinRes.decode(data);
                // Only a successful join changes the ids; listeners are told either way.
                if (joinRes.success) {
                    // rootSid becomes the folder id, flags the sub-folder id and subSid the
                    // version; appState gets the rootSid and flags pair.
                    handlers.router.folderId = joinRes.rootSid;
                    handlers.router.subFolderId = joinRes.flags;
                    handlers.router.appState.setSids(joinRes.rootSid, joinRes.flags);
                    handlers.router.folderVersion = joinRes.subSid;
                    ProtoSdkFacade.getInstance().getMicInfo().onResolutionChanged(joinRes.rootSid, joinRes.subSid);
                }
                handlers.router.notifyListeners(joinRes);
                break;
            }
            case 10018: {
                UserStatusRes statusRes = new UserStatusRes();
                statusRes.decode(data);
                handlers.router.notifyListeners(statusRes);
                break;
            }
            case 10017: {
                UserDataRes userData = new UserDataRes();
                userData.decode(data);
                handlers.router.notifyListeners(userData);
                break;
            }
            case 3: {
                ProfileRes profileRes = new ProfileRes();
                profileRes.decode(data);
                handlers.router.notifyListeners(profileRes);
                break;
            }
            case 10012: {
                SubscriptionRes subRes = new SubscriptionRes();
                subRes.decode(data);
                handlers.router.notifyListeners(subRes);
                break;
            }
            case 10013: {
                SubscriptionAck subAck = new SubscriptionAck();
                subAck.decode(data);
                handlers.router.notifyListeners(subAck);
                break;
            }
            case 36: {
                SpeakerRes spkRes = new SpeakerRes();
                spkRes.decode(data);
                handlers.router.notifyListeners(spkRes);
                break;
            }
            case 10031: {
                MediaRes mediaRes = new MediaRes();
                mediaRes.decode(data);
                // The mic info sees the media reply before any listener does.
                ProtoSdkFacade.getInstance().getMicInfo().onMessage(10031, mediaRes);
                handlers.router.notifyListeners(mediaRes);
                break;
            }
            case 10016: {
                RoomInfoRes roomRes = new RoomInfoRes();
                roomRes.decode(data);
                handlers.router.notifyListeners(roomRes);
                break;
            }
            case 10006: {
                OnlineCountAck countAck = new OnlineCountAck();
                countAck.decode(data);
                handlers.router.notifyListeners(countAck);
                break;
            }
            case 10011: {
                SparseBytesListRes bytesListRes = new SparseBytesListRes();
                bytesListRes.decode(data);
                handlers.router.notifyListeners(bytesListRes);
                break;
            }
            case 10015: {
                SparseBytesListNotify notifyRes = new SparseBytesListNotify();
                notifyRes.decode(data);
                handlers.router.notifyListeners(notifyRes);
                break;
            }
            case 10030: {
                ChannelBlobResp blobRes = new ChannelBlobResp();
                blobRes.decode(data);
                handlers.router.notifyListeners(blobRes);
                break;
            }
            case 10002: {
                // pushed data is handed to the handler registered for its type id
                SessQueryBase queryBase = new SessQueryBase();
                queryBase.decode(data);
                PushRegistry pushHandler = handlers.pushHandler;
                int sessId = queryBase.sessionId;
                // An id with no entry gives null and the push is dropped. A handler gets the whole
                // payload and decodes it again as its own type.
                MessageHandler pushCallback = pushHandler.handlersByType.get(sessId);
                if (pushCallback != null) {
                    pushCallback.handle(data);
                }
                break;
            }
            case 10014: {
                TimeSyncRes timeRes = new TimeSyncRes();
                timeRes.decode(data);
                // The reply's offset replaces folderVersion, and the mic info then gets the
                // current folder id with that new version.
                handlers.router.folderVersion = timeRes.offset;
                ProtoSdkFacade.getInstance().getMicInfo().onBitrateChange(handlers.router.folderId, handlers.router.folderVersion);
                handlers.router.notifyListeners(timeRes);
                break;
            }
            case 35: {
                SeatListResp seatRes = new SeatListResp();
                seatRes.decode(data);
                handlers.router.notifyListeners(seatRes);
                break;
            }
            case 39: {
                Log.i("proto", "rev change folder");
                ChangeFolderRes changeRes = new ChangeFolderRes();
                changeRes.decode(data);
                // Only result 200 changes the version; replies with any other result are still
                // passed to listeners.
                if (changeRes.result == 200) {
                    handlers.router.folderVersion = changeRes.subSid;
                    ProtoSdkFacade.getInstance().getMicInfo().onBitrateChange(handlers.router.folderId, handlers.router.folderVersion);
                }
                handlers.router.notifyListeners(changeRes);
                break;
            }
            case 10007: {
                // Only logged here, then forwarded to appState like every other type.
                Log.i("proto", "rev app add");
                break;
            }
        }
        // Runs for every msgType, handled or not, after listeners are notified. It reads appState
        // now, so a close triggered during notification has already replaced it.
        this.appState.dispatch(msgType, data);
    }
}
