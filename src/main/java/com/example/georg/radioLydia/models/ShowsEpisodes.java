package com.example.georg.radioLydia.models;

/**
 * An episode of a show. file is the name of its mp3 in the station's /ekpompes/ folder; an empty
 * title marks the placeholder row of a show without episodes.
 */
public class ShowsEpisodes {

    private String title;
    private String file;

    public ShowsEpisodes(String title, String file) {
        this.title = title;
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }
}
