/*
 * Comparator for ImGroupInfo lists that orders entries case-insensitively by pinyin sort key, so
 * folders and plain groups interleave by name instead of being grouped apart.
 */
package com.garvato.core.im;

import com.yy.mobile.util.T9SearchEngine;
import com.yy.mobile.util.log.Logger2;

import java.util.Comparator;

final class GroupInfoComparator
	implements Comparator
{

	GroupInfoComparator()
	{
	}

	private static int compareGroups(ImGroupInfo imgroupinfo, ImGroupInfo imgroupinfo1)
	{
		int i = 0;
		// A null on either side compares as equal to anything.
		if (imgroupinfo == null || imgroupinfo1 == null)
		{
			return 0;
		} else
		{
			// isFolder picks the name that feeds the key: folderName for a folder entry, groupName
			// for any other entry.
			String s = T9SearchEngine.getPinyinSortKeyOfHanziString2(imgroupinfo.isFolder() ? imgroupinfo.folderName : imgroupinfo.groupName);
			String s1 = T9SearchEngine.getPinyinSortKeyOfHanziString2(imgroupinfo1.isFolder() ? imgroupinfo1.folderName : imgroupinfo1.groupName);
			Logger2.debug("ImGroupCoreImplTag", (new StringBuilder("sortGroupList2 pinyin1 = ")).append(s).append(", pinyin2 = ").append(s1).toString());
			i = s.compareToIgnoreCase(s1);
			return i;
		}
	}

	@Override
	public final int compare(Object obj, Object obj1)
	{
		return compareGroups((ImGroupInfo)obj, (ImGroupInfo)obj1);
	}
}
