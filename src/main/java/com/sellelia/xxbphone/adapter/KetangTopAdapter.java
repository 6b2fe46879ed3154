/*
 * Binds a list of ArticleBean policy entries to RecyclerView rows showing title, source, creation
 * time and a banner image. The host calls setData to supply entries and setOnItemClickListener to
 * receive taps. Each bind logs the entry, fills the holder's views and registers a tap handler on
 * the row root that passes the bound position to the listener. Data and listener are separate
 * fields, so they can be set in either order.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.util.Log;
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

public class KetangTopAdapter extends RecyclerView.Adapter<KetangTopAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    /**
     * Starts empty so the list shows no rows until setData stores the caller's list.
     */
    private List<ArticleBean.DataDTO.PolicyDTO> lists = new ArrayList<>();
    private Context context;

    public KetangTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_ketang_top,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder , final int position){

        ArticleBean.DataDTO.PolicyDTO policyDTO = lists.get(position);

        // Logs source, title and creation time at info level on every bind, once per row that
        // scrolls into view.
        Log.i(TAG, "onBindVieer: "+policyDTO.getSource()+"__"+policyDTO.getTitle()+"__"+policyDTO.getCreatedAt());

        // The "" prefix makes a null field display as "null" instead of reaching setText as null.
        holder.name.setText(""+policyDTO.getTitle());
        holder.source.setText(""+policyDTO.getSource());
        holder.created_time.setText(""+policyDTO.getCreatedAt());


        // The override only forwards to the default, so the banner loads into holder.image scaled
        // with fitCenter and faded in over 300 ms.
        Glide.with(context).load(policyDTO.getBanner()).fitCenter().crossFade(300).into(new GlideDrawableImageViewTarget(holder.image){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> bitmapAnimation){
                super.onResourceReady(resource,bitmapAnimation);
            }
        });

        // Reports the position captured at bind time; taps are dropped while no listener is set.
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

    public void setData(List<ArticleBean.DataDTO.PolicyDTO> list){
        // Empty input returns early, leaving the previous rows on screen without a refresh.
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
