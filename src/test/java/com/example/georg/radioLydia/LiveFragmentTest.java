/*
 * Checks the live screen through Robolectric: play and pause of the stream, a player registered on
 * MainActivity, and returning to the screen. It also covers a stream that cannot be reached, the
 * now-playing title taken from the schedule, and the social buttons. stream() reaches
 * LiveFragment's static mediaPlayer, so one player lasts across screens and activities within the
 * process; one test swaps in a fresh player first. The schedule comes from station.files, the
 * responses the tests put under the path Manager requests.
 */
package com.example.georg.radioLydia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Rule
    public Station station = new Station();

    private static MediaPlayer stream() {
        // The field is private and static, so it is read by name through reflection.
        return ReflectionHelpers.getStaticField(LiveFragment.class, "mediaPlayer");
    }

    @Test
    public void streamPlaysOnOpenAndPlayButtonPausesAndPlaysIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImageButton play = controller.get().findViewById(R.id.play_button);
        assertTrue(stream().isPlaying());
        assertEquals(R.drawable.pause_circle, Station.icon(play));

        play.performClick();
        // Stopping and restarting the activity must not resume a stream the user paused.
        controller.stop().start();
        assertFalse(stream().isPlaying());
        assertEquals(R.drawable.play, Station.icon(play));

        play.performClick();
        assertTrue(stream().isPlaying());
        assertEquals(R.drawable.pause_circle, Station.icon(play));
    }

    @Test
    public void registeredPlayerOpensPausedAndRemoveMediaStopsIt() {
        MediaPlayer registered = MediaPlayer.create(RuntimeEnvironment.getApplication(), Uri.parse(Station.STREAM));
        registered.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The player is registered before setup, so the live screen already sees it when it first
        // opens.
        controller.get().setMediaplayer(registered);
        MainActivity activity = controller.setup().get();

        // While another player is playing, the stream stays paused and the button shows the play
        // icon.
        assertFalse(stream().isPlaying());
        assertEquals(R.drawable.play, Station.icon(activity.findViewById(R.id.play_button)));

        activity.removeMedia();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(registered).getState());
    }

    @Test
    public void playingStreamGoesOnWhenLiveScreenOpensAgain() {
        MainActivity activity = Station.open(R.id.navigation_program);
        Station.select(activity, R.id.navigation_live);
        assertTrue(stream().isPlaying());
    }

    @Test
    public void unreachableStreamOpensTheScreenWithoutPlaying() {
        // A fresh player replaces any an earlier test left in the static field.
        ReflectionHelpers.setStaticField(LiveFragment.class, "mediaPlayer", new MediaPlayer());
        // ShadowMediaPlayer throws this IOException when the stream is set as the data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Station.STREAM), new IOException("unreachable"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.play_button).isShown());
        assertFalse(stream().isPlaying());
    }

    @Test
    public void nowPlayingIsTodaysShowOnAirFromScheduleThenFromCache() throws InterruptedException {
        // Yesterday's entry has the later time of day, so picking by time alone would choose it.
        // The expected title shows that the day must match today.
        station.files.put("/program.json", "[" + Station.entry("Χθεσινή", Station.day(-1), "23:59") + ","
                + Station.entry("Πρωινή", Station.day(0), "00:00") + "]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Loading is asynchronous, so the title fills in only once the schedule arrives.
        Station.waitUntil(() -> ((TextView) activity.findViewById(R.id.paizei_twra_title)).getText().length() > 0);
        assertEquals("Πρωινή", ((TextView) activity.findViewById(R.id.paizei_twra_title)).getText().toString());

        // With no responses left, the reopened screen can get the title only from the cached
        // schedule.
        station.files.clear();
        LiveFragment again = (LiveFragment) Station.open(R.id.navigation_live).getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("Πρωινή", ((TextView) again.getView().findViewById(R.id.paizei_twra_title)).getText().toString());
    }

    @Test
    public void socialLinksOpenAppOrWebPage() {
        // With checkActivities on, starting an intent that no app handles throws. Only addresses
        // registered through handled can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] pages = {"https://www.facebook.com/ExampleRadioPage/", "https://twitter.com/exampleradio",
                "https://www.youtube.com/user/ExampleRadioChannel", "https://www.instagram.com/exampleradio"};
        for (String page : pages) {
            handled(page);
        }
        // Registering the twitter scheme makes the twitter button open the app form, while the
        // other buttons open their web pages.
        handled("twitter://https://twitter.com/exampleradio");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.facebook, R.id.twitter, R.id.youtube, R.id.instagram};
        String[] opened = {pages[0], "twitter://" + pages[1], pages[2], pages[3]};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(opened[i], intent.getDataString());
        }
    }

    /** Lets an app take this address. */
    private static void handled(String address) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app";
        info.activityInfo.name = "App";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }
}
