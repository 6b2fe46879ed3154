/*
 * Plays the videos of one course catalogue and records how many seconds of each catalogue entry
 * were watched. initView reads the course id, name, introduction and paid status from the Intent
 * and builds the player, and initData wires the clicks and requests the catalogue, whose first
 * entry with a video URL gets its cover frame prepared. Playback starts only when the player area
 * is tapped, and a course marked 1 opens a two-step activation-code flow instead. While playing, a
 * once-a-second Timer adds seconds per entry id into timeNumbers, and toCommitPlayTime sends and
 * subtracts them on an entry switch, on completion and on leaving through back. Cover frames are
 * read with MediaMetadataRetriever on a worker thread and cached per URL.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.BeikaoDetailAdapter;
import com.sellelia.xxbphone.bean.CourseBeanSpecificDetailV2;
import com.sellelia.xxbphone.databinding.StudyVideoviewActivityBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.AppExecutors;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import xyz.doikki.dkplayer.util.Utils;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.StudyVodControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Most state is touched only on the main thread. isPlaying, timeNumbers and the timer task are
 * also touched from the Timer thread, so isPlaying is volatile and every count change goes through
 * the synchronized addTime.
 */
public class Phone_StudyVideoViewActivity extends BaseActivity<StudyVideoviewActivityBinding> {
    private static final String TAG = "CourseSpecificActivity";

    private String introduction = ""; //简介
    private String name; //标题
    /**
     * Read from the Intent, with -1 when the extra is absent. A value of 1 puts playback behind
     * the activation dialogs, and a confirmed activation sets it to 2. Any value other than 1 lets
     * a tap on the player area start playback.
     */
    private int isMoneyStatus;//标记是否是收费
    private BeikaoDetailAdapter adapter; //详情
    /**
     * Course id from the Intent, or 0 when the extra is absent. It is the id argument of the
     * detail request and the subject_id of activation requests. The loop variable of the same name
     * in toCommitPlayTime shadows it and holds a catalogue entry id instead.
     */
    private int id; //列表id
    /**
     * Stays empty until an entry with a non-empty URL is chosen. While it is empty, a tap on the
     * player area does nothing.
     */
    private String currentPlayVideoUrl = "";  //当前的视频地址
    private String currentPlayTitle = "";  //当前播放地址 的 对应标题

    /**
     * Holds the catalogue as last received. getBeikaoDetail replaces it, the click handler and the
     * timer task index it by adapter position, and a successful commit updates its entries'
     * videoTime in place.
     */
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    //视频播放器
    protected VideoView mVideoView;
    //标题栏
    protected TitleView mTitleView;
    //控制器
    protected StandardVideoController mController;
    //错误界面
    protected ErrorView mErrorView;
    //完成界面
    protected CompleteView mCompleteView;
    //自定义控制栏
    private StudyVodControlView studyVodControlView;
    //视频封面
    private ImageView mThumb;

    /**
     * There is at most one Timer at a time, because startPlay creates one only when this is null
     * and cleanTimer cancels and nulls it. A switch to another entry must go through cleanTimer so
     * that the next play gets a task for the new position.
     */
    private Timer timerCount; //计时器统计时间
    /**
     * Written on the main thread by the state listener, the control bar and startPlay, and read by
     * the Timer thread on each tick. The timer keeps running while this is false and only skips
     * counting.
     */
    private volatile boolean isPlaying = false; //是否真正在播放 不是暂停直到播放下一个视频
    private int number = 0; //播放的时间 数秒数法统计
    /**
     * Maps a catalogue entry id to its seconds not yet sent. The timer thread adds one a second
     * through addTime; a commit takes the sent seconds out at once and puts them back if the
     * request fails.
     */
    private ConcurrentHashMap<Integer, Integer> timeNumbers = new ConcurrentHashMap<>(); //每个视频对应的 播放时间
    /**
     * Index into lists of the chosen entry. It is passed to startPlay, whose timer task credits
     * its seconds to that entry's id.
     */
    private int currentPlayPosition; //当前播放的位置
    /**
     * Created once in initData. showLoadDialog and dismissLoadDialog both dereference it, so they
     * can only run after initData.
     */
    private Dialog gameLoadDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.study_videoview_activity;
    }

    /**
     * The spinner animation is stopped on every call, but the dialog is dismissed only while it is
     * showing. getVideoImageThumb may call this several times for one load, and the dialog simply
     * stays dismissed.
     */
    private void dismissLoadDialog() {
        MyDialog.cancelRotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (gameLoadDialog.isShowing()) {
            Log.i(TAG, "dismissLoadDialog: 游戏加载");
            gameLoadDialog.dismiss();
        }
    }

    /**
     * The rotation restarts on each call, but the dialog is shown only if it is hidden, so a
     * second call while it is visible only touches the animation.
     */
    private void showLoadDialog() {
        MyDialog.rotate(gameLoadDialog.findViewById(R.id.anim_image));
        if (!gameLoadDialog.isShowing()) {
            Log.i(TAG, "showLoadDialog: 游戏加载loading");
            gameLoadDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toCommitPlayTime(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Created first because getBeikaoDetail's answer, delivered later on the main thread, can
        // call showLoadDialog.
        gameLoadDialog = MyDialog.showConnectDialog(this, R.layout.game_load_dialog, false);


        //返回按钮
        ToolUtil.throttleClick(dataBindingUtil.backArrowImageView, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                toCommitPlayTime(true);
            }
        });

        // This handler is the only place startPlay is called. Choosing a catalogue entry only
        // prepares its cover, and playback waits for this tap. For example, with isMoneyStatus -1
        // or 2 and a URL set, a tap starts playback. With isMoneyStatus 1, a tap opens the
        // activation dialog even when a URL is set.
        ToolUtil.throttleClick(dataBindingUtil.playerRoot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (isMoneyStatus == 1) { // 未激活状态
                    showActivationCodeDialog();
                } else {
                    if (TextUtils.isEmpty(currentPlayVideoUrl)) {
                        return;
                    }
                    startPlay(true, currentPlayPosition, currentPlayVideoUrl, currentPlayTitle);
                }
            }
        });

        // The cover image sits inside the player binding view, which startPlay later adds to the
        // controller. Both thumbnail loaders write into this ImageView.
        mThumb = dataBindingUtil.player.findViewById(R.id.thumb);

        // The answer is delivered on the main thread after initData returns, so the adapter
        // created below already exists when the callback calls setData on it.
        getBeikaoDetail();

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dataBindingUtil.specificRecyclerview.setLayoutManager(manager);
        adapter = new BeikaoDetailAdapter(this);
        // Entries without a video URL are ignored, so the current entry, its URL and its timer
        // stay as they were.
        adapter.setOnItemClickListener(new BeikaoDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                if (!TextUtils.isEmpty(lists.get(i).getVideoUrl())) {
                    currentPlayPosition = i;
                    currentPlayVideoUrl = lists.get(i).getVideoUrl();
                    currentPlayTitle = lists.get(i).getName();

                    // The old timer is stopped before committing. The timer task holds the old
                    // position, and a new timer is only created once timerCount is null.
                    number = 0; //将时间清空了
                    cleanTimer();
                    //先将之前的时间提交一次
                    toCommitPlayTime(false);

                    // The old entry's seconds are sent without closing the page. Counting for the
                    // new entry starts only when the player area is tapped and startPlay builds a
                    // fresh timer for the new position.
                    Log.i(TAG, "toSelectViddeo: 切换" + currentPlayVideoUrl);
                    // Stops the old video before the new cover loads. If the player then reports
                    // STATE_IDLE, the listener in initVideoView takes the view out of its parent,
                    // and startPlay puts it back later.
                    releaseVideoView(); //将前面的关闭了
                    // The loading dialog stays up until getVideoImageThumb has a cached or
                    // extracted first frame, or has failed. The list selection moves to i only
                    // inside those callbacks.
                    showLoadDialog();
                    getVideoImageThumb(currentPlayVideoUrl, i);
                }

            }
        });
        dataBindingUtil.specificRecyclerview.setAdapter(adapter);
    }

    /**
     * Sends one request for each entry id with a non-zero count. With isFinish the page closes
     * after the first answer or failed request, or at once for entries whose count is 0.
     */
    private void toCommitPlayTime(boolean isFinish) {
        // An empty map means nothing was counted since the last clear. With isFinish set, the page
        // closes here without any request.
        if (timeNumbers.size() <= 0) {
            if (isFinish) { //直接退出页面
                Log.i(TAG, "toCommitPlayTime: 时间为空，直接退出当前页");
                finish();
            }
            return;
        }

        // The key set of a ConcurrentHashMap may be iterated while the timer thread adds to the
        // map. A key added during the loop may or may not be visited, and if it is skipped, a
        // later commit sends it.
        Set<Integer> key = timeNumbers.keySet();
        for (Integer id : key) {
            // The count is read once and captured by the callbacks below. Success, the put-back on
            // failure and the videoTime update therefore all use this same number, even if the
            // timer adds more seconds meanwhile.
            Integer time = timeNumbers.get(id);
            Log.i(TAG, "toCommitPlayTime 获取 " + id + " 去提交播放时间" + String.valueOf(timeNumbers.get(id)));
            // A 0 here means the entry's seconds were all sent already, so no request is made for
            // it.
            if (time != 0) {
                // The service, the login token and the baby id are fetched again for each entry
                // sent.
                RetrofitServicePhone retrofit = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
                String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
                int bobyId = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
                Log.i(TAG, "toCommitPlayTime toCommitPlayTime " + bobyId);

                Map<String, String> map = new HashMap<>();
                // The request carries three fields as decimal strings. For example, entry 12 with
                // 35 unsent seconds sends subject_section_id=12 and time=35 alongside the stored
                // baby_id.
                map.put("baby_id", bobyId + "");
                map.put("subject_section_id", id + "");
                map.put("time", String.valueOf(time) + "");
                // For example, with 35 unsent seconds the entry drops to 0 here. If the timer adds
                // 3 before the answer and the request then fails, the 35 are added back and 38
                // remain for the next commit.
                addTime(id, -time); // in flight: a second commit before the answer does not send them again
                // The request runs on the io scheduler, and every callback is delivered on the
                // main thread, where lists and the adapter are touched.
                retrofit.toCommitSubjectTimeForPost(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                        Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i(TAG, "toCommitPlayTime onSubscribe: " + d.toString());
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(jsonObject.toString());
                                    Log.i(TAG, "toCommitPlayTime: " + object.toString());
                                    int status = object.getInt("status");
                                    String message = object.getString("msg");
                                    // Only status 1 counts as accepted. Any other status puts the
                                    // seconds back and toasts the server msg. A body without
                                    // status or msg makes getInt or getString throw JSONException,
                                    // which puts the seconds back through the catch below.
                                    if (status == 1) {
                                        //刷新课程的播放时间
                                        for (CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO dto : lists) {
                                            // Each row whose id equals the sent entry id gets
                                            // videoTime set to getVideoTime() plus the sent count.
                                            // If timeNumbers has been emptied meanwhile, as
                                            // onDestroy does, no row is changed.
                                            if (id.equals(dto.getId()) && !timeNumbers.isEmpty()) {
                                                Log.i(TAG, "toCommitPlayTime: 相同id:" + String.valueOf(id) + "__" + dto.getVideoTime() + "__"
                                                        + String.valueOf(time));
                                                dto.setVideoTime(dto.getVideoTime() + time);
                                            }
                                        }

                                        Log.i(TAG, "toCommitPlayTime: 去刷新列表");
                                        // The adapter is refreshed from the same list so the
                                        // updated times show. With several entries in the map,
                                        // each successful answer refreshes it again.
                                        adapter.setData(lists);
                                        Log.i(TAG, "startPlay toCommitPlayTime: " + isFinish);
                                        if (isFinish) {
                                            finish();
                                        }
                                    } else {
                                        addTime(id, time);
                                        MyToast.showModelToast(Phone_StudyVideoViewActivity.this, message);
                                        if (isFinish) finish();
                                    }
                                } catch (JSONException e) {
                                    // Reached for an unparseable body or missing fields. The
                                    // seconds go back into the map, so they are still counted for
                                    // a later commit.
                                    addTime(id, time);
                                    e.printStackTrace();
                                    if (isFinish) finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Without isFinish the counts go back into the map and out again
                                // with the next commit.
                                addTime(id, time);
                                if (isFinish) {
                                    Log.i(TAG, "toCommitPlayTime: 播放错误，直接退出当前页");
                                    finish();
                                }

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (isFinish) {
                // Reached when this entry's count is 0, for example right after an earlier commit
                // took its seconds. The page may finish here while requests for other entries are
                // still in flight.
                Log.i(TAG, "toCommitPlayTime: 播放时间为0，直接退出当前页");
                finish();
            }

        }


    }

    /**
     * First step of activation: the typed code is sent with is_use 0. Only a status-1 answer
     * closes this dialog and opens sureActivationCodeDialog, which sends the same code with is_use
     * 1. Cancel only closes the dialog, and playback stays blocked.
     */
    private void showActivationCodeDialog() {
        Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.activation_code_dialog);
        EditText activation_code = dialog.findViewById(R.id.activation_code); //激活码

        Button cacel_btn = dialog.findViewById(R.id.cacel_btn);
        Button sure_btn = dialog.findViewById(R.id.sure_btn);

        cacel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed text is checked and sent, so a code made only of spaces is
                // rejected here without a request.
                if (TextUtils.isEmpty(activation_code.getText().toString().trim())) {
                    MyToast.showModelToast(Phone_StudyVideoViewActivity.this, "激活码不能为空");
                    return;
                }

                sureJhCode(0, activation_code.getText().toString().trim(), dialog);
            }
        });

        //创建完成
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Second step, opened only after the server accepted the code with is_use 0. Confirming sends
     * is_use 1, and the course unlocks in this page only when that answer has status 1. Cancel
     * closes the dialog without using the code.
     */
    private void sureActivationCodeDialog(String code) {
        Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.sure_activationcode_dialog);
        TextView content = dialog.findViewById(R.id.content);

        StringBuilder builder = new StringBuilder();
        // For example, a two-character name gives a colored span from offset 4 to 6. A null name
        // is appended as the text "null", and String.valueOf measures it as four characters, so
        // the span still matches the text.
        builder.append("您将激活" + this.name + "备考课程，该激活码仅可使用一次，请再次确认是否激活此课程。");
        SpannableString spannableString = new SpannableString(builder);
        // The course name, right after the four-character lead-in, is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C1C")),
                4,
                4 + String.valueOf(this.name).length(),
                spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(spannableString);

        Button cacel_btn = dialog.findViewById(R.id.cacel_btn);
        Button sure_btn = dialog.findViewById(R.id.sure_btn);

        cacel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureJhCode(1, code, dialog);
            }
        });

        //创建完成
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    //激活码操作
    private void sureJhCode(int is_use, String code, Dialog dialog) {
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        int bobyId = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
        RetrofitServicePhone retrofitServicePhone = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        Log.i(TAG, "sureJhCode: ");
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("baby_id", bobyId + "");
        // subject_id is the course id from the Intent, not a catalogue entry id.
        map.put("subject_id", id + "");
        map.put("is_use", is_use + "");
        retrofitServicePhone.toUserCodeInfo(token, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "sureJhCode onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "sureJhCode: " + object.toString());
                            int status = object.getInt("status");
                            String message = object.getString("msg");
                            if (status == 1) {
                                dialog.dismiss();
                                if (is_use == 1) {
                                    MyToast.showModelToast(Phone_StudyVideoViewActivity.this, "您已激活" + name + "备考课程");
                                    // Setting 2 makes the next tap on the player area start
                                    // playback instead of asking for a code. The new value is held
                                    // only in this activity's field.
                                    isMoneyStatus = 2;
                                } else if (is_use == 0) { //打开二次 确认页面
                                    sureActivationCodeDialog(code);
                                }

                            } else {
                                MyToast.showModelToast(Phone_StudyVideoViewActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToast.showModelToast(Phone_StudyVideoViewActivity.this, "当前网络异常，请检查网络后再进行操作");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The only caller passes isPlay true. The URL and an empty title are set, the cover view is
     * registered with the controller, and mVideoView is moved under playerRoot. Adding it at index
     * 0 places it first among playerRoot's children, so the children after it draw over it.
     */
    private void startPlay(boolean isPlay, int position, String videoUrl, String videoTitle) {
        Log.i(TAG, "startPlay: " + position + "__" + videoUrl + "__" + videoTitle);
        mVideoView.setUrl(videoUrl); //视频地址设置
        mTitleView.setTitle(""); //界面头部标题设置
        mController.addControlComponent(dataBindingUtil.player, true);
        Utils.removeViewFormParent(mVideoView); //从父布局移除
        dataBindingUtil.playerRoot.addView(mVideoView, 0);//将videoView加载进去
        // The playback speed is applied through a message posted to the main thread 1000 ms later,
        // after start below has run.
        dataBindingUtil.backArrowImageView.postDelayed(new Runnable() { //延迟设置播放速度
            @Override
            public void run() {
                studyVodControlView.setPlaySpeed();
            }
        }, 1000);
        VideoViewManager.instance().add(mVideoView, "list"); //同一个key代表一个分组，每一组只能同时存在一个VideoView
        if (isPlay) {
            isPlaying = true;
            mVideoView.start();
            // An existing timer keeps counting for the position it was created with. The item
            // click cancels the timer first, so a tap after a switch builds a task for the new
            // position. Replaying the same entry after completion reuses the running timer.
            if (null == timerCount) {
                timerCount = new Timer();
                //每秒累加播放时间
                timerCount.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // isPlaying is read again on each tick, so a pause skips ticks without
                        // cancelling the timer.
                        if (isPlaying) {
                            // Entries with id 0 are never counted. After 35 ticks while playing,
                            // 35 more seconds of id are unsent; the first tick fires after 10 ms,
                            // then one every 1000 ms.
                            if (lists.get(position).getId() != 0) {
                                number = number + 1;
                                Log.i(TAG, "startPlay: 开始计时" + lists.get(position).getId() + "__" + number);
                                addTime(lists.get(position).getId(), 1);
                            }
                        } else {
                            Log.i(TAG, "startPlay: 不计时，暂停计时:" + number);
                        }

                    }
                }, 10, 1000);
            } else {
                Log.i(TAG, "startPlay: 已经有计时器了");
            }


        }
    }

    /**
     * Loads the course catalogue with the login token and the course id. On status 1 the whole
     * body is parsed by Gson into CourseBeanSpecificDetailV2. A different status shows the server
     * msg, and JSON or network errors leave lists as it was.
     */
    private void getBeikaoDetail() {
        RetrofitServicePhone retrofitServicePhone = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getBeikaoDetail_id " + id);
        retrofitServicePhone.getBeikaoDetails(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getBeikaoDetail onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getBeikaoDetail: " + object.toString());
                            int status = object.getInt("status");
                            String message = object.getString("msg");
                            if (status == 1) {
                                Gson gson = new Gson();
                                CourseBeanSpecificDetailV2 bean = gson.fromJson(jsonObject.toString(), CourseBeanSpecificDetailV2.class);
                                // The old list is emptied in place before it is replaced. When the
                                // new catalogue is empty, lists stays that emptied list, and the
                                // adapter gets no setData call.
                                if (lists != null && lists.size() > 0) {
                                    lists.clear();
                                }

                                if (bean.getData().getCatalogue().size() > 0) {
                                    lists = bean.getData().getCatalogue();
                                    adapter.setData(lists);
                                    // Only the first entry is prepared on its own, and only when
                                    // it has a URL. It gets the loading dialog and a cover frame,
                                    // but like any entry it plays only after the player area is
                                    // tapped.
                                    if (!TextUtils.isEmpty(lists.get(0).getVideoUrl())) { //第一个默认是播放的
                                        currentPlayPosition = 0;
                                        currentPlayVideoUrl = lists.get(0).getVideoUrl();
                                        currentPlayTitle = lists.get(0).getName();
                                        showLoadDialog();
                                        getVideoImageThumb(currentPlayVideoUrl, 0);
                                    }
                                }
                            } else {
                                MyToast.showModelToast(Phone_StudyVideoViewActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToast.showModelToast(Phone_StudyVideoViewActivity.this, "当前网络异常，请检查网络后再进行操作");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //加载视频封面
    public void loadVideo_Thumb(String url) {
        if (TextUtils.isEmpty(url)) { //地址不能为空
            return;
        }
        if (SharedPreferencesUtil.getBitmap(getApplicationContext(), url) != null) { //存在数据，则显示数据
            Log.i(TAG, "getVideoImageThumb loadVideo_Thumb: 最后帧不为空");
            mThumb.setImageBitmap(SharedPreferencesUtil.getBitmap(getApplicationContext(), url));
        } else {
            Log.i(TAG, "getVideoImageThumb loadVideo_Thumb: 11111");
            //没有子线程去请求
            AppExecutors.networkIO().execute(() -> {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                // A missing duration makes Long.parseLong throw NumberFormatException, a subclass
                // of IllegalArgumentException, so it lands in the first catch and no cover is set.
                // For example, a duration of 125000 ms asks for the frame at 125000000 µs.
                try {
                    // 若是网络视频，则采用HashMap，设置本地视频采用setDataSource(String path)即可
                    // 耗时操作，已放于子线程中
                    retr.setDataSource(url, new HashMap());
                    // The time argument is in microseconds: the clip's duration (in ms) * 1000 asks
                    // for its last frame.
                    Bitmap bitmap = retr.getFrameAtTime(Long.parseLong(retr.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // OPTION_CLOSEST_SYNC代表取最接近的关键帧，位置不精确
                    // MediaMetadataRetriever.OPTION_CLOSEST) 这个代表获取图像位置非常精确，但耗时相对较长
                    if (bitmap != null) //bitmap可能为null
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The frame is compressed, with 100 * 1024 as the size argument,
                                // before it is both shown and cached, so the cache holds the
                                // compressed copy.
                                Bitmap compressBitmap = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                mThumb.setImageBitmap(compressBitmap);
                                SharedPreferencesUtil.putBitmap(getApplicationContext(), url, compressBitmap);
                                Log.i(TAG, "getVideoImageThumb loadVideo_Thumb: 显示");
                            }
                        });

                } catch (IllegalArgumentException e) {
                    Log.i(TAG, "getVideoImageThumb: loadVideo_Thumb IllegalArgumentException");
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    Log.i(TAG, "getVideoImageThumb: loadVideo_Thumb RuntimeException");
                    e.printStackTrace();
                } finally {
                    try {
                        retr.release();
                    } catch (RuntimeException | java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //获取视频封面
    public void getVideoImageThumb(String url, int position) {
        if (SharedPreferencesUtil.getStartBitmap(getApplicationContext(), url) != null) {
            Log.i(TAG, "getVideoImageThumb: 开始帧不为空 ");
            mThumb.setImageBitmap(SharedPreferencesUtil.getStartBitmap(getApplicationContext(), url));
            dismissLoadDialog();
            adapter.setSelect(position);
        } else {
            Log.i(TAG, "getVideoImageThumb: 开始帧为空 ");
            //没有子线程去请求
            AppExecutors.networkIO().execute(() -> {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                try {
                    // 若是网络视频，则采用HashMap，设置本地视频采用setDataSource(String path)即可
                    // 耗时操作，已放于子线程中
                    retr.setDataSource(url, new HashMap());
                    // Asks for the frame at time 0 with the retriever's default option.
                    Bitmap bitmap = retr.getFrameAtTime(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null frame still closes the dialog but leaves the list selection
                            // where it was. The exception paths below select position anyway.
                            if (bitmap != null) { //bitmap可能为null
                                Log.i(TAG, "getVideoImageThumb: bitmap ");
                                Bitmap compressBitmap = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                mThumb.setImageBitmap(compressBitmap);
                                SharedPreferencesUtil.putStartBitmap(getApplicationContext(), url, compressBitmap);
                                adapter.setSelect(position);
                            } else {
                                Log.i(TAG, "rudn: 空");
                            }
                            dismissLoadDialog();
                        }
                    });


                } catch (IllegalArgumentException e) {
                    Log.i(TAG, "getVideoImageThumb: 异常 ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setSelect(position);
                            dismissLoadDialog();
                        }
                    });
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    Log.i(TAG, "getVideoImageThumb: 异常2 " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setSelect(position);
                            dismissLoadDialog();
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // After release succeeds, one more dismissLoadDialog is posted. Together with
                    // the earlier posts it may run twice, and the isShowing check in
                    // dismissLoadDialog absorbs the repeat.
                    Log.i(TAG, "getVideoImageThumb: finally ");
                    try {
                        retr.release();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadDialog();
                            }
                        });
                    } catch (RuntimeException | java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        if (VideoViewManager.instance().get("list") == mVideoView) VideoViewManager.instance().remove("list");
        // Cancelling the timer stops further addTime calls from its thread before the map is
        // emptied.
        cleanTimer();
        //清空对于的视频 时间
        Set<Integer> key = timeNumbers.keySet();
        for (Integer integer : key) {
            Log.i(TAG, "startPlay onDestroy: key=" + integer + " value=" + String.valueOf(timeNumbers.get(integer)));
            timeNumbers.put(integer, 0);
        }
        timeNumbers.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        if (mVideoView != null) {
            mVideoView.pause();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int width = dataBindingUtil.videoRoot.getWidth();
        //宽高比16:9
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dataBindingUtil.videoRoot.getLayoutParams();
        params.height = width * 9 / 16;
        dataBindingUtil.videoRoot.setLayoutParams(params);
    }

    //注入Js脚本，显示网页背景变白色
    private void injectJavaScript(WebView webView) {
        webView.evaluateJavascript(
                "(function() {" +
                        "   var images = document.getElementsByTagName('img');" +
                        "   var body = document.getElementsByTagName('body');" +
                        "   body[0].style.background = '#ffffff';" +
                        "   var html = document.getElementsByTagName('html');" +
                        "   html[0].style.background = '#ffffff';" +
                        "   for (var i = 0; i < images.length; i++) {" +
                        "       images[i].style.width = 'auto';" +
                        "       images[i].style.height = 'auto';" +
                        "   }" +
                        "})();", null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            introduction = intent.getStringExtra("introduction");
            name = intent.getStringExtra("name");
            isMoneyStatus = intent.getIntExtra("is_money_status", -1);
            Log.i(TAG, "isMoneyStatus: " + isMoneyStatus);
        }

        //标题
        dataBindingUtil.titleTextView.setText("" + name);
        dataBindingUtil.introduction.setText("" + introduction); //课程简介

        initVideoView();
    }

    /**
     * Builds the player once: a VideoView whose state listener drives isPlaying, and a
     * StandardVideoController with error, complete, title, custom control bar and gesture
     * components. startPlay uses mVideoView, mTitleView, mController and studyVodControlView, so
     * this must run before it.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // STATE_IDLE takes the view out of its parent, and startPlay adds it back under
                // playerRoot on the next play.
                if (playState == VideoView.STATE_IDLE) {
                    //空闲
                    Log.i(TAG, "startPlay onPlayStateChanged: STATE_IDLE");
                    Utils.removeViewFormParent(mVideoView);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    //播放结束
                    Log.i(TAG, "startPlay onPlayStateChanged: 完成");
                    // On completion counting stops, the count restarts from 0 and the times are
                    // committed without closing the page. The timer keeps running, so a replay of
                    // the same entry adds to whatever of its seconds are still unsent.
                    isPlaying = false;
                    number = 0;
                    loadVideo_Thumb(currentPlayVideoUrl);
                    toCommitPlayTime(false);
                } else if (playState == VideoView.STATE_ERROR) {
                    isPlaying = false;
                    //播放出错
                    Log.i(TAG, "startPlay onPlayStateChanged: STATE_ERROR");
                } else if (playState == VideoView.STATE_PLAYING) {
                    Log.i(TAG, "startPlay onPlayStateChanged: 播放中");
                    isPlaying = true;
                } else if (playState == VideoView.STATE_PAUSED) {
                    //播放暂停
                    Log.i(TAG, "startPlay onPlayStateChanged: 暂停");
                    isPlaying = false;
                } else {
                    Log.i(TAG, "startPlay 其他: " + playState);
                }
            }
        });
        mVideoView.setScreenScaleType(mVideoView.SCREEN_SCALE_DEFAULT); //默认缩放
        //创建控制器
        mController = new StandardVideoController(this);

        //根据自己的需要添加，想要什么功能添加什么。
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        studyVodControlView = new StudyVodControlView(this);
        // The custom control bar's own play and stop callbacks also set isPlaying, so counting
        // follows them as well as the player's state changes.
        studyVodControlView.setOnListener(new StudyVodControlView.Listener() {
            @Override
            public void play() {
                isPlaying = true;
            }

            @Override
            public void stop() {
                isPlaying = false;
            }
        });
        mController.addControlComponent(studyVodControlView);

        //手势控制
        mController.addControlComponent(new GestureView(this));
        mController.setEnableOrientation(false);
        //设置播放器
        mVideoView.setVideoController(mController);
    }

    /** Adds seconds to the entry's unsent count; the timer thread and the main thread both call it. */
    private synchronized void addTime(int id, int seconds) {
        Integer time = timeNumbers.get(id);
        timeNumbers.put(id, (time == null ? 0 : time) + seconds);
    }

    //定时器关闭
    private void cleanTimer() {
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
    }


    /**
     * The null check covers a call made before initVideoView has created the player. Full screen
     * is left after release if the player was in it.
     */
    private void releaseVideoView() {
        Log.i(TAG, "releaseVideoView: ");
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
        }
    }


}
