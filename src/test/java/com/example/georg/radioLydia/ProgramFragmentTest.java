/*
 * Checks the program screen against a three-entry schedule: two entries today and one tomorrow.
 * Setup opens the screen and waits for the two day buttons. The tests read each row's title and
 * on-air marker through rows(). The first test checks the full list and the distinct days; the
 * second taps each day and checks the filtered rows and the marker.
 */
package com.example.georg.radioLydia;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.georg.radioLydia.models.Programs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProgramFragmentTest {

    @Rule
    public Station station = new Station();

    private RecyclerView programs;
    private RecyclerView days;

    @Before
    public void openProgram() throws InterruptedException {
        // Uses the same HH:mm form as time_p, so today's second entry starts at the current
        // minute.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        station.files.put("/program.json", "[" + Station.entry("Πρωινή", Station.day(0), "00:00") + ","
                + Station.entry("Τώρα", Station.day(0), now) + "," + Station.entry("Αύριο", Station.day(1), "00:00") + "]");
        MainActivity activity = Station.open(R.id.navigation_program);
        programs = activity.findViewById(R.id.programs_recycler_view);
        days = activity.findViewById(R.id.horizontal_recycler_view);
        // There are three entries but two day buttons, because the two entries for today share
        // one.
        Station.waitUntil(() -> days.getAdapter() != null && days.getChildCount() == 2);
    }

    /** The rows shown: each title, with a star where the "playing now" marker shows. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every title is followed by a space, with a star when its playing_now view is
            // visible.
            rows.append(((TextView) row.findViewById(R.id.show_title)).getText())
                    .append(row.findViewById(R.id.playing_now).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return rows.toString();
    }

    @Test
    public void scheduleFillsProgramListAndDistinctDays() {
        // Before any tap, all entries show in server order and none is starred.
        assertEquals("Πρωινή Τώρα Αύριο ", rows(programs));
        assertEquals(Station.day(0), ((TextView) days.getChildAt(0)).getText().toString());
        assertEquals(Station.day(1), ((TextView) days.getChildAt(1)).getText().toString());
    }

    @Test
    public void tappingADayListsItsProgramsAndMarksTheOneOnAirToday() {
        days.getChildAt(0).performClick();
        Station.idle();
        // Today's button lists its two entries. The one starting now is starred; the one from
        // 00:00 is not.
        assertEquals("Πρωινή Τώρα* ", rows(programs));
        // The image field reaches the cache at the same index as its entry.
        assertEquals("Τώρα.jpg", Programs.getProgramsInstance().get(1).getImageUrl_p());

        days.getChildAt(1).performClick();
        Station.idle();
        // Tomorrow's entry is not starred, since it is not today.
        assertEquals("Αύριο ", rows(programs));
    }
}
