/*
 * Binds a list of ArticleBean education entries to RecyclerView rows, each showing a title,
 * source, creation time and banner image. The host supplies rows through setData and a tap
 * callback through setOnItemClickListener. onBindViewHolder fills a holder from the entry at its
 * position and reports taps on the row's root layout as that position. The list and listener are
 * read at bind and tap time, so the listener may be set before or after the data.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.ArticleBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class KetangCenterAdapter extends RecyclerView.Adapter<KetangCenterAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    /**
     * Starts empty so getItemCount returns 0 before data arrives; setData later swaps in the
     * caller's list reference.
     */
    private List<ArticleBean.DataDTO.EducationDTO> lists = new ArrayList<>();
    private Context context;

    public KetangCenterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_ketang_center,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder , final int position){

        ArticleBean.DataDTO.EducationDTO educationDTO =lists.get(position);
        // Concatenating with "" turns a null title, source or time into the text "null" rather
        // than passing null to setText.
        holder.name.setText(""+educationDTO.getTitle());
        holder.source.setText(""+educationDTO.getSource());
        holder.created_time.setText(""+educationDTO.getCreatedAt());
        // The anonymous target's override only calls the default, so the banner is drawn into
        // holder.image with fitCenter scaling and a 300 ms cross-fade.
        Glide.with(context).load(educationDTO.getBanner()).fitCenter().crossFade(300).into(new GlideDrawableImageViewTarget(holder.image){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> bitmapAnimation){
                super.onResourceReady(resource,bitmapAnimation);
            }
        });

        // The callback keeps the position this holder was bound with and does nothing while no
        // listener is set.
        ToolUtil.throttleClick(holder.relative_root, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(listener!=null){
                    listener.onClick(position);
                }

            }
        });


    }

    @Override
    public int getItemCount(){
        if(lists==null){
            return 0;
        }
        return lists.size();
    }

    public void setData(List<ArticleBean.DataDTO.EducationDTO> list){
        // An empty list is ignored, so the rows already shown stay and no refresh happens.
        if(list.size()<=0){
            return;
        }
        this.lists = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView created_time;

        private TextView source;

        private TextView name;

        private ImageView image;


        private LinearLayout relative_root;

        public ViewHolder(View v){
            super(v);

            created_time  = v.findViewById(R.id.created_time);

            source  = v.findViewById(R.id.source);

            name  = v.findViewById(R.id.name);

            image  = v.findViewById(R.id.image);

            relative_root  = v.findViewById(R.id.relative_root);




        }

    }

}
