/*
 * Shows a set of option labels where at most one, currentPosition, is drawn selected with white
 * text on shape_opin_blue. The others use the opin_text colour on shape_opin_hui. Taps call the
 * listener with the bound position. The selection only moves when the caller calls
 * setCurrentPosition, which rebinds every row.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OpinIconAdapter extends RecyclerView.Adapter<OpinIconAdapter.ViewHolder> {


    private static final String TAG = "TrainItemTitleAdapter";
    private OnItemClickListener listener;
    private List<String> opinions = new ArrayList<>();
    /**
     * -1 matches no row, so every option starts unselected. Writing this public field directly
     * does not refresh the rows; setCurrentPosition does.
     */
    public int currentPosition = -1;



    private Context context;
    public OpinIconAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opin, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(opinions.get(position));
        // For example, with currentPosition 1, row 1 gets white text and shape_opin_blue, while
        // rows 0 and 2 get opin_text and shape_opin_hui.
        if (currentPosition == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.opin_bg.setBackgroundResource(R.drawable.shape_opin_blue);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.opin_text));
            holder.opin_bg.setBackgroundResource(R.drawable.shape_opin_hui);
        }
        // 点击时若设置了回调，则通知回调
        holder.opin_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (opinions == null) {
            return 0;
        } else {
            return opinions.size();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> lists) {
        // Clears the old list object itself, not just the reference, before adopting the new list.
        if (opinions.size() > 0) {
            opinions.clear();
        }
        this.opinions = lists;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCurrentPosition(int current) {
        currentPosition = current;
        notifyDataSetChanged();
    }

    /**
     * Caches the label and its background container for each row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RelativeLayout opin_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            opin_bg = itemView.findViewById(R.id.opin_bg);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
