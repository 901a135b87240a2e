/*
 * Wraps each outgoing EntProtocol in a MobPacket whose header carries the type ids, the current
 * sub-channel id, the platform and a random UUID as app data, then hands it to the protocol SDK
 * for the current top channel. Each send is tracked in pendingRequests under that UUID and by a
 * delayed message on timeoutHandler. A reply carrying the same app data cancels both, while an
 * expired request goes to TimeoutHandler, which asks the RetryPolicy and either resends or reports
 * onError. Incoming packets are decoded through ProtosMapper and passed to clients via onReceive,
 * and service state changes are forwarded as onSvcConnectChange and can trigger a channel rejoin.
 */
package com.garvato.core.ent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.bootstrap.AppLauncher;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.ent.protos.MobPacket;
import com.garvato.core.ent.protos.PMobcli.MobHead.KeyEnum;
import com.garvato.core.ent.protos.PMobcli.MobHead.PlatformEnum;
import com.garvato.core.utils.SvcUtils;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.ReqStrIntBlob;
import com.bratevik.protocol.RespInt;
import com.bratevik.protocol.RespIntArrays;
import com.bratevik.protocol.RespIntBlob;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EntCoreImpl extends BaseCore implements EntSender {

    private boolean connecting = false;

    /**
     * Set by a state 4 event and cleared by the next state 2 event, so one rejoin follows each
     * error-to-ready transition.
     */
    boolean needRejoin = false;

    public EntCoreImpl() {
        // Field initializers run before this body, so svcListener, timeoutHandler and
        // pendingRequests already exist when the listener is registered.
        AppLauncher.getCoreBridge().registerHandler(svcListener);
    }

    SdkEventHandler svcListener = new SdkEventHandler() {

        @SdkEvent(type = 1)
        public void onSvcData(RespIntBlob data) {
            if (data == null) {
                Logger2.notice(this, "OnSvcData is null!");
            } else {
                Logger2.info(this, "OnSvcData mSvcType=" + data.value + ",data size=" + data.data.length);
                // Only packets whose service type equals SvcUtils.port are decoded; any other type
                // is ignored after the log line.
                if (data.value == SvcUtils.port) {
                    try {
                        MobPacket mobPacket = new MobPacket();
                        ProtoBuffer buffer = new ProtoBuffer(data.data);
                        mobPacket.read(buffer);

                        ProtoBuffer buffer2 = new ProtoBuffer(mobPacket.body);
                        int max = mobPacket.header.maxType.intValue();
                        int min = mobPacket.header.minType.intValue();

                        String context = mobPacket.header.getAppData();
                        Logger2.info(this, "OnSvcData max =%d min =%d appdata=" + context, max, min);

                        Class<? extends EntProtocol> clazz = ProtosMapper.findClass(max, min);
                        // An unregistered type pair drops the packet here, so its pending request
                        // is not cancelled and will still time out.
                        if (clazz == null) {
                            Logger2.warn(this, "OnSvcData ProtosMapper can't not find max %d min %d", max, min);
                        } else {
                            // newInstance needs an accessible no-argument constructor; any failure
                            // lands in the catch below and the packet is dropped.
                            EntProtocol protocol = clazz.newInstance();
                            protocol.read(buffer2);
                            // The app data is the UUID set in sendMessage; a match cancels the
                            // timeout message whose obj is that PendingRequest and forgets the
                            // request. Empty or unknown app data skips this, and the protocol is
                            // still delivered to clients.
                            if (context != null  && context.length() > 0) {
                                PendingRequest pendingRequest =  pendingRequests.get(context);
                                if (pendingRequest != null) {
                                    timeoutHandler.removeCallbacksAndMessages(pendingRequest);
                                }
                                pendingRequests.remove(context);
                                Logger2.info(this, "Protocol OnSvcData mobPacket context = " + context + ",mProtocolMap size = " + pendingRequests.size());
                            }
                            CoreManager2.invokeClient(IEntClient.class, "onReceive", protocol);
                        }
                    } catch (Exception e) {
                        Logger2.error(this, "onSvcData error", e);
                    }
                }
            }
        }

        @SdkEvent(type = 2)
        public void onSubscribeRes(RespIntArrays data) {
            Logger2.verbose(this, "SvcEvent.ETSvcSubscribeRes succ " + data.first + " fail " + data.second);
        }

        @SdkEvent(type = 4)
        public void onChannelState(RespInt data) {
            Logger2.verbose(this, "SvcEvent.ETSvcChannelState=" + data.value);
            // Codes outside 0 to 4 map to STATE_UNKNOW_ERROR; the mapped state is stored and
            // broadcast before any rejoin decision.
            connectState = IEntClient.SvcConnectState.toSvcConnectState(data.value);
            CoreManager2.invokeClient(IEntClient.class, "onSvcConnectChange", connectState);
            // After STATE_UNKNOW_ERROR, rejoin the current channel once the service reports STATE_READY again.
            if (data.value == 4 || data.value == 4) {
                needRejoin = true;
            } else if (data.value == 2) {
                if (needRejoin) {
                    needRejoin = false;
                    // Rejoin only while still in a channel; both ids are read before leaveChannel
                    // so the join targets the channel that was current.
                    if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                        long topSid = CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
                        long subSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
                        CoreManager2.getChannelCore().leaveChannel();
                        CoreManager2.getChannelCore().joinChannel(topSid, subSid, "");
                    }
                }
            }
        }
    };

    @Override
    public final void send(EntProtocol protocol) {
        sendMessage(protocol, new NoRetryPolicy());
    }

    public final void sendMessage(EntProtocol protocol, RetryPolicy retryPolicy) {
        try {
            ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
            // With no current channel both ids default to 0; topSid is later cast to int for the
            // request, and subSid travels as a header string.
            long topSid =  channelInfo != null ? channelInfo.topSid : 0;
            long subSid =  channelInfo != null ? channelInfo.subSid : 0;

            MobPacket mobPacket = new MobPacket();
            mobPacket.header.maxType = new Uint16(protocol.getMaxType().intValue());
            mobPacket.header.minType = new Uint16(protocol.getMinType().intValue());

            mobPacket.header.putExtra(KeyEnum.Subcid_Key.getValue(),
                    String.valueOf(subSid));

            mobPacket.header.putExtra(KeyEnum.Platform_Key.getValue(),
                    String.valueOf(PlatformEnum.Android_Platform.getValue()));
            // A fresh UUID per send is the key that links the reply in onSvcData and the timeout
            // in TimeoutHandler back to this request; each resend gets a new one.
            mobPacket.header.putExtra(KeyEnum.AppData_Key.getValue(),
                    String.valueOf(UUID.randomUUID().toString()));


            ProtoBuffer buffer = new ProtoBuffer();
            protocol.write(buffer);
            mobPacket.body = buffer.toByteArray();

            ProtoBuffer b2 = new ProtoBuffer();
            mobPacket.write(b2);

            Logger2.info(this, "Send " + protocol + " appData=" + mobPacket.header.getAppData());
            // A null policy falls back to OneRetryPolicy: a 5000 ms wait, then one resend waiting
            // 7500 ms, then onError.
            if (retryPolicy == null) {
                retryPolicy = new OneRetryPolicy();
            }
            // The timeout is scheduled and the request recorded before the packet goes out, with
            // the PendingRequest as msg.obj so onSvcData can cancel it by token.
            Message msg = Message.obtain();
            PendingRequest pendingRequest = new PendingRequest(mobPacket, retryPolicy);
            msg.obj = pendingRequest;
            timeoutHandler.sendMessageDelayed(msg, retryPolicy.getTimeout());
            pendingRequests.put(mobPacket.header.getAppData(), pendingRequest);

            // Send the packet over the service channel of the current top channel.
            byte[] packetData = b2.toByteArray();
            int svcType = SvcUtils.port;
            int topSidValue = (int) topSid;
            // Send failures are caught here instead of by the outer catch, so the request stays
            // tracked and its timeout still fires and drives the retry policy.
            try {
                ReqStrIntBlob request = new ReqStrIntBlob(svcType, topSidValue, packetData);
                ProtoSdkFacade.getInstance().getSessionInfo().onMessage(request);
            } catch (Exception e) {
                Logger2.error("SvcUtils", "SendData error", e);
            }
        } catch (Exception e) {
            Logger2.error(this, "Send ent protocol error", e);
        }
    }



    /**
     * Timeouts are handled on the main looper; pendingRequests is keyed by app data UUID and
     * shared with TimeoutHandler.
     */
    Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());

    Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<String, PendingRequest>();

    protected final void handleRetry(RetryPolicy callback, EntError entError) {
        // The policy may throw the given EntError when retries are exhausted; the throw reaches
        // the caller and skips the debug log.
        callback.retry(entError);
        Logger2.debug(this, "Retry timeout " + callback.getTimeout());
    }

    /**
     * Holds the last state reported through onChannelState, and is STATE_UNKNOW_ERROR until the
     * first event.
     */
    IEntClient.SvcConnectState connectState = IEntClient.SvcConnectState.STATE_UNKNOW_ERROR;
}
