package com.garvato.core.im;

import com.yy.mobile.SdkEventHandler;

/**
 * Event handler with no handlers of its own.
 */
class ImMessageEventHandler extends SdkEventHandler {
}
