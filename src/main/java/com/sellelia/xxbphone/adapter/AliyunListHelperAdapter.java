/*
 * Binds a list of strings into rows through BaseAdapter and forwards taps and long presses, with
 * the item text, to one listener. It highlights the row or rows whose text equals a chosen string.
 * The list goes both to this class's field and to the base adapter. setSelectText stores the
 * chosen text and refreshes all rows.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sellelia.xxbphone.R;

import java.util.ArrayList;
import java.util.List;

public class AliyunListHelperAdapter extends BaseAdapter<String> {
    private final static String TAG="CourseSystemHelperAdapt";
    private Context mContext;
    private List<String> lists=new ArrayList<>();
    /**
     * Selection is by value, not position, so every row whose text equals this string is
     * highlighted, duplicates included.
     */
    private String selectText="";
    public AliyunListHelperAdapter(Context context, List<String> lists) {
        super(lists);
        mContext = context;
        this.lists=lists;
    }
    public void setData(List<String> data){
        lists=data;
        // The base adapter draws the list it holds, so the new list goes to it as well.
        setNewData(data);
    }
    public void setSelectText(String s){
        selectText=s;
        Log.i(TAG, "setSelect: "+s);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aliyun_item_adapter;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder,@NonNull String item) {
        LinearLayout item_root = holder.getView(R.id.item_root);
        // TextUtils.equals treats two nulls as equal and a null against text as different, so a
        // null item with a null selection is highlighted.
        if(TextUtils.equals(selectText,item)){
            item_root.setBackgroundResource(R.drawable.shape_white_aliyunitem);
        }else{
            item_root.setBackgroundResource(R.drawable.shape_white_login);
        }
        TextView title = holder.getView(R.id.title);
        title.setText(""+item);
        item_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(listener!=null){
                    listener.onLongClick(item_root,item);
                }
                // Returning true consumes the long press, so no tap is reported for it.
                return true;
            }
        });
        item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClick(item);
                }
            }
        });
    }
    private OnAdapterClickListener listener;
    public void setOnItemAdapterListener(OnAdapterClickListener l){
        this.listener=l;
    }

    public interface OnAdapterClickListener{
        void onLongClick(View view, String item);
        void onClick(String item);
    }
}
