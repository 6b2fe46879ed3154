/*
 * Lists the catalogue sections of an XinliDetailBean, showing each section's name, formatted time
 * and description, and highlights one row as the current selection. The host calls setData to
 * supply sections, setSelect to move the highlight and setOnItemClickListener to receive taps.
 * Both setters rebind every row through notifyDataSetChanged. A tap reaches the listener only when
 * the section has a music URL; otherwise a toast is shown.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.XinliDetailBean;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class MedDetailAdapter extends RecyclerView.Adapter<MedDetailAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    private List<XinliDetailBean.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    /**
     * Defaults to 0, so the first row is highlighted until setSelect is called; the value is not
     * checked against the list size, and one with no matching row highlights nothing.
     */
    private int currentSelectPosition = 0;

    /**
     * Rebinding all rows clears the old highlight: after setSelect(2), row 2 gets the selected
     * shape and white text while the previously selected row is redrawn with the plain shape and
     * dark text.
     */
    public void setSelect(int position){

        this.currentSelectPosition = position;
        Log.i(TAG, "setSelect: "+position);
        notifyDataSetChanged();


    }

    private Context context;

    public MedDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_xinlidetail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder ,final int position){

        final XinliDetailBean.DataDTO.CatalogueDTO dataDTO = lists.get(position);
        holder.postion_text.setText(""+dataDTO.getName());

        // getTime() is narrowed with intValue() before ToolUtil.timeToms formats it with the
        // argument 5.
        holder.time_text.setText(""+ ToolUtil.timeToms(dataDTO.getTime().intValue(),5));

        holder.title.setText(""+dataDTO.getSectionDescribe());

        // Both branches set the background and all three text colours, so a recycled holder never
        // keeps styling from the other state.
        if(position==currentSelectPosition){
            holder.line_root.setBackgroundResource(R.drawable.shape_detailselect_item);
            holder.title.setTextColor(Color.parseColor("#FFFFFF"));
            holder.postion_text.setTextColor(Color.parseColor("#FFFFFF"));
            holder.time_text.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.line_root.setBackgroundResource(R.drawable.shape_detail_item);
            holder.title.setTextColor(Color.parseColor("#0B2843"));
            holder.postion_text.setTextColor(Color.parseColor("#0B2843"));
            holder.time_text.setTextColor(Color.parseColor("#0B2843"));
        }

        holder.line_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
                // toast and skips the listener.
                if(TextUtils.isEmpty(dataDTO.getMusicUrl())){
                    MyToast.showModelToast(context,"音频为空");
                }else{
                    if(listener!=null){
                        listener.onClick(position);
                    }
                }


            }
        });



    }

    @Override
    public int getItemCount(){
        // setData assigns its argument without checks, so a null list here yields zero rows.
        if(lists==null){
            return 0;
        }
        return lists.size();
    }

    public void setData(List<XinliDetailBean.DataDTO.CatalogueDTO> list){
        // An empty list is applied too, clearing the rows.
        this.lists = list;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView time_text;

        private TextView postion_text;

        private TextView title;


        private RelativeLayout line_root;

        private ImageView to_img;


        public ViewHolder(View v){
            super(v);

            time_text  = v.findViewById(R.id.time_text);

            postion_text  = v.findViewById(R.id.postion_text);

            title  = v.findViewById(R.id.title);

            line_root  = v.findViewById(R.id.line_root);

            to_img  = v.findViewById(R.id.to_img);




        }

    }

}
