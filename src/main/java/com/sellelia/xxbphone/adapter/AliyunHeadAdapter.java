/*
 * Shows a list of strings as rows, highlights at most one row chosen by position, and forwards
 * taps and long presses with their position to one listener. The host sets the strings with
 * setData and the highlighted row with setSelectPosition, and both refresh every row.
 * onBindViewHolder picks each row's background by comparing its position with the stored one.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

import java.util.ArrayList;
import java.util.List;

public class AliyunHeadAdapter extends RecyclerView.Adapter<AliyunHeadAdapter.ViewHolder> {
    private final static String TAG="RecordAdapter";
    private Context context;
    private OnItemClickListener listener;
    private List<String> lists=new ArrayList<>();
    /**
     * Holds the highlighted row. The value -1 matches no position, so nothing is highlighted until
     * setSelectPosition is called.
     */
    private int currentSelectPosition=-1;
    public void setSelectPosition(int p){
        currentSelectPosition=p;
        Log.i(TAG, "setSelect: "+p);
        notifyDataSetChanged();
    }
    public AliyunHeadAdapter(Context context) {
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_head_history,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // Every bound row gets one of the two backgrounds, so a recycled view never keeps an old
        // highlight. For example, with position 2 selected, row 2 gets the aliyunitem shape and
        // rows 0, 1 and 3 get the login shape.
        if(currentSelectPosition==position){
            viewHolder.head_root.setBackgroundResource(R.drawable.shape_white_aliyunitem);
        }else{
            viewHolder.head_root.setBackgroundResource(R.drawable.shape_white_login);
        }
        viewHolder.item_head_title.setText(lists.get(position));
        viewHolder.head_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
        // Returning true consumes the long press, so the plain click listener does not also fire
        // for it. The row view is passed along with the position.
        viewHolder.head_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(listener!=null){
                    listener.onLongClick(viewHolder.head_root,position);
                }
                return true;
            }
        });
    }
    @Override
    public int getItemCount() {
        if(lists==null){
            return 0;
        }else{
            return lists.size();
        }
    }
    /**
     * The list is kept as given, not copied. A null list is allowed and counts as zero rows.
     */
    public void setData(List<String> data){
        lists=data;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(View view, int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView item_head_title;
        private LinearLayout head_root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.item_head_title=itemView.findViewById(R.id.item_head_title);
            this.head_root=itemView.findViewById(R.id.head_root);
        }
    }
}
