package com.garvato.core.stats;

import com.garvato.core.CoreComponent;

/**
 * The short-video screens' events, reported as StatisticApi.reportEventValue.
 */
public interface IHiidoStatistics extends CoreComponent {

    /**
     * Same record as reportEvent with a label; value 0.
     */
    void shenQuStatics(long uid, String event, String label);
}
