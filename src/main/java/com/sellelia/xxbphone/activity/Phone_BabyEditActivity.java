/*
 * Edits an existing baby profile's name, sex and birth date and sends the changes to the server.
 * initData reads id, age, sex and name from the intent and turns age into a dash-separated
 * year-month-day string with ToolUtil.timeTODateYear. For display it prefers a date saved locally
 * under the baby's name over that derived one. A bottom dialog lets the user pick a date, and
 * confirming keeps the picker in datePickerView. The confirm button sends the edit through
 * RetrofitServicePhone.editBaby; on status 1 it saves the date under the entered name and closes
 * the screen.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.ActivityBabyInitBinding;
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

public class Phone_BabyEditActivity extends BaseActivity<ActivityBabyInitBinding> implements View.OnClickListener {

    private static final String TAG = "BabyEditActivity";

    /**
     * timeYear is the date derived from the age extra, and babyAge is the date string saved
     * locally for this name (empty if none). Both are split on "-" into three parts, so they must
     * be in year-month-day form.
     */
    private String timeYear, babyAge = "";
    private int age;
    private String name = "";
    /**
     * 1 means boy and any other value means girl. The intent default is 1, so a missing sex extra
     * shows the boy radio checked.
     */
    private int sex = 2;
    private int id;
    /**
     * Null until a date is first confirmed. It then holds the dialog's picker, so its date string
     * and numeric value can be read at submit time.
     */
    private DatePickerView datePickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_init;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            age = intent.getIntExtra("age", 0);
            timeYear = ToolUtil.timeTODateYear(age);
            sex = intent.getIntExtra("sex", 1);
            name = intent.getStringExtra("name");
            Log.i(TAG, "onEditClick: " + id + "__" + age + "___" + timeYear + "__" + sex + "__" + name);
        }
        dataBindingUtil.babyNameEditText.setText(name + "");
        if (sex == 1) {
            dataBindingUtil.babySexBoyRadio.setChecked(true);
        } else {
            dataBindingUtil.babySexGirlRadio.setChecked(true);
        }
        dataBindingUtil.babySexRadioGroup.setOnClickListener(this);
        dataBindingUtil.babySexGirlRadio.setOnClickListener(this);
        dataBindingUtil.babySexBoyRadio.setOnClickListener(this);
        dataBindingUtil.fillBabyBackgroundLayout.setOnClickListener(this);
        dataBindingUtil.titleTextView.setOnClickListener(this);
        dataBindingUtil.babyImgLinearLayout.setOnClickListener(this);
        dataBindingUtil.babyNameTitleTextView.setOnClickListener(this);
        dataBindingUtil.babyAgeTextView.setOnClickListener(this);
        dataBindingUtil.initBabyButton.setOnClickListener(this);
        dataBindingUtil.editBackl.setOnClickListener(this);
        dataBindingUtil.dateSelect.setOnClickListener(this);

        //babyAge
        babyAge = SharedPreferencesUtil.getBabyAge(getApplicationContext(), name);
        // The date saved under this name is shown when present; otherwise the one derived from the
        // age extra is shown. Month and day pass through dropLeadingZero before the year, month
        // and day characters are added.
        if (!TextUtils.isEmpty(babyAge)) {
            Log.i(TAG, "initDatdad: babyAge " + babyAge + "__" + timeYear);
            String[] split = babyAge.split("-");
            Log.i(TAG, "initDatdad &&: " + dropLeadingZero(split[1]) + "__" + dropLeadingZero(split[2]));
            dataBindingUtil.dateSelect.setText(split[0] + "年" + dropLeadingZero(split[1]) + "月" + dropLeadingZero(split[2]) + "日");
        } else {
            Log.i(TAG, "onEditClick timeyear: " + timeYear);
            String[] split = timeYear.split("-");
            Log.i(TAG, "initDatdad **: " + dropLeadingZero(split[1]) + "__" + dropLeadingZero(split[2]));
            dataBindingUtil.dateSelect.setText(split[0] + "年" + dropLeadingZero(split[1]) + "月" + dropLeadingZero(split[2]) + "日");
        }
    }

    /**
     * Strips one leading zero from a month or day field. For example, "07" parses to 7, which is
     * under 10 and contains a zero, so "7" is returned. "10" is not under 10, and "7" has no zero,
     * so both come back unchanged. A non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    private String dropLeadingZero(String time) {
        int timeint = Integer.parseInt(time);
        if (timeint < 10) {
            if (time.contains("0")) {
                return time.substring(1, time.length());
            }
        }
        return time;
    }

    private boolean isSelectAge = false;

    @Override
    public void onClick(View view) {
        // Only the two sex radios, back, the date field and the confirm button have cases here.
        // The other registered views, such as the background layout and titles, fall through to
        // the keyboard hiding after the switch.
        switch (view.getId()) {
            case R.id.babySexBoyRadio: //男
                // Choosing a sex shows the active confirm background without checking the name,
                // unlike confirming a date.
                dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_select_sure);
                sex = 1;
                break;
            case R.id.babySexGirlRadio: //女
                dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_select_sure);
                sex = 2;
                break;
            case R.id.edit_backl:  //返回
                Log.i(TAG, "onClickd: ");
                finish();
                break;
            case R.id.date_select:
                //选择日期
                final Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.dialog_login_dateselect);
                DatePickerView picker = dialog.findViewById(R.id.babyDatePickerView);
                // The picker's range runs from the epoch start to today. It opens on the saved
                // date, or else on the derived one, and keeps its own default when both are empty.
                if (!TextUtils.isEmpty(babyAge)){
                    Log.i(TAG, "initDatdad 弹框 babyAge: " + babyAge);
                    picker.setDate("1970-01-01", ToolUtil.timeTODate(System.currentTimeMillis()), babyAge);
                }else if (!TextUtils.isEmpty(timeYear)){
                    Log.i(TAG, "initDatdad 弹框 timeYear: " + timeYear);
                    picker.setDate("1970-01-01", ToolUtil.timeTODate(System.currentTimeMillis()), timeYear);
                }
                dialog.findViewById(R.id.cacel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "onCldick: " + picker.getDateString());
                        isSelectAge = false;
                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "onCldick: " + picker.getDateString());
                        datePickerView = picker;
                        String[] split = datePickerView.getDateString().split("-");
                        // The picker's string is shown as it is, without dropLeadingZero, unlike
                        // the text set in initData.
                        dataBindingUtil.dateSelect.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                        isSelectAge = true;
                        // While the trimmed name is empty, the confirm button gets the inactive
                        // background. The date text changes colour only when a name is present.
                        if (dataBindingUtil.babyNameEditText.getText().toString().trim().length() == 0) {
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_unselect_sure);
                        } else {
                            dataBindingUtil.initBabyButton.setBackgroundResource(R.mipmap.baby_select_sure);
                            dataBindingUtil.dateSelect.setTextColor(Color.parseColor("#382A78"));
                        }
                        dialog.dismiss();
                    }
                });
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Full width, content height and bottom gravity make the dialog sit as a sheet
                // along the bottom of the screen.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
                dialog.show();
                break;
            case R.id.initBabyButton: //确定
                // The check trims the name, but the untrimmed text is what gets sent and used as
                // the storage key. Returning here also skips the keyboard hiding at the end of
                // onClick.
                if (TextUtils.isEmpty(dataBindingUtil.babyNameEditText.getText().toString().trim())) {
                    MyToast.showModelToast(this, getResources().getString(R.string.input_babyname));
                    return;
                }
                //宝贝编辑接口
                RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
                // The locally saved login token goes with each edit request.
                String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
                Observable<JsonObject> observable;
                // datePickerView is set each time a date is confirmed and is never cleared. Once a
                // date has been confirmed, the last confirmed date is sent and saved instead of the
                // stored one; a cancelled dialog changes nothing.
                if (datePickerView == null) {
                    if (!TextUtils.isEmpty(babyAge)) {
                        long ageTime = ToolUtil.dateToTime(babyAge);
                        observable = retrofitService.editBaby(token, "" + id, dataBindingUtil.babyNameEditText.getText().toString(), "" + ageTime, "" + sex);
                    } else {
                        // With no stored date and no confirmed picker, the date derived from the
                        // age extra is sent.
                        long ageTime = ToolUtil.dateToTime(timeYear);
                        observable = retrofitService.editBaby(token, "" + id, dataBindingUtil.babyNameEditText.getText().toString(), "" + ageTime, "" + sex);
                    }
                } else {
                    // getDateLong is divided by 1000 before sending, so a value of
                    // 1,500,000,000,000 is sent as 1500000000. The other branches send whatever
                    // ToolUtil.dateToTime returns.
                    observable = retrofitService.editBaby(token, "" + id, dataBindingUtil.babyNameEditText.getText().toString(), "" + datePickerView.getDateLong() / 1000, "" + sex);
                }
                // The request runs on the io scheduler and its results arrive on the main thread,
                // so the callbacks can update views and show toasts.
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i(TAG, "initBabyButton onSubscribe: " + d.toString());
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                //解析数据显示
                                try {
                                    // The Gson object is parsed again as an org.json object so
                                    // that status and msg can be read with getInt and getString.
                                    // If either key is missing, a JSONException is thrown,
                                    // printed, and the page stays open.
                                    JSONObject object = new JSONObject(jsonObject.toString());
                                    Log.i(TAG, "initBabyButton onNext: " + object.toString());
                                    int status = object.getInt("status");
                                    String msg = object.getString("msg");
                                    if (status == 1) {
                                        //修改宝贝成功，保存宝贝名字和宝贝年龄，如果用户没有选择时间，保存由年龄得出的日期
                                        if (datePickerView == null) {
                                            if (!TextUtils.isEmpty(babyAge)) {
                                                // The date is stored under the name as entered now,
                                                // so after a rename the next load finds it under the
                                                // new name.
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), babyAge);
                                            } else {
                                                SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), timeYear);
                                            }
                                        } else {
                                            SharedPreferencesUtil.saveBabyAge(getApplicationContext(), dataBindingUtil.babyNameEditText.getText().toString(), datePickerView.getDateString());
                                        }
                                        finish();
                                    } else {
                                        // Any status other than 1 shows the server's msg and keeps
                                        // the page open so the user can try again.
                                        MyToast.showModelToast(Phone_BabyEditActivity.this, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network and server errors are shown as a network failure, and
                                // the page stays open.
                                Log.i(TAG, "getCodeLoginCountdown onError: " + e.toString());
                                MyToast.showModelToast(Phone_BabyEditActivity.this, getResources().getString(R.string.train_nonetwork));
                            }

                            @Override
                            public void onComplete() {
                                Log.i(TAG, "getCodeLoginCountdown onComplete: ");
                            }
                        });
                break;

        }
        //隐藏键盘
        hideKeyboard();
        //失去焦点
        dataBindingUtil.babyNameEditText.clearFocus();

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow is called only when isAcceptingText reports an input method
        // attached to a text field.
        if (imm.isAcceptingText()) {// 软键盘已弹出的状态
            imm.hideSoftInputFromWindow(dataBindingUtil.babyNameEditText.getWindowToken(), 0);
        }
    }
}
