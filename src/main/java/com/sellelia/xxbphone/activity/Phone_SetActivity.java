/*
 * Drives the settings screen: it restores the LED switch from saved preferences, checks the server
 * for an app update once when data is initialised and for a firmware update on every resume, and
 * routes taps to other screens, dialogs or a local sign-out. Network calls run on the io scheduler
 * and deliver to the main thread, where they store results in fields such as upgrade, link,
 * haveRing and isFireWareUpgrade that the click handlers read later. A firmware update also
 * downloads its file on a background executor and then hands the data back through the handler
 * with message 900, which is the only place the upgradeInfoDTO field is set. Until a response
 * arrives these fields keep their defaults, so with a ring code saved, early taps on either update
 * row report that everything is already current.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.UpdateBean;
import com.sellelia.xxbphone.bean.UpgradeInfoBean;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.databinding.SetActivityBinding;
import com.sellelia.xxbphone.listeners.ExitPhoneListener;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.AppExecutors;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.sellelia.xxbphone.view.OutLoginlListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 设置页面
 */
public class Phone_SetActivity extends BaseActivity<SetActivityBinding> {
    /**
     * Built in initData with the application context; both sign-out paths call toOutlogin(true) on
     * it.
     */
    private OutLoginlListener outLoginlListener; //退出登录
    /**
     * Set only by the handler once the firmware download call has returned; the firmware row needs
     * it non-null with non-empty content before it opens the ready screen.
     */
    private UpgradeInfoBean.DataDTO upgradeInfoDTO;
    private AppUpdater mAppUpdater;
    /**
     * 1 when the last app update check reported a newer version; it drives the red dot and whether
     * tapping the version row opens the update dialog instead of a toast.
     */
    private int upgrade = 0;
    /**
     * Copied from the update check; a value of 1 hides the dialog's cancel button, leaving only
     * confirm.
     */
    private int updateStatus = 0;
    private String size;
    private String remarks;
    private String version;
    /**
     * Download address for the APK; empty until a successful check, and the confirm button does
     * nothing while it is empty.
     */
    private String link = "";
    private final static String TAG = "SetActivity";
    /**
     * Set on each successful firmware check from is_upgrade, true only when that value is 1.
     */
    private boolean isFireWareUpgrade = false;
    /**
     * Starts true and turns false when the firmware check returns a status other than 1, which
     * makes the firmware row report the firmware as current.
     */
    private boolean haveRing = true;
    /**
     * Read from preferences at the end of initData; while empty, the firmware row asks the user to
     * add the device before anything else.
     */
    private String ringcode="";
    @Override
    protected int getLayoutId() {
        return R.layout.set_activity;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the exit listener added in initData and drops pending handler messages so a
        // queued 900 message does not reach the views after the activity is gone.
        super.onDestroy();
        ExitPhoneListener.removeOnExitListener(exitListener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 监听退出应用事件
     */
    private ExitPhoneListener.ExitListener exitListener = new ExitPhoneListener.ExitListener() {
        @Override
        public void exit(boolean isExit) {
            // Closes this screen whenever an app-wide exit is signalled, whatever isExit holds.
            finish();
        }
    };
    /**
     * Built on the activity's main thread, so the firmware data sent from the background download
     * is handled on the UI thread, where the dot can be shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 900 is the only message sent here, posted by firmUpgradeStatus after the download
            // call returns.
            if (msg.what == 900) {
                Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 来了");
                dataBindingUtil.fireCicre.setVisibility(View.VISIBLE);
                upgradeInfoDTO = (UpgradeInfoBean.DataDTO)msg.obj;
            }
        }
    };

    /**
     * Asks the server for firmware info with the saved login token. On status 1 the parsed data is
     * stored in the static FirewareRingOperator.upgradeInfoDTO, which is shared outside this
     * screen, and then passed to firmUpgradeStatus; any other status sets haveRing to false.
     * Errors and JSON failures are only logged and leave the flags as they were.
     */
    private void getRingUpgradeInfo() {
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getRingUpgradeInfo: ");
        Observable<JsonObject> observable = retrofitService.getFirmwareInfoRx(token);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i(TAG, "getRingUpgradeInfo onSubscribe: " + d.toString());
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    // Re-parses the Gson tree with org.json to read status and msg; getInt or
                    // getString throws JSONException when a key is missing, which the catch only
                    // logs.
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getRingUpgradeInfo: " + jsonObj.toString());
                    int status = jsonObj.getInt("status");
                    String msg = jsonObj.getString("msg");
                    if (status == 1) {
                        Gson gson = new Gson();
                        FirewareRingOperator.upgradeInfoDTO = gson.fromJson(jsonObject.toString(), UpgradeInfoBean.class).getData();
                        firmUpgradeStatus(FirewareRingOperator.upgradeInfoDTO);
                        haveRing = true;
                    }else{
                        haveRing = false;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i(TAG, "getRingUpgradeInfo onError: " + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and the field is assigned only when the
     * handler receives the message. With is_upgrade 1 the download runs on the network executor
     * and the dot appears once that call returns; any other value clears the flag and hides the
     * dot at once.
     */
    private void firmUpgradeStatus(UpgradeInfoBean.DataDTO upgradeInfoDTO) {
        Log.i(TAG, "getRingUpgradeInfo: " + upgradeInfoDTO.getIs_upgrade());
        if (upgradeInfoDTO.getIs_upgrade() == 1) {
            isFireWareUpgrade = true;
            //下载固件文件准备升级 添加小圆点
            Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 准备");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    FirewareRingOperator.downloadFileAndWriteFile(Phone_SetActivity.this, upgradeInfoDTO.getUrl());
                    // The message carries the same data object, so the handler can store it for
                    // the firmware row.
                    Message message = Message.obtain();
                    message.what = 900;
                    message.obj = upgradeInfoDTO;
                    handler.sendMessage(message);
                }
            });

        } else {
            isFireWareUpgrade = false;
            dataBindingUtil.fireCicre.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks firmware each time the screen comes back to the front, for example after
        // returning from the firmware ready screen.
        getRingUpgradeInfo();
    }

    /**
     * Builds the dialog from version, remarks, updateStatus and link as stored by
     * getAppUpdateHttp; the version row only calls it when upgrade is 1, which is set by the same
     * successful response.
     */
    private void updateAppDialog() {
        // Inflated with the application context and no parent; AppDialog then shows the view
        // against this activity.
        View view = LayoutInflater.from(Phone_SetActivity.this.getApplicationContext()).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("发现新版本！(" + version + ")");
        ((TextView) view.findViewById(R.id.tvContent)).setText(remarks);
        View cancelButton = view.findViewById(R.id.btnCancel);
        // Example: a stored status of 1 gives a dialog with only the confirm button.
        if (updateStatus == 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link the tap returns without dismissing, so the dialog stays open.
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // Version code 1 and the fixed file name are passed to AppUpdater as given; the
                // server's version string appears only in the dialog title.
                mAppUpdater = new AppUpdater.Builder().setUrl(link)
                        .setVersionCode(1)
                        .setFilename("xingxueba_phone.apk")
                        .setVibrate(true)
                        .build(Phone_SetActivity.this);

                // The download is started with the OkHttp manager before the dialog is closed.
                mAppUpdater.setHttpManager(OkHttpManager.getInstance()).start();
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(Phone_SetActivity.this, view);
    }

    /**
     * Only switchType 1, the LED switch, builds a request. switchStatus is 1 for on and 0 for off,
     * and is sent as a string.
     */
    private void setSwitchRequest(int switchType, int switchStatus) {
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Observable<JsonObject> observable = null;
        if(switchType == 1){
            observable = retrofitService.editLightSwitchToServer(token, "set", switchStatus+"");
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i(TAG, "setSwitchRequest onSubscribe: " + d.toString());
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "setSwitchRequest onNext: " + jsonObj.toString());
                    int status = jsonObj.getInt("status");
                    String msg = jsonObj.getString("msg");
                    // The preference is saved only on status 1, so it always holds the last state
                    // the server accepted.
                    if (status == 1) {
                        if(switchType == 1) {
                            Log.i(TAG, "onCheckedChanged: 设置" + switchStatus);
                            SharedPreferencesUtil.saveLedStatus(MyApplication.getInstance(), switchStatus);
                            // On success the switch already shows switchStatus, so setChecked
                            // changes nothing and the listener does not fire a second request.
                            dataBindingUtil.ledSwitch.setChecked(switchStatus == 1);
                        }
                    } else {
                        // On any other status the server message is shown and the switch is set
                        // back to the saved value; that change flips the switch, so the listener
                        // fires again and sends a request for the saved value.
                        MyToast.showModelToast(Phone_SetActivity.this,msg);
                        boolean checked = SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1;
                        dataBindingUtil.ledSwitch.setChecked(checked);
                    }
                } catch (JSONException e) {
                    // A response missing status or msg is handled like a refusal and restores the
                    // saved state.
                    boolean checked = SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1;
                    dataBindingUtil.ledSwitch.setChecked(checked);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i(TAG, "setSwitchRequest onError: " + e.toString());
                // On a network failure the switch is likewise restored from the saved state after
                // the toast.
                MyToast.showModelToast(Phone_SetActivity.this,"请检查网络");
                boolean checked = SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1;
                dataBindingUtil.ledSwitch.setChecked(checked);
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "setSwitchRequest onComplete: ");
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        ExitPhoneListener.addOnExitListener(exitListener);
        // The saved state is applied before the change listener is attached below, so this initial
        // setChecked sends no request.
        boolean checked = SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1;
        dataBindingUtil.ledSwitch.setChecked(checked);
        // Shows the version name with a "V" prefix, the same name the update check sends.
        dataBindingUtil.versionText.setText("V" + ToolUtil.getVersionName(getApplicationContext()));
        outLoginlListener = new OutLoginlListener(getApplicationContext());
        dataBindingUtil.ledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i(TAG, "onCheckedChanged: " + isChecked);
                // Each user toggle sends 1 for on and 0 for off; the saved preference only changes
                // once the server accepts it.
                setSwitchRequest(1,isChecked ? 1 : 0);
            }
        });

        // 隐私政策
        ToolUtil.throttleClick(dataBindingUtil.serviceRoot, new Action1<Void>() {
            @Override
            public void call(Void v) {
                Intent intent = new Intent(Phone_SetActivity.this, Phone_PrivacyListActivity.class);
                startActivity(intent);
            }
        });
        // ICP备案
        ToolUtil.throttleClick(dataBindingUtil.icpUrl, new Action1<Void>() {
            @Override
            public void call(Void v) {
                Intent intent = new Intent(Phone_SetActivity.this, Phone_IcpActivity.class);
                startActivity(intent);
            }
        });

        // 返回
        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // 版本更新
        ToolUtil.throttleClick(dataBindingUtil.updateRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // upgrade stays 0 until getAppUpdateHttp succeeds, so a tap before the response
                // shows the up-to-date toast.
                if (upgrade == 1) {
                    updateAppDialog();
                } else {
                    MyToast.showModelToast(Phone_SetActivity.this,"当前已是最新版本");
                }
            }
        });

        // 固件更新
        ToolUtil.throttleClick(dataBindingUtil.firmwareRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Checks run in order: no saved ring code, then a failed firmware status, then a
                // pending upgrade whose data and content have arrived through the handler;
                // anything else, including a download still in progress, reports the firmware as
                // current.
                if(TextUtils.isEmpty(ringcode)){
                    MyToast.showModelToast(Phone_SetActivity.this,"请添加星学霸脑机");
                }else if(!haveRing){
                    MyToast.showModelToast(Phone_SetActivity.this,"当前固件版本已为最新");
                }else if (isFireWareUpgrade && upgradeInfoDTO != null && !TextUtils.isEmpty(upgradeInfoDTO.getContent())) {
                    Intent intent = new Intent(Phone_SetActivity.this, Phone_FirewareReadyActivity.class);
                    // Only the content text travels in the intent.
                    intent.putExtra("content",upgradeInfoDTO.getContent());
                    startActivity(intent);
                } else {
                    MyToast.showModelToast(Phone_SetActivity.this,"当前固件版本已为最新");
                }
            }
        });

        // 删除用户
        ToolUtil.throttleClick(dataBindingUtil.userDelete, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Cancel only closes the dialog; confirm does the same local sign-out as the
                // logout row, flagging first login, clearing the saved phone and token, notifying
                // outLoginlListener, opening login and closing this screen, with no request sent
                // from here.
                Dialog dialog = MyDialog.canCancelDialog(Phone_SetActivity.this, R.layout.dialog_delete_user);
                Button okButton = dialog.findViewById(R.id.okButton); // 确定
                Button cancelButton = dialog.findViewById(R.id.cancelButton); //取消
                /**监听**/
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Setting the first-login flag to true is what makes the splash screen
                        // route to login on the next launch.
                        SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), true);
                        SharedPreferencesUtil.savePhone(getApplicationContext(), "");
                        SharedPreferencesUtil.saveLoginToken(getApplicationContext(), "");
                        outLoginlListener.toOutlogin(true);
                        Intent intent = new Intent(Phone_SetActivity.this, Phone_LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        // 编辑手机号码
        ToolUtil.throttleClick(dataBindingUtil.editPhone, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(Phone_SetActivity.this, Phone_EditPhoneActivity.class);
                startActivity(intent);
            }
        });

        // 退出登录
        ToolUtil.throttleClick(dataBindingUtil.outLogin, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Same dialog flow and sign-out steps as the delete-user row, using the logout
                // layout.
                Dialog dialog = MyDialog.canCancelDialog(Phone_SetActivity.this, R.layout.dialog_outlogin);
                Button okButton = dialog.findViewById(R.id.okButton); // 确定
                Button cancelButton = dialog.findViewById(R.id.cancelButton); //取消
                /**监听**/
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SharedPreferencesUtil.saveFirstLoginBool(getApplicationContext(), true);
                        SharedPreferencesUtil.savePhone(getApplicationContext(), "");
                        SharedPreferencesUtil.saveLoginToken(getApplicationContext(), "");
                        outLoginlListener.toOutlogin(true);
                        Intent intent = new Intent(Phone_SetActivity.this, Phone_LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        //获取年
        Calendar calendar = Calendar.getInstance();
        Log.i(TAG, "initDdata: " + calendar.get(Calendar.YEAR));
        // The year comes from the device clock and is turned into text by concatenation.
        dataBindingUtil.year.setText(calendar.get(Calendar.YEAR) + "");

        // Read once per creation, so a ring code saved while this screen stays open is only seen
        // after it is recreated.
        ringcode =  SharedPreferencesUtil.getRingCode(getApplicationContext()); //脑机码

        // The app update check runs once per creation, unlike the firmware check, which repeats in
        // onResume.
        getAppUpdateHttp();
    }

    /**
     * app更新检查
     */
    private void getAppUpdateHttp() {
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // The literals 1 and 3 are sent as given, together with the token and the app's version
        // name.
        Observable<JsonObject> observable = retrofitService.getAppUpdate(token, 1, ToolUtil.getAppVersionName(MyApplication.getInstance()), 3);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i(TAG, "getAppUpdateHttp onSubscribe: " + d.toString());
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull JsonObject jsonObject) {
                Log.i(TAG, "getAppUpdateHttp : " + jsonObject.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    int status = jsonObj.getInt("status");
                    String msg = jsonObj.getString("msg");
                    if (status == 1) {
                        Gson gson = new Gson();
                        UpdateBean updateBean = gson.fromJson(jsonObject.toString(), UpdateBean.class);
                        // All six values come from one response; upgrade, updateStatus, version,
                        // remarks and link feed the version row and the update dialog.
                        upgrade = updateBean.getData().getUpgrade();
                        updateStatus = updateBean.getData().getStatus();
                        size = updateBean.getData().getSize();
                        remarks = updateBean.getData().getRemarks();
                        version = updateBean.getData().getVersion();
                        link = updateBean.getData().getLink();
                        // observeOn already delivers on the main thread, so runOnUiThread runs
                        // this at once; it shows or hides the red dot on the version row.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(upgrade == 1){
                                    dataBindingUtil.viewCicre.setVisibility(View.VISIBLE);
                                }else{
                                    dataBindingUtil.viewCicre.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
