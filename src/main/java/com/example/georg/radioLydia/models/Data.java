package com.example.georg.radioLydia.models;

import java.util.ArrayList;

/**
 * The date of one schedule entry, "yyyy-MM-dd hh:mm:ss"; the day picker keeps the day before the
 * space.
 */
public class Data {

    private static final ArrayList<Data> dates = new ArrayList<>();

    private String date;

    /**
     * The cached dates, one per entry of Programs.getProgramsInstance().
     */
    public static ArrayList<Data> getDatesInstance() {
        return dates;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
