/*
 * Lists shows by name and passes each row tap, with that row's adapter position, to the
 * RecyclerViewClickListener given to the constructor. Each ShowsViewHolder registers itself as its
 * row's click handler when it is created and forwards taps to the listener, so the adapter itself
 * handles no clicks.
 */
package com.example.georg.radioLydia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.georg.radioLydia.R;
import com.example.georg.radioLydia.models.Shows;

import java.util.List;

public class ShowsAdapter extends RecyclerView.Adapter<ShowsAdapter.ShowsViewHolder> {

    private Context mContext;
    private List<Shows> shows;

    /**
     * Callback the owner supplies to learn which show row was tapped; view is the whole row.
     */
    public interface RecyclerViewClickListener {
        public void onClick(View view, int position);
    }

    private RecyclerViewClickListener mListener;

    /**
     * listener is stored and handed to every view holder, which calls it without a null check, so
     * it must not be null once rows can be tapped.
     */
    public ShowsAdapter(Context mContext, List<Shows> shows, RecyclerViewClickListener listener) {
        this.mContext = mContext;
        this.shows = shows;

        mListener = listener;

    }

    @Override
    public ShowsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View sview = inflater.inflate(R.layout.row_show, viewGroup, false);
        return new ShowsViewHolder(sview, mListener);
    }

    @Override
    public void onBindViewHolder(ShowsViewHolder showsViewHolder, int i) {
        showsViewHolder.bindShows(shows.get(i));
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    public class ShowsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView showTitle;
        public ImageView program;
        private Context context;
        private RecyclerViewClickListener mListener;


        public ShowsViewHolder(View v, RecyclerViewClickListener listener) {
            super(v);

            showTitle = v.findViewById(R.id.show_title);
            program = v.findViewById(R.id.program_image);

            context = v.getContext();

            mListener = listener;

            // Registered once per holder rather than on each bind, since the position is looked up
            // at tap time.
            v.setOnClickListener(this);
        }

        public void bindShows(Shows show) {
            Log.d("RadioDebug", "shows name: "+show.getName());
            showTitle.setText(show.getName());
        }

        @Override
        public void onClick(View v) {
             // getAdapterPosition gives the row's current index; RecyclerView reports NO_POSITION
             // (-1) while the item is being removed or the list has pending changes.
             mListener.onClick(v, this.getAdapterPosition());
        }
    }



}
