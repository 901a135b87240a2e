/*
 * Stands in for LibVlcException of libvlc for Android (org.videolan.libvlc), whose native player
 * can't be had here: thrown when the player can't be created (the stand-in never throws it).
 */
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException() {
        super();
    }
}
