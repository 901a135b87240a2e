package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.Logger2;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Clears the group table and inserts each group in one batch, so a failed insert leaves the stored
 * groups as they were.
 */
final class SaveGroupListCallable
	implements Callable
{

	final SaveGroupListTask task;
	final Dao dao;

	SaveGroupListCallable(SaveGroupListTask savegrouplisttask, Dao dao1)
	{
		super();
		task = savegrouplisttask;
		dao = dao1;
	}

	@Override
	public final Object call()
		throws SQLException
	{
		// The group table is replaced as a whole
		TableUtils.clearTable(dao.getConnectionSource(), ImGroupInfo.class);
		// Throws if groups is null; an empty list just leaves the table empty.
		Logger2.debug("ImDb", (new StringBuilder("saveGroupList size ")).append(task.groups.size()).toString());
		Iterator iterator = task.groups.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				return null;
			}
			ImGroupInfo imgroupinfo = (ImGroupInfo)iterator.next();
			// Uses create rather than createOrUpdate, so two entries with the same id make the
			// insert fail.
			dao.create(imgroupinfo);
		} while (true);
	}
}
