/*
 * Per-view video states: none, loading after stream arrival, and started.
 */
package com.garvato.core.media;

public enum YYVideoView$VideoState
{
  Video_NULL,
  Video_Loading,
  Video_Start
}
