/*
 * Checks MainActivity's start state and its bottom navigation through Robolectric. The start test
 * reads the status bar color and the fragment in the content container. The navigation test
 * selects each bottom item in turn on one activity and checks which fragment is shown.
 */
package com.example.georg.radioLydia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app's own station setting stays: the README's start points it at the stand-in. */
    @Before
    public void streamIsKnown() {
        Station.known(Station.STREAM);
    }

    @Test
    public void startShowsLiveScreenUnderRedStatusBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(activity.getColor(R.color.lydiaRed), activity.getWindow().getStatusBarColor());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LiveFragment);
        assertTrue(activity.findViewById(R.id.navigation).isShown());
    }

    @Test
    public void bottomItemsReplaceTheScreenWithTheirOwn() {
        // items and screens are parallel arrays. Ending on live also checks a return to the start
        // screen.
        int[] items = {R.id.navigation_program, R.id.navigation_shows, R.id.navigation_contact, R.id.navigation_live};
        Class<?>[] screens = {ProgramFragment.class, ShowsFragment.class, ContactFragment.class, LiveFragment.class};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < items.length; i++) {
            Station.select(activity, items[i]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            // Exactly one child in content means each screen replaces the previous one instead of
            // stacking on it.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content)).getChildCount());
        }
    }
}
