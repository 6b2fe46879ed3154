/*
 * Runs a one-question-at-a-time chat against the DeepSeek chat API. The typed question appears as
 * a right-side message, is sent in a single request, and the reply is added as a left-side
 * message. A placeholder page shows while no messages exist, and the chat list replaces it after
 * the first one. initView creates the input-method manager and the loading dialog that the
 * handlers and the request use. The dialog spins while a request is outstanding and is closed by
 * onNext, onError or onComplete.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.ChatAdapter;
import com.sellelia.xxbphone.bean.DeepSeekReponseBean;
import com.sellelia.xxbphone.bean.DeepSeek_MessagesBean;
import com.sellelia.xxbphone.bean.DeepSeek_TypeBean;
import com.sellelia.xxbphone.bean.Message;
import com.sellelia.xxbphone.databinding.MydeepseekActivityBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MyDeepSeekActivity extends BaseActivity<MydeepseekActivityBinding> {
    private static final String TAG = "MyDeepSeekActivity";
    /**
     * Shared with ChatAdapter. Each add here is followed by notifyItemInserted for the last index.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private InputMethodManager imm;
    /**
     * Created once in initView and reused for every request.
     */
    private Dialog gameLoadDialog;

    /**
     * Stops the spinner image first, then hides the dialog only if it is showing, so several
     * callbacks of one request can each call this.
     */
    private void dismissLoadDialog() {
        ImageView loadView = gameLoadDialog.findViewById(R.id.anim_image);
        MyDialog.cancelRotate(loadView);
        if (gameLoadDialog.isShowing()) {
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }
    /**
     * Starts the spinner and shows the dialog only when it is hidden, so a second send does not
     * show it twice.
     */
    private void showLoadDialog() {
        ImageView loadView = gameLoadDialog.findViewById(R.id.anim_image);
        MyDialog.rotate(loadView);
        if (!gameLoadDialog.isShowing()) {
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }

    @Override
    protected void initData() {
        // Losing focus hides the keyboard, using imm from initView.
        dataBindingUtil.etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.i(TAG, "onFocusChange: "+hasFocus);
                if (!hasFocus) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // messages is still empty here, so the placeholder shows first.
        updateNewChatPage();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true); // 从底部开始堆叠，方便聊天
        dataBindingUtil.recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(messages, this, dataBindingUtil.recyclerView);
        dataBindingUtil.recyclerView.setAdapter(adapter);

        // The send button and the keyboard's send action both go through sendEditText; the button
        // is throttled by ToolUtil.throttleClick.
        ToolUtil.throttleClick(dataBindingUtil.btnSend, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                sendEditText();
            }
        });

        dataBindingUtil.etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true only for IME_ACTION_SEND consumes that action; other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    sendEditText();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * With any message present the chat list shows and the placeholder is gone; with none, the
     * reverse.
     */
    private void updateNewChatPage() {
        if (messages.size()>0) {
            dataBindingUtil.recyclerView.setVisibility(View.VISIBLE);
            dataBindingUtil.newPage.setVisibility(View.GONE);
        } else {
            dataBindingUtil.recyclerView.setVisibility(View.GONE);
            dataBindingUtil.newPage.setVisibility(View.VISIBLE);
        }
    }

    private void sendEditText() {
        String text = dataBindingUtil.etMessage.getText().toString().trim();
        // Text that is empty after trimming only gets a toast, and nothing is sent.
        if (!text.isEmpty()) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(dataBindingUtil.btnSend.getWindowToken(), 0);
            }
            // sendMessage must run before requestReply: the request reads etMessage again and
            // then clears it.
            sendMessage(text);
            requestReply();
        } else {
            MyToast.showModelToast(MyDeepSeekActivity.this,"请输入您的问题");
        }
    }

    /**
     * Adds the text as a right-side message stamped with the current time. It notifies the adapter
     * of one inserted row and scrolls to it; with 2 existing messages, the new one lands at index
     * 2. The page check then swaps out the placeholder after the first message.
     */
    private void sendMessage(String content) {
        Message newMessage = new Message(content, true,System.currentTimeMillis()); // 从右边展示
        messages.add(newMessage);
        adapter.notifyItemInserted(messages.size() - 1);
        dataBindingUtil.recyclerView.smoothScrollToPosition(messages.size() - 1);
        updateNewChatPage();
    }

    /**
     * Builds a request body from a fixed system message and one user message holding the field's
     * text. Earlier turns in messages are not sent.
     */
    private void requestReply() {
        showLoadDialog();
        RetrofitServicePhone toDeepseekHelper = RetrofitInstanceUtils.getInstance().getRetrofitDeepSeek().create(RetrofitServicePhone.class);
        String inputVal = dataBindingUtil.etMessage.getText().toString().trim();
        List<DeepSeek_MessagesBean> arrayList = new ArrayList<>();
        DeepSeek_MessagesBean systemMessage = new DeepSeek_MessagesBean();
        systemMessage.setContent("You are a helpful assistant");
        systemMessage.setRole("system");
        arrayList.add(systemMessage);

        DeepSeek_MessagesBean userMessage = new DeepSeek_MessagesBean();
        userMessage.setContent(inputVal);
        userMessage.setRole("user");
        arrayList.add(userMessage);

        DeepSeek_TypeBean typeBean = new DeepSeek_TypeBean();
        typeBean.setType("text");
        Map<String,Object> params = new HashMap<>();
        // Settings sent with the messages: model deepseek-reasoner, up to 4096 tokens, no
        // streaming, no tools with tool_choice none, and a text response format.
        params.put("messages", arrayList);
        params.put("model", "deepseek-reasoner");
        params.put("max_tokens", 4096);
        params.put("presence_penalty", 0);
        params.put("response_format", typeBean);
        params.put("stop", null);
        params.put("stream", false);
        params.put("stream_options", null);
        params.put("temperature", 1);
        params.put("top_p", 1);
        params.put("tools", null);
        params.put("tool_choice", "none");
        params.put("logprobs", false);
        params.put("top_logprobs", null);
        // Cleared only after inputVal was read above; clearing it earlier would send empty
        // content.
        dataBindingUtil.etMessage.setText("");

        toDeepseekHelper.toDeepSeekPost("Bearer YOUR_DEEPSEEK_API_KEY",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "toCommitDeepseek onSubscribe: " + d.toString());
                        // The subscription is stored in disposables, inherited from BaseActivity.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            // This JSONObject copy only feeds the log line. If it throws
                            // JSONException, the message add is skipped, but dismissLoadDialog
                            // still runs.
                            JSONObject object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "toCommitDeepseek: " + object.toString());
                            //json报文
                            Gson gson = new Gson();
                            DeepSeekReponseBean deepSeekReponseBean = gson.fromJson(jsonObject.toString(), DeepSeekReponseBean.class);
                            // The reply text is the first choice's reasoning content, a blank
                            // line, then its content; reasoning R and answer A give R, two
                            // newlines, then A.
                            String result = deepSeekReponseBean.getChoices().get(0).getMessage().getReasoningContent()
                                    + "\n\n" + deepSeekReponseBean.getChoices().get(0).getMessage().getContent();

                            Message newMessage = new Message(result, false,System.currentTimeMillis()); // 从左边展示
                            messages.add(newMessage);
                            adapter.notifyItemInserted(messages.size() - 1);
                            dataBindingUtil.recyclerView.smoothScrollToPosition(messages.size() - 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "toCommitDeepseek onError: " + e.toString());
                        dismissLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadDialog();
                        Log.i(TAG, "toCommitDeepseek onComplete: ");
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Creates imm and the loading dialog that the other methods use; the dialog is not shown
        // here.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        gameLoadDialog = MyDialog.showConnectDialog(this,R.layout.game_load_dialog,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mydeepseek_activity;
    }
}
