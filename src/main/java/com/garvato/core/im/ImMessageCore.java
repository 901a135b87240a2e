package com.garvato.core.im;

import com.im.outlet.ImModule;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbManager;

/**
 * Holds the current sequence, the database and the user id; after an IM login it reads the stored
 * sequence and the users with unread messages.
 */
public final class ImMessageCore extends BaseCore
{

	public ImMessageCore()
	{
		dbCore = (ImDbService) DbManager.getManager(ImDbService.class);
		CoreManager2.registerClient(IImLoginClient.class, new ImMessageLoginClient(this));
		ImModule.addHandler(new ImMessageEventHandler());
	}

	MaxSeqInfo currentSeq;
	ImDbService dbCore;
	long userId;
}
