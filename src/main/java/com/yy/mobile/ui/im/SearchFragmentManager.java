/*
 * Finds the search fragment attached to an activity by a fixed tag, or creates one and places it
 * in the search list container, so repeated lookups on the same activity return the same
 * MySearchFragment once it is attached. Both lookup methods are static; the lazily built singleton
 * holds no state.
 */
package com.yy.mobile.ui.im;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.yy.mobile.R;

public final class SearchFragmentManager {
    private static SearchFragmentManager sInstance;
    private static String searchFragmentTag = "SEARCH_LISTIM_FRAGMENT_TAG";
    private static int containerId = R.id.search_list_container;

    public synchronized static SearchFragmentManager getInstance() {
        if (sInstance == null) {
            sInstance = new SearchFragmentManager();
        }
        return sInstance;
    }

    private SearchFragmentManager() {
    }

    /**
     * The activity must be a FragmentActivity, because it is cast to reach the support fragment
     * manager. commit only schedules the replace, so a new fragment's views are built later, when
     * that transaction runs.
     */
    public static MySearchFragment findOrCreateSearchFragment(Activity context) {
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        Fragment result = fm.findFragmentByTag(searchFragmentTag);
        boolean newInstance = result == null;
        MySearchFragment searchfragment = null;
        if (!newInstance) {
            searchfragment = (MySearchFragment) result;
        } else {
            searchfragment = MySearchFragment.getInstance();
            // replace removes any fragment already in the container before adding this one under
            // the tag.
            fm.beginTransaction().replace(containerId, searchfragment, searchFragmentTag).commit();
        }
        return (MySearchFragment) searchfragment;
    }

    public static MySearchFragment getSearchFragment(final Activity activity) {
        return findOrCreateSearchFragment(activity);
    }
}
