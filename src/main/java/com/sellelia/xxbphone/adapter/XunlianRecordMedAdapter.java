/*
 * Turns each MedRecordBean.DataDTO into an item_recordmed_train row showing its subject name,
 * name, average value and creation time. Taps on the row's report area pass the item to an
 * OnAdapterClickListener. The list is handed to BaseAdapter through super and also kept in lists.
 * getLayoutId gives the row layout, and convert fills each row from its item.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.MedRecordBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class XunlianRecordMedAdapter extends BaseAdapter<MedRecordBean.DataDTO> {
    public static String TAG = "XunlianRecordHelperAdapter";

    private int mType = 0;
    private List<MedRecordBean.DataDTO> lists = new ArrayList<>();
    private Context mContext;
    private OnAdapterClickListener listener;

    public XunlianRecordMedAdapter(Context context, List<MedRecordBean.DataDTO> lists) {
        super(lists);
        this.mContext = context;
        this.lists = lists;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recordmed_train;
    }

    @Override
    protected void convert(BaseViewHolder holder, MedRecordBean.DataDTO item) {
        TextView itemName = holder.getView(R.id.item_name);
        TextView itemDesp = holder.getView(R.id.item_desp);
        TextView itemAverage = holder.getView(R.id.item_average);
        TextView create_time = holder.getView(R.id.item_createtime);//创建时间


        // Adding "" turns each value into text, so a null field shows as the word null.
        itemAverage.setText(item.getAverageMed() + "");
        itemName.setText(item.getSubjectName() + "");
        create_time.setText(item.getCreateTime() + "");
        // The item's name fills the description view, while getSubjectName fills the name view.
        itemDesp.setText(item.getName() + "");

        LinearLayout root_report = holder.getView(R.id.root_report);
        // The listener is null-checked at tap time, so taps do nothing until
        // setOnItemAdapterListener has been called.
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
     * Replacing the listener affects every row at once, because each handler reads the field when
     * it is tapped.
     */
    public void setOnItemAdapterListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    public interface OnAdapterClickListener {
        void onClick(MedRecordBean.DataDTO item);
    }
}
