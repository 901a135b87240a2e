/*
 * Declares the labelled event report; StatisticApiImpl records it with value 0.
 */
package com.garvato.core.stats;

import com.garvato.core.CoreComponent;

public interface IHiidoStatisticCore extends CoreComponent {

    void reportEvent(long uid, String event, String label);
}
