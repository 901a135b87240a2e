/*
 * Handles a tap on the audience list. When the network check passes, it maps the tapped row to an
 * audience entry and keeps it in the fragment's audienceInfoClick only if the mic queue holds that
 * entry. For a kept entry it asks the profile core for that user's profile.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.profile.ProfileApi;

final class AudienceItemClickListener implements OnItemClickListener {
	
	final AudienceFragment fragment;
	AudienceItemClickListener(AudienceFragment aFragment) {
		fragment = aFragment;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.checkNetToast()) {
			// Nothing happens when the mic queue is empty or the position is past the adapter
			// count.
			if (fragment.mMicQueueList.size() > 0 && position < fragment.mAdapter.getCount()) {
				// Rows are offset by the list's header views: with one header, a tap at position 3
				// reads audience index 2.
				fragment.audienceInfoClick = (AudienceInfo) fragment.mAdapter.getAudiences().get(position - ((ListView) fragment.mListView.getRefreshableView()).getHeaderViewsCount());
				if (fragment.mMicQueueList.contains(fragment.audienceInfoClick)) {
					// Entries with uid -1 or -2 clear the selection and request no profile.
					if (fragment.audienceInfoClick.uid == -1 || fragment.audienceInfoClick.uid == -2) {
						fragment.audienceInfoClick = null;
						return;
					}
					Logger2.info("xiaoming", "onItemClickListener -> audienceInfoClick.uid " + fragment.audienceInfoClick.uid);
					CoreManager2.getCore(ProfileApi.class).requestProfile(fragment.audienceInfoClick.uid);
					fragment.mListView.setClickable(false);
					Logger2.info("xiaoming", "onItemClickListener -> audienceInfoClick.uid " + fragment.audienceInfoClick.uid + " position  = " + position + "mListView.getRefreshableView().getHeaderViewsCount() = " + ((ListView) fragment.mListView.getRefreshableView()).getHeaderViewsCount());
				} else {
					fragment.audienceInfoClick = null;
				}
			}
		}
	}
	
}
