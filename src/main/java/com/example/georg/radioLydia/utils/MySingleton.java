package com.example.georg.radioLydia.utils;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer of the live stream.
 */
public class MySingleton {

    private static MediaPlayer mediaPlayer;

    public static MediaPlayer getInstance() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }
}
