/*
 * Declares a clock that reports playback position in microseconds and holds playback parameters.
 */
package com.tellevio.freegiftcard;

public interface MediaClock {

    long getPositionUs();

    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

}
