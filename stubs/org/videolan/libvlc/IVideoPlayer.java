/*
 * Stands in for IVideoPlayer of libvlc for Android (org.videolan.libvlc), whose native player
 * can't be had here: the screen a player draws on, told the video's size. The stand-in player
 * decodes nothing, so it never calls it.
 */
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);
}
