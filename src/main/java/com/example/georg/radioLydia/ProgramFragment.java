/*
 * Shows a station schedule as a vertical list of Programs, with a horizontal day picker above it.
 * onResume fills both from the shared Programs and Data lists. When the program list is empty, it
 * passes this fragment to Manager.loadProgram instead. changeProgramList narrows the list to one
 * day and notes which show is airing. DaysAdapter reports taps back through onClick to scroll the
 * picker. Every fill method needs the views that onCreateView looks up.
 */
package com.example.georg.radioLydia;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.georg.radioLydia.adapters.DaysAdapter;
import com.example.georg.radioLydia.adapters.ProgramsAdapter;
import com.example.georg.radioLydia.models.Data;
import com.example.georg.radioLydia.models.Programs;
import com.example.georg.radioLydia.utils.Manager;
import com.example.georg.radioLydia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This class is the OnItemClick listener that fillDayPicker hands to each DaysAdapter.
 */
public class ProgramFragment extends Fragment implements DaysAdapter.OnItemClick {

    private List<Data> data;

    int day_of_the_month;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    Manager manager = new Manager();

    ProgramsAdapter programsAdapter;
    DaysAdapter daysAdapter;
    LinearLayoutManager linmanager;

    RecyclerView programsListView;
    RecyclerView horizontal_recycler_view;

    ArrayList <Programs> program;
    ArrayList <Data> dates;
    ArrayList <Programs> programs = new ArrayList<>();

    /**
     * Index, within the day's filtered list, of the show airing now, or -1 when none is.
     * ProgramsAdapter receives it.
     */
    Integer position;

    String liveShowTitle;
    int prev_position;
    static boolean corrected;
    private ProgressBar spinner;



    String time;
    String title;
    String desc;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);

        //Set the Toolbar title
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView mTitle = view.findViewById(R.id.title_text);
        mTitle.setText("Πρόγραμμα");

        /*program recycler view*/
        programsListView = view.findViewById(R.id.programs_recycler_view);
        programsListView.setAdapter(programsAdapter);
        programsListView.setLayoutManager(new LinearLayoutManager(getContext()));

        /*days picker on recycler view*/
        horizontal_recycler_view = view.findViewById(R.id.horizontal_recycler_view);


        // fillDayPicker later replaces both this adapter and this vertical layout manager with a
        // horizontal one.
        horizontal_recycler_view.setAdapter(daysAdapter);
        linmanager = new LinearLayoutManager(getContext());
        horizontal_recycler_view.setLayoutManager(linmanager);

        spinner = view.findViewById(R.id.progressBar1);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        program = Programs.getProgramsInstance();
        dates = Data.getDatesInstance();

        if(program.size() != 0) {
            // Presentation of Programs and Days so user can pick the day and read its content
            fillProgramList(program,getContext());
            fillDayPicker(dates,getContext());
        }
        else {
            // First load of Programs and Days
            manager.loadProgram(getContext(),this, this);
        }
    }

    /**
     * Shows the full list and passes -1, the same value changeProgramList uses when no show is
     * airing.
     */
    public void fillProgramList(ArrayList<Programs> program,Context context) {
        //start spinning
        spinner.setVisibility(View.VISIBLE);

        //fill list
        ProgramsAdapter adapter = new ProgramsAdapter(context,program, -1);
        programsListView.setAdapter(adapter);

        //stop spinning
        spinner.setVisibility(View.GONE);
    }

    /**
     * The day must be in exactly the text form of getDay_p, because the two are compared with
     * equals. Entries that match are added in list order, and showPlayingNow may move position to
     * the newest filtered index.
     */
    public void changeProgramList(String day) {

        program = Programs.getProgramsInstance();
        position = -1;
        ArrayList <Programs> programs_filtered = new ArrayList<Programs>();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date;
        Utils utils = new Utils();
        int current_day = 0;

        for(int i=0; i<program.size(); i++) {

            //Get day of the month of the program's date
            try {
                date =  date_format.parse(program.get(i).getDate_p().replace("\"",""));
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int day_of_the_month = c.get(Calendar.DATE);
                if(i == 0) {
                    current_day = day_of_the_month;
                }
                if(current_day != day_of_the_month) {
                    current_day = 0;
                }
            }
            catch (Exception e) {
                // A date that fails to parse is only logged, and the entry is still filtered by
                // its day text.
                Log.e("error","exception in date format");
            }

            //Fill data for programs display with the picked day's content
            if(program.get(i).getDay_p().equals(day)) {

                program.get(i).setDay_p(program.get(i).getDay_p());
                program.get(i).setTime_p(program.get(i).getTime_p());
                program.get(i).setTitle_p(program.get(i).getTitle_p());
                program.get(i).setImageUrl_p(program.get(i).getImageUrl_p());
                programs_filtered.add(program.get(i));
                // Passes i, the index into the full program list, which is what showPlayingNow
                // reads.
                showPlayingNow(programs_filtered, i);

            }
        }
        Log.d("position", String.valueOf(position));
        ProgramsAdapter adapter = new ProgramsAdapter(getContext(), programs_filtered, position);
        // Detaching first makes the RecyclerView drop its old views before the new adapter is
        // attached.
        programsListView.setAdapter(null);
        programsListView.setAdapter(adapter);

    }

    /**
     * First attaches an adapter over all dates and scrolls to the entry before selected_item;
     * onClick goes on using that adapter through daysAdapter. It then attaches a second adapter
     * with one entry per distinct day.
     */
    public void fillDayPicker(ArrayList<Data> dates, Context context) {

        daysAdapter = new DaysAdapter(context, dates,this,this);

        horizontal_recycler_view.setAdapter(null);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(linearLayoutManager);
        horizontal_recycler_view.setAdapter(daysAdapter);
        horizontal_recycler_view.scrollToPosition(daysAdapter.selected_item-1);

        //Get data and keep only distinct days for recyclerView
        ArrayList<String> dateContent = new ArrayList<>();
        String[] days;
        for (int i = 0; i < dates.size(); i++) {
            // Only the text before the first space counts as the day.
            days = dates.get(i).getDate().split(" ");
            if (!dateContent.contains(days[0])) {
                dateContent.add(days[0]);
            }
        }

        ArrayList<Data> dates_filtered = new ArrayList<>();
        // Example: "A 10:00", "A 12:00", "B 09:00" give dateContent [A, B]. The first two Data
        // objects are reused and their dates overwritten to A and B, which also changes those
        // objects in the list that was passed in.
        for(int i=0; i<dateContent.size(); i++) {
            dates_filtered.add(dates.get(i));
            dates_filtered.get(i).setDate(dateContent.get(i));
        }

        DaysAdapter adapter = new DaysAdapter(context, dates_filtered,this,this);
        horizontal_recycler_view.setAdapter(adapter);
    }

    /**
     * i must index the class field program, not programs_filtered.
     */
    public void showPlayingNow(ArrayList <Programs> programs_filtered, int i) {
        //get current time and day and program time and day. digits only
        String currentTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
        String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        String programTime = program.get(i).getTime_p();
        String programDay = program.get(i).getDay_p();

        Log.e("ab", currentTime);
        Log.e("ab", programTime);
        Log.e("ab", currentDay);
        Log.e("ab", programDay);

        String currentTimeDigits = currentTime.replace(":","");
        String programTimeDigits = programTime.replace(":","");
        String currentDayDigits = currentDay.replace("-","");
        String programDayDigits = programDay.replace("-","");


        // Same test as LiveFragment.playNow. Because entries arrive in list order, position ends
        // at the last filtered entry that has started today, and the list scrolls to two rows past
        // it.
        if(Integer.parseInt(currentTimeDigits) >= Integer.parseInt(programTimeDigits) && Integer.parseInt(currentDayDigits) == Integer.parseInt(programDayDigits)) {
            liveShowTitle = program.get(i).getTitle_p();
            //get position of the current show in the filtered list
            position = programs_filtered.size() - 1;


            //find current show and scroll to that position
            programsListView.smoothScrollToPosition(position+2);

            }
        }


    /**
     * DaysAdapter calls this with a tapped index. The picker scrolls one item beyond the tap in
     * the direction of travel. Example: selected 3, tap 5 scrolls to 6 and selects 5; selected 5,
     * tap 2 scrolls to 1 and selects 2. A tap on 0, or on the item already selected, scrolls to it
     * and resets selected_item to 1.
     */
    @Override
    public void onClick(int value) {
        Log.e("value",String.valueOf(value));
        //get value from days adapter and get the position
        if(daysAdapter.selected_item < value && value != 0) {
            horizontal_recycler_view.smoothScrollToPosition(value + 1);
            daysAdapter.selected_item =  value;
        }
        else if(daysAdapter.selected_item > value && value != 0){
            horizontal_recycler_view.smoothScrollToPosition(value - 1);
            daysAdapter.selected_item =  value;
        }
        else {
            horizontal_recycler_view.smoothScrollToPosition(value);
            daysAdapter.selected_item =  1;
        }
    }
}
