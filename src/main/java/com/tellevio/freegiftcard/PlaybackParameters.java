package com.tellevio.freegiftcard;

/**
 * The playback parameters a MediaClock is set to and reports.
 */
public final class PlaybackParameters {
}
