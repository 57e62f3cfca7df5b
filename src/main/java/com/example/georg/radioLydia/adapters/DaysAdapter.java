/*
 * Binds the day entries to row_day views and turns each row tap into two calls. Each ViewHolder is
 * its row's click listener. Its onClick first passes the row position to the OnItemClick, then
 * passes the row's displayed text to ProgramFragment. The fragment therefore filters by the text
 * as shown, not by the Data entry. mDays is kept as the list passed in, so later changes to it
 * show only after a notify call.
 */
package com.example.georg.radioLydia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.georg.radioLydia.ProgramFragment;
import com.example.georg.radioLydia.R;
import com.example.georg.radioLydia.models.Data;

import java.util.ArrayList;

/**
 * The day picker: one row per day. A tap hands the row's position to the OnItemClick and its day
 * to ProgramFragment.changeProgramList.
 */
public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DaysViewHolder> {

    public interface OnItemClick {
        void onClick(int value);
    }

    private Context mContext;
    private ArrayList<Data> mDays;
    private OnItemClick mListener;
    private ProgramFragment mProgramFragment;
    public int selected_item;

    public DaysAdapter(Context context, ArrayList<Data> days, OnItemClick listener, ProgramFragment programFragment) {
        mContext = context;
        mDays = days;
        mListener = listener;
        mProgramFragment = programFragment;
    }

    @Override
    public DaysViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dview = inflater.inflate(R.layout.row_day, parent, false);
        return new DaysViewHolder(dview);
    }

    @Override
    public void onBindViewHolder(DaysViewHolder holder, int position) {
        holder.day.setText(mDays.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return mDays.size();
    }

    public class DaysViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView day;

        public DaysViewHolder(View v) {
            super(v);
            day = v.findViewById(R.id.day);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // While a layout change is pending, getAdapterPosition can return NO_POSITION (-1),
            // and that value reaches the listener unchanged.
            mListener.onClick(getAdapterPosition());
            mProgramFragment.changeProgramList(day.getText().toString());
        }
    }
}
