/*
 * Binds HomeInfoBean middle-list subjects to course rows showing a name, a list image and a badge
 * chosen by subject status. setData loads rows, and setOnItemClickListener receives taps on a
 * row's root layout as that row's bound position. The list picture comes through Glide, while the
 * badge is decoded from bundled mipmaps on each bind.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.sellelia.xxbphone.bean.HomeInfoBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MiddleAdapter extends RecyclerView.Adapter<MiddleAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    private List<HomeInfoBean.DataDTO.SubjectDTO.MiddleListsDTO> lists = new ArrayList<>();
    private Context context;

    public MiddleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_mindful,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder , final int position){

        HomeInfoBean.DataDTO.SubjectDTO.MiddleListsDTO dto = lists.get(position);

        holder.name.setText(""+dto.getName());

        // Status 0, 1 and 2 each decode a different mipmap into the badge; any other status sets
        // nothing, so a recycled holder keeps the badge from its earlier row.
        if(dto.getSubjectStatus() ==0 ){
            //限时免费
            holder.is_money.setImageBitmap( BitmapFactory
                    .decodeResource(context.getResources() ,R.mipmap.xsmf_img)) ;
        }else if(dto.getSubjectStatus() ==1){
            holder.is_money.setImageBitmap( BitmapFactory
                    .decodeResource(context.getResources() ,R.mipmap.wjh_img)) ;
        }else if(dto.getSubjectStatus() ==2){
            holder.is_money.setImageBitmap( BitmapFactory
                    .decodeResource(context.getResources() ,R.mipmap.yjh_img)) ;
        }


        // The override only calls the default, so the list image loads into holder.image with
        // fitCenter scaling and a 300 ms cross-fade.
        Glide.with(context).load(dto.getListImgApp()).fitCenter().crossFade(300).into(new GlideDrawableImageViewTarget(holder.image){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> bitmapAnimation){
                super.onResourceReady(resource,bitmapAnimation);
            }
        });

        // Passes the position bound to this holder and ignores taps until a listener is set.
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

    public void setData(List<HomeInfoBean.DataDTO.SubjectDTO.MiddleListsDTO> list){
        // An empty list returns early, leaving existing rows and skipping notifyDataSetChanged.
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

        private ImageView image;

        private TextView name;

        private TextView describe;

        private ImageView is_money;

        private LinearLayout relative_root;

        /**
         * Each inflated row looks up its views once here, so binding reuses these references
         * instead of searching the view tree.
         */
        public ViewHolder(View v){
            super(v);

            is_money  = v.findViewById(R.id.is_money);
            describe  = v.findViewById(R.id.describe);
            name  = v.findViewById(R.id.name);
            image  = v.findViewById(R.id.image);
            relative_root  = v.findViewById(R.id.relative_root);




        }

    }

}
