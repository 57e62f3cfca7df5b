/*
 * Shows a list of episodes, each row with its title and a play/pause button, and plays the tapped
 * episode's audio through one MediaPlayer that all rows share. onBindViewHolder hands each item to
 * EpisodesViewHolder.bindEpisode, which sets the row's look and attaches the click handler. That
 * handler reads and updates the shared fields player and pos, where pos remembers the last tapped
 * row so that a tap on another row can refresh the old one and stop what is playing. removeMedia
 * lets the owner stop and drop the player from outside the rows.
 */
package com.example.georg.radioLydia.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.georg.radioLydia.R;
import com.example.georg.radioLydia.models.Programs;
import com.example.georg.radioLydia.models.ShowsEpisodes;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodesViewHolder>{

    private Context mContext;
    private List<ShowsEpisodes> mEpisodesList;

    Programs progs;
    private Date cal = Calendar.getInstance().getTime();
    private String sel_time;
    Integer mPosition;
    /**
     * Null means no player exists. After a stop or a failed load it is released and set back to
     * null, so the next tap builds a fresh one.
     */
    private MediaPlayer player = null;
    boolean isPlay = false;

    private ProgressDialog progressDialog;
    private boolean initialStage = true;

    /**
     * Adapter position of the row tapped last, or -1 before any tap; the click handler compares it
     * with the tapped row to tell a switch of episode from a second tap on the same one.
     */
    Integer pos = -1;

    public EpisodesAdapter(Context context, List<ShowsEpisodes> episodesList, Integer mPosition) {
        mContext = context;
        mEpisodesList = episodesList;
        this.mPosition = mPosition;
    }

    @Override
    public EpisodesAdapter.EpisodesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View pview = inflater.inflate(R.layout.row_episode, parent, false);
        return new EpisodesAdapter.EpisodesViewHolder(pview);
    }

    @Override
    public void onBindViewHolder(final EpisodesAdapter.EpisodesViewHolder holder, final int position) {
        holder.bindEpisode(mEpisodesList.get(position), position);
        // Gives the button view an id equal to its row position, so the id changes each time a
        // recycled view is rebound.
        holder.program_live.setId(position);


    }

    @Override
    public int getItemCount() {
        return mEpisodesList.size();
    }

    /**
     * Stops playback and releases the player, so that the next tap builds a fresh one.
     */
    public void removeMedia(){
        // pos keeps its value, so after this a tap on another row takes the first branch of the
        // click handler with no player and starts that row directly.
        if (player!=null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public class EpisodesViewHolder extends RecyclerView.ViewHolder  {
        public TextView programTitle, description;
        public ImageView program_live;
        private Context mContext;

        public EpisodesViewHolder(View v) {
            super(v);
            mContext = v.getContext();

            programTitle = v.findViewById(R.id.show_title);
            program_live = v.findViewById(R.id.episode_image);
        }

        /**
         * Reads the item again from mEpisodesList by position, which is the same one
         * onBindViewHolder passed as episode. Every bind of a titled row resets the button to the
         * play icon, and notifyItemChanged relies on this to clear an old row's pause icon.
         */
        public void bindEpisode(ShowsEpisodes episode, Integer position) {

            // An empty title stands for no episodes: the row shows a fixed message and the button
            // is hidden, so the click handler attached below cannot be tapped.
            if(mEpisodesList.get(position).getTitle().equals("")) {
                programTitle.setText("Δεν υπάρχουν εκπομπές προς το παρόν");
                program_live.setVisibility(View.GONE);
            }else{
                programTitle.setText(mEpisodesList.get(position).getTitle());
                program_live.setVisibility(View.VISIBLE);
                program_live.setImageResource(R.drawable.play_live);
                program_live.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                program_live.setColorFilter(mContext.getResources().getColor(R.color.lydiaYellow));
            }

            // getAdapterPosition is read at tap time rather than using the bound position, so the
            // handler follows the row if items move after binding.
            program_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // another episode was selected before: refresh its row and handle the player first
                    if (pos!=getAdapterPosition() && pos!=-1)
                    {
                        // Rebinding the old row puts its play icon back, since nothing else resets
                        // the icon shown on it.
                        notifyItemChanged(pos);

                        // The stream address is a fixed base path joined with the item's file
                        // name; the same address is built again further down for the toggle.
                        String url = "http://www.station.example/ekpompes/"+mEpisodesList.get(getAdapterPosition()).getFile();
                        Log.d("RadioDebug", "mp3 file: "+url+" "+Uri.parse(url).toString());

                        // A playing player is stopped and released here, then control falls
                        // through to the toggle, which now finds player null and starts the tapped
                        // episode, so one tap switches episodes. A player that exists but is not
                        // playing is left as is, and the toggle below does nothing with it either.
                        if (player!=null) {
                            if (player.isPlaying()) {
                                program_live.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                                program_live.setColorFilter(mContext.getResources().getColor(R.color.lydiaYellow));
                                program_live.setImageResource(R.drawable.play_live);
                                player.stop();
                                player.reset();
                                player.release();
                                player = null;
                            }
                        } else {
                            // No player yet: the tapped row starts here, and the toggle below
                            // is skipped so that it does not stop it again.
                            player = new MediaPlayer();
                            player.setVolume(1.0f, 1.0f);

                            try {
                                program_live.setImageResource(R.drawable.pause_circle);
                                program_live.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                                program_live.setColorFilter(mContext.getResources().getColor(R.color.lydiaYellow));

                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                player.setDataSource(url);
                                // prepare() loads synchronously, so the tap waits until the stream
                                // is ready before start() runs.
                                player.prepare();
                                player.start();


                            } catch (Exception e) {
                                // A player that fails to load is released, and the row shows play.
                                Log.d("RadioDebug", "exception "+e.getMessage());
                                program_live.setImageResource(R.drawable.play_live);
                                player.release();
                                player = null;
                            }
                            // Recorded here because the return skips the shared pos update further
                            // down.
                            pos = getAdapterPosition();
                            return;
                        }
                    }
                    pos = getAdapterPosition();

                    String url = "http://www.station.example/ekpompes/"+mEpisodesList.get(getAdapterPosition()).getFile();
                    Log.d("RadioDebug", "mp3 file: "+url+" "+Uri.parse(url).toString());

                    // Toggle for a tap on the same row or a first tap: a playing player is stopped
                    // and released and the icon goes back to play; with no player a new one is
                    // built, shown as pause and started. Example: a first tap on row 2 skips the
                    // branch above because pos is -1, sets pos to 2 and starts playback; a second
                    // tap on row 2 skips it again because pos equals 2, and stops playback.
                    if (player!=null) {
                        if (player.isPlaying()) {
                            program_live.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                            program_live.setColorFilter(mContext.getResources().getColor(R.color.lydiaYellow));
                            program_live.setImageResource(R.drawable.play_live);
                            player.stop();
                            player.reset();
                            player.release();
                            player = null;
                        }
                    } else {
                        player = new MediaPlayer();
                        player.setVolume(1.0f, 1.0f);

                        try {
                            program_live.setImageResource(R.drawable.pause_circle);
                            program_live.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                            program_live.setColorFilter(mContext.getResources().getColor(R.color.lydiaYellow));

                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setDataSource(url);
                            player.prepare();
                            player.start();


                        } catch (Exception e) {
                            // Same fallback as above: any failure in setDataSource, prepare or
                            // start releases the player, sets it back to null and leaves the row
                            // on play.
                            Log.d("RadioDebug", "exception "+e.getMessage());
                            program_live.setImageResource(R.drawable.play_live);
                            player.release();
                            player = null;
                        }

                    }
                }
            });



        }
    }




}
