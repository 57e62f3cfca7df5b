/*
 * Holds one schedule entry as plain strings, together with one static list. Manager.fillProgram
 * clears and refills that list on each schedule load, and the schedule screens read it afterwards.
 */
package com.example.georg.radioLydia.models;

import java.util.ArrayList;

/**
 * One entry of the station's schedule. time_p is "HH:mm", day_p "yyyy-MM-dd" and date_p
 * "yyyy-MM-dd hh:mm:ss".
 */
public class Programs {

    /**
     * The list is static and final, so the object itself never changes and lasts as long as the
     * process. Anyone holding it sees each reload's clear and refill.
     */
    private static final ArrayList<Programs> programs = new ArrayList<>();

    private String title_p;
    private String time_p;
    private String day_p;
    private String date_p;
    private String imageUrl_p;

    /**
     * The one cached schedule, empty until Manager loads it.
     */
    public static ArrayList<Programs> getProgramsInstance() {
        return programs;
    }

    public String getTitle_p() {
        return title_p;
    }

    public void setTitle_p(String title_p) {
        this.title_p = title_p;
    }

    public String getTime_p() {
        return time_p;
    }

    public void setTime_p(String time_p) {
        this.time_p = time_p;
    }

    public String getDay_p() {
        return day_p;
    }

    public void setDay_p(String day_p) {
        this.day_p = day_p;
    }

    public String getDate_p() {
        return date_p;
    }

    public void setDate_p(String date_p) {
        this.date_p = date_p;
    }

    public String getImageUrl_p() {
        return imageUrl_p;
    }

    public void setImageUrl_p(String imageUrl_p) {
        this.imageUrl_p = imageUrl_p;
    }
}
