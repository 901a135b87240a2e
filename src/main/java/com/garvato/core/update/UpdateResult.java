package com.garvato.core.update;

/**
 * What IUpdateClient.onUpdateResult reports.
 */
public enum UpdateResult {
    /** a check or download is already running */
    Updating,
    /** the request can not be served: a bad check answer, or a download with no version offered */
    Error,
    /** the running version is the newest */
    Recent,
    NetworkError,
    /** a newer version is offered (see UpdateController.getUpdateInfo) */
    NeedDownload,
    /** the download asked for is already running */
    Downloading,
    DownloadError,
    DownloadSuccess,
    /** the offered version is downloaded and checked, ready to install */
    Ready,
    InstallError,
}
