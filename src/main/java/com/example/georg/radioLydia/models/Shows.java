/*
 * Pairs a show's name with its episode list. The list is kept and returned as the same object, so
 * anything added through getEpisodes shows up in the show.
 */
package com.example.georg.radioLydia.models;

import java.util.ArrayList;

/**
 * A show of the station with its episodes.
 */
public class Shows {

    private String name;
    private ArrayList<ShowsEpisodes> episodes;

    public Shows(String name, ArrayList<ShowsEpisodes> episodes) {
        this.name = name;
        this.episodes = episodes;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ShowsEpisodes> getEpisodes() {
        return episodes;
    }
}
