/*
 * Finds the search fragment attached to an activity by its tag, or creates one and places it into
 * the search container.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public final class SearchFragmentHolder {

  private static int containerId = R.id.search_fragment_container;
  private static String tag = "SEARCH_FRAGMENT_TAG";
  private static SearchFragmentHolder instance;

  public static synchronized SearchFragmentHolder getInstance() {
    if (instance == null) {
      instance = new SearchFragmentHolder();
    }
    return instance;
  }

  private SearchFragmentHolder() {
  }

  /**
   * The activity must be a FragmentActivity or the cast throws. commit only schedules the
   * transaction, so a newly created fragment is not yet attached when returned, and a lookup by
   * tag before the transaction runs finds nothing.
   */
  public static SearchFragment findOrCreateSearchFragment(Activity activity) {
    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    Fragment searchFragment = fragmentManager.findFragmentByTag(tag);
    if (searchFragment != null) {
      return (SearchFragment) searchFragment;
    } else {
      // not attached yet: add a new one into the search container
      SearchFragment fragment = SearchFragment.getInstance();
      fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
      return fragment;
    }
  }

  /**
   * Same as findOrCreateSearchFragment, so it also creates the fragment when none is found.
   */
  public static SearchFragment getSearchFragment(Activity activity) {
    return findOrCreateSearchFragment(activity);
  }
}
