/*
 * Stands in for Media of libvlc for Android (org.videolan.libvlc), whose native player can't be
 * had here: one item to play; the stand-in player decodes nothing, so it keeps nothing of it.
 */
package org.videolan.libvlc;

public class Media {
    public Media(LibVLC libVLC, String location) {
    }
}
