/*
 * Contract for the personal message list: querying all messages, their tip count and system
 * messages, deleting a message or a system message by id, and clearing one message's unread count.
 */
package com.garvato.core.im;

import com.garvato.core.CoreComponent;

public interface ImMineMessageCore extends CoreComponent
{

	public abstract void requestClearMineMessageUnReadCountById(long l);

	public abstract void requestDeleteMineMessageById(long l);

	public abstract void requestDeleteSysMessage(long l);

	public abstract void requestQueryAllMineMessageList();

	public abstract void requestQueryAllMineMessageTipCount();

	public abstract void requestQueryAllSysMessageList();
}
