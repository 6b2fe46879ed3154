/*
 * Shows five collapsible sections and plays the clips of the first three through one shared
 * VideoView, moving that view into whichever panel is tapped. Header taps flip a per-section flag,
 * swap the panel's visibility and arrow image, and release the player when its own section
 * collapses. Panel taps release the player and call startPlay, which records playPosition,
 * re-parents the view and starts it. Thumbnails are read from SharedPreferencesUtil caches keyed
 * by the clip URL, or else are extracted on the networkIO executor with MediaMetadataRetriever and
 * set on the UI thread. The first frame is shown at setup, and the last frame is loaded when a
 * clip completes.
 */
package com.sellelia.xxbphone.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.QuestionFragment1Binding;
import com.sellelia.xxbphone.tools.AppExecutors;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.HashMap;

import rx.functions.Action1;

import xyz.doikki.dkplayer.util.Utils;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.MyQuestionVodControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Keeps one VideoView and one controller for the whole fragment, so at most one of the three
 * sections holds the player at any moment.
 */
public class Phone_QuestionFragment1 extends BaseFragment<QuestionFragment1Binding> {
    private static final String TAG = "QuestionFragment2";

    public static Phone_QuestionFragment1 newInstance() {
        return new Phone_QuestionFragment1();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_fragment1;
    }

    /**
     * Expanded flags for sections one to five; each starts false and is flipped on every header
     * tap, so the first tap always takes the expand branch.
     */
    private boolean isExtend1 = false;
    private boolean isExtend2 = false;
    private boolean isExtend3 = false;
    private boolean isExtend4 = false;
    private boolean isExtend5 = false;

    @Override
    protected void initView(View view) {

        // The shared player and its controller are built here, before the header handlers are
        // registered, because the collapse handlers call releaseVideoView on mVideoView.
        initVideoView();
        ToolUtil.throttleClick(dataBindingUtil.extend1, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend1 = !isExtend1;
                if (isExtend1) {
                    dataBindingUtil.extend1Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend1Content.setVisibility(View.GONE);
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                    // Only the section that last received the player releases it; playPosition
                    // starts at 0, so collapsing section one before anything has played still
                    // calls releaseVideoView.
                    if (playPosition == 0) {
                        releaseVideoView();
                    }
                }

            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend2, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend2 = !isExtend2;
                if (isExtend2) {
                    dataBindingUtil.extend2Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend2Content.setVisibility(View.GONE);
                    dataBindingUtil.extend2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                    // Section two is position 1 in playPosition, startPlay and the thumbnail
                    // methods.
                    if (playPosition == 1) {
                        releaseVideoView();
                    }
                }

            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend3, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend3 = !isExtend3;
                if (isExtend3) {
                    dataBindingUtil.extend3Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend3Content.setVisibility(View.GONE);
                    dataBindingUtil.extend3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                    // Section three is position 2, the last index any player branch handles.
                    if (playPosition == 2) {
                        releaseVideoView();
                    }

                }

            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend4, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // Sections four and five hold no player, so collapsing them only hides the panel
                // and restores the arrow image.
                isExtend4 = !isExtend4;
                if (isExtend4) {
                    dataBindingUtil.extend4Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend4Content.setVisibility(View.GONE);
                    dataBindingUtil.extend4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));

                }

            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend5, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend5 = !isExtend5;
                if (isExtend5) {
                    dataBindingUtil.extend5Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend5Content.setVisibility(View.GONE);
                    dataBindingUtil.extend5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));

                }

            }
        });

    }

    /**
     * Thumbnail images inside each player layout, found by R.id.thumb in initData; they stay null
     * until then, and both thumbnail loaders write to them.
     */
    private ImageView mThumb1,mThumb2,mThumb3;

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The lookups must come before the getVideoImageThumb calls below, because a cached start
        // frame is set on these views synchronously.
        mThumb1 = dataBindingUtil.player1.findViewById(R.id.thumb);
        mThumb2 = dataBindingUtil.player2.findViewById(R.id.thumb);
        mThumb3 = dataBindingUtil.player3.findViewById(R.id.thumb);
        // Indices 0, 1 and 2 tie each URL to player1..3, mThumb1..3 and
        // extend1Content..extend3Content.
        getVideoImageThumb(playUrl1,0);
        getVideoImageThumb(playUrl2,1);
        getVideoImageThumb(playUrl3,2);
        ToolUtil.throttleClick(dataBindingUtil.extend1Content, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // Releasing first stops whatever clip is playing, even in another section, before
                // the shared view is moved into this panel.
                releaseVideoView();
                startPlay(true,playUrl1,0);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend2Content, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                releaseVideoView();
                Log.i(TAG, "extend2Content: 点击");
                startPlay(true,playUrl2,1);
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend3Content, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                releaseVideoView();
                startPlay(true,playUrl3,2);
            }
        });


    }

    /**
     * Created once in initVideoView and reused by every section; startPlay only changes its URL
     * and parent.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    @SuppressLint("CheckResult")
    protected void initVideoView() {

        // Built from the activity context and attached to no layout until startPlay adds it to a
        // panel.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onPlayStateChanged(int playState) {
                Log.i(TAG, "onPlayStateChanged: " + playState);
                // Release brings the player back to idle, and detaching it here leaves the panel
                // without the player view until the next startPlay.
                if (playState == VideoView.STATE_IDLE) {
                    Log.i(TAG, "onPlayStateChanged: STATE_IDLE");
                    Utils.removeViewFormParent(mVideoView);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    Log.i(TAG, "onPlayStateChanged: 完成");
                    // show the last frame of the finished video as its thumbnail
                    if (playPosition==0){
                        loadVideo_Thumb(playUrl1, playPosition);
                    }else if (playPosition==1){
                        Log.i(TAG, "extend2Content: 点击后播放完成");
                        loadVideo_Thumb(playUrl2, playPosition);
                    }else if (playPosition==2){
                        loadVideo_Thumb(playUrl3, playPosition);
                    }

                }
            }
        });
        // Scale type, controller and components are set once, so later startPlay calls only need a
        // URL and a parent.
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        // Error, completion, title and the custom control view are added as controller components
        // in this order; setEnableOrientation(false) keeps device rotation from changing the
        // player's screen mode.
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new MyQuestionVodControlView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    /**
     * Shows the clip's last frame on the thumbnail at position 0, 1 or 2, using the cached bitmap
     * for that URL when present, otherwise extracting, compressing, showing and caching it; an
     * empty URL or any other position sets nothing.
     */
    @SuppressLint("CheckResult")
    public void loadVideo_Thumb(String video, int position) {

        if (TextUtils.isEmpty(video)) {
            return;
        }else {
            // The cache is read once to test and again to set the image.
            if (SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video) != null) {
                Log.i(TAG, "loadVideo_Thumb: 最后帧不为空");
                if (position==0){
                    mThumb1.setImageBitmap(SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video));
                }else if (position==1){
                    mThumb2.setImageBitmap(SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video));
                }else if (position==2) {
                    mThumb3.setImageBitmap(SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video));
                }
            }else {
                Log.i(TAG, "loadVideo_Thumb: 11111");
                // Setting a remote URL as the data source does network I/O, so extraction runs on
                // the networkIO executor and only the image update returns to the UI thread.
                AppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        MediaMetadataRetriever mediaMeta = new MediaMetadataRetriever();
                        try {
                            // An empty header map is passed with the URL, so the request carries
                            // no extra headers.
                            mediaMeta.setDataSource(video, new HashMap<String, String>());
                            //根据指定时间参数获取bitmap
                            // In microseconds: the clip's duration (in ms) * 1000 is its last frame.
                            final Bitmap bitmap = mediaMeta.getFrameAtTime(Long.parseLong(mediaMeta.extractMetadata(
                                    MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            // A null frame is neither shown nor cached, so the next completion of
                            // that clip tries the extraction again.
                            if (null != bitmap){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (position==0){
                                            // The compressed bitmap, with limit 100 * 1024 =
                                            // 102400 passed to ToolUtil.compressBitmap, is both
                                            // displayed and stored, so later loads read that
                                            // version from the cache.
                                            Bitmap bm = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                            mThumb1.setImageBitmap(bm);
                                            SharedPreferencesUtil.putBitmap(MyApplication.getInstance(), video, bm);
                                        }else if (position==1){
                                            Bitmap bm = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                            mThumb2.setImageBitmap(bm);
                                            SharedPreferencesUtil.putBitmap(MyApplication.getInstance(), video, bm);
                                        }else if (position==2) {
                                            Bitmap bm = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                            mThumb3.setImageBitmap(bm);
                                            SharedPreferencesUtil.putBitmap(MyApplication.getInstance(), video, bm);
                                        }
                                        Log.i(TAG, "loadVideo_Thumb: 显示");
                                    }
                                });


                            }
                        } catch (IllegalArgumentException e) {
                            // A missing duration makes extractMetadata return null and
                            // Long.parseLong throw NumberFormatException, a subclass of
                            // IllegalArgumentException, so it lands here; failures are only logged
                            // and the thumbnail stays as it was.
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Releasing in finally frees the retriever whether extraction
                                // succeeded or threw; the catch also covers the checked
                                // IOException that release can declare.
                                mediaMeta.release();
                            } catch (RuntimeException | java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing; all setup happens in initView and initData.
     */
    @Override
    protected void lazyLoad() {

    }
    /**
     * Index of the section that last received the shared player; read by the collapse handlers and
     * by the completion listener to pick the URL and thumbnail.
     */
    private int playPosition=0;
    /**
     * The three branches differ only in the player layout, target panel and manager tag; a
     * position outside 0 to 2 updates playPosition but attaches nothing.
     */
    private void startPlay(boolean isPlay,String url,int position) {
           this.playPosition=position;
             if (position==0){
                 mVideoView.setUrl(url);
                 // Adds the section's player layout to the controller so it follows the player's
                 // state; the true argument marks it as private to this controller.
                 mController.addControlComponent(dataBindingUtil.player1, true);
                 // A view can have only one parent, so the player is detached from its previous
                 // panel before being added at index 0, the first child in drawing order.
                 Utils.removeViewFormParent(mVideoView);
                 dataBindingUtil.extend1Content.addView(mVideoView, 0);
                 Log.i(TAG, "startPlay: 22");
                 // Each section registers under its own tag, "list", "list1" or "list3", and
                 // onDestroy removes entries under those same tags.
                 VideoViewManager.instance().add(mVideoView, "list");
                 // When isPlay is false, the view is attached and given its URL but not started.
                 if (isPlay) {
                     mVideoView.start();
                 }
             }else if (position==1){
                 mVideoView.setUrl(url);
                 mController.addControlComponent(dataBindingUtil.player2, true);
                 Utils.removeViewFormParent(mVideoView);
                 dataBindingUtil.extend2Content.addView(mVideoView, 0);
                 Log.i(TAG, "startPlay: 22");
                 // Tag for section two; section three below uses "list3".
                 VideoViewManager.instance().add(mVideoView, "list1");
                 if (isPlay) {
                     mVideoView.start();
                 }
             }else if (position==2) {
                 mVideoView.setUrl(url);
                 mController.addControlComponent(dataBindingUtil.player3, true);
                 Utils.removeViewFormParent(mVideoView);
                 dataBindingUtil.extend3Content.addView(mVideoView, 0);
                 Log.i(TAG, "startPlay: 22");
                 VideoViewManager.instance().add(mVideoView, "list3");
                 if (isPlay) {
                     mVideoView.start();
                 }
             }

    }

    private String playUrl1="https://media.example/sv/3e4d73fd-19526383d1b/3e4d73fd-19526383d1b.mp4";
    private String playUrl2="https://media.example/sv/415cccb8-19526383d28/415cccb8-19526383d28.mp4";
    private String playUrl3="https://media.example/sv/2379fe13-19526383d04/2379fe13-19526383d04.mp4";
    /**
     * Stops and frees the player, leaves fullscreen and forces portrait; called before each
     * startPlay, when the playing section collapses and in onDestroy.
     */
    private void releaseVideoView(){
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // Orientation is requested only when it differs from portrait, so an already portrait
        // activity gets no new request.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "销毁onStop1: ");
        mVideoView.pause();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "销毁: " + "onPause");
        mVideoView.pause();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy and before the manager entries are cleared.
        releaseVideoView();
        // An entry is removed only when it still points at this fragment's view, so a different
        // view registered under the same tag is left alone.
        for (String tag : new String[]{"list", "list1", "list3"}) {
            if (VideoViewManager.instance().get(tag) == mVideoView) VideoViewManager.instance().remove(tag);
        }
    }

    /**
     * Shows the clip's first frame on the thumbnail at position 0, 1 or 2, using a start-frame
     * cache that is kept apart from the last-frame cache, otherwise extracting, compressing,
     * showing and caching the frame.
     */
    public void getVideoImageThumb(String video, int position)  {
        if (SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video) != null) {

            Log.i(TAG, "getVideoImageThumb: 开始帧不为空 ");
            if (position==0){
                mThumb1.setImageBitmap(SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video));
            }else if (position==1){
                mThumb2.setImageBitmap(SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video));
            }else if (position==2) {
                mThumb3.setImageBitmap(SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video));
            }

        } else {
            Log.i(TAG, "getVideoImageThumb: 开始帧为空 ");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever mediaMeta = new MediaMetadataRetriever();
                    try {
                        mediaMeta.setDataSource(video, new HashMap<String, String>());
                        //根据指定时间参数获取bitmap
                        final Bitmap bitmap = mediaMeta.getFrameAtTime(0);
                        // The UI runnable is posted even when no frame came back, and the null
                        // check happens inside it, where a null result is only logged.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    if (position==0) {
                                        // Same compression limit as the last-frame path; the
                                        // cached start frame is the compressed copy.
                                        Bitmap bm = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                        mThumb1.setImageBitmap(bm);
                                        SharedPreferencesUtil.putStartBitmap(MyApplication.getInstance(), video, bm);
                                    }else if (position==1) {
                                        Bitmap bm = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                        mThumb2.setImageBitmap(bm);
                                        SharedPreferencesUtil.putStartBitmap(MyApplication.getInstance(), video, bm);
                                    }else if (position==2) {
                                        Bitmap bm = ToolUtil.compressBitmap(bitmap, 100 * 1024);
                                        mThumb3.setImageBitmap(bm);
                                        SharedPreferencesUtil.putStartBitmap(MyApplication.getInstance(), video, bm);
                                    }
                                }else {
                                    Log.i(TAG, "rudn: 空");
                                }
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        // A bad source or failed extraction is only logged, and the thumbnail
                        // keeps whatever image the layout gave it.
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // As in loadVideo_Thumb, the retriever is released in every case,
                            // including after an exception.
                            mediaMeta.release();
                        } catch (RuntimeException | java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        }

    }


}
