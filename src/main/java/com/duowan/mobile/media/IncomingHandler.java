/*
 * Decodes each request a client sends to the service's Messenger and applies it either to the
 * ConnectionManager registered under the request's index or to service-wide objects. Every message
 * carries its index under "INDEX_VALUE". Registration creates the Connector for that index, and
 * most later ops look it up and quietly do nothing if none exists, so a client must register
 * before those ops take effect. Handling runs on the looper passed in, which YYMediaService takes
 * from its own handler thread, so requests run one at a time in arrival order. Results for the
 * client go out through YYMediaService's send methods.
 */
package com.duowan.mobile.media;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.mobile.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
class IncomingHandler extends Handler
{
    final YYMediaService service;

    /**
     * The looper decides which thread runs handleMessage; the service passes its HandlerThread's
     * looper, so this work runs off the main thread.
     */
    public IncomingHandler(YYMediaService service, Looper looper)
    {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // getData never returns null, so a message without a bundle reads index 0 and default
        // values for every other key.
        Bundle bundle = msg.getData();
        int index = bundle.getInt("INDEX_VALUE");
        // Looked up once, before the switch and outside the lock. For registration it is either
        // null or the existing entry, and every other op uses this snapshot.
        Connector connector = service.mConnectors.get(index);
        switch (msg.what) {
            case YYMediaService.MEDIA_REGISTER_CLIENT:
                // The check and the put share the lock that YYMediaService.sendMessage takes, so a
                // duplicate registration keeps the first Connector and its ConnectionManager.
                synchronized (service.mConnectors) {
                    if(service.mConnectors.containsKey(index)) {
                        DebugLog.debug(this, "Already binded, skip");
                        // This break leaves the whole switch, so a duplicate registration also
                        // skips the channel-index update and the info log below.
                        break;
                    }

                    // Each new manager gets the service's shared Handler, fatal handler and
                    // sync-call handler, so every registered index is wired the same way.
                    ConnectionManager cm = new ConnectionManager(index, bundle.getInt("workingMode"),
                            service, service.mHandler, service.mFatalHandler);
                    cm.setSyncCallHandler(service.mSyncCallhandler);
                    // msg.replyTo becomes the Messenger for every later reply to this index; a
                    // client that registers without replyTo gets no replies, because sendMessage
                    // skips a null messenger.
                    Connector temp = new Connector(msg.replyTo, cm);
                    service.mConnectors.put(index, temp);
                }
                // Only a client that registers in working mode 303 becomes the SDK's channel
                // index, which OP_GET_RTT uses to address its replies; a later mode-303
                // registration replaces it.
                if(bundle.getInt("workingMode") == 303) {
                    service.mMediaSDK.setChannelIndex(index);
                }
                DebugLog.info(this, "register from client " + index + " in mode " + bundle.getInt("workingMode"));
                break;

            case YYMediaService.MEDIA_UNREGISTER_CLIENT:
                // The manager is released before the entry is dropped. Unregistering an unknown
                // index removes nothing, and after removal sendMessage drops any reply for this
                // index.
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null)
                        connector.cm.release();

                    service.mConnectors.remove(index);
                }
                DebugLog.info(this, "unRegister from client " + index);
                break;

            case YYMediaService.OP_PREPARE:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "prepare");
                        // A missing cookie reads as null and is passed on as is; missing int
                        // values arrive as 0.
                        connector.cm.prepare(bundle.getInt("uid"), bundle.getInt("sid"),
                                bundle.getInt("subSid"), bundle.getByteArray("cookie"),
                                bundle.getInt("loginstamp"), bundle.getInt("cookiekeyVer"));
                    }
                }
                break;

            case YYMediaService.OP_CONNECT:
                // Unlike prepare, the camera ops and the video ops, this op and the other plain
                // connection ops run without the mConnectors lock and rely on the connector
                // fetched before the switch.
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "connect");
                    connector.cm.connect();
                }
                break;

            case YYMediaService.OP_DISCONNECT:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "disconnect");
                    connector.cm.disconnect();
                    // The player list is one list shared by all indexes; disconnecting empties it
                    // without sending an updated speaker list.
                    service.mMicList.clear();
                }
                break;

            case YYMediaService.OP_SEND_TEXT:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "send text");
                    connector.cm.sendPubText(bundle.getString("message"));
                }
                break;

            case YYMediaService.OP_SEND_TEXT2:
                // This variant also sends the "nickname" string; OP_SEND_TEXT3 passes only the
                // "message" text to sendPubText3.
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "send text");
                    connector.cm.sendPubText2(bundle.getString("message"), bundle.getString("nickname"));
                }
                break;

            case YYMediaService.OP_SEND_TEXT3:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "send text");
                    connector.cm.sendPubText3(bundle.getString("message"));
                }
                break;

            case YYMediaService.OP_SWITCH_PUBTEXT:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "switch pubtext");
                    connector.cm.switchPubText(bundle.getBoolean("onOff"));
                }
                break;

            case YYMediaService.OP_SWITCH_VOICEDATA:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "switch voice data");
                    connector.cm.switchAudio(bundle.getBoolean("onOff"));
                }
                break;

            case YYMediaService.OP_SWITCH_VOICEDATA_PUBTEXT:
                // Audio and public text are set in one call from two separate keys; a missing key
                // reads as false.
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "switch voice and pubtext");
                    connector.cm.switchAudioAndPubText(bundle.getBoolean("audioEnable"),
                            bundle.getBoolean("pubTextEnable"));
                }
                break;

            case YYMediaService.OP_RESET_SUBSID:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "reset sub Sid");
                    connector.cm.resetSubSid(bundle.getInt("subsid"));
                    // Resetting the sub-channel empties the shared player list, just as disconnect
                    // does.
                    service.mMicList.clear();
                }
                break;

            case YYMediaService.OP_START_RECORDER:
                if (connector != null && connector.cm != null) {
                    connector.cm.startRecorder();
                }
                break;

            case YYMediaService.OP_STOP_RECORDER:
                if (connector != null && connector.cm != null) {
                    connector.cm.stopRecorder();
                }
                break;

            case YYMediaService.OP_CAMERA_START:
                synchronized (service.mConnectors) {
                    if (connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Start Camera");
                        connector.cm.startCamera();
                    }
                }
                break;

            case YYMediaService.OP_CAMERA_STOP:
                synchronized (service.mConnectors) {
                    if (connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Stop Camera");
                        connector.cm.stopCamera();
                    }
                }
                break;

            case YYMediaService.OP_VIDEO_UPLOAD_START:
                synchronized (service.mConnectors) {
                    if (connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Start Upload video");
                        connector.cm.startVideoUpload(bundle.getInt("audioAppId"),
                                bundle.getInt("videoAppId"),
                                bundle.getInt("roomType"),
                                bundle.getString("programId"));
                    }
                }
                break;

            case YYMediaService.OP_VIDEO_UPLOAD_STOP:
                synchronized (service.mConnectors) {
                    if (connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Stop Upload video");
                        connector.cm.stopVideoUpload(bundle.getInt("audioAppId"),
                                bundle.getInt("videoAppId"));
                    }
                }
                break;

            case YYMediaService.OP_SWITCH_CAMERA:
                synchronized (service.mConnectors) {
                    if (connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Switch Camera");
                        connector.cm.switchCamera(bundle.getInt("camera"));
                    }
                }
                break;

            case YYMediaService.OP_SET_TORCH:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Set Torch");
                        connector.cm.setTorchMode(bundle.getBoolean("on"));
                    }
                }
                break;

            case YYMediaService.OP_START_1ON1_PLAYER:
                if(connector != null && connector.cm != null)
                    connector.cm.start1on1Player();
                break;

            case YYMediaService.OP_STOP_1ON1_PLAYER:
                if(connector != null && connector.cm != null)
                    connector.cm.stop1on1Player();
                break;

            case YYMediaService.OP_SEND_MEDIA_PROTO:
                // The value under "proto" is passed as the first argument and the value under
                // "seq" as the second.
                Bundle updateBundle = msg.getData();
                int appid = updateBundle.getInt("proto");
                int flag = updateBundle.getInt("seq");
                if (connector != null && connector.cm != null) {
                    connector.cm.sendMediaProto(appid, flag);
                }
                break;

            case YYMediaService.OP_SWITCH_LOUD_SPEAKER:
                // This op acts on the service-wide AudioManager, not on a connection, so it runs
                // even for an unregistered index; the key is lowercase "onoff", unlike the "onOff"
                // used by the switch ops.
                boolean onoff = msg.getData().getBoolean("onoff");

                DebugLog.debug(this, "Switch loud spekaer " + onoff);

                service.mAudioManager.setSpeakerphoneOn(onoff);
                break;

            case YYMediaService.OP_IP:
                // Addresses arrive as Serializable IPInfo entries under the keys "0", "1" and so
                // on, up to "SIZE" minus one; with SIZE 2 the list reads "0" and "1". The list is
                // built before the connector check, and the sub-code under "OP" picks the
                // operation.
                List<IPInfo> list = new ArrayList<IPInfo>();
                int len = bundle.getInt("SIZE");
                for (int ii = 0; ii < len; ++ii) {
                    IPInfo info = (IPInfo) bundle.getSerializable(String.valueOf(ii));
                    list.add(info);
                }

                synchronized (service.mConnectors) {
                    if (connector != null) {
                        ConnectionManager cm = connector.cm;
                        if (cm != null) {
                            switch (bundle.getInt("OP")) {
                                case YYMediaService.OP_ADD_SERVER_LIST:
                                    DebugLog.debug(this, "add server list");
                                    cm.addServerList(list);
                                    break;
                                // ADD_SERVER and REMOVE_SERVER use only the first entry, so the
                                // sender must put at least one IPInfo under key "0".
                                case YYMediaService.OP_ADD_SERVER:
                                    DebugLog.debug(this, "add server");
                                    cm.addServer(list.get(0));
                                    break;
                                case YYMediaService.OP_REMOVE_SERVER:
                                    DebugLog.debug(this, "remove server");
                                    cm.removeServer(list.get(0));
                                    break;
                                case YYMediaService.OP_REMOVE_SERVER_LIST:
                                    DebugLog.debug(this, "remove server list");
                                    cm.removeServerList(list);
                                    break;
                                case YYMediaService.OP_RESET_SERVER_LIST:
                                    DebugLog.debug(this, "reset IP");
                                    cm.resetServerList(list);
                                    break;
                                // An unknown sub-code is logged and the list is discarded.
                                default:
                                    DebugLog.error(this, "Unknow network OP");
                                    break;
                            }
                        }
                    }
                }
                break;

            case YYMediaService.OP_SET_CONNECTION_NUMBER:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "set connection number");
                    connector.cm.setConnectorNumber(bundle.getInt("connectionNumber"));
                }
                break;

            case YYMediaService.OP_START_SEND_P2PPING3:
                if(connector != null && connector.cm != null)
                    connector.cm.startSendP2pPing3();
                break;

            case YYMediaService.OP_STOP_SEND_P2PPING3:
                if(connector != null && connector.cm != null)
                    connector.cm.stopSendP2pPing3();
                break;

            case YYMediaService.OP_GET_RTT:
                // This op needs no connector. The SDK supplies the average RTT for the given
                // appid, and both the RTT and the completion event carrying the caller's "idx" go
                // to the SDK's channel index, not to the sender's index.
                int rlt = service.mMediaSDK.jobSessionGetAvgRtt(bundle.getInt("appid"));
                service.sendRtt(service.mMediaSDK.getChannelIndex(), rlt);
                service.sendFuncCallFinishedEvent(service.mMediaSDK.getChannelIndex(),
                        bundle.getLong("idx"));
                break;

             /**
             * video operation
             */

            case YYMediaService.OP_VIDEO_START:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Start steram");
                        // Playback ops pass the caller's "idx" together with the stream and group
                        // ids, all read as longs.
                        connector.cm.startVideoPlayback(bundle.getLong("idx"),
                                bundle.getLong("streamId"),
                                bundle.getLong("groupId"));
                    }
                }
                break;

            case YYMediaService.OP_VIDEO_STOP:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Stop steram");
                        connector.cm.stopVideoPlayback(bundle.getLong("idx"),
                                bundle.getLong("streamId"), bundle.getLong("groupId"));
                    }
                }
                break;

            case YYMediaService.OP_UPDATE_APP_INFO:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Update AppInfo");
                        List<IPInfo> iplist = new ArrayList<IPInfo>();
                        // len is the variable declared in the OP_IP case, because all cases share
                        // the switch block's scope. The count key here is lowercase "size", not
                        // "SIZE", and the entries use the same "0", "1" keys.
                        len = bundle.getInt("size");
                        for (int ii = 0; ii < len; ++ii) {
                            IPInfo info = (IPInfo) bundle.getSerializable(String.valueOf(ii));
                            iplist.add(info);
                        }
                        connector.cm.updateAppInfo(bundle.getLong("idx"), bundle.getInt("appid"),
                                iplist, bundle.getInt("flag"));
                    }
                }
                break;

            case YYMediaService.OP_ADD_VIDEO_VIEW:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Create Video device");
                        // videoViewCtx is a long handed straight to the manager;
                        // OP_REMOVE_VIDEO_VIEW reads the same key to release a view.
                        connector.cm.AddVideoVidw(bundle.getLong("idx"),
                                bundle.getLong("videoViewCtx"));
                    }
                }
                break;

            case YYMediaService.OP_REMOVE_VIDEO_VIEW:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Release steram");
                        connector.cm.releaseVideoDevice(bundle.getLong("idx"),
                                bundle.getLong("videoViewCtx"));
                    }
                }
                break;

            case YYMediaService.OP_PAUSE_VIDEO:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Pause");
                        connector.cm.pauseVideo(bundle.getLong("idx"));
                    }
                }
                break;

            case YYMediaService.OP_UPDATE_VIDEO_GROUP_ID:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Update videoGroupId");
                        // Here the group id is read as an int, while OP_VIDEO_START and
                        // OP_VIDEO_STOP read "groupId" as a long.
                        connector.cm.updateVideoGroupId(bundle.getInt("videoGroupId"));
                    }
                }
                break;

            case YYMediaService.OP_RESUME_VIDEO:
                synchronized (service.mConnectors) {
                    if(connector != null && connector.cm != null) {
                        DebugLog.debug(this, "Video::Resume");
                        connector.cm.resumeVideo(bundle.getLong("idx"));
                    }
                }
                break;

            case YYMediaService.OP_SWITCH_FG_BG:
                if(connector != null && connector.cm != null) {
                    DebugLog.debug(this, "switch between fg/bg " + bundle.getBoolean("fgbg"));
                    connector.cm.switchFgBg(bundle.getBoolean("fgbg"));
                }
                break;

            default:
                // Codes with no case here, such as OP_SWITCH_SUBVIEW, OP_SET_DISPLAY_MODE, the 6xx
                // record codes and the 301 to 305 sub-codes sent on their own, reach Handler's
                // default handleMessage, which does nothing.
                super.handleMessage(msg);
                break;
        }
    }
}
