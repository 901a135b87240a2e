/*
 * Callback interface for group and folder results and notifications: list and info requests,
 * receive mode, quitting, kicks, dismissal, bans, invitations and joins. AbstractImGroupClient
 * gives empty defaults.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

public interface IImGroupClient extends ICoreClient {

    void onRequestGroupList(List<ImGroupInfo> infos, CoreError e);
    void onRequestBaseGroupInfo(List<ImGroupInfo> infos, CoreError e);
    void onRequestDetailGroupInfo(List<ImGroupInfo> infos, CoreError e);
    void onRequestGroupByGroupAliasId(ImGroupInfo groupInfo, CoreError e);
    void onRequestBaseFolderInfo(List<ImGroupInfo> infos, CoreError e);
    void onRequestDetailFolderInfo(List<ImGroupInfo> infos, CoreError e);
    void onSetGroupMessageReceiveMode(long groupId, long userId, ImGroupInfo.GroupMsgRcvMode rcvMode, CoreError e);
    void onQuitGroupOrFolderNotify(long groupId, long quitNum, CoreError e);
    /**
     * The xsr_ parameters are all long ids or reasons, and implementations receive them by
     * position. Keep callers and overrides in the declared order: group, target, operator name,
     * operator.
     */
    void onKickGrpOrFldMemberNotify(long xsr_groupId, long xsr_targetId, String opName, long xsr_operatorId, CoreError e);
    void onDismissGroupOrFolderNotify(long xsr_groupId, long xsr_operatorId, long xsr_reason, String opName, String dismissReason, CoreError e);
    /**
     * Ban and unban notifications carry no CoreError, unlike most of the others.
     */
    void onGroupOrFolderBanMeNotify(long xsr_groupId, long xsr_operatorId, long xsr_reason);
    void onGroupOrFolderUnbanMeNotify(long xsr_groupId, long xsr_targetId, long xsr_operatorId);
    /**
     * The boolean result gives the invitation outcome alongside any CoreError.
     */
    void onAcceptInvitationNotify(long xsr_inviterId, long xsr_groupId, long xsr_inviteeId, boolean result, CoreError e);
    void onAcceptJoinGroupInvitationFromChannelNotify(long xsr_groupId, long xsr_operatorId, long xsr_reason, CoreError e);
    void onJoinGroupWithVerifyNotify(long xsr_inviterId, CoreError e);
    void onJoinGroupOrFolderNotify(long xsr_groupId, long xsr_optionId, CoreError e);
}
