/*
 * Builds a table that maps each UpdateResult constant's ordinal to a fixed case number from 1 to
 * 10, in the order Updating, Error, Recent, NetworkError, NeedDownload, Downloading,
 * DownloadError, DownloadSuccess, Ready and InstallError. A switch can look up the number by
 * ordinal and branch on it.
 */
package com.yy.mobile.ui.setting;

import com.garvato.core.update.UpdateResult;

/* Maps UpdateResult ordinals to switch case labels. */
final class UpdateResultSwitchMap2 {
    /**
     * The array is sized to the enum's constant count when the class loads. Any slot not assigned
     * below stays 0, which is none of the case numbers 1 to 10.
     */
    static final int[] $SwitchMap$com$garvato$core$update$UpdateResult = new int[UpdateResult.values().length];

    static {
        // Each assignment has its own try. If one constant is absent at run time, the
        // NoSuchFieldError is swallowed, only that slot stays 0, and the rest are still filled.
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.Updating.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.Recent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.NetworkError.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.NeedDownload.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.Downloading.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.DownloadError.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.DownloadSuccess.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.Ready.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garvato$core$update$UpdateResult[UpdateResult.InstallError.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
