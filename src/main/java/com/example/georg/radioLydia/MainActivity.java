/*
 * Hosts a bottom navigation bar and a single R.id.content container. onCreate shows a LiveFragment
 * first, and each navigation tap swaps in a new live, program, shows or contact fragment. Every
 * LiveFragment gets a "MediaPlayer" boolean, which is true only once setMediaplayer has supplied a
 * non-null player. removeMedia stops that same player.
 */
package com.example.georg.radioLydia;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;

public class MainActivity extends AppCompatActivity {

    FrameLayout fragmentContainer;
    private static final String BACK_STACK_ROOT_TAG = "root_fragment";
    private MediaPlayer mediaplayer;
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    public void setMediaplayer(MediaPlayer mediaplayer) {
        this.mediaplayer = mediaplayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();


        // Context.getColor exists only from API 23, so older devices read the color through
        // Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getColor(R.color.lydiaRed));
        }
        else {
            window.setStatusBarColor(getResources().getColor(R.color.lydiaRed));
        }


        /* Bottom navigation listener */
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Runs on every onCreate. A recreated activity therefore also swaps whatever fragment was
        // restored for a fresh LiveFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new LiveFragment();

        Bundle bundle = new Bundle();
        // When true, LiveFragment pauses the stream right after starting it and opens with the
        // play icon.
        if(mediaplayer != null){
            bundle.putBoolean("MediaPlayer", true);
        }
        else{
            bundle.putBoolean("MediaPlayer", false);
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.content, fragment);
        transaction.commit();

    }

    public void removeMedia() {
        // Does nothing until setMediaplayer has been called with a player.
        if(mediaplayer != null) {
            mediaplayer.stop();
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            switch (item.getItemId()) {
                case R.id.navigation_live:
                    Fragment fragment = new LiveFragment();

                    Bundle bundle = new Bundle();
                    if(mediaplayer != null){
                        bundle.putBoolean("MediaPlayer", true);
                    }
                    else{
                        bundle.putBoolean("MediaPlayer", false);
                    }
                    fragment.setArguments(bundle);
                    // replace puts the new fragment in R.id.content in place of the one shown, and
                    // nothing goes on the back stack.
                    fragmentTransaction.replace(R.id.content, fragment);
                    fragmentTransaction.commit();
                    return true;


                // These tabs get fresh instances with no arguments each time, so none of them
                // keeps state across tab switches.
                case R.id.navigation_program:
                    fragmentTransaction.replace(R.id.content, new ProgramFragment());
                    fragmentTransaction.commit();
                    return true;
                case R.id.navigation_shows:
                    fragmentTransaction.replace(R.id.content, new ShowsFragment());
                    fragmentTransaction.commit();
                    return true;
                case R.id.navigation_contact:
                    fragmentTransaction.replace(R.id.content, new ContactFragment());
                    fragmentTransaction.commit();
                    return true;

            }
            return false;
        }
    };

}
