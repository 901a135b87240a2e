/*
 * Declares the group service: requests for group and folder details, receive-mode changes,
 * accepting invitations and quitting, plus lookups over group data the implementation holds. Every
 * group or folder is addressed by a groupId and folderId pair, or by an alias id. The void request
 * methods return nothing to the caller, so their results have to arrive by another path.
 */
package com.garvato.core.im;

import com.garvato.core.CoreComponent;

import java.util.List;

public interface IImGroupCore extends CoreComponent {
    /**
     * Kinds of invitation. acceptJoinGroupOrFolderInvitation takes the type as a plain int, not as
     * this enum.
     */
    enum InvitationType {
        Inv_Channel_To_Group,
        Inv_Code_To_Folder,
        Inv_Code_To_Group,
        Inv_To_Folder,
        Inv_to_Group,
        Inv_Unknown
    }
    void requestGroupByGroupAliasId(long aliasId);

    void setGroupMessageReceiveMode(long groupId, long folderId, ImGroupInfo.GroupMsgRcvMode mode);

    void requestDetailGroupInfo(List<Long> groupIds);

    void requestDetailFolderInfo(long groupId, List<Long> folderIds);

    long getGroupId(long folderId);

    void acceptJoinGroupOrFolderInvitation(long groupId, long folderId, long inviterId, int invitationType, int inviteCode);

    void quitGroupOrFolder(long groupId, long folderId);

    List<ImGroupInfo> getGroupList();

    int isGroupOrFolder(long groupId, long folderId);

    boolean isMyGroupOrFolder(long groupId, long folderId);

    ImGroupInfo getGroupInfo(long groupId, long folderId);

    ImGroupInfo getGroupInfoByAliasId(long aliasId);
}
