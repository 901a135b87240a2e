/*
 * ORMLite row for one conversation: its type and peer, unread count, read position, latest-message
 * summary, hidden flag and draft.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Im_ConversationInfo")
public class ConversationInfo implements Serializable {

	/**
	 * Column-name constants for the fields that take an explicit columnName.
	 */
	public static final String TYPE_FIELD = "type";
	public static final String PEER_ID_FIELD = "peerId";
	public static final String UNREAD_COUNT_FIELD = "unreadCount";

	/**
	 * 本地数据库ID
	 */
	@DatabaseField(id = true, useGetSet = true)
	public String id;

	/**
	 * 单人会话或群会话
	 */
	@DatabaseField(columnName = TYPE_FIELD)
	public ConversationInfo$Type type;

	/**
	 * 会话ID
	 */
	@DatabaseField(columnName = PEER_ID_FIELD)
	public long peerId;

	/**
	 * 会话未读消息数
	 */
	@DatabaseField(columnName = UNREAD_COUNT_FIELD)
	public int unreadCount;

	/**
	 * Three spare string columns with no use inside this class.
	 */
	@DatabaseField
	public String reserve1;
	@DatabaseField
	public String reserve2;
	@DatabaseField
	public String reserve3;

	/**
	 * 最后一次读会话时的消息时间(seq)
	 */
	@DatabaseField
	public long lastReadSeq;

	/**
	 * 会话名称
	 */
	@DatabaseField
	public String name;

	/**
	 * 最后一条消息时间(seq)
	 */
	@DatabaseField
	public long latestMsgSeq;

	/**
	 * 最后一条消息的内容
	 */
	@DatabaseField
	public String latestMessage;

	/**
	 * 最新消息状态
	 */
	@DatabaseField
	public ImMessage$Status latestMessageStatus;

	/**
	 * 最后一条消息发送者ID
	 */
	@DatabaseField
	public long latestSenderId;

	/**
	 * 是否隐藏会话
	 */
	@DatabaseField
	public boolean hidden;

	/**
	 * 会话草稿消息
	 */
	@DatabaseField
	public String draftMessage;

	/**
	 * useGetSet makes ORMLite read the key through this getter, so a null id is built lazily from
	 * type and peerId before use. For example, a user conversation with peer 12345 gets "User
	 * 12345". A caller that changes type or peerId after the first call keeps the old key.
	 */
	public String getId() {
		if (id == null) {
			id = this.type + " " + this.peerId;
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
