/*
 * Sends the text typed into the edit box to a chat-completion endpoint and shows the reply. Each
 * tap on the request button does the following: it shows a spinning loading dialog; it builds a
 * two-message body made of a fixed system prompt and the user's text; it clears the input; it
 * posts the body through Retrofit on an IO thread and receives the result on the main thread.
 * Replies are appended to one shared buffer, so the response view shows every answer received so
 * far. The dialog is closed on a reply, on an error and on completion. initData must run before
 * any click, because both dialog helpers use gameLoadDialog.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.DeepSeekReponseBean;
import com.sellelia.xxbphone.bean.DeepSeek_MessagesBean;
import com.sellelia.xxbphone.bean.DeepSeek_TypeBean;
import com.sellelia.xxbphone.databinding.DeepSeekActivityBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;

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

public class DeepSeekActivity extends BaseActivity<DeepSeekActivityBinding> {
    private static final String TAG = "DeepSeekActivity";

    /**
     * Created once in initData. Both dialog helpers dereference it without a null check.
     */
    private Dialog gameLoadDialog;
    /**
     * Grows for the whole life of the activity and is never cleared, so each answer follows the
     * earlier ones.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.deep_seek_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Stops the spinner, then dismisses the dialog only if it is showing. This is why the second
     * call, from onComplete after onNext, does nothing extra.
     */
    private void dismissLoadDialog (){
        MyDialog.cancelRotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (gameLoadDialog.isShowing()){
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }

    /**
     * Restarts the spinner on every call but shows the dialog only when it is hidden, so repeated
     * taps do not stack dialogs.
     */
    private void showLoadDialog (){
        MyDialog.rotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (!gameLoadDialog.isShowing()){
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }

    @Override
    protected void initData() {
        // Must exist before the click listener can fire, since the show and dismiss helpers both
        // use it.
        gameLoadDialog = MyDialog.showConnectDialog(this, R.layout.game_load_dialog, false);

        dataBindingUtil.request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadDialog();

                // A new service proxy is created on every tap, from the DeepSeek Retrofit
                // instance.
                RetrofitServicePhone phone = RetrofitInstanceUtils.getInstance().getRetrofitDeepSeek().create(RetrofitServicePhone.class);
                String content = dataBindingUtil.editText.getText().toString().trim();
                // Order matters: the system message comes first, then the user's text. For
                // example, typing "hi" sends [system: You are a helpful assistant, user: hi].
                List<DeepSeek_MessagesBean> messagesBeans = new ArrayList<>();
                DeepSeek_MessagesBean bean1 = new DeepSeek_MessagesBean();
                bean1.setContent("You are a helpful assistant");
                bean1.setRole("system");
                messagesBeans.add(bean1);

                DeepSeek_MessagesBean bean = new DeepSeek_MessagesBean();
                bean.setContent(content);
                bean.setRole("user");
                messagesBeans.add(bean);

                DeepSeek_TypeBean typeBean = new DeepSeek_TypeBean();
                typeBean.setType("text");

                // Fixed request settings: temperature 1, top_p 1, at most 4096 tokens, and stream
                // false, so the whole answer arrives in one response.
                Map<String, Object> map = new HashMap<>();
                map.put("messages", messagesBeans);
                map.put("model", "deepseek-reasoner");
                map.put("max_tokens", 4096);
                map.put("presence_penalty", 0);
                map.put("response_format", typeBean);
                map.put("stop", null);
                map.put("stream", false);
                map.put("stream_options", null);
                map.put("temperature", 1);
                map.put("top_p", 1);
                map.put("tools", null);
                map.put("tool_choice", "none");
                map.put("logprobs", false);
                map.put("top_logprobs", null);

                // The input is cleared right after its text is read and before the call, so an
                // empty field does not mean the request has finished.
                dataBindingUtil.editText.setText("");
                // Network work runs on the IO scheduler and the callbacks run on the main thread,
                // which lets onNext update views directly.
                phone.toDeepSeekPost("Bearer <API_KEY>", map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i(TAG, "toCommitDeepseek onSubscribe: " + d.toString());
                                // Stored in the inherited disposables collection along with the
                                // other subscriptions.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                try {
                                    // Re-parsed with org.json only for logging. A JSONException
                                    // here skips the rest of the try block, but the dialog is
                                    // still dismissed below.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                    Log.i(TAG, "toCommitDeepseek: " + jsonObject1.toString());
                                    DeepSeekReponseBean bean = new Gson().fromJson(jsonObject.toString(), DeepSeekReponseBean.class);
                                    // Only the first choice's message content is used.
                                    String content = bean.getChoices().get(0).getMessage().getContent();
                                    // The reply is appended, not swapped in. After answers "A" and
                                    // then "B", the view shows "AB" with no separator between
                                    // them.
                                    sb.append(content);
                                    dataBindingUtil.responseText.setText("" + sb.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Sits outside the try block, so it runs after a success and after
                                // a JSONException.
                                dismissLoadDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "toCommitDeepseek onError: " + e.toString());
                                // The error is only logged. The cleared input is not restored, and
                                // earlier replies stay on screen.
                                dismissLoadDialog();
                            }

                            @Override
                            public void onComplete() {
                                dismissLoadDialog();
                                Log.i(TAG, "toCommitDeepseek onComplete: ");
                            }
                        });
            }
        });
    }
}
