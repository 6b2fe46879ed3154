/*
 * Reads and writes the app's settings as typed keys, all in the one private preferences file
 * opened by getSp. Every getter gives a fixed default when its key was never saved, and every save
 * uses apply, so the new value reads back at once while the disk write happens in the background.
 * Per-baby and per-video values use a fixed prefix plus the caller's name or url as the key, and
 * bitmaps are stored as Base64 strings.
 */
package com.sellelia.xxbphone.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * The app's saved settings, all in one preferences file named by
 * ToolUtil.SharedPreferencesPackegeName.
 */
public class SharedPreferencesUtil {
    private static final String FIRST_SKIP = "first_skip";
    private static final String FIRST_LOGIN = "first_login";
    private static final String LOGIN_TOKEN = "login_token";
    private static final String PHONE = "phone";
    private static final String RING_CODE = "ring_code";
    private static final String LED_STATUS = "led_status";
    private static final String SEX = "sex";
    private static final String BOBY_ID = "boby_id";
    /**
     * Prefix for a key made per baby name: name "a" gives "baby_age_a".
     */
    private static final String BABY_AGE = "baby_age_";
    /**
     * Prefixes for keys made per video url, keeping first and last frames of the same url apart.
     */
    private static final String BITMAP = "bitmap_";
    private static final String START_BITMAP = "start_bitmap_";
    private static final String BLE_PERMISSION = "ble_ok_permission";
    private static final String CAMERA_PERMISSION = "camera_ok_permission";
    private static final String FILE_PERMISSION = "file_ok_permission";
    private static final String FILE_CAMERA_PERMISSION = "file_camera_ok_permission";

    /**
     * MODE_PRIVATE keeps the file readable by this app only; every method below goes through here.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(ToolUtil.SharedPreferencesPackegeName, Context.MODE_PRIVATE);
    }

    /**
     * True until onboarding is skipped or finished.
     */
    public static boolean getFirstSkipBool(Context context) {
        // Defaults to true, so a fresh install starts with onboarding.
        return getSp(context).getBoolean(FIRST_SKIP, true);
    }

    public static void saveFirstSkipBool(Context context, boolean value) {
        getSp(context).edit().putBoolean(FIRST_SKIP, value).apply();
    }

    /**
     * True while no one is logged in.
     */
    public static boolean getFirstLoginBool(Context context) {
        // Defaults to true, so a fresh install starts logged out.
        return getSp(context).getBoolean(FIRST_LOGIN, true);
    }

    public static void saveFirstLoginBool(Context context, boolean value) {
        getSp(context).edit().putBoolean(FIRST_LOGIN, value).apply();
    }

    /**
     * The Authorization header value, "Bearer " and the token, or "" when logged out.
     */
    public static String getLoginToken(Context context) {
        // Defaults to "" rather than null, so callers can send it without a null check.
        return getSp(context).getString(LOGIN_TOKEN, "");
    }

    public static void saveLoginToken(Context context, String token) {
        getSp(context).edit().putString(LOGIN_TOKEN, token).apply();
    }

    public static String getPhone(Context context) {
        return getSp(context).getString(PHONE, "");
    }

    public static void savePhone(Context context, String phone) {
        getSp(context).edit().putString(PHONE, phone).apply();
    }

    /**
     * The sn of the user's ring, "" when none.
     */
    public static String getRingCode(Context context) {
        return getSp(context).getString(RING_CODE, "");
    }

    public static void saveRingCode(Context context, String ringCode) {
        getSp(context).edit().putString(RING_CODE, ringCode).apply();
    }

    /**
     * 1 when the ring's LED is on.
     */
    public static int getLedStatus(Context context) {
        // Defaults to 0, so the LED counts as off until a status is saved.
        return getSp(context).getInt(LED_STATUS, 0);
    }

    public static void saveLedStatus(Context context, int status) {
        getSp(context).edit().putInt(LED_STATUS, status).apply();
    }

    public static void saveSex(Context context, int sex) {
        getSp(context).edit().putInt(SEX, sex).apply();
    }

    /**
     * Defaults to 0 when no id has been saved.
     */
    public static int getBobyId(Context context) {
        return getSp(context).getInt(BOBY_ID, 0);
    }

    public static void saveBobyId(Context context, int id) {
        getSp(context).edit().putInt(BOBY_ID, id).apply();
    }

    /**
     * The birth date saved for the baby of this name, as "y-M-d", or "" when none.
     */
    public static String getBabyAge(Context context, String name) {
        // Each name has its own key, so saving one baby's date leaves the others untouched.
        return getSp(context).getString(BABY_AGE + name, "");
    }

    public static void saveBabyAge(Context context, String name, String date) {
        getSp(context).edit().putString(BABY_AGE + name, date).apply();
    }

    /**
     * Last video frame cached under the video's url, or null when none.
     */
    public static Bitmap getBitmap(Context context, String url) {
        return readBitmap(context, BITMAP + url);
    }

    public static void putBitmap(Context context, String url, Bitmap bitmap) {
        writeBitmap(context, BITMAP + url, bitmap);
    }

    /**
     * First video frame cached under the video's url, or null when none.
     */
    public static Bitmap getStartBitmap(Context context, String url) {
        return readBitmap(context, START_BITMAP + url);
    }

    public static void putStartBitmap(Context context, String url, Bitmap bitmap) {
        writeBitmap(context, START_BITMAP + url, bitmap);
    }

    // A bitmap is kept as Base64 text of its PNG bytes.
    private static Bitmap readBitmap(Context context, String key) {
        String text = getSp(context).getString(key, "");
        // A missing key reads as "" and gives null, the same as an empty saved value.
        if (text.isEmpty()) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null for bytes it cannot decode.
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static void writeBitmap(Context context, String key, Bitmap bitmap) {
        String text = Base64.encodeToString(ToolUtil.bmpToByteArray(bitmap, false), Base64.DEFAULT);
        // Every cached frame adds its full text to the one preferences file, which
        // SharedPreferences holds wholly in memory once it is loaded.
        getSp(context).edit().putString(key, text).apply();
    }

    public static boolean getBleOkPermission(Context context) {
        // Each permission flag defaults to false until it is saved as true.
        return getSp(context).getBoolean(BLE_PERMISSION, false);
    }

    public static void saveBleOkPermission(Context context, boolean value) {
        getSp(context).edit().putBoolean(BLE_PERMISSION, value).apply();
    }

    public static boolean getCameraOkPermission(Context context) {
        return getSp(context).getBoolean(CAMERA_PERMISSION, false);
    }

    public static void saveCameraOkPermission(Context context, boolean value) {
        getSp(context).edit().putBoolean(CAMERA_PERMISSION, value).apply();
    }

    public static boolean getFileOkPermission(Context context) {
        return getSp(context).getBoolean(FILE_PERMISSION, false);
    }

    public static void saveFileOkPermission(Context context, boolean value) {
        getSp(context).edit().putBoolean(FILE_PERMISSION, value).apply();
    }

    public static boolean getFileCameraOkPermission(Context context) {
        return getSp(context).getBoolean(FILE_CAMERA_PERMISSION, false);
    }

    public static void saveFileCameraOkPermission(Context context, boolean value) {
        getSp(context).edit().putBoolean(FILE_CAMERA_PERMISSION, value).apply();
    }
}
