/*
 * Lists programs with their title and time, and shows the now-playing marker only on the row whose
 * position equals the mPosition given to the constructor. onBindViewHolder passes each item to
 * bindPrograms, which sets both texts and shows or hides the marker.
 */
package com.example.georg.radioLydia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.georg.radioLydia.R;
import com.example.georg.radioLydia.models.Programs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.ProgramsViewHolder>{
    private Context mContext;
    private ArrayList<Programs> mProgramsList;

    Programs progs;
    /**
     * Both this and date hold the time at which the adapter was built, not the time of each bind.
     */
    private Date cal = Calendar.getInstance().getTime();
    private String sel_time;
    Integer mPosition;
    /**
     * 7,200,000 milliseconds, that is 2 × 60 × 60 × 1000, or two hours.
     */
    private long twohoursmilli = 7200000;
    private Date date = new Date();

    /**
     * mPosition is the list index to mark; an index outside the list, or null, marks no row.
     */
    public ProgramsAdapter(Context context, ArrayList<Programs> programsList, Integer mPosition) {
        mContext = context;
        mProgramsList = programsList;
        this.mPosition = mPosition;
    }

    @Override
    public ProgramsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View pview = inflater.inflate(R.layout.row_program, parent, false);
        return new ProgramsViewHolder(pview);
    }

    @Override
    public void onBindViewHolder(final ProgramsViewHolder holder, final int position) {
        holder.bindPrograms(mProgramsList.get(position), position);

    }

    @Override
    public int getItemCount() {
        return mProgramsList.size();
    }


    public class ProgramsViewHolder extends RecyclerView.ViewHolder  {
        public TextView programTitle, programDesc;
        public TextView programTime;
        public ImageView program_live;
        private Context mContext;

        public ProgramsViewHolder(View v) {
            super(v);
            programTitle = v.findViewById(R.id.show_title);
            programTime = v.findViewById(R.id.program_time);
            program_live = v.findViewById(R.id.playing_now);

            mContext = v.getContext();
        }

        public void bindPrograms(Programs program, Integer position) {
            programTitle.setText(program.getTitle_p());
            programTime.setText(program.getTime_p());
            // show the "playing now" marker only on the current program
            if(position.equals(mPosition)) {
                program_live.setVisibility(View.VISIBLE);
                program_live.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

            }else {
                program_live.setVisibility(View.GONE);
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

            }

        }
    }



}
