/*
 * Shows a list of course subjects, one row per subject with its name, and reports row taps by
 * position to a listener the host registers. The host fills the list through setData, which
 * replaces the whole list and refreshes every row. onBindViewHolder reads the list by position,
 * and getItemCount sizes it.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.MyInfoBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ActiveCodeCourseAdapter extends RecyclerView.Adapter<ActiveCodeCourseAdapter.ViewHolder> {
    private final static String TAG="RecordAdapter";
    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts empty rather than null, so rows can be counted before any data arrives.
     */
    private List<MyInfoBean.DataDTO.SubjectDTO> lists=new ArrayList<>();
    public ActiveCodeCourseAdapter(Context context) {
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_code_have,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyInfoBean.DataDTO.SubjectDTO subjectDTO = lists.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.title.setText(""+subjectDTO.getName());
        // The tap is routed through ToolUtil.throttleClick on the row root. The listener gets the
        // position captured at bind time, and nothing happens while no listener is set.
        ToolUtil.throttleClick(holder.relative_root, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if(listener!=null){
                    listener.onClick(position);
                }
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
    public void setData(List<MyInfoBean.DataDTO.SubjectDTO> data){
        // An empty list is ignored, and the rows already shown stay. A null list throws on size().
        // A non-empty list is kept by reference, not copied.
        if(data.size()<=0){
            return;
        }else{
            lists=data;
            notifyDataSetChanged();
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private LinearLayout relative_root;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title=itemView.findViewById(R.id.title);
            this.relative_root=itemView.findViewById(R.id.relative_root);
        }
    }
}
