package com.garvato.core.stats;

import android.content.Context;

import com.garvato.core.CoreComponent;

/**
 * Reports what the user does, for the app's statistics.
 */
public interface StatisticApi extends CoreComponent {

    void init(Context context);

    void reportEvent(long uid, String event);

    /**
     * Same record as reportEvent with a label; value 0.
     */
    void reportEventValue(long uid, String event, String label);
}
