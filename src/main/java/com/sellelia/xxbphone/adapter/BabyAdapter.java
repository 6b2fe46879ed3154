/*
 * Shows a list of children as cards with age, name and a sex icon, and highlights one card chosen
 * by position. Card taps and edit-icon taps go, by position, to two separate listeners. The host
 * supplies the list with setData and the highlighted card with setSelect, and each call refreshes
 * every card. The click handlers are set on each bind and report the position the card had when
 * bound.
 */
package com.sellelia.xxbphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.BabyInfo;

import java.util.ArrayList;
import java.util.List;

public class BabyAdapter extends RecyclerView.Adapter<BabyAdapter.ViewHolder> {
    private final static String TAG="RecordAdapter";
    private Context context;
    private OnItemClickListener listener;
    private OnEditClickListener onEditClickListener;
    private List<BabyInfo.DataDTO> lists=new ArrayList<>();
    /**
     * The value -1 matches no position, so no card is highlighted until setSelect is called. The
     * field is package-private, so other classes in this package can read it directly.
     */
    int currentSelectPosition=-1;
    public BabyAdapter(Context context) {
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_baby,parent,false);
        return new ViewHolder(view);
    }
    public void setSelect(int selectPosition){
        currentSelectPosition=selectPosition;
        notifyDataSetChanged();
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i(TAG, "qieHuanBaby onBindViewHolder: "+lists.get(position).getId());
        // The age is the value from getChildAge followed by the string resource sui. An age of 5
        // is shown as 5 followed by that suffix.
        holder.item_age.setText(lists.get(position).getChildAge()+context.getResources().getString(R.string.sui));
        holder.item_name.setText(""+lists.get(position).getName());
        // Only sex value 1 gets the boy icon; any other value, including 0, gets the girl icon.
        // The bitmap is decoded from the resource on every bind.
        if(lists.get(position).getSex()==1){
            holder.image_sex.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.boy_unselect));
        }else{
            holder.image_sex.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.girl_unselect));
        }
        // Both branches set a background, so recycled cards drop an old highlight. For example,
        // after setSelect(1), card 1 gets select_baby and all others get unselect_baby.
        if(currentSelectPosition==position){
            holder.rela.setBackgroundResource(R.drawable.select_baby);
        }else{
            holder.rela.setBackgroundResource(R.drawable.unselect_baby);
        }
        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
        // Edit taps go to their own listener, separate from card taps, with the same bound
        // position.
        holder.image_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onEditClickListener!=null){
                    onEditClickListener.onEditClick(position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        if(lists==null){
            return 0;
        }else{
            return lists.size();
        }
    }
    /**
     * The list is kept as given, not copied, and a null list counts as zero rows.
     */
    public void setData(List<BabyInfo.DataDTO> data){
        lists=data;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public void setOnEditClickListener(OnEditClickListener onEditClickListener){
        this.onEditClickListener=onEditClickListener;
    }
    public interface OnEditClickListener{
        void onEditClick(int position);
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image_sex,image_edit;
        private TextView item_name,item_age;
        private CardView rela;
        private RelativeLayout relative;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image_sex=itemView.findViewById(R.id.image_sex);
            this.image_edit=itemView.findViewById(R.id.image_edit);
            this.item_name=itemView.findViewById(R.id.item_name);
            this.item_age=itemView.findViewById(R.id.item_age);
            this.rela=itemView.findViewById(R.id.rela);
            this.relative=itemView.findViewById(R.id.relative);
        }
    }
}
