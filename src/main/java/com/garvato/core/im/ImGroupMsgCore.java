/*
 * Contract for group chat: sending text and image messages, each returning a GroupMsgHolder,
 * saving an image, querying history, deleting a message, and entering or leaving a group folder.
 */
package com.garvato.core.im;

import com.garvato.core.CoreComponent;

public interface ImGroupMsgCore extends CoreComponent
{

	public abstract void deleteGroupMsg(ImGroupMsgInfo imgroupmsginfo);

	public abstract void enterImGroupFolder(long l, long l1);

	public abstract void exitImGroupFolder(long l, long l1);

	public abstract void queryHistoryMsgList(long l, long l1, long l2, long l3, int i);

	public abstract ImGroupMsgInfo saveImage(long l, long l1, String s, String s1);

	public abstract GroupMsgHolder sendGrpChatMsg(long l, long l1, String s, String s1);

	public abstract GroupMsgHolder sendImageMsg(ImGroupMsgInfo imgroupmsginfo);
}
