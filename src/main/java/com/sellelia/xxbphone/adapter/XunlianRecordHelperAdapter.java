/*
 * Turns each NewRingRecordBean.DataDTO.BrainListDTO into an item_record_train row showing its
 * name, creation time, play time and average attention value. Taps on the row's report area go to
 * an OnAdapterClickListener. The constructor passes the list to BaseAdapter through super and also
 * keeps its own reference in lists. getLayoutId names the row layout, and convert fills one row
 * from one item.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.NewRingRecordBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class XunlianRecordHelperAdapter extends BaseAdapter<NewRingRecordBean.DataDTO.BrainListDTO>{
    public static String TAG= "XunlianRecordHelperAdapter";

    private int mType=0;
    private List<NewRingRecordBean.DataDTO.BrainListDTO> lists = new ArrayList<>();
    private Context mContext;
    private OnAdapterClickListener listener;

    public XunlianRecordHelperAdapter(Context context,List<NewRingRecordBean.DataDTO.BrainListDTO> lists) {
        super(lists);
        this.mContext=context;
        this.lists=lists;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_record_train;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewRingRecordBean.DataDTO.BrainListDTO item) {
        TextView itemName = holder.getView(R.id.item_name);//全名
        TextView itemTime = holder.getView(R.id.item_time);//专注时长
        TextView create_time = holder.getView(R.id.item_createtime);//创建时间
        TextView average = holder.getView(R.id.item_total);//平均专注度


        // Logs total, name, creation time and play time for each bound row. total is only logged
        // and is not shown.
        Log.i(TAG, "convesrt: "+item.getTotal()+"__"+item.getName()+"__"+item.getCreateTime()+"__"+item.getPlayTime());
        // Adding "" turns each value into text, so a null field shows as the word null instead of
        // throwing.
        average.setText(item.getAttAverage()+"");
        itemName.setText(item.getName() + "");
        create_time.setText(item.getCreateTime() + "");
        itemTime.setText(item.getPlayTime() + "");

        LinearLayout root_report = holder.getView(R.id.root_report);
        // The listener gets the bound item itself, so the handler does not need to look up a
        // position in the list.
        ToolUtil.throttleClick(root_report, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });

    }

    /**
     * The handler reads this field on every tap, so a listener set after binding still takes
     * effect.
     */
    public void setOnItemAdapterListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }
    public interface OnAdapterClickListener{
        void onClick(NewRingRecordBean.DataDTO.BrainListDTO item);
    }
}
