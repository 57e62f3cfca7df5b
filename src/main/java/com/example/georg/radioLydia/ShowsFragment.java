/*
 * Builds the shows screen. onCreateView sets the title and the list, then asks Manager for the
 * shows. Manager calls fillShows back on the main thread, which fills the list with a ShowsAdapter
 * that reports taps to onClick. A tap swaps the same RecyclerView's adapter for an EpisodesAdapter
 * of that show's episodes, so one list serves both levels. The latest EpisodesAdapter is kept in a
 * field so that onPause can call its removeMedia.
 */
package com.example.georg.radioLydia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.georg.radioLydia.adapters.EpisodesAdapter;
import com.example.georg.radioLydia.adapters.ShowsAdapter;
import com.example.georg.radioLydia.models.Shows;
import com.example.georg.radioLydia.models.ShowsEpisodes;
import com.example.georg.radioLydia.utils.Manager;

import java.util.ArrayList;

/**
 * Shows screen: the station's shows; a tap on one lists its episodes in their place.
 */
public class ShowsFragment extends Fragment implements ShowsAdapter.RecyclerViewClickListener {

    Manager manager = new Manager();
    RecyclerView showsListView;
    ArrayList<Shows> shows;
    EpisodesAdapter episodesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shows, container, false);

        TextView mTitle = view.findViewById(R.id.title_text);
        mTitle.setText("Εκπομπές");

        showsListView = view.findViewById(R.id.shows_recycler_view);
        showsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list stays empty until the fetch returns. A failed fetch never calls fillShows, so
        // shows stays null and there are no rows to tap.
        manager.loadShows(this);

        return view;
    }

    public void fillShows(ArrayList<Shows> shows) {
        this.shows = shows;
        showsListView.setAdapter(new ShowsAdapter(getContext(), shows, this));
    }

    /**
     * A show without episodes gets one with an empty title, which EpisodesAdapter shows as its
     * "no shows at the moment" row.
     */
    @Override
    public void onClick(View view, int position) {
        ArrayList<ShowsEpisodes> episodes = shows.get(position).getEpisodes();
        // The placeholder goes into the show's own list, since getEpisodes returns that list. A
        // second tap on the same show then finds it non-empty and adds no second placeholder.
        if (episodes.isEmpty()) {
            episodes.add(new ShowsEpisodes("", ""));
        }
        episodesAdapter = new EpisodesAdapter(getContext(), episodes, -1);
        showsListView.setAdapter(episodesAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is null until a show is tapped, and only the latest tap's episodes adapter is held.
        if (episodesAdapter != null) {
            episodesAdapter.removeMedia();
        }
    }
}
