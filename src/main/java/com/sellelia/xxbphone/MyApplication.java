/*
 * Sets up process-wide services once, when the application process starts. It records whether the
 * screen counts as a tablet, initializes Fresco, configures the video player with an ExoPlayer
 * factory and turns off its logging, configures AutoSize, and opens a Room database. The instance
 * is kept in a static field, so other code reaches it through getInstance and its database through
 * getDB; both give null until onCreate has run. getResources is overridden, so every resource
 * lookup, including the tablet check, first resets the configuration to defaults.
 */
package com.sellelia.xxbphone;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.room.Room;

import com.danikula.videocache.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sellelia.xxbphone.db.AppDatabase;
import com.sellelia.xxbphone.db.BasicData;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static MyApplication instance;
    private AppDatabase db;

    private boolean isTablet = false;

    /**
     * Reads the screen_type integer resource. A value of 2 or 3 counts as a tablet, and 1 or any
     * other value counts as a phone.
     */
    private boolean isTabletScreen() {
        int screenType = getResources().getInteger(R.integer.screen_type);
        if (screenType == 1) {
            return false;
        }
        if (screenType == 2 || screenType == 3) {
            return true;
        }
        return false;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Computed before the log line below uses it; setTablet can overwrite it later.
        isTablet = isTabletScreen();

        Fresco.initialize(this);
        Log.i(TAG, "isTabletScreen: " + (isTablet ? "是平板" : "是手机") +
                "__屏幕宽度：" + ToolUtil.pxToDp(this, ToolUtil.getWindowWidth(this)) + "dp");

        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false).setPlayerFactory(ExoMediaPlayerFactory.create()).build());
        Logger.setDebug(false);
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object o, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", o.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object o, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", o.getClass().getName()));
                    }
                });

        // allowMainThreadQueries lets callers query on the UI thread without Room throwing an
        // IllegalStateException. The database file is named xingxuebaphone_db.
        db = Room.databaseBuilder(getApplicationContext(),
                        AppDatabase.class, "xingxuebaphone_db")
                .allowMainThreadQueries()
                .build();

    }

    public AppDatabase getDB (){
        return db;
    }

    /**
     * Each call applies a fresh default Configuration to the shared Resources before returning
     * them, so settings such as font scale revert to their defaults on every lookup.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Shared across threads. ConcurrentHashMap rejects null keys and null values, so callers must
     * not put nulls here.
     */
    public static volatile ConcurrentHashMap<String, BasicData> basicDataHashMap = new ConcurrentHashMap<>();

}
