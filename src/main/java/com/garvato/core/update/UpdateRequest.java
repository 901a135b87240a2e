package com.garvato.core.update;

/**
 * What the update screens ask of the UpdateController.
 */
public enum UpdateRequest {
    /** automatic check, e.g. at start */
    Check,
    /** check the user asked for */
    ManualCheck,
    /** the user put the offered update off */
    RemindLater,
    Download,
    Install,
}
