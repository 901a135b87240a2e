/*
 * Stands in for MediaList of libvlc for Android (org.videolan.libvlc), whose native player can't
 * be had here: the player's play list.
 */
package org.videolan.libvlc;

import java.util.ArrayList;

public class MediaList {
    private final ArrayList<Media> items = new ArrayList<Media>();

    /**
     * Ignores noVideo, which libvlc keeps.
     */
    public synchronized void add(Media media, boolean noVideo) {
        items.add(media);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized int size() {
        return items.size();
    }
}
