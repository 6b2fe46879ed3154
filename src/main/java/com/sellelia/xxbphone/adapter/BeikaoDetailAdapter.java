/*
 * Shows a list of CatalogueDTO entries in a RecyclerView, one item_specific row per entry, styled
 * by whether the entry has a video URL and whether it is at the selected position. setData
 * replaces the list and setSelect moves the selection, and both redraw every row through
 * notifyDataSetChanged. onBindViewHolder reads the shared list and currentSelectPosition. Row taps
 * reach the OnItemClickListener only for entries with a video URL.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.CourseBeanSpecificDetailV2;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class BeikaoDetailAdapter  extends RecyclerView.Adapter<BeikaoDetailAdapter.ViewHolder> {
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Index into lists of the highlighted row; it starts at 0 so the first entry is highlighted
     * until setSelect runs. It is not range-checked, so an index outside the list matches no row.
     */
    private int currentSelectPosition = 0;
    private static final String TAG = "RecordAdapter";

    private Context context;

    public BeikaoDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * 选择
     *
     * @param index 选中
     */
    public void setSelect (int index) {
        currentSelectPosition = index;
        Log.i(TAG, "setSelect: " + index);
        // Rebinding every row is needed because both the previously selected and the newly
        // selected rows change style.
        notifyDataSetChanged();
    }

    /**
     * 加载条目布局并创建 ViewHolder
     *
     * @param parent   item 的父布局
     * @param viewType 条目类型
     * @return
     */
    @Override
    public BeikaoDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把布局生成 View
        View view = LayoutInflater.from(context).inflate(R.layout.item_specific, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 为条目绑定数据，并根据是否有视频及是否选中设置样式
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BeikaoDetailAdapter.ViewHolder holder, final int position) {
        holder.title.setText(""+lists.get(position).getName());
        Log.i(TAG, "onBindVder: "+lists.get(position).getSectionDescribe());
        // Each branch below resets background, line, line_all, left_img, time_root and text
        // colours, since a recycled holder keeps the previous row's styling.
        holder.desp_text.setText(" "+lists.get(position).getSectionDescribe().trim());
        holder.study_time.setText(""+ ToolUtil.secondsToTime(lists.get(position).getVideoTime().intValue()));
        // Entries without a video URL get unselect_huivideo_shape and the grey text colours
        // whatever the selection is, with line and left_img hidden and the time row gone.
        if (TextUtils.isEmpty(lists.get(position).getVideoUrl())) {
            holder.content_root.setBackgroundResource(R.mipmap.unselect_huivideo_shape);
            holder.line.setVisibility(View.GONE);
            holder.line_all.setVisibility(View.VISIBLE);
            holder.left_img.setVisibility(View.GONE);
            holder.time_root.setVisibility(View.GONE);
            holder.desp_text.setTextColor(Color.parseColor("#9E9E9E"));
            holder.title.setTextColor(Color.parseColor("#656565"));
        } else {
            // A non-zero video time shows detail_yixue and the time text. Zero shows detail_weixue
            // and hides the time with INVISIBLE, which keeps its space in the layout.
            if (lists.get(position).getVideoTime().intValue() != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_yixue);
                holder.study_status.setImageBitmap(bitmap);
                holder.study_time.setVisibility(View.VISIBLE);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_weixue);
                holder.study_status.setImageBitmap(bitmap);
                holder.study_time.setVisibility(View.INVISIBLE);
            }
            // Selected and unselected rows differ only in background and left_img visibility; the
            // line rule, time_root and text colours are the same.
            if (currentSelectPosition == position) {
                holder.content_root.setBackgroundResource(R.mipmap.select_video_shape);
                // Position 0 shows line and hides line_all, and any other row does the reverse;
                // for example, row 3 shows line_all.
                if (position == 0) {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.line_all.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.GONE);
                    holder.line_all.setVisibility(View.VISIBLE);
                }
                holder.left_img.setVisibility(View.VISIBLE);
                holder.time_root.setVisibility(View.VISIBLE);
                holder.desp_text.setTextColor(Color.parseColor("#0B2843"));
                holder.title.setTextColor(Color.parseColor("#51A9FA"));
            } else {
                holder.content_root.setBackgroundResource(R.mipmap.unselect_video_shape);
                if (position == 0) {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.line_all.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.GONE);
                    holder.line_all.setVisibility(View.VISIBLE);
                }
                holder.left_img.setVisibility(View.GONE);
                holder.time_root.setVisibility(View.VISIBLE);
                holder.desp_text.setTextColor(Color.parseColor("#0B2843"));
                holder.title.setTextColor(Color.parseColor("#51A9FA"));
            }
        }

        //绑定部分控件的点击事件
        holder.content_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (TextUtils.isEmpty(lists.get(position).getVideoUrl())) {
                        return;
                    }
                    listener.onClick(position);
                }
            }
        });

    }

    /**
     * 获取数据源的 Size
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list passed to setData yields zero rows instead of throwing.
        if (lists == null) {
            return 0;
        } else {
            return lists.size();
        }
    }

    public void setData(List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists) {
        // Keeps a reference to the caller's list rather than a copy and leaves
        // currentSelectPosition unchanged, so a shorter list can leave the selection past its end.
        this.lists = lists;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }

    /**
     * 条目的 ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout time_root;
        private TextView title,desp_text,study_time;
        private RelativeLayout content_root;
        private ImageView left_img,study_status,line,line_all;

        //这里面构造方法的初始化基于条目布局文件 item_specific
        public ViewHolder(View itemView) {
            super(itemView);
            time_root = itemView.findViewById(R.id.time_root);
            title = itemView.findViewById(R.id.title);
            content_root =itemView.findViewById(R.id.content_root);
            line_all = itemView.findViewById(R.id.line_all);
            line = itemView.findViewById(R.id.line);
            left_img = itemView.findViewById(R.id.left_img);
            desp_text = itemView.findViewById(R.id.desp_text);
            study_status=itemView.findViewById(R.id.study_status);
            study_time= itemView.findViewById(R.id.study_time);

        }
    }

    //设置监听
    //1.先写接口，OnItemClickListener
    public interface OnItemClickListener {
        /**
         * position is the index in the adapter's list of the tapped row, as captured when that row
         * was bound.
         */
        void onClick(int position);
    }

    //2.设置set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
