package com.yy.mobile.ui.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Keeps the subscription drawer (SubscriptionFragment) that each activity lays over its content,
 * and the red point that tells of a new live notice on every screen's trigger view.
 */
public final class SubManager {

    private static final String TAG_SUB_FRAGMENT = "TAG_SUB_FRAGMENT";

    /**
     * Name given to the pinned current channel when its live info carries none.
     */
    public static String defaultName = "";

    /**
     * Created lazily, under the class lock in getInstance.
     */
    private static SubManager instance;

    /**
     * Only stores the flag; toggleTriggerViews is what shows it.
     */
    private boolean redPoint = false;

    public static synchronized SubManager getInstance() {
        if (instance == null) {
            instance = new SubManager();
        }
        return instance;
    }

    private SubManager() {
    }

    /**
     * Adds the drawer over the activity's content once; a drawer restored with the activity is
     * kept. The add runs at once so getSubFragment finds it straight away.
     */
    public void creatSubFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_SUB_FRAGMENT) == null) {
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, SubscriptionFragment.newInstance(), TAG_SUB_FRAGMENT)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * The activity's drawer, or null when creatSubFragment was not called for it.
     */
    public SubscriptionFragment getSubFragment(Activity activity) {
        // The cast needs a FragmentActivity; any other activity throws ClassCastException.
        return (SubscriptionFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TAG_SUB_FRAGMENT);
    }

    /**
     * Same drawer for a page of the activity; an activity has one drawer whatever the page index.
     */
    public SubscriptionFragment getSubFragment(Activity activity, int pageIndex) {
        return getSubFragment(activity);
    }

    public void hasRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    /**
     * Shows the red point state or the normal state on the registered trigger view; nothing when
     * no trigger view is registered.
     */
    public void toggleTriggerViews(boolean redPoint, TitleBarState state) {
        if (state == null || state.triggerView == null) {
            return;
        }
        // Both state ids are used as background drawable resources.
        state.triggerView.setBackgroundResource(redPoint ? state.redPointState : state.normalState);
    }
}
