/*
 * Lets a signed-in user change the account's phone number in two server steps: request a
 * verification code for the new number, then submit the number and the code. A getCode click
 * passes a network check and then calls the no-argument getCodeCountdown, which calls
 * startGetCode. On status 1 it starts a countdown on the button through the TextView overload. The
 * OK button runs updatePhone, which sends the stored login token with the number and code; on
 * status 1 it calls exitPhoneListener.toExit(true) and closes the screen. Two text watchers keep
 * the OK button enabled only while both fields hold text, and the single timer field lets a
 * restart or onDestroy cancel the running countdown.
 */
package com.sellelia.xxbphone.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.OkUpdatephoneActivityBinding;
import com.sellelia.xxbphone.listeners.ExitPhoneListener;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class Phone_OkUpdatePhoneActivity extends BaseActivity<OkUpdatephoneActivityBinding> {
    private static final String TAG = "OkUpdatePhoneActivity";
    /**
     * The one running countdown, or null before the first successful code request; each new
     * countdown replaces it, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created at the end of initData; the success branch of updatePhone calls it, so it must exist
     * before any server reply arrives.
     */
    ExitPhoneListener exitPhoneListener;
    /**
     * Posts the change with the login token read through SharedPreferencesUtil, the literal field
     * name "phone", and the trimmed new number and code. The request runs on the io scheduler and
     * the reply is handled on the main thread, so the toast and finish() below run on the UI
     * thread.
     */
    private void updatePhone() {
        RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).editPhoneToServer(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), "phone", "" + dataBindingUtil.newPhone.getText().toString().trim(), ""+
                dataBindingUtil.deleteCodeEdit.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "updatePhone onSubscribe: " + d.toString());
                    }
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "updatePhone onNext: " + object.toString());
                            // The reply is read as status and msg; a missing or mistyped key
                            // throws JSONException, which is only printed, so the user then sees
                            // no message.
                            int status = object.getInt("status");
                            String msg = object.getString("msg");
                            // Status 1 means success: the listener is told to exit before this
                            // screen closes. Any other status shows the server's msg and leaves
                            // the form as it is.
                            if (status == 1) {
                                exitPhoneListener.toExit(true);
                                finish();
                            } else {
                                MyToast.showModelToast(Phone_OkUpdatePhoneActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or HTTP failures are only logged; no toast appears and the form
                        // keeps its input.
                        Log.i(TAG, "updatePhone onError: " + e.toString());
                    }
                    @Override
                    public void onComplete() {
                        Log.i(TAG, "updatePhone onComplete: ");
                    }
                });
    }
    /**
     * Requests a code for the trimmed new number with the "change" scene. The countdown starts
     * only after the server answers status 1, so a failed request leaves the button clickable for
     * another try.
     */
    private void getCodeCountdown() {
        if (TextUtils.isEmpty(dataBindingUtil.newPhone.getText().toString().trim())) {
            MyToast.showModelToast(Phone_OkUpdatePhoneActivity.this, "请输入新手机号");
        } else {
            RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).startGetCode("" + dataBindingUtil.newPhone.getText().toString().trim(), "change")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i(TAG, "getDeleteCodeCountdown onSubscribe: " + d.toString());
                        }
                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                JSONObject object = new JSONObject(jsonObject.toString());
                                Log.i(TAG, "getDeleteCodeCountdown onNext: " + object.toString());
                                int status = object.getInt("status");
                                String msg = object.getString("msg");
                                if (status == 1) {
                                    getCodeCountdown(dataBindingUtil.getCode);
                                } else {
                                    MyToast.showModelToast(Phone_OkUpdatePhoneActivity.this, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                        }
                        @Override
                        public void onComplete() {
                            Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                        }
                    });
        }
    }
    /**
     * 验证码倒计时
     */
    public void getCodeCountdown(TextView codeText) {
        //不可点击
        codeText.setClickable(false);
        // 60100 ms in 1000 ms steps. The first tick gets about 60100, and 60100 / 1000 = 60, so
        // the label starts at "60s"; the extra 100 ms stops slight timer lateness from making it
        // start at 59. The button is unclickable while the timer runs; a timer from a second tap
        // made before the first reply is cancelled here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 30500 ms left, integer division gives 30500 / 1000 = 30, and the
                // label reads "30s后重新获取".
                codeText.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
            }
            @Override
            public void onFinish() {
                // When time runs out, the label returns to the default string and the button
                // accepts taps again.
                codeText.setText(R.string.get_verified_code);
                codeText.setClickable(true);
            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen, so it no longer writes to its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ok_updatephone_activity;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
    }
    @Override
    protected void initData() {
        dataBindingUtil.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, no request is sent and no countdown starts.
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(Phone_OkUpdatePhoneActivity.this, getResources().getString(R.string.no_network));
                    return;
                }
                getCodeCountdown();
            }
        });
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBindingUtil.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks trim both fields, so input made only of spaces is stopped here with
                // a toast even when the watchers below have enabled the button.
                if (TextUtils.isEmpty(dataBindingUtil.newPhone.getText().toString().trim())) {
                    MyToast.showModelToast(Phone_OkUpdatePhoneActivity.this, getResources().getString(R.string.input_new_phone));
                    return;
                }
                if (TextUtils.isEmpty(dataBindingUtil.deleteCodeEdit.getText().toString().trim())) {
                    MyToast.showModelToast(Phone_OkUpdatePhoneActivity.this, getResources().getString(R.string.please_enter_verified_code));
                    return;
                }
                updatePhone();
            }
        });
        dataBindingUtil.deleteCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The OK button is enabled only when this field, trimmed, is non-empty and the
                // new-number field is not exactly empty. The other field is not trimmed, so spaces
                // alone count as filled there. Example: code "1234" with an empty number keeps the
                // button disabled with the grey background.
                if (s.toString().trim().length() != 0 && !dataBindingUtil.newPhone.getText().toString().matches("")) {
                    dataBindingUtil.okButton.setBackgroundResource(R.mipmap.surebtn_img);
                    dataBindingUtil.okButton.setEnabled(true);
                    dataBindingUtil.okButton.setClickable(true);
                } else {
                    dataBindingUtil.okButton.setBackgroundResource(R.drawable.shape_login_unagress);
                    dataBindingUtil.okButton.setEnabled(false);
                    dataBindingUtil.okButton.setClickable(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dataBindingUtil.newPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the code-field watcher with the roles swapped: here the new number is
                // trimmed, and the code field only has to be not exactly empty.
                if (s.toString().trim().length() != 0 && !dataBindingUtil.deleteCodeEdit.getText().toString().matches("")) {
                    dataBindingUtil.okButton.setBackgroundResource(R.mipmap.surebtn_img);
                    dataBindingUtil.okButton.setEnabled(true);
                    dataBindingUtil.okButton.setClickable(true);
                } else {
                    dataBindingUtil.okButton.setBackgroundResource(R.drawable.shape_login_unagress);
                    dataBindingUtil.okButton.setEnabled(false);
                    dataBindingUtil.okButton.setClickable(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        exitPhoneListener = new ExitPhoneListener(getApplicationContext());
    }
}
