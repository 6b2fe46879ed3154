/*
 * Runs one timed concentration session with a BLE ring and, optionally, a teaching toy. It counts
 * up to twenty minutes, shows wearing state, attention and relaxation live, and uploads the whole
 * recording when the session ends. Frame broadcasts reach parseBigData on the main thread, which
 * updates the dials and a two-line chart and hands each frame to RingDataHandler on the
 * RING_LOOPER thread, where it is stored as a database row. The session ends either through
 * sendCloseDataCmd (timer end or exit dialog) followed by the close-reply or close-failure
 * broadcast, or through the OK button of a disconnect, power-off, Bluetooth-off or toy-disconnect
 * dialog; all of these call overGame. overGame makes sendDataTOHttp read the rows back and hand
 * them to the handler, which joins each field into comma-separated strings in the shared
 * StringBuilders and calls overHttpData to POST them; a parsed reply clears rows and builders and
 * leads to a report screen, a result dialog or a toast.
 */
package com.sellelia.xxbphone.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.clj.fastble.data.BleDevice;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.ble.BleRingOperator;
import com.sellelia.xxbphone.ble.OverTimerTask;
import com.sellelia.xxbphone.databinding.DetailConcentrationActivityBinding;
import com.sellelia.xxbphone.db.BasicData;
import com.sellelia.xxbphone.db.DBDataBean;
import com.sellelia.xxbphone.db.DbDataDao;
import com.sellelia.xxbphone.fragment.Phone_EasyExamFragment;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.sellelia.xxbphone.tools.ToyDisconnctListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The chart listener interface is implemented only so initChar can register this activity on the
 * chart; both callbacks are left empty.
 */
public class Phone_DetailConcentrationActivity extends BaseActivity<DetailConcentrationActivityBinding> implements OnChartValueSelectedListener {
    private static final String TAG = "DetailConcentration";

    /**
     * Session rows live here. Inserts happen only on the RING_LOOPER thread through
     * insertDataToDb, while deleteAll runs in initData, in the server-reply handler and in
     * onDestroy.
     */
    private DbDataDao basicDataDao;
    /**
     * Bound to ringDataHandlerThread's looper in initData; handerSendData posts what 666 (store
     * one frame) and sendDataTOHttp posts what 888 (build and upload).
     */
    private RingDataHandler ringDataHandler;
    private BleRingOperator bleRingOperator;
    /**
     * All six dialogs are built once in initDialog and reused; the show and dismiss helpers for
     * the toy, Bluetooth-off and power-off dialogs dereference them without a null check, so they
     * need initDialog to have run first.
     */
    private Dialog disconnectDialog,//手环断开
            backDialog,//退出加载中
            exitDialog,//退出游戏弹出框
            toyDisconnectDialog,//教具断开蓝牙
            bleSwitchOffDilog,//手机蓝牙被关闭
            poweroffDialog;//脑机下电

    /**
     * isToy, toyCode, toyPower and device_id are filled from the launching intent in initView;
     * device_id keeps 7 when the extra is missing and is uploaded unchanged.
     */
    private boolean isToy = false;

    private int toyPower = 0;
    private String toyCode = "";
    private int device_id = 7;

    /**
     * Session length in seconds, 20 * 60 = 1200; startTimer converts it to milliseconds, and
     * onFinish shows it as 20:00.
     */
    private int playTime = 20 * 60;
    /**
     * Elapsed whole seconds, derived from the timer's remaining milliseconds on each tick.
     */
    private int currentTime = 0;
    /**
     * Counts ticks so that, in toy mode, the toy battery is polled on every third tick and then
     * reset to 0.
     */
    private int toyPowerTickCount = 0;
    private boolean isBackFinishClick = false;
    private String token = "";
    /**
     * True from initData until overGame; parseBigData records frames and reacts to device
     * disconnects only while it is set.
     */
    private boolean isGameing = false;
    /**
     * Replaced wholesale by the list carried in the 888 message; it is touched only on the
     * RING_LOOPER thread.
     */
    private ArrayList<DBDataBean> dataBeanLists = new ArrayList<>();
    private final float TextSize = 9;
    /**
     * Both are Unix time in whole seconds; endTime is set in overGame before the upload is built,
     * because overHttpData reads it later from another thread.
     */
    private long startTime, endTime;
    /**
     * values backs the first data set built in initChartData; data is the LineData the chart
     * draws, and addEntry appends to it.
     */
    private ArrayList<ILineDataSet> dataSets;
    private LineDataSet lineDataSet;
    private ArrayList<Entry> values;
    /**
     * The most recent helper thread started by addData; a newer frame or onDestroy interrupts it.
     */
    private Thread thread;
    private LineData data;
    /**
     * Started in initData and quit in onDestroy; frames are stored and the upload strings built on
     * this thread, so those steps stay off the UI thread.
     */
    private HandlerThread ringDataHandlerThread = null;


    /**
     * One builder per uploaded field. The 888 case appends comma-separated values to them on
     * RING_LOOPER, and deleteStringBuildData empties them from the main thread in initData, after
     * a parsed reply and in onDestroy, so each upload starts from empty builders.
     */
    private StringBuilder linerrays = new StringBuilder();
    private StringBuilder line_medrrays = new StringBuilder();
    private StringBuilder amprrays = new StringBuilder();
    private StringBuilder deltarrays = new StringBuilder();
    private StringBuilder thetarrays = new StringBuilder();
    private StringBuilder low_alpharrays = new StringBuilder();
    private StringBuilder high_alpharrays = new StringBuilder();
    private StringBuilder low_betarrays = new StringBuilder();
    private StringBuilder high_betarrays = new StringBuilder();
    private StringBuilder intenserrays = new StringBuilder();
    private StringBuilder delta_basicrrays = new StringBuilder();
    private StringBuilder theta_basicrrays = new StringBuilder();
    private StringBuilder low_alpha_basicrrays = new StringBuilder();
    private StringBuilder high_alpha_basicrrays = new StringBuilder();
    private StringBuilder low_beta_basicrrays = new StringBuilder();
    private StringBuilder high_beta_basicrrays = new StringBuilder();
    private StringBuilder low_gamma_basicrrays = new StringBuilder();
    private StringBuilder middle_gamma_basicrrays = new StringBuilder();
    /**
     * Drives the ring close command; started by sendCloseDataCmd and stopped by every broadcast
     * branch that ends or aborts the session.
     */
    private OverTimerTask overTimerTask;
    /**
     * Non-null only while a timer exists; cacelTimerCount nulls it so startTimer can build a fresh
     * one.
     */
    private CountDownTimer countDownTimer;
    /**
     * The ring identifier from preferences; it selects the ring for every BLE command and is the
     * key for reading session rows back.
     */
    private String ringcode = "";
    /**
     * Guards jumpReportActivity so the report screen is launched at most once.
     */
    private boolean isJump = false;

    @Override
    protected int getLayoutId() {
        return R.layout.detail_concentration_activity;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Read before the intent extras; later ring commands, the row query and the uploaded sn
        // all use this value.
        ringcode = SharedPreferencesUtil.getRingCode(getApplicationContext());
        Intent intent = getIntent();
        // Without an intent every toy field keeps its default, so the screen runs in ring-only
        // mode.
        if (intent != null) {
            isToy = intent.getBooleanExtra("isToy", false);
            toyCode = intent.getStringExtra("toyCode");
            toyPower = intent.getIntExtra("toyPower", 0);
            device_id = intent.getIntExtra("device_id", 7);
            Log.i(TAG, "get_params:   " + isToy + "__+" + toyCode + "__+" + toyPower + "__+" + device_id);
        }
        if (isToy) {
            Log.i(TAG, "initViedw: 是教具");
            dataBindingUtil.toyPowerLinearLayout.setVisibility(View.VISIBLE);
            Log.i(TAG, "传递过来 教具电量: " + toyPower);
            // Code 2 targets the toy widgets; values above 100 are ignored there, so the bar keeps
            // its initial state.
            showToyPower(2, toyPower);
            // Picks the toy icon by the first matching substring in the order shown, so a code
            // containing both SC and KL gets 2. A code matching none keeps index 1, the same icon
            // as SW; an empty or null code leaves the image unchanged.
            if (!TextUtils.isEmpty(toyCode)) {
                Log.i(TAG, "initVdiew: " + toyCode);
                int inde = 1;
                if (toyCode.contains("SW")) {
                    inde = 1;
                } else if (toyCode.contains("SC")) {
                    inde = 2;
                } else if (toyCode.contains("SU")) {
                    inde = 3;
                } else if (toyCode.contains("UF")) {
                    inde = 4;
                } else if (toyCode.contains("PP")) {
                    inde = 5;
                } else if (toyCode.contains("KL")) {
                    inde = 6;
                } else if (toyCode.contains("JM")) {
                    inde = 7;
                } else if (toyCode.contains("QM")) {
                    inde = 8;
                } else if (toyCode.contains("ZQ")) {
                    inde = 9;
                } else if (toyCode.contains("BM")) {
                    inde = 10;
                } else if (toyCode.contains("WJ")) {
                    inde = 11;
                }
                dataBindingUtil.toyImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), BleRingOperator.train_toy_icon[inde]));
            }
        } else {
            Log.i(TAG, "initViedw: 不是教具");
            dataBindingUtil.toyPowerLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling stops further ticks and onFinish; nulling the field lets startTimer create a new
     * timer if it is called again.
     */
    private void cacelTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    protected void initData() {
        isBackFinishClick = false;
        // Buffers and rows left from an earlier session are wiped first, so the upload holds only
        // frames from this session.
        deleteStringBuildData();
        basicDataDao = MyApplication.getInstance().getDB().dbDataDao();
        basicDataDao.deleteAll();
        // The looper must be running before ringDataHandler is bound to it; getLooper waits until
        // the thread has prepared it.
        ringDataHandlerThread = new HandlerThread("RING_LOOPER");
        ringDataHandlerThread.start();
        ringDataHandler = new RingDataHandler(ringDataHandlerThread.getLooper(), this);
        token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        bleRingOperator = BleRingOperator.getInstance(MyApplication.getInstance());
        regisBroadCastRecerver();
        initChar();
        initDialog();
        overTimerTask = new OverTimerTask(MyApplication.getInstance());
        isGameing = true;
        // The start stamp is taken together with isGameing = true and the timer start, so the
        // uploaded start_time matches the first frame that can be recorded.
        startTime = System.currentTimeMillis() / 1000;
        startTimer();
        // Both the end button and the back image only open the exit confirmation; ending still
        // needs its OK button.
        ToolUtil.throttleClick(dataBindingUtil.overGame, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                showExitDialog();
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                showExitDialog();
            }
        });
        // Registered here and removed in onDestroy, so toy disconnects reach only a live screen.
        ToyDisconnctListener.addOnDisconnectListener(disconnectListener);
    }


    /**
     * Ends the session: disconnects the ring, stops recording and the timer, stamps endTime, then
     * starts the upload. The order matters because frames arriving after isGameing turns false are
     * no longer queued, and endTime must be set before overHttpData reads it.
     */
    private void overGame() {
        bleRingOperator.sendCmdDisConnect(bleRingOperator.getRing_Device(ringcode));
        isGameing = false;
        cacelTimerCount();
        endTime = System.currentTimeMillis() / 1000;
        sendDataTOHttp();
    }


    /**
     * Called only from RingDataHandler's 666 case, so it runs on RING_LOOPER. The last parameter,
     * intense, receives the value computed in parseBigData, and the extend fields are stored as
     * empty strings.
     */
    private void insertDataToDb(String token, String sn,
                                String
                                        delta_basic,
                                String theta_basic,
                                String low_alpha_basic,
                                String high_alpha_basic,
                                String low_beta_basic,
                                String high_beta_basic,
                                String low_gamma_basic,
                                String middle_gamma_basic,
                                String theta,
                                String high_beta,
                                String line_med,
                                String amp,
                                String high_alpha,
                                String line,
                                String low_beta,
                                String delta,
                                String low_alpha,
                                String intense) {

        DBDataBean basicData = new DBDataBean();
        basicData.sn = sn;
        basicData.amp = amp;
        basicData.delta = delta;
        basicData.delta_basic = delta_basic;
        basicData.high_alpha = high_alpha;
        basicData.high_alpha_basic = high_alpha_basic;
        basicData.high_beta = high_beta;
        basicData.high_beta_basic = high_beta_basic;
        basicData.intense = intense;
        basicData.line = line;
        basicData.line_med = line_med;
        basicData.low_alpha = low_alpha;
        basicData.low_alpha_basic = low_alpha_basic;
        basicData.low_beta = low_beta;
        basicData.low_beta_basic = low_beta_basic;
        basicData.low_gamma_basic = low_gamma_basic;
        basicData.middle_gamma_basic = middle_gamma_basic;
        basicData.theta = theta;
        basicData.theta_basic = theta_basic;
        basicData.token = token;
        basicData.extend1 = "";
        basicData.extend2 = "";
        basicData.extend3 = "";
        Log.i(TAG, "RingDataHandler_handleMessage  插入到数据库: 和谐度：" + amp + "__专注力：" + line + "__放松度：" + line_med);
        basicDataDao.insertAll(basicData);
    }

    /**
     * Runs on the caller's thread, the main thread for every caller shown, and blocks it until
     * RING_LOOPER has handled everything queued before the latch runnable. If the wait is
     * interrupted, only a stack trace is printed and the query still runs.
     */
    private void sendDataTOHttp() {
        List<DBDataBean> beanList = new ArrayList<>();
        if (beanList.size() > 0) {
            beanList.clear();
        }
        // The frames still queued on the RING_LOOPER thread are stored first, so the query sees them.
        CountDownLatch stored = new CountDownLatch(1);
        ringDataHandler.post(stored::countDown);
        try {
            stored.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Rows are read back with ringcode as the key, while each row's sn was set from the BLE
        // device name in parseBigData.
        beanList = basicDataDao.getBasicData(ringcode);
        Log.d(TAG, "RingDataHandler 查询并发送的列表大小: " + beanList.size());
        // The list goes back to RING_LOOPER in a Bundle; the cast in the next lines requires the
        // DAO result to be an ArrayList.
        Message message = ringDataHandler.obtainMessage();
        message.what = 888;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("basic_data_info_list", (ArrayList<? extends Parcelable>) beanList);
        message.setData(bundle);
        ringDataHandler.sendMessage(message);
    }

    /**
     * Called from RingDataHandler on RING_LOOPER, or from the main thread when the no-network
     * dialog retries. subscribeOn(io) moves the request off either thread, and
     * observeOn(mainThread) delivers the result to the UI thread.
     */
    private void overHttpData(
            String linerrays,
            String line_medrrays,
            String amprrays,
            String deltarrays,
            String thetarrays,
            String low_alpharrays,
            String high_alpharrays,
            String low_betarrays,
            String high_betarrays,
            String intenserrays,
            String delta_basicrrays,
            String theta_basicrrays,
            String low_alpha_basicrrays,
            String high_alpha_basicrrays,
            String low_beta_basicrrays,
            String high_beta_basicrrays,
            String low_gamma_basicrrays,
            String middle_gamma_basicrrays
    ) {

        // baby_id comes from preferences at upload time, not when the session started.
        int baby_id = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
        // Each value is the comma-joined series for one field, such as "45,100,60", or "0" when no
        // rows were read.
        Map<String, String> map = new HashMap<>();
        map.put("line", linerrays);
        map.put("line_med", line_medrrays);
        map.put("amp", amprrays);
        Log.i(TAG, "overHttpDadta: " + "line** " + linerrays.toString());
        Log.i(TAG, "overHttpDadta: " + "line_med** " + line_medrrays.toString());
        Log.i(TAG, "overHttpDadta: " + "amp** " + amprrays.toString());
        map.put("delta", deltarrays);
        map.put("theta", thetarrays);
        map.put("low_alpha", low_alpharrays);
        map.put("high_alpha", high_alpharrays);
        map.put("low_beta", low_betarrays);
        map.put("high_beta", high_betarrays);
        map.put("delta_basic", delta_basicrrays);
        map.put("theta_basic", theta_basicrrays);
        map.put("low_alpha_basic", low_alpha_basicrrays);
        map.put("high_alpha_basic", high_alpha_basicrrays);
        map.put("low_beta_basic", low_beta_basicrrays);
        map.put("high_beta_basic", high_beta_basicrrays);
        map.put("low_gamma_basic", low_gamma_basicrrays);
        map.put("middle_gamma_basic", middle_gamma_basicrrays);
        // Numeric fields are sent as decimal strings; start_time and end_time are Unix seconds.
        map.put("device_id", "" + device_id);
        map.put("baby_id", "" + baby_id);
        map.put("start_time", startTime + "");
        map.put("end_time", endTime + "");
        map.put("sn", ringcode);
        map.put("type", "0");
        map.put("study_type", "0");
        map.put("play_game_type", "0");
        Log.i(TAG, "overHttpData: device_id：" + device_id + "__bobyId:" + baby_id +
                "__startTime:" + startTime + "__endTime:" + endTime);
        // The login token is passed to the service call on its own, not as part of the form map.
        RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).
                toBasicDataBodyForPost(token, map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "overHttpData onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject json = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "overHttpData onNext: " + jsonObject.toString());
                    int code = json.getInt("status");
                    String msg = json.getString("msg");
                    // An error reply may come without a data object; its msg is shown below.
                    JSONObject data = json.optJSONObject("data") == null ? new JSONObject() : json.getJSONObject("data");
                    // This runs for every response that parses, whatever its status, so the
                    // recorded frames and buffers are gone once the server has answered. A
                    // JSONException, such as a missing status or msg, skips this step and keeps
                    // them.
                    basicDataDao.deleteAll();
                    deleteStringBuildData();
                    // status 1 with complete 1 shows the result dialog for game_record_id; status
                    // 1 with another complete value opens the report directly with complete 0;
                    // status 1 without complete, or any other status, only shows msg.
                    if (code == 1) {
                        if (data.has("complete")) {
                            if (data.getInt("complete") == 1) {
                                //显示结果报告页面
                                int data_id = data.getInt("game_record_id");
                                showOverDialog(data_id);
                            } else {
                                // Record id 0 and complete 0 tell the report screen that the
                                // session has no finished record.
                                jumpReportActivity(1, 0, 0);
                            }
                        } else {
                            MyToast.showModelToast(Phone_DetailConcentrationActivity.this, msg);
                        }
                    } else {
                        MyToast.showModelToast(Phone_DetailConcentrationActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Dialog nonetworkDialog = MyDialog.nonCancelDialog(Phone_DetailConcentrationActivity.this, R.layout.dialog_nonetwork_game);
                nonetworkDialog.show();
                nonetworkDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nonetworkDialog.dismiss();
                        overHttpData(
                                linerrays,
                                line_medrrays,
                                amprrays,
                                deltarrays,
                                thetarrays,
                                low_alpharrays,
                                high_alpharrays,
                                low_betarrays,
                                high_betarrays,
                                intenserrays,
                                delta_basicrrays,
                                theta_basicrrays,
                                low_alpha_basicrrays,
                                high_alpha_basicrrays,
                                low_beta_basicrrays,
                                high_beta_basicrrays,
                                low_gamma_basicrrays,
                                middle_gamma_basicrrays
                        );
                    }
                });
                nonetworkDialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nonetworkDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 游戏完成后，弹出查看结果的dialog
     */
    private void showOverDialog(int data_id) {
        // The guard skips showing a window for a screen that is already finishing.
        if (!isFinishing()) {
            Dialog dialog = MyDialog.nonCancelDialog(Phone_DetailConcentrationActivity.this, R.layout.dialog_detail_radio);
            Button lookButton = dialog.findViewById(R.id.lookButton);
            lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Only this path opens the report with complete 1 and the server's record id.
                    jumpReportActivity(1, 1, data_id);
                }
            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Without a network only a toast is shown, and isJump stays false, so a later call can still
     * open the report; otherwise the report screen is started once and this screen finishes.
     */
    private void jumpReportActivity(int mode, int complete, int data_id) {
        if (!ToolUtil.isNetworkConnected(getApplicationContext())) {
            MyToast.showModelToast(Phone_DetailConcentrationActivity.this, "请检查网络");
            return;
        }
        if (!isJump) {
            isJump = true;
            Intent intent = new Intent(Phone_DetailConcentrationActivity.this, Phone_ReportActivity.class);
            // The record id travels as a string, "0" when no finished record exists.
            intent.putExtra("record_id", data_id + "");
            intent.putExtra("mode", mode);
            intent.putExtra("complete", complete);
            //0 为游戏未完成, 1为游戏完成
            startActivity(intent);
            finish();
        }
    }


    /**
     * Counts elapsed time upward on screen although CountDownTimer counts down. A timer is only
     * built when the field is null, so a second call without cacelTimerCount restarts the existing
     * one.
     */
    private void startTimer() {
        if (countDownTimer == null) {
            // 1,200,000 ms in total with a 1,000 ms interval.
            countDownTimer = new CountDownTimer(playTime * 1000, 1 * 1000) {
                @Override
                public void onTick(long l) {
                    Log.i(TAG, "onTick: " + l);
                    // In toy mode, every third tick (about every three seconds) asks the ring for
                    // toy battery, then resets the counter.
                    if (isToy) {
                        toyPowerTickCount++;
                        if (toyPowerTickCount == 3) {
                            toyPowerTickCount = 0;
                            getToyPowerCmd();
                        }
                    }
                    // l is the remaining time, so elapsed = (1,200,000 - l) / 1000 with integer
                    // division. The first tick, with l just under 1,200,000, gives 0, and l =
                    // 1,139,000 gives 61.
                    currentTime = (int) ((playTime * 1000 - l) / 1000);
                    // Minutes and seconds are zero-padded below 10; 61 shows as 01:01, 600 as
                    // 10:00 and 605 as 10:05.
                    if (currentTime % 60 == 0) {
                        if (currentTime / 60 < 10) {
                            dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                        } else {
                            dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                        }

                        dataBindingUtil.secondTime.setText("00");
                    } else {
                        if (currentTime % 60 < 10) {
                            if (currentTime / 60 < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText("0" + currentTime % 60);
                        } else {
                            if (currentTime / 60 < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText(currentTime % 60 + "");
                        }

                    }


                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "onFinish: 完成");
                    currentTime = playTime;
                    if (currentTime % 60 == 0) {
                        if (currentTime / 60 < 10) {
                            dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                        } else {
                            dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                        }

                        dataBindingUtil.secondTime.setText("00");
                    } else {
                        if (currentTime % 60 < 10) {
                            if (currentTime / 60 < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText("0" + currentTime % 60);
                        } else {
                            if (currentTime / 60 < 10) {
                                dataBindingUtil.minuTime.setText("0" + currentTime / 60);
                            } else {
                                dataBindingUtil.minuTime.setText(currentTime / 60 + "");
                            }
                            dataBindingUtil.secondTime.setText(currentTime % 60 + "");
                        }
                    }
                    sendCloseDataCmd();
                }
            };
        }
        countDownTimer.start();
    }

    private void getToyPowerCmd() {
        bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(ringcode), BleRingOperator.HEAD, BleRingOperator.Get_Toy_CMD, false);
    }

    /**
     * Runs on the main thread for every broadcast registered in regisBroadCastRecerver and
     * dispatches on the action.
     */
    private void parseBigData(Intent intent) {
        String action = intent.getAction();
        if ("TRAINMAP_RING_BIGDATA_BROCAST".equals(action)) {
            // Every missing extra reads as 0.
            int delta_basic = intent.getIntExtra("delta_websocketdata", 0);
            int theta_basic = intent.getIntExtra("theta_websocketdata", 0);
            int low_alpha_basic = intent.getIntExtra("low_alpha_websocketdata", 0);
            int high_alpha_basic = intent.getIntExtra("high_alpha_websocketdata", 0);
            int low_beta_basic = intent.getIntExtra("low_beta_websocketdata", 0);
            int high_beta_basic = intent.getIntExtra("high_beta_websocketdata", 0);
            int low_gamma_basic = intent.getIntExtra("low_gamma_websocketdata", 0);
            int middle_gamma_basic = intent.getIntExtra("middle_gamma_websocketdata", 0);
            int okDai = intent.getIntExtra("okDai", 0);//佩戴状态
            int att = intent.getIntExtra("att", 0);//专注力
            int med = intent.getIntExtra("med", 0);//放松度
            int delta = intent.getIntExtra("delta", 0);//delta
            int theta = intent.getIntExtra("theta", 0);//theta
            int low_alpha = intent.getIntExtra("low_alpha", 0);//低频α
            int high_alpha = intent.getIntExtra("high_alpha", 0);//高频α
            int low_beta = intent.getIntExtra("low_beta", 0);//低频β
            int high_beta = intent.getIntExtra("high_beta", 0);
            int low_gamma = intent.getIntExtra("low_gamma", 0);//低频γ
            int middle_gamma = intent.getIntExtra("middle_gamma", 0);//中频γ
            int amp = intent.getIntExtra("amp", 0);
            BleDevice bleDevice = intent.getParcelableExtra("bledevice");
            // Any non-zero wearing flag forces attention and relaxation to 0, so the dials, the
            // chart and the stored row all show 0 while the ring is not worn correctly.
            if (okDai != 0) {
                med = 0;
                att = 0;
            }
            // Squared gap to 100 scaled back by 100 with integer division: med 40 gives 60 * 60 /
            // 100 = 36, med 33 gives 4489 / 100 = 44, and med 0 (also the not-worn case) gives
            // 100.
            int v = 100 - med;
            int result = v * v / 100;
            Log.i(TAG, "onTicdk: 开始传数据" + result);
            Log.i(TAG, "大包数据 广播接收到数据 : " + okDai + "__" + att + "__" + med + "__" + delta + "__" + theta + "__" + low_alpha + "__"
                    + high_alpha + "__" + low_beta + "__" + high_beta + "__" + low_gamma + "__" + middle_gamma);
            // Frames that arrive after overGame, or before initData sets the flag, are neither
            // shown nor stored.
            if (isGameing) {
                updateRingOkDaiUi(okDai, med, att);
                // The chart's first series receives med and the second receives att.
                addData(med, att);
                BasicData basicData = new BasicData();
                basicData.setBleDevice(bleDevice);
                basicData.setDelta_websocketdata(delta_basic);
                basicData.setTheta_websocketdata(theta_basic);
                basicData.setLow_alpha_websocketdata(low_alpha_basic);
                basicData.setHigh_alpha_websocketdata(high_alpha_basic);
                basicData.setLow_beta_websocketdata(low_beta_basic);
                basicData.setHigh_beta_websocketdata(high_beta_basic);
                basicData.setLow_gamma_websocketdata(low_gamma_basic);
                basicData.setMiddle_gamma_websocketdata(middle_gamma_basic);
                basicData.setOkDai(okDai);
                basicData.setAtt(att);
                basicData.setMed(med);
                basicData.setDelta(delta);
                basicData.setTheta(theta);
                basicData.setLow_alpha(low_alpha);
                basicData.setHigh_alpha(high_alpha);
                basicData.setLow_beta(low_beta);
                basicData.setHigh_beta(high_beta);
                basicData.setLow_gamma(low_gamma);
                basicData.setMiddle_gamma(middle_gamma);
                basicData.setAmp(amp);
                Log.i(TAG, "有数据帧 " + bleDevice.getName() + "__" + basicData.getMed());
                // Keeps only the latest frame per device name in the application-wide map; the
                // bledevice extra must be present here, because getName is called on it.
                MyApplication.basicDataHashMap.put(bleDevice.getName(), basicData);
                // Argument order follows handerSendData: med is passed as line_med, att as line
                // and the computed value as anxietyValue, which later becomes the row's intense.
                handerSendData(
                        token, bleDevice.getName(), "" + basicData.getDelta_websocketdata(),
                        "" + basicData.getTheta_websocketdata(),
                        "" + basicData.getLow_alpha_websocketdata(),
                        "" + basicData.getHigh_alpha_websocketdata(),
                        "" + basicData.getLow_beta_websocketdata(),
                        "" + basicData.getHigh_beta_websocketdata(),
                        "" + basicData.getLow_gamma_websocketdata(),
                        "" + basicData.getMiddle_gamma_websocketdata(),
                        "" + basicData.getTheta(),
                        "" + basicData.getHigh_beta(),
                        "" + basicData.getMed(),
                        "" + basicData.getAmp(),
                        "" + basicData.getHigh_alpha(),
                        "" + basicData.getAtt(),
                        "" + basicData.getLow_beta(),
                        "" + basicData.getDelta(),
                        "" + basicData.getLow_alpha(),
                        "" + result);
            }

        } else if ("TRAINMAP_TOY_POWER_ACTION_BROCAST".equals(action)) {
            // Toy battery updates skip values over 100; showToyPower checks the same bound again.
            int power = intent.getIntExtra("toyPower", 0);
            Log.i(TAG, "广播过来的教具电量: " + power);
            if (power <= 100) {
                showToyPower(2, power);
            }
        } else if ("TRAINMAP_RING_POWER_ACTION_BROCAST".equals(action)) {
            int power = intent.getIntExtra("ringPower", 0);
            Log.i(TAG, "大包数据 广播接收到数据 电量 : " + power);
            if (power <= 100) {
                showToyPower(1, power);
            }
        } else if ("TRAINMAP_DEVICE_RING_POWER_CLOSE".equals(action)) {//主机下电了
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            dismissBackLoadDialog();
            //断开了
            dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.okdai_disconnect_img));
            dataBindingUtil.okdaiText.setText("已断开");
            if (bleSwitchOffDilog != null) {
                if (bleSwitchOffDilog.isShowing()) {
                    return;
                }
            }

            if (disconnectDialog != null) {
                if (disconnectDialog.isShowing()) {
                    return;
                }
            }
            cacelTimerCount();
            showPowerOffDialog();
        } else if ("TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST".equals(action)) {
            // The ring answered the close command; the close task is stopped and the upload starts
            // through overGame.
            Log.i(TAG, "关闭脑控应答指令 parseBigData: 广播");
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            dismissBackLoadDialog();
            overGame();

        } else if ("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST".equals(action)) {
            // The close command got no answer in time; the session is still ended and uploaded the
            // same way as with a reply.
            Log.i(TAG, "关闭脑控应答指令 parseBigData: 超时无应答");
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            dismissBackLoadDialog();
            overGame();

        } else if ("TRAINMAP_DEVICE_DISCONNECT_ACTION".equals(action)) {
            // The close task is stopped in every case, but the UI changes only during a session.
            // The Bluetooth-off and power-off dialogs take precedence; otherwise the disconnect
            // dialog opens and the timer stops.
            if (overTimerTask != null) {
                overTimerTask.stop();
            }
            if (isGameing) {
                dismissBackLoadDialog();
                //断开了
                dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.okdai_disconnect_img));
                dataBindingUtil.okdaiText.setText("已断开");
                if (bleSwitchOffDilog != null) {
                    if (bleSwitchOffDilog.isShowing()) {
                        return;
                    }
                }
                if (poweroffDialog != null) {
                    if (poweroffDialog.isShowing()) {
                        return;
                    }
                }
                showDisconnectDialog();
                cacelTimerCount();
            }
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            // Only STATE_TURNING_OFF acts; the other states are logged.
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.i(TAG, "蓝牙开关正在打开: ");
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.i(TAG, "蓝牙开关已打开: ");
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.i(TAG, "蓝牙开关正在关闭: ");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // Stops the close task, marks the ring as disconnected and, unless the
                    // power-off or disconnect dialog is already showing, opens the Bluetooth-off
                    // dialog and stops the timer; so at most one of those three dialogs is raised.
                    Log.i(TAG, "TimerTask 蓝牙开关已关闭: ");
                    if (overTimerTask != null) {
                        overTimerTask.stop();
                    }
                    dismissBackLoadDialog();
                    //断开了
                    dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.okdai_disconnect_img));
                    dataBindingUtil.okdaiText.setText("已断开");
                    if (poweroffDialog != null) {
                        if (poweroffDialog.isShowing()) {
                            return;
                        }
                    }
                    if (disconnectDialog != null) {
                        if (disconnectDialog.isShowing()) {
                            return;
                        }
                    }
                    showbleSwithoffDialog();
                    cacelTimerCount();
                    break;
            }
        }
    }

    /**
     * Runs on the main thread and only packs strings into a what 666 message, so RING_LOOPER reads
     * its own copy of the frame and shares no mutable state with this call.
     */
    private void handerSendData(String db_token, String sn, String delta_basic, String theta_basic,
                                String low_alpha_basic, String high_alpha_basic, String
                                        low_beta_basic, String
                                        high_beta_basic, String
                                        low_gamma_basic, String
                                        middle_gamma_basic, String
                                        theta, String
                                        high_beta, String
                                        line_med, String
                                        amp, String
                                        high_alpha, String
                                        line, String
                                        low_beta, String
                                        delta, String
                                        low_alpha, String anxietyValue) {
        Message message = ringDataHandler.obtainMessage();
        message.what = 666;
        Bundle bundle = new Bundle();
        bundle.putString("db_token", db_token);
        bundle.putString("sn", sn);
        bundle.putString("delta_websocketdata", delta_basic);
        bundle.putString("theta_websocketdata", theta_basic);
        bundle.putString("low_alpha_websocketdata", low_alpha_basic);
        bundle.putString("high_alpha_websocketdata", high_alpha_basic);
        bundle.putString("low_beta_websocketdata", low_beta_basic);
        bundle.putString("high_beta_websocketdata", high_beta_basic);
        bundle.putString("low_gamma_websocketdata", low_gamma_basic);
        bundle.putString("middle_gamma_websocketdata", middle_gamma_basic);
        bundle.putString("theta", theta);
        bundle.putString("high_beta", high_beta);
        bundle.putString("line_med", line_med);
        bundle.putString("amp", amp);
        bundle.putString("high_alpha", high_alpha);
        bundle.putString("line", line);
        bundle.putString("low_beta", low_beta);
        bundle.putString("delta", delta);
        bundle.putString("low_alpha", low_alpha);
        bundle.putString("anxietyValue", anxietyValue);
        message.setData(bundle);
        Log.i(TAG, "RingDataHandler: " + "发送数据" + "amp:" + amp + "__line:" + line + "__line_med:" + line_med);
        ringDataHandler.sendMessage(message);
    }


    /**
     * 改变手环佩戴状态
     */
    private void updateRingOkDaiUi(int okDai, int med, int att) {
        // A wearing flag of 0 shows the correct-wear image and text; any other value shows the
        // wrong-wear state.
        if (okDai == 0) {
            //OK戴
            dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.okdai_yes_img));
            dataBindingUtil.okdaiText.setText("已经佩戴正确");
        } else {
            //没有OK戴
            dataBindingUtil.detailRingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.nookdai_icon));
            dataBindingUtil.okdaiText.setText("佩戴不正确");
        }
        //设置专注状态
        if (att >= 0 && att <= 35) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.zhuanzhulibuzu) + "");
        } else if (att > 35 && att <= 50) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.diduzhuanzhu) + "");
        } else if (att > 50 && att <= 60) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.yibanzhuanzhu) + "");
        } else if (att > 60) {
            dataBindingUtil.attMsg.setText(getResources().getString(R.string.gaoduzhuanzhu) + "");
        }
        if (med >= 0 && med <= 35) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.jinbengzhuangtai) + "");
        } else if (med > 35 && med <= 50) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.fangsongyiban) + "");
        } else if (med > 50 && med <= 60) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.zhongdufangsong) + "");
        } else if (med > 60) {
            dataBindingUtil.medMsg.setText(getResources().getString(R.string.shendufangsong) + "");
        }
        // The numbers and circular bars always show the values passed in, including the 0s forced
        // while not worn.
        dataBindingUtil.detailMedTextView.setText(med + "");
        dataBindingUtil.relaxCircularProgressBar.setProgress(med);
        dataBindingUtil.attCircularProgressBar.setProgress(att);
        dataBindingUtil.detailAttTextView.setText(att + "");
    }


    /**
     * Starts the spinner animation before showing; dismissBackLoadDialog cancels it, so the two
     * must stay paired.
     */
    private void showBackLoadDialog() {
        if (backDialog != null) {
            if (!backDialog.isShowing()) {
                ImageView imageView = backDialog.findViewById(R.id.anim_image);
                MyDialog.rotate(imageView);
                Log.i(TAG, "showLoadDialog: 游戏加载loading");
                backDialog.show();
            }
        }
    }

    /**
     * Truncates every builder to length 0, so the next 888 message starts from empty strings.
     */
    private void deleteStringBuildData() {
        linerrays.delete(0, linerrays.length());
        line_medrrays.delete(0, line_medrrays.length());
        amprrays.delete(0, amprrays.length());
        deltarrays.delete(0, deltarrays.length());
        thetarrays.delete(0, thetarrays.length());
        low_alpharrays.delete(0, low_alpharrays.length());
        high_alpharrays.delete(0, high_alpharrays.length());
        low_betarrays.delete(0, low_betarrays.length());
        high_betarrays.delete(0, high_betarrays.length());
        intenserrays.delete(0, intenserrays.length());

        delta_basicrrays.delete(0, delta_basicrrays.length());
        theta_basicrrays.delete(0, theta_basicrrays.length());
        low_alpha_basicrrays.delete(0, low_alpha_basicrrays.length());
        high_alpha_basicrrays.delete(0, high_alpha_basicrrays.length());
        low_beta_basicrrays.delete(0, low_beta_basicrrays.length());
        high_beta_basicrrays.delete(0, high_beta_basicrrays.length());
        low_gamma_basicrrays.delete(0, low_gamma_basicrrays.length());
        middle_gamma_basicrrays.delete(0, middle_gamma_basicrrays.length());
    }


    private void dismissDisconnectDialog() {
        if (disconnectDialog != null) {
            if (disconnectDialog.isShowing()) {
                disconnectDialog.dismiss();
            }
        }
    }

    private void showDisconnectDialog() {
        if (disconnectDialog != null) {
            if (!disconnectDialog.isShowing()) {
                disconnectDialog.show();
            }
        }
    }

    /**
     * These helpers need initDialog to have run, and they do nothing once the activity is
     * finishing.
     */
    private void showToyDisconnectDialog() {
        if (!isFinishing()) {
            if (!toyDisconnectDialog.isShowing()) {
                toyDisconnectDialog.show();
            }
        }
    }

    private void disMissbleToyDisconnectDialog() {
        if (!isFinishing()) {
            if (toyDisconnectDialog.isShowing()) {
                toyDisconnectDialog.dismiss();
            }
        }
    }

    private void showbleSwithoffDialog() {
        if (!isFinishing()) {
            if (!bleSwitchOffDilog.isShowing()) {
                bleSwitchOffDilog.show();
            }
        }
    }

    private void disMissbleSwithoffDialog() {
        if (!isFinishing()) {
            if (bleSwitchOffDilog.isShowing()) {
                bleSwitchOffDilog.dismiss();
            }
        }
    }


    private void showPowerOffDialog() {
        if (!isFinishing()) {
            if (!poweroffDialog.isShowing()) {
                poweroffDialog.show();
            }
        }
    }

    private void disMissPowerOffDialog() {
        if (!isFinishing()) {
            if (poweroffDialog.isShowing()) {
                poweroffDialog.dismiss();
            }
        }
    }


    /**
     * The toy-disconnect, Bluetooth-off, power-off and ring-disconnect dialogs all end the session
     * the same way: their OK button dismisses the dialog and calls overGame, which uploads
     * whatever was recorded.
     */
    private void initDialog() {
        toyDisconnectDialog = MyDialog.showConnectDialog(Phone_DetailConcentrationActivity.this, R.layout.toy_disconnect_dialog, false);
        toyDisconnectDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissbleToyDisconnectDialog();
                overGame();
            }
        });
        bleSwitchOffDilog = MyDialog.showConnectDialog(Phone_DetailConcentrationActivity.this, R.layout.ring_bleswitchoff_dialog, false);
        bleSwitchOffDilog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissbleSwithoffDialog();
                overGame();
            }
        });

        poweroffDialog = MyDialog.showConnectDialog(Phone_DetailConcentrationActivity.this, R.layout.connect_poweroff_dialog, false);
        poweroffDialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPowerOffDialog();
                overGame();
            }
        });

        disconnectDialog = MyDialog.nonCancelDialog(Phone_DetailConcentrationActivity.this, R.layout.ring_disconnect_dialog);
        Button buttonRight = disconnectDialog.findViewById(R.id.okButton);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDisconnectDialog();
                overGame();
            }
        });
        // The loading dialog stays up from the exit confirmation until a close reply, close
        // failure, power-off or Bluetooth-off broadcast dismisses it.
        backDialog = MyDialog.showConnectDialog(Phone_DetailConcentrationActivity.this, R.layout.backcourse_load_dialog, false);
        exitDialog = MyDialog.nonCancelDialog(Phone_DetailConcentrationActivity.this, R.layout.dialog_ring_exit);
        // Cancel only closes the confirmation; the session and timer keep running.
        Button cancelButton = exitDialog.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        Button okButton = exitDialog.findViewById(R.id.okButton);
        // OK shows the loading dialog and sends the close command; the upload follows only when
        // the reply or failure broadcast calls overGame.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                showBackLoadDialog();
                isBackFinishClick = true;
                sendCloseDataCmd();
            }
        });
    }

    /**
     * The task is created here if it is missing, then started with ringcode; parseBigData stops it
     * when the close reply, close failure or a disconnect arrives.
     */
    private void sendCloseDataCmd() {
        if (overTimerTask == null) {
            overTimerTask = new OverTimerTask(MyApplication.getInstance());
        }
        overTimerTask.start(14, ringcode);
    }

    private void dismissBackLoadDialog() {
        if (backDialog != null) {
            if (backDialog.isShowing()) {
                ImageView imageView = backDialog.findViewById(R.id.anim_image);
                MyDialog.cancelRotate(imageView);
                Log.i(TAG, "dismissLoadDialog: 游戏加载");
                backDialog.dismiss();
            }
        }
    }

    /**
     * Hides axes, grid, description and legend, so only the two bare lines are drawn.
     */
    private void initChar() {

        dataBindingUtil.mxMedLineChart.setOnChartValueSelectedListener(this);
        dataBindingUtil.mxMedLineChart.setBackgroundColor(Color.TRANSPARENT);
        dataBindingUtil.mxMedLineChart.setDrawGridBackground(false);
        dataBindingUtil.mxMedLineChart.getDescription().setEnabled(false);
        dataBindingUtil.mxMedLineChart.setDrawBorders(false);


        //设置轴线
        dataBindingUtil.mxMedLineChart.getAxisLeft().setEnabled(false);
        dataBindingUtil.mxMedLineChart.getAxisRight().setDrawAxisLine(false);
        dataBindingUtil.mxMedLineChart.getAxisRight().setDrawGridLines(false);
        dataBindingUtil.mxMedLineChart.getXAxis().setDrawAxisLine(false);
        dataBindingUtil.mxMedLineChart.getXAxis().setDrawGridLines(false);
        // Touch is turned off, so the user cannot scroll; addEntry moves the view to the newest
        // point itself.
        dataBindingUtil.mxMedLineChart.setTouchEnabled(false);

        //设置触摸事件
        dataBindingUtil.mxMedLineChart.setDragEnabled(true);
        dataBindingUtil.mxMedLineChart.setScaleEnabled(true);
        dataBindingUtil.mxMedLineChart.setPinchZoom(false);
        dataBindingUtil.mxMedLineChart.getXAxis().setEnabled(false);
        YAxis leftAxis = dataBindingUtil.mxMedLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.parseColor("#6D87C2"));
        // Data sets plot against the left axis by default, so fixing its range to 0..100 keeps the
        // vertical scale steady even though the axis is hidden.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);
        dataBindingUtil.mxMedLineChart.getAxisRight().setEnabled(false);
        final Legend l = dataBindingUtil.mxMedLineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.RED);
        l.setDrawInside(false);
        l.setEnabled(false);
        initChartData();
    }


    /**
     * Creates the index 0 green series with an empty list; the second series is created lazily by
     * addEntry on the first frame.
     */
    private void initChartData() {
        dataSets = new ArrayList<>();
        values = new ArrayList<>();
        lineDataSet = new LineDataSet(values, "DataSet ");
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int green = Color.parseColor("#4DE717");
        lineDataSet.setColor(green);

        lineDataSet.setValueTextSize(TextSize);
        lineDataSet.setValueTextColor(Color.parseColor("#4DE717"));
        lineDataSet.setCircleColor(green);
        lineDataSet.setDrawValues(false);
        dataSets.add(lineDataSet);
        data = new LineData(dataSets);
        data.notifyDataChanged();

        dataBindingUtil.mxMedLineChart.setData(data);

    }


    /**
     * Called on the main thread; a short-lived thread posts addEntry back to the UI thread, after
     * interrupting any previous helper thread.
     */
    private void addData(float med, int att) {
        if (thread != null)
            thread.interrupt();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                addEntry(med, att);
            }
        };

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(runnable);
            }
        });
        thread.start();
    }


    /**
     * Keeps both series the same length by appending one point to each per frame. With 60 points
     * already, the new pair goes in at x = 60 and the view moves to x = 61, about the last 50
     * points being visible.
     */
    private void addEntry(float med, float att) {
        if (data != null) {
            ILineDataSet iLineDataSet = data.getDataSetByIndex(0);
            // index 0 normally exists from initChartData, so createSet(1) runs only if that series
            // is missing; index 1 is built on the first call.
            if (iLineDataSet == null) {
                iLineDataSet = createSet(1);
                data.addDataSet(iLineDataSet);
            }
            ILineDataSet iLineDataSet2 = data.getDataSetByIndex(1);
            if (iLineDataSet2 == null) {
                iLineDataSet2 = createSet(2);
                data.addDataSet(iLineDataSet2);
            }
            // The x value is the series length before the append, so x runs 0, 1, 2 and so on
            // without gaps.
            data.addEntry(new Entry(iLineDataSet.getEntryCount(), med), 0);
            data.addEntry(new Entry(iLineDataSet2.getEntryCount(), att), 1);
            data.notifyDataChanged();
            dataBindingUtil.mxMedLineChart.notifyDataSetChanged();
            // Setting minimum and maximum to 50 pins the visible window to 50 x units as the data
            // grows.
            dataBindingUtil.mxMedLineChart.setVisibleXRangeMinimum(50);
            dataBindingUtil.mxMedLineChart.setVisibleXRangeMaximum(50);
            dataBindingUtil.mxMedLineChart.moveViewToX(iLineDataSet.getEntryCount());
        }
    }


    /**
     * pos 1 gives green and pos 2 gives blue; any other value keeps the library's default colours.
     */
    private LineDataSet createSet(int pos) {
        Log.i(TAG, "createSet: " + pos);
        LineDataSet set1 = new LineDataSet(null, "");
        set1.setCircleColor(Color.TRANSPARENT);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setLineWidth(2f);
        set1.setCircleRadius(1f);
        set1.setFillAlpha(65);
        if (pos == 1) {
            Log.i(TAG, "createSet: type == 1");
            set1.setColor(Color.parseColor("#4DE717"));
            set1.setFillColor(Color.parseColor("#4DE717"));
            set1.setValueTextColor(Color.parseColor("#4DE717"));
        } else if (pos == 2) {
            Log.i(TAG, "createSet: type == 2");
            set1.setColor(Color.parseColor("#51A9FA"));
            set1.setFillColor(Color.parseColor("#51A9FA"));
            set1.setValueTextColor(Color.parseColor("#51A9FA"));
        }

        set1.setValueTextSize(TextSize);
        set1.setDrawValues(true);
        return set1;
    }


    /**
     * Back is consumed and routed to the exit confirmation, so the screen never closes without
     * first trying to end the session.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showExitDialog() {
        if (exitDialog != null) {
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
        }
    }

    private void dismissExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        }
    }

    /**
     * Called on the main thread, so parseBigData can update views directly.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            parseBigData(intent);

        }
    };


    private void regisBroadCastRecerver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TRAINMAP_DEVICE_DISCONNECT_ACTION");
        intentFilter.addAction("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_TOY_POWER_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_RING_POWER_ACTION_BROCAST");
        intentFilter.addAction("TRAINMAP_DEVICE_RING_POWER_CLOSE");
        intentFilter.addAction("TRAINMAP_RING_BIGDATA_BROCAST");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From API 33 an export flag is passed; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // out, while system broadcasts such as the Bluetooth state change still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }


    /**
     * Code 1 updates the ring battery widgets and code 2 the toy widgets; values above 100 change
     * nothing.
     */
    private void showToyPower(int code, int power) {
        switch (code) {
            case 1:
                if (power <= 100) {
                    dataBindingUtil.ringpowerText.setText("" + power);
                    dataBindingUtil.progressSeekbar.setProgress(power);
                    Log.i(TAG, "showToyPower: 更新脑机电量:" + power);
                }

                break;
            case 2:
                if (power <= 100) {
                    dataBindingUtil.toypowerText.setText("" + power);
                    Log.i(TAG, "showToyPower: 更新教具电量:" + power);
                    dataBindingUtil.toySeekbar.setProgress(power);
                }
                break;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Cancels the timer and raises the toy-disconnect dialog, whose OK ends the session through
     * overGame.
     */
    private ToyDisconnctListener.DisconnectListener disconnectListener = new ToyDisconnctListener.DisconnectListener() {
        @Override
        public void disconnect(boolean isDisconnect) {
            cacelTimerCount();
            showToyDisconnectDialog();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static flag in Phone_EasyExamFragment so that screen can open this one again.
        Phone_EasyExamFragment.isJump_DetailMed = false;
        ToyDisconnctListener.removeOnDisconnectListener(disconnectListener);
        bleRingOperator.disconnectAllRing(bleRingOperator.getRing_Device(ringcode));
        bleRingOperator.setAllDeviceNull();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (thread != null)
            thread.interrupt();
        // Rows still unsent are discarded; only a completed upload path reads them before this
        // point.
        basicDataDao.deleteAll();
        // Pending inserts and uploads on the RING_LOOPER thread are dropped, and the thread ends.
        if (ringDataHandler != null) {
            ringDataHandler.removeCallbacksAndMessages(null);
        }
        if (ringDataHandlerThread != null) {
            ringDataHandlerThread.quit();
        }
        cacelTimerCount();
        deleteStringBuildData();

    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Runs on RING_LOOPER: what 666 stores one frame and what 888 builds the upload strings and
     * starts the request. A message is handled only while the weak reference still resolves.
     */
    private class RingDataHandler extends Handler {
        private final WeakReference<Activity> mActivityWeak;

        public RingDataHandler(Looper looper, Activity activity) {
            super(looper);
            mActivityWeak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity mActivity = mActivityWeak.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case 666:
                        // Reads back every string packed by handerSendData; "" + value turns a
                        // missing key into the text "null", not an empty field.
                        Bundle dataBundle = msg.getData();
                        String data_token = dataBundle.getString("db_token");
                        String data_sn = dataBundle.getString("sn");
                        String
                                dbdelta_basic
                                = dataBundle.getString("delta_websocketdata");
                        String
                                dbtheta_basic
                                = dataBundle.getString("theta_websocketdata");
                        String
                                dblow_alpha_basic
                                = dataBundle.getString(
                                "low_alpha_websocketdata");
                        String
                                dbhigh_alpha_basic
                                = dataBundle.getString(
                                "high_alpha_websocketdata");
                        String
                                dblow_beta_basic
                                = dataBundle.getString(
                                "low_beta_websocketdata");
                        String
                                dbhigh_beta_basic
                                = dataBundle.getString(
                                "high_beta_websocketdata");
                        String
                                dblow_gamma_basic
                                = dataBundle.getString(
                                "low_gamma_websocketdata");
                        String
                                dbmiddle_gamma_basic
                                = dataBundle.getString(
                                "middle_gamma_websocketdata");
                        String
                                dbtheta
                                = dataBundle.getString(
                                "theta");
                        String
                                dbhigh_beta
                                = dataBundle.getString(
                                "high_beta");
                        String
                                dbline_med
                                = dataBundle.getString(
                                "line_med");
                        String
                                dbamp
                                = dataBundle.getString("amp");
                        String
                                dbhigh_alpha
                                = dataBundle.getString(
                                "high_alpha");
                        String
                                dbline
                                = dataBundle.getString("line");
                        String
                                dblow_beta
                                = dataBundle.getString(
                                "low_beta");
                        String
                                dbdelta
                                = dataBundle.getString("delta");
                        String
                                dblow_alpha
                                = dataBundle.getString(
                                "low_alpha");
                        String
                                anxietyValue
                                = dataBundle.getString(
                                "anxietyValue");
                        Log.i(TAG, "RingDataHandler_接收数据: " + "__sn:" + data_sn + "__amp:" + dbamp + "__line:" + dbline + "__line_med:" + dbline_med);
                        insertDataToDb(data_token,
                                data_sn,
                                "" +
                                        dbdelta_basic
                                , "" + dbtheta_basic,
                                "" + dblow_alpha_basic,
                                "" + dbhigh_alpha_basic, "" + dblow_beta_basic,
                                "" + dbhigh_beta_basic,
                                "" + dblow_gamma_basic,
                                "" + dbmiddle_gamma_basic,
                                "" + dbtheta,
                                "" + dbhigh_beta,
                                "" + dbline_med,
                                "" + dbamp,
                                "" + dbhigh_alpha,
                                "" + dbline,
                                "" + dblow_beta,
                                "" + dbdelta,
                                "" + dblow_alpha,
                                "" + anxietyValue);
                        break;

                    case 888:
                        // Takes the rows sent by sendDataTOHttp; any earlier list is cleared first
                        // and then replaced.
                        Bundle bundle = msg.getData();
                        if (dataBeanLists.size() > 0) {
                            dataBeanLists.clear();
                        }
                        dataBeanLists = bundle.getParcelableArrayList("basic_data_info_list");
                        Log.i(TAG, "RingDataHandler:接收到的dataBeanLists大小:" + dataBeanLists.size());
                        // With no rows, each builder gets a single "0", so the server still
                        // receives one value per field.
                        if (dataBeanLists.size() == 0) {
                            linerrays.append("0");
                            line_medrrays.append("0");
                            amprrays.append("0");
                            deltarrays.append("0");
                            thetarrays.append("0");
                            low_alpharrays.append("0");
                            high_alpharrays.append("0");
                            low_betarrays.append("0");
                            high_betarrays.append("0");
                            intenserrays.append("0");
                            delta_basicrrays.append("0");
                            theta_basicrrays.append("0");
                            low_alpha_basicrrays.append("0");
                            high_alpha_basicrrays.append("0");
                            low_beta_basicrrays.append("0");
                            high_beta_basicrrays.append("0");
                            low_gamma_basicrrays.append("0");
                            middle_gamma_basicrrays.append("0");
                        } else {
                            for (int i = 0; i < dataBeanLists.size(); i++) {
                                if (i == dataBeanLists.size() - 1) {
                                    // line, line_med and amp must parse as integers; parseBigData
                                    // always stores them as decimal strings, and a
                                    // NumberFormatException here would escape handleMessage.
                                    if (Integer.parseInt(dataBeanLists.get(i).line) > 100) {
                                        Log.i(TAG, "insertDataToDb:line大于100 ");
                                        linerrays.append("100");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line小于100 ");
                                        linerrays.append(dataBeanLists.get(i).line);
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(i).line_med) > 100) {
                                        Log.i(TAG, "insertDataToDb:line_med大于100 ");
                                        line_medrrays.append("100");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line_med小于100 ");
                                        line_medrrays.append(dataBeanLists.get(i).line_med);
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(i).amp) > 100) {
                                        Log.i(TAG, "insertDataToDb:amp大于100 ");
                                        amprrays.append("100");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:amp小于100 ");
                                        amprrays.append(dataBeanLists.get(i).amp);
                                    }
                                    deltarrays.append(dataBeanLists.get(i).delta);
                                    thetarrays.append(dataBeanLists.get(i).theta);
                                    low_alpharrays.append(dataBeanLists.get(i).low_alpha);
                                    high_alpharrays.append(dataBeanLists.get(i).high_alpha);
                                    low_betarrays.append(dataBeanLists.get(i).low_beta);
                                    high_betarrays.append(dataBeanLists.get(i).high_beta);
                                    intenserrays.append(dataBeanLists.get(i).intense);
                                    delta_basicrrays.append(dataBeanLists.get(i).delta_basic);
                                    theta_basicrrays.append(dataBeanLists.get(i).theta_basic);
                                    low_alpha_basicrrays.append(dataBeanLists.get(i).low_alpha_basic);
                                    high_alpha_basicrrays.append(dataBeanLists.get(i).high_alpha_basic);
                                    low_beta_basicrrays.append(dataBeanLists.get(i).low_beta_basic);
                                    high_beta_basicrrays.append(dataBeanLists.get(i).high_beta_basic);
                                    low_gamma_basicrrays.append(dataBeanLists.get(i).low_gamma_basic);
                                    middle_gamma_basicrrays.append(dataBeanLists.get(i).middle_gamma_basic);
                                } else {
                                    if (Integer.parseInt(dataBeanLists.get(i).line) > 100) {
                                        Log.i(TAG, "insertDataToDb:line大于100 ");
                                        linerrays.append("100").append(",");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line小于100 ");
                                        linerrays.append(dataBeanLists.get(i).line).append(",");
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(i).line_med) > 100) {
                                        Log.i(TAG, "insertDataToDb:line_med大于100 ");
                                        line_medrrays.append("100").append(",");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:line_med小于100 ");
                                        line_medrrays.append(dataBeanLists.get(i).line_med).append(",");
                                    }
                                    if (Integer.parseInt(dataBeanLists.get(i).amp) > 100) {
                                        Log.i(TAG, "insertDataToDb:amp大于100 ");
                                        amprrays.append("100").append(",");
                                    } else {
                                        Log.i(TAG, "insertDataToDb:amp小于100 ");
                                        amprrays.append(dataBeanLists.get(i).amp).append(",");
                                    }

                                    deltarrays.append(dataBeanLists.get(i).delta).append(",");
                                    thetarrays.append(dataBeanLists.get(i).theta).append(",");
                                    low_alpharrays.append(dataBeanLists.get(i).low_alpha).append(",");
                                    high_alpharrays.append(dataBeanLists.get(i).high_alpha).append(",");
                                    low_betarrays.append(dataBeanLists.get(i).low_beta).append(",");
                                    high_betarrays.append(dataBeanLists.get(i).high_beta).append(",");
                                    intenserrays.append(dataBeanLists.get(i).intense).append(",");
                                    delta_basicrrays.append(dataBeanLists.get(i).delta_basic).append(",");
                                    theta_basicrrays.append(dataBeanLists.get(i).theta_basic).append(",");
                                    low_alpha_basicrrays.append(dataBeanLists.get(i).low_alpha_basic).append(",");
                                    high_alpha_basicrrays.append(dataBeanLists.get(i).high_alpha_basic).append(",");
                                    low_beta_basicrrays.append(dataBeanLists.get(i).low_beta_basic).append(",");
                                    high_beta_basicrrays.append(dataBeanLists.get(i).high_beta_basic).append(",");
                                    low_gamma_basicrrays.append(dataBeanLists.get(i).low_gamma_basic).append(",");
                                    middle_gamma_basicrrays.append(dataBeanLists.get(i).middle_gamma_basic).append(",");
                                }

                            }
                        }

                        // The request is started from RING_LOOPER; the builders are emptied only
                        // after a reply parses, so an onError retry sends these same strings.
                        overHttpData(
                                linerrays.toString(),
                                line_medrrays.toString(),
                                amprrays.toString(),
                                deltarrays.toString(),
                                thetarrays.toString(),
                                low_alpharrays.toString(),
                                high_alpharrays.toString(),
                                low_betarrays.toString(),
                                high_betarrays.toString(),
                                intenserrays.toString(),
                                delta_basicrrays.toString(),
                                theta_basicrrays.toString(),
                                low_alpha_basicrrays.toString(),
                                high_alpha_basicrrays.toString(),
                                low_beta_basicrrays.toString(),
                                high_beta_basicrrays.toString(),
                                low_gamma_basicrrays.toString(),
                                middle_gamma_basicrrays.toString()
                        );
                        break;
                }
            }
        }
    }


}
