/*
 * Collects a baby's name, sex and birth date and registers the baby with the server through
 * addBaby. initData reads two intent extras: updateBaby decides where to go after success, and
 * back_finish keeps the user on this screen by disabling the back key and hiding the back view.
 * The date dialog stores the confirmed picker in datePickerView and sets isSelectAge, and the
 * submit button reads both, falling back to a fixed 2018-01-01 date when none was confirmed. On
 * status 1 the name and date are saved to shared preferences. The activity then either signals a
 * refresh and closes, or clears the first-login flag and opens Phone_HpActivity.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.ActivityBabyInitBinding;
import com.sellelia.xxbphone.listeners.JumpBabyFreshListener;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import top.leefeng.datepicker.DatePickerView;

public class Phone_BabyInitActivity extends BaseActivity<ActivityBabyInitBinding> implements View.OnClickListener {
    private static final String TAG = "BabyInitActivity";
    /**
     * Starts at 2, so a baby is sent as a girl unless the boy radio is tapped; only the two radio
     * clicks and the back_finish setup write it.
     */
    private int sex = 2;    //1 男  2女
    /**
     * Null until a date is confirmed; it then holds the picker from the last confirmed dialog and
     * is read both when submitting and when saving after success.
     */
    private DatePickerView datePickerView;
    /**
     * Read from the updateBaby extra. After a successful submit, true sends a refresh signal and
     * finishes; false opens Phone_HpActivity instead.
     */
    private boolean updateBaby;//true更新，false不更新
    private JumpBabyFreshListener jumpBabyFreshListener;
    /**
     * Read from the back_finish extra. When true the back key is swallowed and the back view is
     * hidden, so neither can close the screen.
     */
    private boolean backFinish = false;   //不消失
    /**
     * True only after the date dialog is confirmed. Cancelling the dialog keeps it, so an earlier
     * confirmed date is still the one sent.
     */
    private boolean isSelectAge = false;


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras default to false when missing, and both stay false when there is no
            // intent at all.
            updateBaby = intent.getBooleanExtra("updateBaby", false);
            backFinish = intent.getBooleanExtra("back_finish", false);
        }

        // Resets sex to girl and unchecks the boy radio so the view matches the field, and hides
        // the back view whose click would call finish.
        if (backFinish) {
            sex = 2;
            dataBindingUtil.babySexBoyRadio.setChecked(false);
            dataBindingUtil.editBackl.setVisibility(View.GONE);
        }

        // Every view registered here routes to onClick, which ends by hiding the keyboard, so even
        // taps on views without a case of their own close the keyboard.
        dataBindingUtil.babySexRadioGroup.setOnClickListener(this);
        dataBindingUtil.babySexGirlRadio.setOnClickListener(this);
        dataBindingUtil.babySexBoyRadio.setOnClickListener(this);
        dataBindingUtil.fillBabyBackgroundLayout.setOnClickListener(this);
        dataBindingUtil.titleTextView.setOnClickListener(this);
        dataBindingUtil.dateSelect.setOnClickListener(this);
        dataBindingUtil.babyImgLinearLayout.setOnClickListener(this);
        dataBindingUtil.babyNameTitleTextView.setOnClickListener(this);
        dataBindingUtil.babyAgeTextView.setOnClickListener(this);
        dataBindingUtil.initBabyButton.setOnClickListener(this);
        dataBindingUtil.editBackl.setOnClickListener(this);

        // Created once and used only after a successful submit on the update path, to signal a
        // refresh.
        jumpBabyFreshListener = new JumpBabyFreshListener(getApplicationContext());
        // This only switches the button background. Submission is still checked separately in
        // onClick, which tests the trimmed text too.
        dataBindingUtil.babyNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() == 0) {
                    dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_unselect_sure);
                } else {
                    dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_select_sure);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true so the system never handles it; with backFinish it does
        // nothing, otherwise it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backFinish) {
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.babySexGirlRadio:
                sex = 2;
                break;
            case R.id.date_select:
                // Each open builds a new dialog; confirming it replaces datePickerView, so
                // submission reads whichever picker was confirmed last.
                final Dialog dialog = MyDialog.nonCancelDialog(Phone_BabyInitActivity.this, R.layout.dialog_login_dateselect);
                // The picker is taken from the new dialog's layout and becomes datePickerView only
                // when the dialog is confirmed.
                DatePickerView picker = dialog.findViewById(R.id.babyDatePickerView);
                dialog.findViewById(R.id.cacel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "onCldick: " + picker.getDateString());
                        // A date confirmed before stays selected.
                        isSelectAge = datePickerView != null;
                        dialog.dismiss();

                    }
                });
                dialog.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getDateLong is divided by 1000 here, the same conversion applied to the
                        // value sent on submit.
                        Log.i(TAG, "onCldick: " + picker.getDateLong() / 1000);
                        datePickerView = picker;
                        // The date string is split on '-' and its three parts are joined with 年, 月
                        // and 日; for "2020-05-03" the label reads 2020年05月03日.
                        String[] strings = datePickerView.getDateString().split("-");
                        dataBindingUtil.dateSelect.setText(strings[0] + "年" + strings[1] + "月" + strings[2] + "日");
                        isSelectAge = true;
                        // Reapplies the button background from the trimmed name, the same rule the
                        // text watcher uses, since the button image only changes on text edits
                        // otherwise.
                        if (dataBindingUtil.babyNameEditText.getText().toString().trim().length() == 0) {
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_unselect_sure);
                        } else {
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_select_sure);
                        }
                        dialog.dismiss();
                    }
                });
                // Full width, content height and bottom gravity make the dialog sit as a sheet
                // along the bottom of the screen.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
                dialog.show();

                break;
            case R.id.babySexBoyRadio:
                sex = 1;
                break;
            case R.id.edit_backl:
                finish();
                break;

            case R.id.initBabyButton:
                if (sex == -1) {
                    MyToast.showModelToast(Phone_BabyInitActivity.this, getResources().getString(R.string.input_babysex));
                    return;
                }
                // Only the trimmed name must be non-empty; the untrimmed text is what is sent and
                // later saved.
                if (TextUtils.isEmpty(dataBindingUtil.babyNameEditText.getText().toString().trim())) {
                    MyToast.showModelToast(Phone_BabyInitActivity.this, getResources().getString(R.string.input_babyname));
                    return;
                }
                RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
                Observable<JsonObject> observable;
                String sToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
                // A confirmed picker sends its date divided by 1000; otherwise the value from
                // ToolUtil.dateToTime for 2018-01-01 is sent unchanged. Sex is sent as the text
                // "1" or "2".
                if (isSelectAge && datePickerView != null) {
                    Log.i(TAG, "onCldick: 提交的：" + datePickerView.getDateLong() + "__" + datePickerView.getDateString());

                    observable = retrofitService.addBaby(sToken, dataBindingUtil.babyNameEditText.getText().toString(), datePickerView.getDateLong() / 1000 + "", sex + "");
                } else {
                    Log.i(TAG, "onCldick: 默认" + ToolUtil.dateToTime("2018-01-01"));
                    long dateToTime = ToolUtil.dateToTime("2018-01-01");
                    observable = retrofitService.addBaby(sToken, dataBindingUtil.babyNameEditText.getText().toString(), dateToTime + "", sex + "");
                }
                // The request runs on the io scheduler, and every callback below runs on the main
                // thread, so views can be touched directly. The button stays disabled until a
                // failure, so a second tap sends no second request.
                dataBindingUtil.initBabyButton.setEnabled(false);
                observable.subscribeOn(Schedulers.io()) // 在新线程中执行
                        .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                Log.i(TAG, "initBabyButton onSubscribe: " + d.toString());
                                // The subscription is kept in the inherited disposables
                                // collection.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                JSONObject object;
                                try {
                                    // The Gson object is reparsed with org.json; a missing status
                                    // or msg throws JSONException, which re-enables the button so
                                    // the user can retry.
                                    object = new JSONObject(jsonObject.toString());
                                    Log.i(TAG, "initBabyButton onNext: " + object.toString());
                                    int status = object.getInt("status");
                                    String msg = object.getString("msg");
                                    // Only status 1 counts as success; any other status shows the
                                    // server's msg and re-enables the button.
                                    if (status == 1) {
                                        if (updateBaby) {
                                            // Callbacks already run on the main thread, so
                                            // runOnUiThread runs this block at once rather than
                                            // posting it.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isSelectAge && datePickerView != null) {
                                                        Log.i(TAG, "onCldick: 保存" + dataBindingUtil.babyNameEditText.getText().toString() + "__" + datePickerView.getDateString());
                                                        // The saved date is the picker's string, or
                                                        // "2018-1-1" when none was confirmed, stored
                                                        // together with the name as typed.
                                                        SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), datePickerView.getDateString());
                                                    } else {
                                                        Log.i(TAG, "onCldick: 默认" + ToolUtil.dateToTime("2018-01-01"));
                                                        SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), 2018 + "-" + 1 + "-" + 1);
                                                    }
                                                    jumpBabyFreshListener.toFresh(true);
                                                    finish();

                                                }
                                            });

                                        } else {
                                            if (isSelectAge && datePickerView != null) {
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), datePickerView.getDateString());
                                            } else {
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), 2018 + "-" + 1 + "-" + 1);
                                            }
                                            // The first-login flag is cleared before
                                            // Phone_HpActivity opens, and finishing keeps back
                                            // from returning here.
                                            SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), false);
                                            Intent intent = new Intent(Phone_BabyInitActivity.this, Phone_HpActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        MyToast.showModelToast(Phone_BabyInitActivity.this, msg);
                                        dataBindingUtil.initBabyButton.setEnabled(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dataBindingUtil.initBabyButton.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                                // Any transport error shows the no-network text and re-enables the
                                // button.
                                MyToast.showModelToast(Phone_BabyInitActivity.this, getResources().getString(R.string.train_nonetwork));
                                dataBindingUtil.initBabyButton.setEnabled(true);
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                            }
                        });

                break;
            default:
                break;
        }
        // Runs after every handled click except the early returns on failed validation, which
        // leave the keyboard as it was.
        hideKeyboard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_init;
    }


    /**
     * Hides the soft keyboard only when the input method reports it is accepting text, using the
     * name field's window token.
     */
    private void hideKeyboard() {
        //获取InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //关闭软键盘
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(dataBindingUtil.babyNameEditText.getWindowToken(), 0);
        }

    }

}
