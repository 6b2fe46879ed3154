/*
 * Shows CalendarBean entries as rows with a date and a week label, and highlights the row whose
 * index equals selectPostion. The owner gives the list and the first selection through setData,
 * moves the highlight with setSelect, and hears about taps through the OnItemClickListener. A tap
 * does not change the selection by itself, so the listener has to call setSelect for the highlight
 * to follow the tap.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.CalendarBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TrainCalendarAdapter extends RecyclerView.Adapter<TrainCalendarAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";

    private List<CalendarBean> lists = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until setData
     * or setSelect sets another value, and an index outside the list highlights no row.
     */
    private int selectPostion;//选择的item

    public TrainCalendarAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CalendarBean bean = lists.get(position);
        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the previous row's highlight.
        if (selectPostion == position) {
            holder.calendar_root.setBackgroundResource(R.drawable.shape_calendar_select);
            holder.date.setTextColor(Color.parseColor("#FFFFFF"));
            holder.week.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.calendar_root.setBackgroundResource(R.drawable.shape_calendar_unselect);
            holder.date.setTextColor(Color.parseColor("#081243"));
            holder.week.setTextColor(Color.parseColor("#081243"));
        }
        // Adding "" turns the values into text, so a null value shows as the word null.
        holder.date.setText(bean.getDate() + "");
        holder.week.setText(bean.getWeek() + "");
        // The handler sends the position it was bound with, not the bean, so the listener reads
        // the item from its own copy of the data.
        ToolUtil.throttleClick(holder.calendar_root, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public void setData(List<CalendarBean> lists, int selectPostion) {
        // An empty list is ignored: the old rows and selection stay on screen and nothing is
        // refreshed.
        if (lists.size() <= 0) return;
        this.lists = lists;
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }

    public void setSelect(int selectPostion) {
        // notifyDataSetChanged rebinds every row, which removes the old highlight and draws the
        // new one.
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout calendar_root;
        private TextView date;
        private TextView week;

        public ViewHolder(@NonNull View view) {
            super(view);
            calendar_root = view.findViewById(R.id.calendar_root);
            date = view.findViewById(R.id.date);
            week = view.findViewById(R.id.week);
        }
    }

}
