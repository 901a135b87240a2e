/*
 * Gives no-op bodies for the IImGroupClient callbacks: group and folder info results, the
 * receive-mode result, and notifications for quitting, kicking, dismissal, banning, invitations
 * and joins. A listener subclass overrides just the callbacks it needs; the rest silently do
 * nothing.
 */
package com.garvato.core.im;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * Parameter names drop the interface's xsr_ prefixes; values are bound by position, so argument
 * order must stay as IImGroupClient declares it.
 */
public abstract class AbstractImGroupClient implements IImGroupClient {
    @Override
    public void onRequestGroupList(List<ImGroupInfo> list, CoreError e) {

    }

    @Override
    public void onRequestBaseGroupInfo(List<ImGroupInfo> list, CoreError e) {

    }

    @Override
    public void onRequestDetailGroupInfo(List<ImGroupInfo> list, CoreError e) {

    }

    @Override
    public void onRequestGroupByGroupAliasId(ImGroupInfo imGroupInfo, CoreError e) {

    }

    @Override
    public void onRequestBaseFolderInfo(List<ImGroupInfo> list, CoreError e) {

    }

    @Override
    public void onRequestDetailFolderInfo(List<ImGroupInfo> list, CoreError e) {

    }

    @Override
    public void onSetGroupMessageReceiveMode(long groupId, long userId, ImGroupInfo.GroupMsgRcvMode groupMsgRcvMode, CoreError e) {

    }

    @Override
    public void onQuitGroupOrFolderNotify(long groupId, long quitNum, CoreError e) {

    }

    /**
     * Order is group, kicked target, operator name, then operator id; the name comes before the id
     * here, unlike the dismissal callback.
     */
    @Override
    public void onKickGrpOrFldMemberNotify(long groupId, long targetId, String opName, long operatorId, CoreError e) {

    }

    /**
     * Both the third long (reason) and the last string (dismissReason) describe the dismissal, as
     * a number and as text respectively.
     */
    @Override
    public void onDismissGroupOrFolderNotify(long groupId, long operatorId, long reason, String opName, String dismissReason, CoreError e) {

    }

    /**
     * Ban and unban notifications carry no CoreError, so there is no error path to handle here.
     */
    @Override
    public void onGroupOrFolderBanMeNotify(long groupId, long operatorId, long reason) {

    }

    @Override
    public void onGroupOrFolderUnbanMeNotify(long groupId, long targetId, long operatorId) {

    }

    /**
     * The outcome is given by the boolean result as well as by the CoreError.
     */
    @Override
    public void onAcceptInvitationNotify(long inviterId, long groupId, long inviteeId, boolean result, CoreError e) {

    }

    @Override
    public void onAcceptJoinGroupInvitationFromChannelNotify(long groupId, long operatorId, long reason, CoreError e) {

    }

    @Override
    public void onJoinGroupWithVerifyNotify(long inviterId, CoreError e) {

    }

    @Override
    public void onJoinGroupOrFolderNotify(long groupId, long optionId, CoreError e) {

    }
}
