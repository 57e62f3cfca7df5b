/*
 * Streams a live audio feed through a static MediaPlayer that every instance shares, and shows a
 * play/pause button, four social-link buttons and the title of the show on air. onAttach keeps the
 * Context. onCreateView then sets the audio attributes and either restarts the running player or
 * swaps in a newly created one. When the "MediaPlayer" argument is true, it pauses the player
 * again straight away. onStart resumes playback unless the screen shows it paused. onResume fills
 * the title from the shared Programs list, or hands this fragment to Manager.loadProgramStart when
 * that list is empty.
 */
package com.example.georg.radioLydia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.georg.radioLydia.adapters.ProgramsAdapter;
import com.example.georg.radioLydia.models.Programs;
import com.example.georg.radioLydia.utils.Manager;
import com.example.georg.radioLydia.utils.MySingleton;
import com.example.georg.radioLydia.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LiveFragment extends Fragment{

    private ProgressDialog progressDialog;
    /**
     * Static, so every LiveFragment instance drives the same player. The else branch of
     * onCreateView replaces it with a newly created player and releases the old one.
     */
    private static MediaPlayer mediaPlayer=MySingleton.getInstance();
    public ImageButton  playBtn;
    public ImageButton facebook;
    public ImageButton twitter;
    public ImageButton youtube;
    public ImageButton instagram;


    /**
     * Static, like the player. True means the UI shows pause and the stream is expected to run.
     * onCreateView sets it to true on every view creation, and back to false when it opens paused.
     */
    public static boolean playPause;
    private boolean initialStage = true;
    /**
     * Copied from the "MediaPlayer" argument. While true, the player was paused here and the
     * button shows play. The click handler and onStart both read it together with playPause.
     */
    boolean flag = false;
    ImageView playingNow;
    List<Programs> program;

    TabHost th;
    Programs programs;
    Utils utils;
    Manager manager = new Manager();
    ProgramFragment programFragment;
    TextView now_playing;
    ProgramsAdapter programsAdapter;
    String showTitle;

    Context context;


    //urls
    String facebookLink = "https://www.facebook.com/ExampleRadioPage/";
    String twitterLink = "https://twitter.com/exampleradio";
    String youtubeLink = "https://www.youtube.com/user/ExampleRadioChannel";
    String instagramLink = "https://www.instagram.com/exampleradio";

    int media_length;
    View view;



    public LiveFragment() {
    }


    @Override
    public void onAttach(Context context) {//Fragment method that runs when attached to the activity
        super.onAttach(context);
        // Kept for setDataSource and MediaPlayer.create in onCreateView; onAttach always runs
        // before onCreateView, so it is set by then.
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live, container, false);

        // The fragment must be created with an arguments bundle, as MainActivity does; getBoolean
        // gives false when the key is absent.
        flag = getArguments().getBoolean("MediaPlayer");
        Log.d("LiveDebug", "media player flag: "+flag);

        /* Toolbar method */
        Toolbar toolbar = view.findViewById(R.id.toolbar_main);

        now_playing = view.findViewById(R.id.paizei_twra_title);

        playBtn = view.findViewById(R.id.play_button);
        /* set to default image */
        playBtn.setImageResource(R.drawable.play);
        playBtn.setColorFilter(getResources().getColor(R.color.lydiaYellow));

        // setAudioAttributes exists only from API 21, so older devices fall back to the deprecated
        // stream-type call with the same music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build());
        else
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        progressDialog = new ProgressDialog(getActivity());
        boolean isPlaying = mediaPlayer.isPlaying();

        //Restart the stream if it is playing, otherwise create a new player for it
        if(isPlaying){
            try{
                // stop and reset bring the player back to the idle state; setDataSource may only
                // be called there, and calling it on a player that already has a source throws
                // IllegalStateException.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(context, Uri.parse("http://eu1.stream.example:1086/stream"));

                mediaPlayer.prepare(); // might take long! (for buffering, etc)
                mediaPlayer.start();
                progressDialog.dismiss();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        else {
            // MediaPlayer.create prepares synchronously, so this also blocks until the stream
            // answers. It gives null when the stream cannot be prepared; the old player then stays.
            MediaPlayer created = MediaPlayer.create(context, Uri.parse("http://eu1.stream.example:1086/stream"));
            if (created != null) {
                mediaPlayer.release();
                mediaPlayer = created;
                mediaPlayer.start();
            }
        }


        // Runs after either branch, whether or not preparation worked, so the button always starts
        // out as pause with playPause true.
        playBtn.setImageResource(R.drawable.pause_circle);
        playBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        playBtn.setColorFilter(getResources().getColor(R.color.lydiaYellow));
        playPause = true;


        progressDialog.dismiss();

        // Starting and then pausing shows play with playPause false, so the first tap below
        // starts playback.
        if (flag) {
            // Undoes the start above, leaving playPause false and flag true, so the screen opens
            // paused.
            mediaPlayer.pause();
            playPause = false;
            playBtn.setImageResource(R.drawable.play);
            playBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            playBtn.setColorFilter(getResources().getColor(R.color.lydiaYellow));

        }

            /*play button on click listener*/
        playBtn.setOnClickListener(new View.OnClickListener() {
            // Trace from a paused start (flag true, playPause false): tap 1 pauses again and
            // clears flag, then starts and sets playPause true. Tap 2 pauses a running stream,
            // sets flag true and playPause false. Tap 3 goes through the flag block again and then
            // starts playback.
            @Override
            public void onClick(View v) {

                if (flag) {
                    mediaPlayer.pause();
                    playBtn.setImageResource(R.drawable.play);
                    playBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                    playBtn.setColorFilter(getResources().getColor(R.color.lydiaYellow));
                    flag = false;
                }

                if (playPause == false) {
                    playBtn.setImageResource(R.drawable.pause_circle);
                    playBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
                    playBtn.setColorFilter(getResources().getColor(R.color.lydiaYellow));
                    mediaPlayer.start();
                    playPause = true;
                    flag = false;
                } else {
                    playBtn.setImageResource(R.drawable.play);
                    // flag becomes true only when a running stream was really paused; a tap on a
                    // stalled stream changes only the icon and playPause.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        flag = true;
                    }
                    playPause = false;
                }
            }
        });

            //facebook button on click listener
            facebook = view.findViewById(R.id.facebook);
            facebook.setColorFilter(getResources().getColor(R.color.lydiaYellow));
            facebook.setOnClickListener(onClickListener);

            //twitter button on click listener
            twitter = view.findViewById(R.id.twitter);
            twitter.setColorFilter(getResources().getColor(R.color.lydiaYellow));
            twitter.setOnClickListener(onClickListener);

            //youtube button on click listener
            youtube = view.findViewById(R.id.youtube);
            youtube.setColorFilter(getResources().getColor(R.color.lydiaYellow));
            youtube.setOnClickListener(onClickListener);

            //instagram button on click listener
            instagram = view.findViewById(R.id.instagram);
            instagram.setColorFilter(getResources().getColor(R.color.lydiaYellow));
            instagram.setOnClickListener(onClickListener);

            playingNow = view.findViewById(R.id.paizei_twra_mini_logo);
            playingNow.setColorFilter(getResources().getColor(R.color.lydiaYellow));


        super.onCreate(savedInstanceState);
        return view;
    }

    /**
     * Shared by all four social buttons, which are told apart by view id. Facebook and Twitter
     * first try an app-specific URI. If startActivity throws because nothing handles that scheme,
     * the catch opens the plain web link instead. YouTube and Instagram go straight to the web
     * link and have no catch.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch(view.getId()) {
                case R.id.facebook:
                    try {
                        // The page URL is passed whole as the href parameter of the app URI.
                        intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("fb://facewebmodal/f?href=" + facebookLink));
                        getActivity().startActivity(intent);
                        /* google chrome flow */
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(facebookLink));
                        getActivity().startActivity(intent);
                    }

                    break;
                case R.id.twitter:
                    try {
                        // The scheme prefix is put in front of the full https link, and if that
                        // throws, the catch opens the link unchanged.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://" + twitterLink));
                        getActivity().startActivity(intent);
                        /* google chrome flow */
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(twitterLink));
                        getActivity().startActivity(intent);
                    }

                    break;
                case R.id.youtube:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink));
                    getActivity().startActivity(intent);

                    break;
                case R.id.instagram:
                    intent = new Intent(Intent.ACTION_VIEW,Uri.parse(instagramLink));
                    getActivity().startActivity(intent);

                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Reads the shared list each time the fragment resumes. When the list is empty, nothing is
        // shown here and Manager is given this fragment to load it.
        program = Programs.getProgramsInstance();

        if(program.size() != 0) {
            playNow();
        }
        else {
            manager.loadProgramStart(getContext(),this);
        }
    }

    /**
     * Scans the whole list and keeps the last entry, in list order, dated today whose start time
     * is not later than now. Example at 14:30 (1430), with today's entries at 09:00, 14:00 and
     * 16:00: 900 and 1400 match and 1600 does not, so the 14:00 title wins if the list is in time
     * order. The title is empty when nothing matches.
     */
    public void playNow() {
        String paizeiTwra = "";
        program = Programs.getProgramsInstance();
        for(int i=0;i<program.size();i++) {
            // The current time and date are formatted again for each entry, so a long list can
            // straddle a minute change.
            String currentTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
            String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            String programTime = program.get(i).getTime_p();
            String programDay = program.get(i).getDay_p();
            // Dropping the separators turns "09:05" into 905 and a yyyy-MM-dd day into an
            // eight-digit number, so plain int comparison works. A time or day containing other
            // characters makes parseInt throw NumberFormatException.
            String currentTimeDigits = currentTime.replace(":","");
            String programTimeDigits = programTime.replace(":","");
            String currentDayDigits = currentDay.replace("-","");
            String programDayDigits = programDay.replace("-","");
            if(Integer.parseInt(currentTimeDigits) >= Integer.parseInt(programTimeDigits) && Integer.parseInt(currentDayDigits) == Integer.parseInt(programDayDigits)) {
                paizeiTwra =  program.get(i).getTitle_p();
            }
        }
        Log.d("onoma ekpompis",paizeiTwra);
        // now_playing is found in onCreateView, so this must run after the view exists; onResume
        // runs after it.
        now_playing.setText(paizeiTwra);
    }
    /**
     * onStart runs after onCreateView each time the fragment is shown. The player is therefore
     * started here again, unless the screen shows it paused.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Starts playback only when the UI shows pause and this fragment has not paused the player
        // itself. A freshly paused screen therefore stays silent.
        if (playPause && !flag) {
            mediaPlayer.start();
        }
    }




}
