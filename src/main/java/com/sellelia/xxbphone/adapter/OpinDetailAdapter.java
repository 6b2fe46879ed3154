/*
 * Shows a list of attached pictures built by OpinIonRepository, where an Opinion of type 0 is the
 * camera entry and type 1 is a picked picture. Each row forwards two kinds of tap through
 * OnItemClickListener: a tap on the whole tile goes to onClick and a tap on the delete icon goes
 * to onDeleteClick, both with the bound position. setData replaces the list and rebinds all rows,
 * so the caller decides what each callback does to the list.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.Opinion;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.sellelia.xxbphone.view.NiceImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OpinDetailAdapter extends RecyclerView.Adapter<OpinDetailAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    /**
     * Starts empty so the count is 0 before setData. A null list from setData is also counted as
     * 0.
     */
    private List<Opinion> lists = new ArrayList<>();
    private Context context;

    public OpinDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Binds the inflated item_opiniondetail root. The holder still finds its views by id on
        // that root.
        ViewDataBinding itemBinding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opiniondetail, parent, false));
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Each Opinion carries its own decoded bitmap, so the adapter draws it directly without
        // loading anything.
        holder.image.setImageBitmap(lists.get(position).getBitmap());
        // Type 0 is the camera entry, so its delete icon is hidden. Type 1 pictures show the icon.
        if (lists.get(position).getType() == 0) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }

        // Tile taps and delete taps get separate handlers through ToolUtil.throttleClick. Both
        // capture the position at bind time, which stays valid because setData rebinds all rows.
        ToolUtil.throttleClick(holder.frame_root, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });
        ToolUtil.throttleClick(holder.delete, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null){
                    listener.onDeleteClick(position);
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

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Opinion> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Holds the three row views, found once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView image;
        private ImageView delete;
        private FrameLayout frame_root;

        public ViewHolder(@NonNull @NotNull ViewDataBinding itemBinding) {
            super(itemBinding.getRoot());
            image = itemBinding.getRoot().findViewById(R.id.image);
            delete = itemBinding.getRoot().findViewById(R.id.delete);
            frame_root = itemBinding.getRoot().findViewById(R.id.frame_root);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClick comes from tapping any tile, camera entry or picture. onDeleteClick can only come
     * from a visible delete icon, that is, from a type 1 entry.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onDeleteClick(int position);
    }
}
