/*
 * Robolectric tests of the Shows screen, served by the Station rule's local server with two shows:
 * one with two episodes, one with none. Each test opens the app, taps the Shows tab and waits for
 * the list. It then taps rows or episode buttons and checks the rows shown, the placeholder, and
 * which file the adapter's MediaPlayer plays.
 */
package com.example.georg.radioLydia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShowsFragmentTest {

    @Rule
    public Station station = new Station();

    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    @Before
    public void openShows() throws InterruptedException {
        // The server reads this map on every request, so entries added after it started are still
        // served to the activity.
        station.files.put("/shows.json", "[{\"name\":\"Μουσική\",\"episodes\":[{\"title\":\"Πρώτη\",\"file\":\"a.mp3\"},"
                + "{\"title\":\"Δεύτερη\",\"file\":\"b.mp3\"}]},{\"name\":\"Ειδήσεις\",\"episodes\":[]}]");
        // The MediaPlayer shadow only accepts data sources it was told about, so each episode URL
        // (base path plus file) is registered.
        Station.known("http://www.station.example/ekpompes/a.mp3");
        Station.known("http://www.station.example/ekpompes/b.mp3");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        showShows();
    }

    /** Taps the Shows tab and waits for the list of the screen that it opens. */
    private void showShows() throws InterruptedException {
        controller.get().findViewById(R.id.navigation_shows).performClick();
        Station.idle();
        list = controller.get().getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.shows_recycler_view);
        // Loading runs in the background, so the looper is idled until both show rows appear.
        Station.waitUntil(() -> list.getChildCount() == 2);
    }

    private String row(int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.show_title)).getText().toString();
    }

    /** Taps a row, or with button its button (EpisodesAdapter gives that the row's position as id). */
    private void tap(int row, boolean button) {
        (button ? list.getChildAt(row).findViewById(row) : list.getChildAt(row)).performClick();
        // Lets work that the click posted to the main looper run before the test checks the
        // result.
        Station.idle();
    }

    /** Whether the episodes' player plays that file, or with null, whether none plays. */
    private boolean plays(String file) {
        // Read by reflection from the adapter; null means no episode has been started yet.
        MediaPlayer player = ReflectionHelpers.getField(list.getAdapter(), "player");
        if (player == null || !player.isPlaying()) {
            return file == null;
        }
        return DataSource.toDataSource("http://www.station.example/ekpompes/" + file).equals(shadowOf(player).getDataSource());
    }

    @Test
    public void showsListAndTheirEpisodesOrPlaceholder() throws InterruptedException {
        assertEquals("Μουσική", row(0));
        assertEquals("Ειδήσεις", row(1));

        tap(0, false);
        assertEquals(2, list.getChildCount());
        assertEquals("Δεύτερη", row(1));

        // Taps the tab again to get back from the episodes to the list of shows.
        showShows();
        tap(1, false);
        // A show with no episodes gives a single placeholder row.
        assertEquals(1, list.getChildCount());
        assertEquals("Δεν υπάρχουν εκπομπές προς το παρόν", row(0));
    }

    @Test
    public void episodeButtonPlaysStopsAndSwitches() {
        tap(0, false);
        tap(0, true);
        assertTrue(plays("a.mp3"));
        // Tapping the playing episode's button again stops it, while tapping another one switches
        // to it.
        tap(0, true);
        assertTrue(plays(null));
        tap(1, true);
        assertTrue(plays("b.mp3"));
        tap(0, true);
        assertTrue(plays("a.mp3"));

        // Pausing the activity stops playback, and after resume a tap plays again.
        controller.pause();
        assertTrue(plays(null));
        controller.resume();
        tap(0, true);
        assertTrue(plays("a.mp3"));
    }

    @Test
    public void episodeThatFailsToLoadShowsPlayAndLetsAnotherPlay() {
        // Makes setting this data source throw, so episode a fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.station.example/ekpompes/a.mp3"), new IOException("missing"));
        tap(0, false);
        tap(0, true);
        // Buttons take their row's position as id, so 0 finds the first button, now back on the
        // play icon.
        assertEquals(R.drawable.play_live, Station.icon(list.getChildAt(0).findViewById(0)));
        tap(1, true);
        assertTrue(plays("b.mp3"));
    }
}
