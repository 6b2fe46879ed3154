/*
 * Binds course entries to cards that show a name, a section count, a badge picked from
 * subjectStatus and a Glide-loaded cover from getListImgApp(). setData replaces the caller's list
 * and redraws every row. A tap on a card's root FrameLayout reports that row's position to the
 * single OnItemClickListener set through setOnItemClickListener.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.HomeInfoBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EasyMedAdapter extends RecyclerView.Adapter<EasyMedAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts empty rather than null, so getItemCount returns 0 before any data is set.
     */
    private List<HomeInfoBean.DataDTO.SubjectDTO.MindfulListsDTO> lists = new ArrayList<>();
    public EasyMedAdapter(Context context) {
        this.context = context;
    }
    @Override
    public EasyMedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_med, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EasyMedAdapter.ViewHolder holder, final int position) {
        final HomeInfoBean.DataDTO.SubjectDTO.MindfulListsDTO course = lists.get(position);
        // Adding "" makes a null name show as "null".
        holder.name.setText(course.getName()+"");
        // The count is followed by a space and 节, so 12 becomes "12 节".
        holder.number.setText(course.getSectionCount()+" 节");
        // Statuses 0, 1 and 2 each choose their own mipmap badge. Other values leave the image
        // view unchanged, which on a recycled holder means an earlier row's badge.
        if(course.getSubjectStatus() == 0){
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.xsmf_img));
        } else if(course.getSubjectStatus() == 1){
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.wjh_img));
        }else if(course.getSubjectStatus() == 2){
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yjh_img));
        }
        // Fits the image within the view and cross-fades it in over 300 ms; the overridden
        // callback only defers to its superclass.
        Glide.with(context).load(course.getListImgApp()).fitCenter().crossFade(300).into(new GlideDrawableImageViewTarget(holder.image) {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                super.onResourceReady(drawable, anim);
            }
        });

        // The position comes from bind time, while the listener field is read when the tap
        // arrives, and nothing happens if it is null.
        ToolUtil.throttleClick(holder.relative_root, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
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
        }
        return lists.size();
    }

    public void setData(List<HomeInfoBean.DataDTO.SubjectDTO.MindfulListsDTO> lists) {
        // An empty list returns early and the previous rows stay on screen. A null list throws on
        // size(). A non-empty list is stored by reference and every row is redrawn.
        if (lists.size() <= 0) return;
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        private ImageView is_money;
        private ImageView image;
        private TextView number;
        private TextView name;
        private FrameLayout relative_root;
        public ViewHolder(View itemView) {
            super(itemView);
            is_money = itemView.findViewById(R.id.is_money);
            number = itemView.findViewById(R.id.number);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            relative_root = itemView.findViewById(R.id.relative_root);
        }
    }
}
