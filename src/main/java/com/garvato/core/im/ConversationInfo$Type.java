/*
 * Says whether a conversation is with a single user (User) or a group (Group).
 */
package com.garvato.core.im;

public enum ConversationInfo$Type {
		User, Group
	}
