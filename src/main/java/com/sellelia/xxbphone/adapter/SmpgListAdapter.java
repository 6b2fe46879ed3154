/*
 * Lists SmpgBean entries by name, following the same pattern as SmbkAdapter. setData swaps the
 * public list and rebinds every row. A tap on a row's root passes the bound position to
 * OnItemClickListener. A null list shows no rows.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.SmpgBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SmpgListAdapter extends RecyclerView.Adapter<SmpgListAdapter.ViewHolder> {

    private OnItemClickListener listener;

    /**
     * Public and replaced wholesale by setData. Editing it in place needs a notify call before the
     * change shows.
     */
    public List<SmpgBean> lists = new ArrayList<>();

    public Context context = null;

    public SmpgListAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SmpgBean> data) {
        // Keeps the caller's list object rather than a copy.
        lists = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_smbk, so this adapter depends on that layout keeping its root and title ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_smbk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SmpgBean item = lists.get(position);

        // A null name shows as the text "null".
        holder.title.setText("" + item.getName());

        // The position is captured at bind time and stays valid because each setData rebinds all
        // rows.
        ToolUtil.throttleClick(holder.root, new Action1<Void>() {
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

            return lists.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            title = itemView.findViewById(R.id.title);
        }

    }

    //创建接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //设置接口回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
