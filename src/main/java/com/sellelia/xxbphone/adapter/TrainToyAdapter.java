/*
 * Lists HomeInfoBean equipment entries as device rows showing the serial, a display name and an
 * icon. The name and icon both come from a two-letter code found in the serial. onBindViewHolder
 * maps that code to an index into BleRingOperator.train_toy_icon and a fixed name. setData
 * replaces the whole list and redraws it. A tap on a row's root_fram reaches the
 * OnItemClickListener as that row's position.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.HomeInfoBean;
import com.sellelia.xxbphone.ble.BleRingOperator;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TrainToyAdapter extends RecyclerView.Adapter<TrainToyAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";

    private List<HomeInfoBean.DataDTO.EquipmentDTO> lists = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public TrainToyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_train_device, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String sn = lists.get(position).getSn();
        // A null or empty sn clears the name, serial and icon, so a recycled holder keeps nothing
        // of the previous device; the click is still wired.
        if (!TextUtils.isEmpty(sn)) {
            holder.sn.setText(lists.get(position).getSn() + "");

            // Index into BleRingOperator.train_toy_icon. It stays 0 when no code matches, so an
            // unknown device shows the index-0 icon and no name.
            int i = 0; //0：机器人

            // The codes are tested in this order and the first match wins, so a serial containing
            // both JM and QM gets index 7, not 8. contains matches anywhere in the serial, so
            // "ABSW12" gets index 1.
            if (sn.contains("AI")) {//机器人
                i = 0;
                holder.name.setText("星学霸脑机");
            } else if (sn.contains("SW")) {//水舞
                i = 1;
                holder.name.setText("智脑水舞");
            } else if (sn.contains("SC")) {//赛车
                i = 2;
                holder.name.setText("智脑赛车");
            } else if (sn.contains("SU")) {//SUV
                i = 3;
                holder.name.setText("智脑 SUV");
            } else if (sn.contains("UF")) {//UFO
                i = 4;
                holder.name.setText("智脑 UFO");
            } else if (sn.contains("PP")) {//碰碰车
                i = 5;
                holder.name.setText("智脑碰碰车");
            } else if (sn.contains("KL")) {//恐龙
                i = 6;
                holder.name.setText("智脑恐龙");
            } else if (sn.contains("JM")) {//积木
                i = 7;
                holder.name.setText("动力积木");
            } else if (sn.contains("QM")) {//启蒙积木
                i = 8;
                holder.name.setText("启蒙积木");
            } else if (sn.contains("ZQ")) {//足球
                i = 9;
                holder.name.setText("智脑足球");
            } else if (sn.contains("BM")) {//爆米花
                i = 10;
                holder.name.setText("智脑爆米花");
            } else if (sn.contains("WJ")) {//挖掘机
                i = 11;
                holder.name.setText("智脑挖掘机");
            } else {
                holder.name.setText("");
            }


            // Each bind decodes a new bitmap from the resource at train_toy_icon[i]. The branches
            // above only give i values from 0 to 11.
            holder.image1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), BleRingOperator.train_toy_icon[i]));
        } else {
            holder.sn.setText("");
            holder.name.setText("");
            holder.image1.setImageDrawable(null);
        }


        // The handler is set in both branches and keeps the position from bind time, so an
        // empty-serial row still reports its tap.
        ToolUtil.throttleClick(holder.root_fram, new Action1<Void>() {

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
        // A list set to null through setData shows no rows instead of throwing here.
        return lists == null ? 0 : lists.size();
    }

    /**
     * There is no empty check here, unlike TrainCalendarAdapter.setData: an empty list clears the
     * rows. The given list is kept by reference, not copied.
     */
    public void setData(List<HomeInfoBean.DataDTO.EquipmentDTO> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row. The caller resolves it against the list it
     * passed to setData.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root_fram;
        private ImageView image1;
        private TextView name;
        private TextView sn;
        private LinearLayout root_toy;

        /**
         * The views are looked up once for each inflated row. root_fram is the tap target.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            root_fram = view.findViewById(R.id.root_fram);
            image1 = view.findViewById(R.id.image1);
            name = view.findViewById(R.id.name);
            sn = view.findViewById(R.id.sn);
            root_toy = view.findViewById(R.id.root_toy);
        }
    }

}
