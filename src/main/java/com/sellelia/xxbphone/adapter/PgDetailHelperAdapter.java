/*
 * Binds PgListBean list entries into item_pgdetail rows through BaseAdapter's convert hook,
 * showing each entry's creation time and score. A tap on a row's fra_root passes the whole item,
 * not its position, to the OnAdapterClickListener set through setOnItemAdapterListener.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.PgListBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PgDetailHelperAdapter extends BaseAdapter<PgListBean.DataDTO.ListDTO> {

    private int mType = 0;
    private List<PgListBean.DataDTO.ListDTO> lists = new ArrayList<>();
    private static final String TAG = "CourseSystemHelperAdapt";
    private Context context;
    private OnAdapterClickListener listener;

    /**
     * The list is passed to BaseAdapter and its size is logged here, so it must not be null.
     */
    public PgDetailHelperAdapter(Context context, List<PgListBean.DataDTO.ListDTO> list) {
        super(list);
        Log.i(TAG, "initViedw: " + list.size());
        this.context = context;
        this.lists = list;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder holder, PgListBean.DataDTO.ListDTO item) {
        Log.i(TAG, "convertd: " + item.getCreatedAt() + "__" + item.getScore());

        // fra_root is the tap target for the whole row.
        RelativeLayout view = holder.getView(R.id.fra_root);

        TextView createdAt = holder.getView(R.id.createdAt);
        // Concatenating with "" turns a null field into the text "null" and a number into its
        // decimal text.
        createdAt.setText("" + item.getCreatedAt());

        TextView score = holder.getView(R.id.score);
        score.setText("" + item.getScore());

        // The callback captures this row's item object, so the listener receives the data
        // directly.
        ToolUtil.throttleClick(view, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pgdetail;
    }


    //创建接口
    public interface OnAdapterClickListener {
        void onClick(PgListBean.DataDTO.ListDTO item);
    }

    //设置接口回调
    public void setOnItemAdapterListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

}
