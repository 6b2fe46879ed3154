/*
 * Runs a sign-in screen that uses a phone number and an SMS code. At start it wires the fields and
 * links, and it keeps the login button disabled until both fields hold text. It also shows an
 * agreement dialog that cannot be cancelled: agreeing ticks the terms box and starts crash
 * reporting, and declining closes the screen. Requesting a code starts a 60-second countdown on
 * the code link once the server accepts. Logging in stores a bearer token, then fetches the baby
 * list with that stored token to open either the home screen or baby setup before finishing. The
 * dialog and countdownTimer fields are shared across setup, the network callbacks and onDestroy.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.BabyInfo;
import com.sellelia.xxbphone.bean.LoginBean;
import com.sellelia.xxbphone.databinding.ActivityEnterBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class Phone_LoginActivity extends BaseActivity<ActivityEnterBinding> implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    /**
     * Agreement dialog built in initData; its buttons' listeners and the delayed show all refer to
     * this field.
     */
    private Dialog dialog;
    // The code countdown still running when this screen is destroyed stops with it.
    private CountDownTimer countDownTimer;
    /**
     * Sets up listeners and the agreement dialog; the text watchers below decide when login is
     * possible.
     */
    @Override
    protected void initData() {

        dataBindingUtil.loginPrinciple.setOnClickListener(this);//隐私声明
        dataBindingUtil.loginPrivacy.setOnClickListener(this);//用户协议
        dataBindingUtil.guizePrivacy.setOnClickListener(this);
        // The two input fields also get this click listener, so their clicks reach the default
        // branch of onClick, which hides the keyboard and clears focus.
        dataBindingUtil.loginPhone.setOnClickListener(this);//编辑框
        dataBindingUtil.loginCode.setOnClickListener(this);//验证码
        dataBindingUtil.loginButton.setOnClickListener(this);
        dataBindingUtil.getCodeLoginTextView.setOnClickListener(this);
        // Starts disabled because the watchers only run on edits; with both fields empty at start,
        // nothing else would turn the button off.
        dataBindingUtil.loginButton.setEnabled(false);

        // Enables the button only when both fields have content. The phone text being edited is
        // trimmed, while the code field only needs to be non-empty: a phone of three spaces keeps
        // the button off, but a code of one space counts as filled.
        dataBindingUtil.loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() != 0 && !dataBindingUtil.loginCode.getText().toString().matches("")){
                    dataBindingUtil.loginButton.setBackgroundResource(R.mipmap.baby_select_sure);
                    dataBindingUtil.loginButton.setEnabled(true);
                }else {
                    dataBindingUtil.loginButton.  setBackgroundResource(R.mipmap.baby_unselect_sure);
                    dataBindingUtil.loginButton.  setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The phone watcher with the roles swapped: the edited code is trimmed and the phone field
        // only has to be non-empty. Both watchers are needed because either field can be the last
        // one filled.
        dataBindingUtil.loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() != 0 && !dataBindingUtil.loginPhone.getText().toString().matches("")){
                    dataBindingUtil.loginButton.setBackgroundResource(R.mipmap.baby_select_sure);
                    dataBindingUtil.loginButton.setEnabled(true);
                }else {
                    dataBindingUtil.loginButton.  setBackgroundResource(R.mipmap.baby_unselect_sure);
                    dataBindingUtil.loginButton.  setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Each findViewById below reads from the dialog's own layout, so the dialog has to be
        // created first.
        dialog = MyDialog.noCancelDialogNoFullScreen(this, R.layout.dialog_agree);
        TextView agree = dialog.findViewById(R.id.agree);
        TextView content1 = dialog.findViewById(R.id.content1);
        TextView content2 = dialog.findViewById(R.id.content2);
        TextView content3 = dialog.findViewById(R.id.content3);
        TextView unagree = dialog.findViewById(R.id.unagree);

        // Each of the three dialog links opens the same privacy screen, with the type extra 1, 2
        // or 3 choosing the text; onClick uses the same values for the links on the main layout.
        ToolUtil.throttleClick(content1, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent=new Intent(Phone_LoginActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        ToolUtil.throttleClick(content2, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent=new Intent(Phone_LoginActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
        ToolUtil.throttleClick(content3, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Intent intent=new Intent(Phone_LoginActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });

        // Agreeing ticks the terms checkbox that login() checks, so the user need not tick it
        // again; crash reporting is started only here.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dataBindingUtil.loginTermsCheckbox.setChecked(true);
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            }
        });
        // Declining closes the login screen.
        unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // The show is posted on the login button with a 300 ms delay, so the dialog appears after
        // initData has returned.
        dataBindingUtil.loginButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        }, 300);
    }


    /**
     * 验证码登陆
     */
    private void login() {
        // The request is refused locally until the terms box is ticked, either by the user or by
        // agreeing in the dialog.
        boolean checked = dataBindingUtil.loginTermsCheckbox.isChecked();
        if (!checked) {
            MyToast.showModelToast(this, getString(R.string.please_read_terms));
            return;
        }
        // Phone and code are sent exactly as typed, without trimming; the call runs on the io
        // scheduler and results come back on the main thread, so toasts and screen changes can
        // touch views.
        RetrofitInstanceUtils.getInstance()
                .getRetrofit()
                .create(RetrofitServicePhone.class)
                .startLogin(dataBindingUtil.loginPhone.getText().toString(), dataBindingUtil.loginCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "login onSubscribe: "+d.toString());
                        // The subscription joins the inherited disposables collection, as the
                        // other requests in this screen do.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsn = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "login onNext: response received");
                            // Status 1 means success; any other value shows the server's msg text
                            // as a toast and leaves the user on this screen.
                            int status = jsn.getInt("status");
                            String msg = jsn.getString("msg");
                            if (status == 1) {
                                // The token is read by parsing the response a second time through
                                // LoginBean and is stored already prefixed, e.g. token abc becomes
                                // "Bearer abc".
                                String bearerToken = "Bearer "+new Gson().fromJson(jsonObject.toString(), LoginBean.class).getData().getToken();
                                Log.i(TAG, "onNext: token received");
                                // Saving must come before getBaby, which reads the token back from
                                // SharedPreferences instead of taking it as an argument.
                                SharedPreferencesUtil.saveLoginToken(getApplicationContext(),bearerToken);
                                SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(),false);
                                getBaby();

                            } else {
                                MyToast.showModelToast(Phone_LoginActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "login onError: "+e.toString());
                        // Every request failure is reported as no network, whatever the actual
                        // cause.
                        MyToast.showModelToast(Phone_LoginActivity.this, getResources().getString(R.string.no_network));
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "login onComplete: ");
                    }
                });
    }


    /**
     * Picks the screen to open after sign-in. On status 1, a non-empty baby list opens the home
     * screen, and an empty one opens baby setup with updateBaby false and back_finish true. Any
     * other status toasts msg and keeps the user here.
     */
    private void getBaby() {
        Log.i(TAG, "getBaby");
        RetrofitInstanceUtils.getInstance()
                .getRetrofit()
                .create(RetrofitServicePhone.class)
                .getBabyInfoRx(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getBaby onSubscribe: "+d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsn = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "onNext: " + jsn.toString());
                            int status = jsn.getInt("status");
                            String msg = jsn.getString("msg");
                            if (status == 1) {
                                if (new Gson().fromJson(jsonObject.toString(), BabyInfo.class).getData().size()>0){//有宝宝进入首页
                                    SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(),false);
                                    Intent intent=new Intent(Phone_LoginActivity.this, Phone_HpActivity.class);
                                    startActivity(intent);
                                }else {//沒有寶寶創建寶寶
                                    Intent intent=new Intent(Phone_LoginActivity.this, Phone_BabyInitActivity.class);
                                    intent.putExtra("updateBaby",false);
                                    intent.putExtra("back_finish", true);
                                    startActivity(intent);
                                }
                                // finish() follows both branches, so the login screen goes away
                                // once either destination has been started.
                                finish();
                            } else {
                                MyToast.showModelToast(Phone_LoginActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getCategoryInfoRx onError: "+e.toString());
                        MyToast.showModelToast(Phone_LoginActivity.this, getResources().getString(R.string.no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 获取验证码，成功后开始60S倒计时
     */
    private void getCodeLoginCountdown() {
        // Only a completely empty field is refused here; the number sent below is trimmed and
        // tagged with the purpose "login".
        if (TextUtils.isEmpty(dataBindingUtil.loginPhone.getText().toString())) {
            MyToast.showModelToast(this, getString(R.string.please_enter_phone));
            return;
        }
        Log.i("getCodeLoginCountdown",dataBindingUtil.loginPhone.getText().toString());

        RetrofitInstanceUtils.getInstance()
                .getRetrofit()
                .create(RetrofitServicePhone.class)
                .startGetCode(dataBindingUtil.loginPhone.getText().toString().trim(),"login")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getCodeLoginCountdown onSubscribe: "+d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsn = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getCodeLoginCountdown onNext: " + jsn.toString());
                            int status = jsn.getInt("status");
                            String msg = jsn.getString("msg");
                            // The countdown starts only after the server accepts, so a rejected
                            // request can be retried at once.
                            if (status == 1) {
                                getCodeCountdown(dataBindingUtil.getCodeLoginTextView);
                            } else {
                                MyToast.showModelToast(Phone_LoginActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are only logged; unlike login, no toast is shown and the code link
                    // stays clickable.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "getCodeLoginCountdown onError: "+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                    }
                });
    }


    /**
     * Locks the given text view and shows the seconds left. Any earlier timer is cancelled first,
     * so two timers never write to the view at once. The new one is kept in countDownTimer so that
     * onDestroy can stop it.
     */
    public void getCodeCountdown(TextView codeButton) {
        codeButton.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60100 ms with 1000 ms ticks: the first tick sees just under 60100, and integer division
        // gives 60, then 59 and so on down to 1. The extra 100 ms keeps the first label at 60
        // rather than 59.
        countDownTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (Phone_LoginActivity.this == null) {
                    return;
                }
                codeButton.setText(millisUntilFinished / 1000 +
                        "S"+
                        "后重新获取" );
                codeButton.setTextColor(Color.parseColor("#51A9FA"));
            }

            @Override
            public void onFinish() {
                if (Phone_LoginActivity.this == null) {
                    return;
                }
                // Only onFinish makes the view clickable again, so the link cannot be pressed
                // while the countdown runs.
                codeButton.setText(R.string.get_verified_code);
                codeButton.setTextColor(Color.parseColor("#51A9FA"));
                codeButton.setClickable(true);
            }
        }.start();
    }

    /**
     * 关闭软键盘
     */
    private void hideKeyboard() {
        // Uses the phone field's window token; both fields are in the same window, so this also
        // hides the keyboard when the code field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(inputMethodManager.isAcceptingText()){
            inputMethodManager.hideSoftInputFromWindow(dataBindingUtil.loginPhone.getWindowToken(), 0);
        }
    }

    /**
     * Clears focus from both input fields; it runs with hideKeyboard before login and when an
     * input field is tapped.
     */
    private void loseFocus(){
        dataBindingUtil.loginPhone.clearFocus();
        dataBindingUtil.loginCode.clearFocus();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Both network actions check connectivity first; without it they toast no network and send
        // nothing.
        switch (view.getId()){
            case R.id.login_button://登录
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(this, getResources().getString(R.string.no_network));
                    return;
                }
                hideKeyboard();
                loseFocus();
                login();
                break;
            case R.id.getCodeLoginTextView:
                if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
                    MyToast.showModelToast(this, getResources().getString(R.string.no_network));
                    return;
                }
                getCodeLoginCountdown();
                break;
            // The three terms links use the same type values as the dialog's links: 3 for
            // guize_privacy, 1 for login_principle, 2 for login_privacy.
            case R.id.guize_privacy:
                Log.i(TAG, "onCdlick: 22");
                intent=new Intent(Phone_LoginActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.login_principle:
                Log.i(TAG, "onCdlick: 22");
                intent=new Intent(Phone_LoginActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.login_privacy:
                Log.i(TAG, "onCdlick: 22");
                intent=new Intent(Phone_LoginActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            default:
                hideKeyboard();
                loseFocus();
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }




}
