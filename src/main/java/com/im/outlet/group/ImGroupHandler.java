/*
 * Declares the group-side callbacks a subclass must implement, each abstract method tagged through
 * @EventId with a numeric id from 43001 to 43036. The class adds no state or logic of its own over
 * SdkEventHandler, and a concrete subclass must supply every method. No two methods share an id,
 * but they are declared out of numeric order. 43019 and 43020 are unused here, so check the whole
 * list before assigning a new id.
 */
package com.im.outlet.group;

import com.im.protocol.messages.NamedInfoPacket;
import com.im.protocol.messages.SimplePacket;
import com.im.protocol.messages.IntMapPacket;
import com.im.protocol.messages.UserProfilePacket;
import com.im.protocol.messages.ExtendedInfoPacket;
import com.im.protocol.messages.IntStringPacket;
import com.im.protocol.messages.ReferencePacket;
import com.im.protocol.messages.IntListResponsePacket;
import com.yy.mobile.SdkEventHandler;
import com.yy.mobile.EventId;

import java.util.ArrayList;
import java.util.Map;

public abstract class ImGroupHandler extends SdkEventHandler {

    /**
     * Group list results arrive as a single Integer-keyed map of IntMapPacket values rather than
     * one callback per entry.
     */
    @EventId(value = 43004)
    public abstract void onGetGroupListRes(Map<Integer, IntMapPacket> capacitys);

    /**
     * The timeout carries only requestID, so a subclass that needs to know which list request
     * expired must match that id itself.
     */
    @EventId(value = 43017)
    public abstract void onGetGroupListTimeout(int requestID);

    /**
     * 获取群属性回调
     */
    @EventId(value = 43001)
    public abstract void onGetGroupPropertyRes(Map<Integer, UserProfilePacket> seqGProp);

    /**
     * Unlike the group property result, this one also carries operatorUid ahead of its
     * Integer-keyed map of NamedInfoPacket values.
     */
    @EventId(value = 43005)
    public abstract void onGetFolderPropertyRes(int operatorUid,
                                                Map<Integer, NamedInfoPacket> fIdProps);

    /**
     * The trailing data parameter is a single byte, not an array, while flags is a full int.
     */
    @EventId(value = 43002)
    public abstract void onJoinGroupOrFolderRes(int result, int gId,
                                                int operatorId, int type, int flags, byte data);

    @EventId(value = 43003)
    public abstract void onSetGrpMsgRcvModeRes(int groupid,
                                               int userId, int result, int mode);

    @EventId(value = 43006)
    public abstract void onGetGroupSimplePropertyRes(
            Map<Integer, IntStringPacket> gidGSmp);

    @EventId(value = 43007)
    public abstract void onGetFolderSimplePropertyRes(int operatorUid,
                                                      Map<Integer, SimplePacket> fIdSmp);

    @EventId(value = 43008)
    public abstract void onGetGroupByAlaisIdRes(int code, int aliasId,
                                                int gid, int owerID, int time, String groupInfoUrl);

    /**
     * Three collections arrive together: kickedMember and anchorList as ArrayList<Integer>, and
     * reasonList as an Integer-to-Integer map.
     */
    @EventId(value = 43009)
    public abstract void onKickGrpOrFldMemberNotify(int type, int gId,
                                                    int uOperatorId, int uReason, String message,
                                                    ArrayList<Integer> kickedMember,
                                                    ArrayList<Integer> anchorList, Map<Integer, Integer> reasonList);

    /**
     * Folder dismissal carries the folder id but no name, whereas the group dismissal below adds
     * grpName after the message.
     */
    @EventId(value = 43012)
    public abstract void onDismissFld(int gCatagoryId, int fIdCatagory,
                                      int uOperatorId, int uTimestamp, String message);

    @EventId(value = 43010)
    public abstract void onDismissGrp(int gCatagoryId, int uOperatorId,
                                      int uTimestamp, String message, String grpName);

    @EventId(value = 43011)
    public abstract void onRejectUserJoinGrpOrFld(int groupId, int folderId,
                                                  int userId, int reason, String details, byte flags);

    /**
     * The last argument, closeGroupWhenIdle, is a boolean, while the other values here are plain
     * ints.
     */
    @EventId(value = 43013)
    public abstract void onQuitGroupOrFolderNotify(int seqCatagory,
                                                   int folderCatagories, int whoLeaves, int time,
                                                   boolean closeGroupWhenIdle);

    @EventId(value = 43015)
    public abstract void onGrpFldBanMe(int groupId, int folderId,
                                       int operatorId, int time, String details);

    @EventId(value = 43016)
    public abstract void onGrpFldUnbanMe(int gCatagoryId, int fIdCatagory,
                                         int uOperatorId);

    @EventId(value = 43018)
    public abstract void onAddGrpListRes(int seqId);

    /**
     * inviterId and expireTime are long while groupId and inviteeId are int, so narrowing the long
     * values to int could lose bits.
     */
    @EventId(value = 43014)
    public abstract void onJoinGroupWithVerifyNotifyRes(int groupId, int inviteeId,
                                                        int result, long inviterId, long expireTime, String inviteForward);

    /**
     * Delivers a single UserProfilePacket per call, unlike onGetGroupPropertyRes, which receives a
     * map of them.
     */
    @EventId(value = 43021)
    public abstract void onNewGroupDetialPropsRes(UserProfilePacket entry);

    @EventId(value = 43022)
    public abstract void onNewFolderSimplePropsRes(int seqCatagory,
                                                   SimplePacket entry);

    @EventId(value = 43023)
    public abstract void onNewGroupNotify(int gCatagoryId, int owner,
                                          int time, int seqId);

    @EventId(value = 43024)
    public abstract void onNewGroupFolderBroc(int seqCatagory,
                                              int fIdlCatagories, int ownerId, int time);

    @EventId(value = 43025)
    public abstract void onNotifyNewFolder(int groupCatagory,
                                           ReferencePacket referencePacket);

    @EventId(value = 43026)
    public abstract void onInviteUserToGroupOrFolder(int groupId, int folderId,
                                                     int  operatorId, int type, int userId, String verify, String msg, int  waitSecond);

    /**
     * passwordMd5 is passed as an int and category as a single byte.
     */
    @EventId(value = 43028)
    public abstract void onAddNewUserToGroupOrFolder(int seqCatagory,
                                                     boolean isGroup, int fIdCatagory, int type, int whoEnter,
                                                     int passwordMd5, byte category);

    /**
     * Declared after 43028 but numbered 43027, which shows that declaration order carries no
     * meaning for the ids.
     */
    @EventId(value = 43027)
    public abstract void onAcceptedInvitationToGroupOrFolderNotify(int gCatagoryId, int fIdCatagory,
                                                                   int uOperatorId, int type, int whoEnter, int joinType,
                                                                   boolean isMaster);

    @EventId(value = 43032)
    public abstract void onInviteToGroupFromChannel(int ssid, int groupId,
                                                    int inviterId, int userId, String ticket, String inviteForward);

    @EventId(value = 43033)
    public abstract void onAcceptedInvitationToGroupFromChannelNotify (int ssid, int groupId,
                                                                       int anchorId, int memberId);

    @EventId(value = 43030)
    public abstract void onRecvJoinGroupRequest(int groupId, int operatorId,
                                                String opReason);

    @EventId(value = 43031)
    public abstract void onRecvJoinFolderRequest(int gCatagoryId,
                                                 int fIdCatagory, int opUid, String opReason);

    /**
     * Chat ban data arrives under one gCatagoryId, as an Integer-keyed map with an
     * IntListResponsePacket per key.
     */
    @EventId(value = 43029)
    public abstract void onGetGrpFldChatBanListNotify(int gCatagoryId, Map<Integer, IntListResponsePacket> fId2ZeroBanIdMap);

    /**
     * Both 43036 and 43035 carry an ExtendedInfoPacket: this notify pairs it with channelId, and
     * the response below pairs it with result.
     */
    @EventId(value = 43036)
    public abstract void onNotifyGroupPropsChange(int gId, int channelId,
                                                  ExtendedInfoPacket res);

    @EventId(value = 43035)
    public abstract void onUpdateGroupPropsRes(int gId, int result,
                                               ExtendedInfoPacket context);

    @EventId(value = 43034)
    public abstract void onSetGroupAliasRes(int result, int groupId,
                                            String groupAlias);
}
