/*
 * Renders a row of string titles from an array, with one selected title drawn larger and
 * underlined. setData swaps in the array and setCurrentSelectPosition moves the highlight; both
 * rebind every row through notifyDataSetChanged, so each click callback carries the position it
 * was last bound at. Taps are forwarded to the OnItemClickListener with that position. The adapter
 * does not move the highlight itself, so the caller must call setCurrentSelectPosition to show a
 * new choice.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.tools.ToolUtil;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class MoreMedTitleAdapter extends RecyclerView.Adapter<MoreMedTitleAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    /**
     * Index of the highlighted title. It starts at 0, so the first entry is selected as soon as
     * data arrives. A value outside the array highlights no row.
     */
    private int currentSelectPosition = 0;
    /**
     * Starts as an empty array so getItemCount returns 0 before setData. A null passed to setData
     * is also counted as 0 rows.
     */
    private String[] lists = new String[0];
    private Context context;

    public MoreMedTitleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_moremed_title, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rebinds all rows because both the old and the new selected row change their look.
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
        notifyDataSetChanged();
    }

    @SuppressLint({"ResourceAsColor", "NotifyDataSetChanged"})
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Concatenating with "" turns a null entry into the text "null" instead of failing.
        holder.subject_text.setText("" + lists[position]);

        if (currentSelectPosition == position) {
            Log.i(TAG, "onBindViedwHolder: 22222");
            // Selected state shows the underline and uses 15sp text. For example, with selection
            // 2, row 2 gets 15sp and rows 0, 1 and 3 get 12sp.
            holder.subject_line.setVisibility(View.VISIBLE);
            holder.subject_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.subject_text.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            Log.i(TAG, "onBindViedwHolder: 333333");
            // INVISIBLE rather than GONE keeps the underline's space, so rows keep the same height
            // whether selected or not.
            holder.subject_line.setVisibility(View.INVISIBLE);
            holder.subject_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.subject_text.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The callback captures the bound position. It stays correct because every data or
        // selection change rebinds all rows.
        ToolUtil.throttleClick(holder.subject_text, new Action1<Void>() {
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
        if (lists == null) {
            return 0;
        } else {
            return lists.length;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(String[] lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Caches the views found in item_moremed_title once per inflated row, so binding does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout item_root;
        private TextView subject_text;
        private View subject_line;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            item_root = itemView.findViewById(R.id.item_root);
            subject_text = itemView.findViewById(R.id.subject_text);
            subject_line = itemView.findViewById(R.id.subject_line);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
