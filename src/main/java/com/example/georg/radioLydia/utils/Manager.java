/*
 * Each load method starts a Load task for one JSON path. The task fetches the body off the main
 * thread, and its loaded override runs on the main thread to parse the array and call the screen
 * back. Both schedule loads go through fillProgram, which refills the static Programs and Data
 * lists that the screens then read. A failed fetch or unparsable body is only logged, so the
 * screen's callback is never called and its previous state stays.
 */
package com.example.georg.radioLydia.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.example.georg.radioLydia.LiveFragment;
import com.example.georg.radioLydia.ProgramFragment;
import com.example.georg.radioLydia.ShowsFragment;
import com.example.georg.radioLydia.adapters.DaysAdapter;
import com.example.georg.radioLydia.models.Data;
import com.example.georg.radioLydia.models.Programs;
import com.example.georg.radioLydia.models.Shows;
import com.example.georg.radioLydia.models.ShowsEpisodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the schedule and the shows from the station's data server, whose address is the system
 * property station.url, and hands them to the screens on the main thread.
 */
public class Manager {

    /**
     * Refills the schedule cache, then asks LiveFragment to play. If the load fails, neither step
     * happens.
     */
    public void loadProgramStart(Context context, final LiveFragment liveFragment) {
        new Load("/program.json") {
            @Override
            void loaded(JSONArray json) throws JSONException {
                fillProgram(json);
                liveFragment.playNow();
            }
        }.execute();
    }

    /**
     * Refills the cache, then hands the same static lists first to the program list and then to
     * the day picker.
     */
    public void loadProgram(final Context context, final ProgramFragment programFragment, DaysAdapter.OnItemClick onItemClick) {
        new Load("/program.json") {
            @Override
            void loaded(JSONArray json) throws JSONException {
                fillProgram(json);
                programFragment.fillProgramList(Programs.getProgramsInstance(), context);
                programFragment.fillDayPicker(Data.getDatesInstance(), context);
            }
        }.execute();
    }

    public void loadShows(final ShowsFragment showsFragment) {
        new Load("/shows.json") {
            @Override
            void loaded(JSONArray json) throws JSONException {
                ArrayList<Shows> shows = new ArrayList<>();
                // Shows keep the server's order. Each element needs name and an episodes array
                // whose items each have title and file. Otherwise getString or getJSONArray
                // throws, and the fragment gets nothing.
                for (int i = 0; i < json.length(); i++) {
                    JSONObject show = json.getJSONObject(i);
                    JSONArray files = show.getJSONArray("episodes");
                    ArrayList<ShowsEpisodes> episodes = new ArrayList<>();
                    for (int j = 0; j < files.length(); j++) {
                        episodes.add(new ShowsEpisodes(files.getJSONObject(j).getString("title"), files.getJSONObject(j).getString("file")));
                    }
                    shows.add(new Shows(show.getString("name"), episodes));
                }
                showsFragment.fillShows(shows);
            }
        }.execute();
    }

    /**
     * Fills the cached Programs and Data lists, one entry each per schedule entry, in the order
     * the server gives them.
     */
    private static void fillProgram(JSONArray json) throws JSONException {
        ArrayList<Programs> programs = Programs.getProgramsInstance();
        ArrayList<Data> dates = Data.getDatesInstance();
        // Clearing first stops one load's entries from piling onto the previous load's. An entry
        // missing a required key throws after the clear, leaving only the entries before it.
        programs.clear();
        dates.clear();
        for (int i = 0; i < json.length(); i++) {
            JSONObject entry = json.getJSONObject(i);
            Programs program = new Programs();
            program.setTitle_p(entry.getString("title"));
            program.setTime_p(entry.getString("time"));
            program.setDay_p(entry.getString("day"));
            program.setDate_p(entry.getString("date"));
            // image is optional: optString gives an empty string when the key is missing.
            program.setImageUrl_p(entry.optString("image"));
            programs.add(program);
            Data data = new Data();
            // Data gets the full date string, not day_p.
            data.setDate(entry.getString("date"));
            dates.add(data);
        }
    }

    /**
     * Fetches a JSON array from the station off the main thread; loaded() gets it on the main
     * thread. A failed fetch is only logged.
     */
    private abstract static class Load extends AsyncTask<Void, Void, JSONArray> {

        private final String path;

        Load(String path) {
            this.path = path;
        }

        abstract void loaded(JSONArray json) throws JSONException;

        @Override
        protected JSONArray doInBackground(Void... voids) {
            // When station.url is set it replaces the built-in base. path already starts with a
            // slash, so a base ending in one gives a doubled slash.
            String url = System.getProperty("station.url", "http://www.station.example") + path;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // An HTTP error status makes getInputStream throw IOException, so it is logged
                // like a network failure.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    // The whole body is decoded as UTF-8 and must be a JSON array. A JSON object
                    // or malformed text throws JSONException into the catch below.
                    return new JSONArray(body.toString("UTF-8"));
                } finally {
                    // This disconnect runs after the stream is closed, on success and on failure
                    // alike.
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                Log.e("Manager", "loading " + url + " failed", e);
                // null is the failure signal that onPostExecute checks.
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray json) {
            if (json == null) {
                return;
            }
            try {
                loaded(json);
            } catch (JSONException e) {
                Log.e("Manager", "bad data from " + path, e);
            }
        }
    }
}
