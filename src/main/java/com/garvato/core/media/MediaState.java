/*
 * Video playback states the media core tracks in its mediaState field.
 */
package com.garvato.core.media;

public enum MediaState
{
  Pause_Video,
  Start_Video,
  Stop_Video,
  Prepare_Stop_Video,
  Auto_Stop_Video
}
