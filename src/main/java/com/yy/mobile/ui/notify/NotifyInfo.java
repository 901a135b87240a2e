package com.yy.mobile.ui.notify;

import java.io.Serializable;

/**
 * One push notice, parsed from the JSON payload the push service delivers. It travels to the
 * screens as the intent extra "info", so it is Serializable.
 */
public class NotifyInfo implements Serializable {

    /**
     * Kept fixed so that adding fields does not break reading a serialized NotifyInfo.
     */
    private static final long serialVersionUID = 1L;

    /** 0: an anchor the user subscribes to went live. */
    public int type;

    /** Route opened when the notice is tapped, e.g. "garvato://Channel/". */
    public String skiplink;

    public String title;

    public String content;

    public String anchornick;

    public String photourl;

    public long topchid;

    public long subchid;

    /** Set only for IM notices; their count is kept by the IM side. */
    public String imtype;
}
