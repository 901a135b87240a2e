/*
 * Raw Comparator for ImFriendInfo lists: compare casts both arguments and delegates to
 * compareFriends, so any other element type fails with ClassCastException.
 */
package com.garvato.core.im;

import com.yy.mobile.util.T9SearchEngine;
import com.yy.mobile.util.log.Logger2;

import java.util.Comparator;

final class FriendInfoComparator
	implements Comparator
{

	FriendInfoComparator()
	{
	}

	// Orders by folder, then online friends first, then by pinyin of the nick name
	private static int compareFriends(ImFriendInfo imfriendinfo, ImFriendInfo imfriendinfo1)
	{
		// A null on either side compares as equal to anything.
		if (imfriendinfo == null || imfriendinfo1 == null)
		{
			return 0;
		}
		// Subtracting folder ids orders folders ascending; folders 2 and 5 give -3, so folder 2
		// sorts first.
		int i = imfriendinfo.folderId - imfriendinfo1.folderId;
		if (i == 0)
		{
			// Online maps to 1 and every other status to 0; online1 - online is -1 when only the
			// first is online, so that friend sorts ahead.
			int online = imfriendinfo.onlineStatus == ImFriendInfo.ImOnlineStatus.ImOnline ? 1 : 0;
			int online1 = imfriendinfo1.onlineStatus == ImFriendInfo.ImOnlineStatus.ImOnline ? 1 : 0;
			i = online1 - online;
		}
		if (i == 0)
		{
			String s = T9SearchEngine.getPinyinSortKeyOfHanziString2(imfriendinfo.nickName);
			String s1 = T9SearchEngine.getPinyinSortKeyOfHanziString2(imfriendinfo1.nickName);
			Logger2.debug("ImFriendCoreImplTag", (new StringBuilder("sortFriendList pinyin1 = ")).append(s).append(", pinyin2 = ").append(s1).toString());
			// Only ties on folder and status reach this case-insensitive key comparison, which is
			// also logged at debug level.
			i = s.compareToIgnoreCase(s1);
		}
		return i;
	}

	@Override
	public final int compare(Object obj, Object obj1)
	{
		return compareFriends((ImFriendInfo)obj, (ImFriendInfo)obj1);
	}
}
