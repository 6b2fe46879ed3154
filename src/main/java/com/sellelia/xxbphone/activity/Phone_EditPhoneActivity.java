/*
 * Verifies the current account phone number before it can be changed: the stored number is shown
 * masked, a code is sent to it, and the typed code is checked. The get-code view first checks
 * connectivity. Then getDeleteCodeCountdown asks the server for a "change" code and, on status 1,
 * getCodeCountdown locks the view for about a minute. The OK button is enabled only while the code
 * field holds non-blank text; checkCode then sends the token, stored phone and trimmed code. On
 * status 1 it opens Phone_OkUpdatePhoneActivity and finishes. The phone field is read once in
 * initData and shared by both requests, and the timer is cancelled in onDestroy.
 */
package com.sellelia.xxbphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.EditphoneActivityBinding;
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

public class Phone_EditPhoneActivity extends BaseActivity<EditphoneActivityBinding> implements View.OnClickListener {
    private static final String TAG = "EditPhoneActivity";
    /**
     * Holds the running countdown so that a new one can cancel it and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Loaded from shared preferences in initData; while it is empty the masked label is not set
     * and no code can be requested.
     */
    private String phone = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        phone = SharedPreferencesUtil.getPhone(getApplicationContext());
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle digits. For 13812345678 the middle is 12345; because replaceAll
            // matches that text against itself, it becomes ****. Adding 138 in front and the last
            // four digits 5678 gives 138****5678, eleven characters like the input.
            String substring = phone.substring(3, phone.length() - 3);
            String replace = substring.replaceAll(substring, "****");
            String beginNumber = phone.substring(0, 3);
            String endNumber = phone.substring(phone.length() - 4, phone.length());
            String phoneNumber = beginNumber + replace + endNumber;
            dataBindingUtil.phoneText.setText("验证原手机号  " + phoneNumber);
        }
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataBindingUtil.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network a toast is shown and no code request is sent.
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(Phone_EditPhoneActivity.this, getResources().getString(R.string.no_network));
                    return;
                }
                getDeleteCodeCountdown();
            }
        });
        dataBindingUtil.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCode();
            }
        });

        // Background, enabled and clickable state all follow whether the trimmed code is empty
        // after each edit, so checkCode is reached only with some code typed.
        dataBindingUtil.deleteCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() == 0) {
                    dataBindingUtil.okButton.setBackgroundResource(R.drawable.shape_login_unagress);
                    dataBindingUtil.okButton.setEnabled(false);
                    dataBindingUtil.okButton.setClickable(false);
                } else {
                    dataBindingUtil.okButton.setBackgroundResource(R.mipmap.surebtn_img);
                    dataBindingUtil.okButton.setEnabled(true);
                    dataBindingUtil.okButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkCode() {
        Log.i(TAG, "checkCode: ");
        // The code is trimmed before sending, and the number checked is the stored phone, not
        // anything typed on this screen.
        RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class)
                .checkCode(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), phone,dataBindingUtil.deleteCodeEdit.getText().toString().trim())
                .subscribeOn(Schedulers.io()) // 在新线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Log.i(TAG, "checkCode onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JSONObject object;
                        try {
                            object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "checkCode onNext: " + object.toString());
                            int status = object.getInt("status");
                            String msg = object.getString("msg");
                            // On success the next screen opens and this one finishes; any other
                            // status shows the server's msg and leaves the screen open for another
                            // try.
                            if (status == 1) {
                                startActivity(new Intent(Phone_EditPhoneActivity.this,Phone_OkUpdatePhoneActivity.class));
                                finish();
                            }else {
                                MyToast.showModelToast(Phone_EditPhoneActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                        // Any request error is shown as the no-network text, whatever its cause.
                        MyToast.showModelToast(Phone_EditPhoneActivity.this, getResources().getString(R.string.no_network));
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                    }
                });
    }

    //修改手机号 获取修改验证码
    private void getDeleteCodeCountdown() {
        // Without a stored number a toast is shown and nothing is requested.
        if (TextUtils.isEmpty(phone)) {
            MyToast.showModelToast(Phone_EditPhoneActivity.this, getString(R.string.no_phone));
            return;
        }
        // Requests a code of type "change" for the stored number. The countdown starts only after
        // the server answers status 1, so a refused request leaves the get-code view clickable.
        RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class)
                .startGetCode( phone, "change")
                .subscribeOn(Schedulers.io()) // 在新线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Log.i(TAG, "getDeleteCodeCountdown onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JSONObject object;
                        try {
                            object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getDeleteCodeCountdown onNext: " + object.toString());
                            int status = object.getInt("status");
                            String msg = object.getString("msg");
                            if (status == 1) {
                                getCodeCountdown(dataBindingUtil.getCode);
                            } else {
                                MyToast.showModelToast(Phone_EditPhoneActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; no toast is shown and no countdown starts, so
                        // the view stays clickable for another try.
                        Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                    }
                });
    }

    /**
     * Only the latest timer is kept for cancelling in onDestroy. The button is unclickable while a
     * countdown runs; a timer from a second tap made before the first reply is cancelled here.
     */
    public void getCodeCountdown(TextView codeText) {
        //  约60秒倒计时，期间按钮不可点击
        codeText.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The extra 100 ms makes the first tick show "60s" instead of "59s".
        countDownTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left with the fraction dropped, so 45900 ms remaining reads
                // 45s.
                codeText.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Restores the default label and makes the view clickable again once the time runs
                // out.
                codeText.setText(R.string.get_verified_code);
                codeText.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the view after the activity is destroyed, and
        // clearing the field leaves no timer for a later check to cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.editphone_activity;
    }


    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags = attributes.flags | flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

}
