/*
 * Contract for one-to-one chat: sending text and image messages, saving an image into a message,
 * querying and deleting messages, and confirming message state.
 */
package com.garvato.core.im;

import com.garvato.core.CoreComponent;

public interface Im1v1Core extends CoreComponent
{

	public abstract void confirmMsgState(int i, int j);

	public abstract void deleteMsg(int i, Im1v1MsgInfo im1v1msginfo);

	public abstract void queryMsg(int i, long l);

	public abstract Im1v1MsgInfo saveImage(int i, String s);

	public abstract void sendImageMsg(int i, Im1v1MsgInfo im1v1msginfo);

	public abstract void sendMsg(int i, String s);
}
