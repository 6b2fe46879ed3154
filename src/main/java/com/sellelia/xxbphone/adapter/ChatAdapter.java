/*
 * Shows chat messages in a RecyclerView with two row kinds chosen by each message's isSent(). Sent
 * rows put the content as plain text in a TextView, and received rows render it in a WebView
 * through ToolUtil.displayWebviewParse. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back by that same
 * kind. The adapter keeps the caller's list by reference, so edits to it show once the adapter is
 * notified.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.Message;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChatAdapter";
    private static final int TYPE_SENT = 1;
    private static final int TYPE_RECEIVED = 2;
    /**
     * The caller's own list, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<Message> messages;
    private Context context;
    private RecyclerView recyclerView; // 保存对 RecyclerView 的引用

    public ChatAdapter(List<Message> messages, Context context, RecyclerView recyclerView) {
        this.messages = messages;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only two values come out: TYPE_SENT (1) when isSent() is true, otherwise TYPE_RECEIVED
        // (2).
        return messages.get(position).isSent() ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_SENT gets the received layout, which covers getItemViewType's
        // second outcome.
        if (viewType == TYPE_SENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.sent_message, parent, false);
            return new SentMessageHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.receiving_message, parent, false);
            return new ReceivedMessageHolder(context, view);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        // The holder's view type is the one getItemViewType gave when the holder was created, so
        // each cast matches the class built in onCreateViewHolder.
        if (holder.getItemViewType() == TYPE_SENT) {
            SentMessageHolder sentHolder = (SentMessageHolder) holder;
            sentHolder.bind(message);
        } else {
            ReceivedMessageHolder receivedHolder = (ReceivedMessageHolder) holder;
            receivedHolder.bind(context, message);
        }
    }

    static class SentMessageHolder extends RecyclerView.ViewHolder {
        private TextView tvMessage;

        private SentMessageHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
        }

        private void bind(Message message) {
            tvMessage.setText(message.getContent());
        }
    }


    private void startTypingAnimation(int i,String text,ReceivedMessageHolder holder){
        StringBuilder displayedText=new StringBuilder(); //用来实现打字效果
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            int index=0;
            @Override
            public void run() {
                if(index < text.length()){
                    Log.i(TAG, "startTypingAnimation: "+index);
                    displayedText.append(text.charAt(index));
                    ToolUtil.displayWebviewParse(context,holder.webview,displayedText.toString());
                    index ++;
                    handler.postDelayed(this,100);
                }else{
                    Log.i(TAG, "startTypingAnimation: finish fresh");
                }
            }
        },100);
    }



    static class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        private TextView tvMessage;
        private WebView webview;



        ReceivedMessageHolder(Context context, View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            webview = itemView.findViewById(R.id.webview);

            // These settings are applied once per holder, not per bind, so a recycled WebView
            // keeps them for every later message.
            webview.getSettings().setJavaScriptEnabled(true);//js交互
            webview.getSettings().setDomStorageEnabled(true);


        }


        void bind(Context context,Message message) {

            // The received content is passed whole to the helper on every bind, replacing whatever
            // the recycled WebView showed before.
            ToolUtil.displayWebviewParse(context, webview, message.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


}
