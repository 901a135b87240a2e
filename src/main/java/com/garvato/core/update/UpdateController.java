/*
 * Component interface for reading the current update info, starting an update request, and
 * cancelling it.
 */
package com.garvato.core.update;

import com.garvato.core.CoreComponent;

public interface UpdateController extends CoreComponent {
    NewUpdateInfo getUpdateInfo();
    void requestUpdate(UpdateRequest request, boolean flag);
    void cancel();
}
