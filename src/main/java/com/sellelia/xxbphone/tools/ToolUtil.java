/*
 * Static helpers that an Android app calls from many screens: pixel and dp conversion, date and
 * duration formatting, bitmap decoding, compression and saving, sending an image to an external
 * app, version and connectivity checks, and a few small calculations. The class has no instance
 * state, and every method is static, taking a Context, Resources, Bitmap or plain values from its
 * caller. Shared state lives in public static fields: request codes and permission arrays that
 * Activities hand to the platform and later match in their result callbacks, and mutable date
 * patterns that several formatters read on each call. Image work runs as chains, such as
 * idToDrawable into drawableToBitmap into saveBitmap, or decodeSampledBitmapFromResource calling
 * calculateInSampleSize between its two decode passes. Each date method builds a fresh
 * SimpleDateFormat per call in the default time zone, so no formatter is shared between threads.
 */
package com.sellelia.xxbphone.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.jakewharton.rxbinding.view.RxView;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.CalendarBean;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import rx.functions.Action1;

public class ToolUtil {
    private static final String TAG = "ToolUtil";
    public static final String PartnerId = "YOUR_PARTNER_ID";
    //AppId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String SharedPreferencesPackegeName = "com.sellelia.xxbphone";
    public static final String ACTION_RING_MINXIANG = "com.ring.broadcast.minxiang";
    //get DB  WHat
    public static final int GET_DB_WHAT = 888;
    //insert DB  WHat
    public static final int INSERT_DB_WHAT = 666;
    public static final int ringMusicHandlerMessage = 1800;
    public static final int HPTRAIN_TOY_TYPE = 1;
    public static final int XINLIBEIKAO_TOY_TYPE = 2;
    public static final int OUTPUT_X = 480;
    public static final int OUTPUT_Y = 480;
    //BLE service / write / notify UUIDs
    public static String Service_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String Service_UUID1 = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static String Write_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String Write_UUID1 = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static String Notify_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String Notify_UUID1 = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static String Notify_UUID2 = "6e400005-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * The request codes below all hold different values, so one onActivityResult or
     * onRequestPermissionsResult handler can switch on them without two cases colliding.
     */
    public static final int RC_CAMERA_AND_LOCATION = 100;
    public static final int REQUEST_ENABLE_BT = 0x66;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE1 = 5;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE1 = 6;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE2 = 7;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE2 = 8;
    public static final int FILE_CAMERA_RESULTCODE = 0x2b67;
    public static final int FILE_RESULTCODE = 0x2b68;
    public static final int BLE_RESULTCODE = 0x2b69;
    public static final int CAMERA_RESULTCODE = 0x2b6a;
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;
    public static final int CODE_GALLERY_REQUEST1 = 0xa3;
    public static final int CODE_CAMERA_REQUEST1 = 0xa4;
    public static final int CODE_RESULT_REQUEST1 = 0xa5;
    public static final int CODE_GALLERY_REQUEST2 = 0xa6;
    public static final int CODE_CAMERA_REQUEST2 = 0xa7;
    public static final int CODE_RESULT_REQUEST2 = 0xa8;
    public static final int AUDIO_PERMISSIONS_REQUEST_CODE = 0x88;
    public static final int CODE_VIDEO_REQUEST = 0xb0;
    public static final int WORK_CODE_RESULT_REQUEST = 0x99;
    public static final int WORK_CODE_CAMERA_REQUEST = 0xa9;
    public static final int SHARE_CODE = 6000;
    public static final int TYPE_ORDER = 4212;
    public static final int TYPE_SINGLE = 4313;
    public static final int TYPE_RANDOM = 4414;
    /**
     * Public, static and mutable, so every class in the process reads and changes this one
     * counter.
     */
    public static int count = 0;
    /**
     * These patterns are public and non-final: timeTODate1 and timeTODate(String) read dateFormat,
     * firmtimeTODate and timeTODate(long) read dateFormat1, and timeTODateMin and timeTODateYear
     * read dateFormat3, each at call time, so reassigning a pattern changes the output of those
     * methods everywhere.
     */
    public static String dateFormat = "yyyy.MM.dd";
    public static String dateFormat1 = "yyyy-MM-dd";
    public static String dateFormat2 = "yyyy";
    public static String dateFormat3 = "yyyy-MM-dd";
    /**
     * Static lists, so their contents are shared by every caller for the life of the process.
     */
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Only the coarse and fine location pair, without the Bluetooth runtime permissions that
     * BLE_PERMISSIONS adds.
     */
    public static final String[] BLE_PERMISSIONS1={
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION

    };
    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist as runtime permissions from Android 12 (API 31),
     * so this array is for requests made on that level or later.
     */
    public static final String[] BLE_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    /**
     * The storage arrays name WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE, and the camera and
     * record arrays add CAMERA and RECORD_AUDIO, so a caller picks the array that matches the
     * feature it opens.
     */
    public static final String[] FILE_CAMERA_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final String[] FILE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA

    };
    public static final String[] CAMERA_RECORD_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    public static final String[] FILE_CAMERA_RECORD_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static final int REQUEST_CODE_OPEN_GPS = 101;

    //true if either the GPS or the network location provider is enabled
    public static final boolean isOPenGps(final Context context) {
        // Only the provider settings are read, so this returns true as soon as either provider is
        // switched on, even when no location fix is available yet.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }


    /**
     * Divides by the display density and rounds to the nearest whole dp: 45 px at density 1.5
     * gives 30, and 10 px at density 3.0 gives 3.33, which rounds to 3.
     */
    public static int pxToDp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    /**
     * The context must be an Activity because of the cast at the end. The result comes back under
     * SHARE_CODE, not under requestCode, which only chooses the target screen.
     */
    public static void shareWeixin(Context context, int requestCode, File file) {
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, MyApplication.getInstance().getPackageName() + ".fileProvider", file);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        //1 shares to a chat, anything else to the timeline
        Intent intent = new Intent();
        ComponentName comp;
        // requestCode 1 picks the chat share screen of package com.tencent.mm, and every other
        // value picks its timeline screen.
        if (requestCode == 1) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        }
        intent.setComponent(comp);
        // With an explicit component set, ACTION_SEND goes to that one activity and no chooser is
        // shown. If the package is not installed, startActivityForResult throws
        // ActivityNotFoundException.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.putExtra("Kdescription", "\u661f\u5b66\u9738\u5206\u4eab");
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, SHARE_CODE);
    }

    /**
     * Opens the content or file Uri through the ContentResolver and decodes it at full size with
     * default options. Any failure, including a null stream or a Uri that cannot be parsed, is
     * printed and turned into a null return.
     */
    public static Bitmap getLocalMusicBmp(ContentResolver contentResolver, String uri) {
        try {
            InputStream is = contentResolver.openInputStream(Uri.parse(uri));
            BitmapFactory.Options options = new BitmapFactory.Options();

            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static String formatTime(long ms) {
        Log.i(TAG, "formatTime: " + ms);
        // ms is formatted as a Date in UTC, so only the minute and second of that instant appear.
        // For example, 3,725,000 ms gives "02:05", and whole hours are dropped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(ms));
    }

    public static Dialog initFireWareFailDialog(Activity activity) {
        // Returns the Dialog that MyDialog.nonCancelDialog builds from the dialog_fireware_fail
        // layout.
        return MyDialog.nonCancelDialog(activity, R.layout.dialog_fireware_fail);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and the bytes are a
        // full-fidelity copy of the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written every byte to the buffer. A caller
        // that passes true must not draw or reuse bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on bytes that have already been copied
            // out, so result stays valid.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Reads a file from assets into a single string.
     */
    public static String getJson(Context context, String fileName) {

        // readLine strips line endings and nothing is put back between lines, so a multi-line
        // asset comes back as one joined line. On an IOException the text read so far is returned,
        // which is empty when the file cannot be opened.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Returns "" when the package lookup fails or when versionName is null or empty, so callers
     * never get null from here.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    /**
     * Only MEDIA_MOUNTED counts. Read-only media (MEDIA_MOUNTED_READ_ONLY) and removed or shared
     * storage all give false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


    public static int getWindowWidth(Context context) {
        // Display metrics of the context's resources, in physical pixels, which may leave out the
        // area taken by system bars.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The cast truncates: at density 1.5, 3 dp gives 4.5, which becomes 4 px.
     */
    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Decodes the image file scaled down to roughly the requested size.
     */
    public static Bitmap decodeSampledBitmapFromResource(String imagePath, int req_width, int req_height) {
        final BitmapFactory.Options options = new BitmapFactory.

                Options();
        // ARGB_4444 uses 2 bytes per pixel instead of 4, which halves memory at the cost of color
        // depth.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        // first pass only reads the image bounds
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and returns null. It only
        // fills outWidth and outHeight, which calculateInSampleSize reads next.
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = calculateInSampleSize(options, req_width,
                req_height);
        // This flag must be cleared before the second pass, or the decode would again return null
        // instead of a bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static float getImageAspectRatio(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Width over height as a float: 1920 by 1080 gives about 1.78, and a portrait image gives
        // a value below 1.
        float ratio = (float) width / (float) height;
        Log.i(TAG, "convertd getImageAspectRatio: " + width + "__" + height + "___" + ratio);
        return ratio;
    }

    /**
     * Returns 1 when the image already fits both limits. Example: 4000 by 3000 with a 480 by 480
     * request gives a height ratio of round(6.25) = 6 and a width ratio of round(8.33) = 8, so 6
     * is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int req_width, int req_height) {
        int inSampleSize = 1;
        final int output_height = options.outHeight;
        final int output_width = options.outWidth;
        if (output_height > req_height || output_width > req_width) {
            final int heightRatio = Math.round((float) output_height
                    / (float) req_height);
            final int widthRatio = Math.round((float) output_width
                    / (float) req_width);
            // use the smaller ratio so the result is not smaller than requested
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static String getFloatOne(int nums) {
        // The pattern has no grouping separator and forces at least one digit, so the int is
        // written out plainly: 1234 gives "1234" and 0 gives "0".
        String str = "##0";
        DecimalFormat decimalFormat = new DecimalFormat(str);
        return decimalFormat.format(nums);
    }

    /**
     * Unlike getAppVersionName, this returns versionName as it stands, which can be null, and it
     * falls back to "" only when the package lookup throws.
     */
    public static String getVersionName(Context ctx) {
        String versionName = "";
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and a missing active network count as not connected.
        // Otherwise the answer is whatever isAvailable reports for the active network.
        if (cm == null) {
            return false;
        } else {
            if (cm.getActiveNetworkInfo() == null) {
                return false;
            } else {
                return cm.getActiveNetworkInfo().isAvailable();
            }
        }

    }

    public static int getMonthLastDay(int year, int month) {
        // The Calendar starts at the current instant, and all three fields are overwritten before
        // it is read, so only the year and month passed in matter. Month is 1-based here: month 2
        // in a leap year gives 29.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are zero-based
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        // rolling back one day from the 1st gives the last day of the same month
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    /**
     * arr must have at least one element, because arr[0] is read before the loop. An empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int getArrayMaxData(int arr[]) {
        int max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;

    }

    /**
     * Whole hours only, because integer division drops the rest: 3725 seconds gives "1".
     */
    public static String time2Hour(int time) {

        long quotient = time / 3600;
        return String.format("%d", quotient);

    }

    /**
     * Minutes left after whole hours are removed: 3725 % 3600 is 125, and 125 / 60 gives "2".
     */
    public static String time2Minute(int time) {

        long remainder = time % 3600;
        return String.format("%d", remainder / 60);

    }

    /**
     * Total minutes with no hour split: 3725 seconds gives "62".
     */
    public static String miao2Minute(int miao) {
        long quotient = miao / 60;
        return String.format("%d", quotient);

    }


    /**
     * Splits seconds into hour, minute and second with division and remainder, then leaves out the
     * zero leading parts: 5 prints only the seconds, 125 prints minutes and seconds, and 3725
     * prints all three parts as 01, 02 and 05, each padded to two digits and followed by a fixed
     * unit character.
     */
    public static String secondsToTime(int seconds) {
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;
        if (hour == 0) {
            if (minute == 0) {
                return String.format("%02d\u79d2", second);

            } else {
                return String.format("%02d\u5206%02d\u79d2", minute, second);

            }
        } else {
            return String.format("%02d\u65f6%02d\u5206%02d\u79d2", hour, minute, second);

        }
    }

    /**
     * Formats seconds as minutes and seconds in one of five styles.
     */
    public static String timeToms(int time, int typeOfFormat) {
        // Minutes are not capped at 60, so 3725 seconds gives minute 62 and second 5. The four
        // branches in types 1 to 4 only decide which of minute and second gets a leading 0 to
        // reach two digits.
        int minute = time / 60;
        int second = time % 60;
        // Types 1 and 4 produce the same layout as type 2 but put fixed unit characters in place
        // of m and s, and the two types differ only in the characters after the minutes.
        if (typeOfFormat == 1) {
            String ms;
            if (minute < 10 && second < 10) {
                ms = "0" + minute;
                ms = ms + "\u5206" + "0" + second + "\u79d2";
            } else if (minute < 10 && second >= 10) {
                ms = "0" + minute + "\u5206" + second + "\u79d2";
            } else if (minute >= 10 && second >= 10) {
                ms = minute + "\u5206" + +second + "\u79d2";
            } else {
                ms = minute + "\u5206" + "0" + second + "\u79d2";
            }
            return ms;
        } else if (typeOfFormat == 2) {
            String ms;
            // Example for type 2: 125 seconds gives minute 2 and second 5, and both are below 10,
            // so the result is "02m05s".
            if (minute < 10 && second < 10) {
                ms = "0" + minute;
                ms = ms + "m" + "0" + second + "s";
            } else if (minute < 10 && second >= 10) {
                ms = "0" + minute + "m" + second + "s";
            } else if (minute >= 10 && second >= 10) {
                ms = minute + "m" + second + "s";
            } else {
                ms = minute + "m" + "0" + second + "s";
            }
            return ms;
        } else if (typeOfFormat == 3) {
            String ms;
            // Example for type 3: 125 seconds gives "02:05", and 725 seconds gives minute 12 and
            // second 5, so "12:05".
            if (minute < 10 && second < 10) {
                ms = "0" + minute;
                ms = ms + ":" + "0" + second;
            } else if (minute < 10 && second >= 10) {
                ms = "0" + minute + ":" + second;
            } else if (minute >= 10 && second >= 10) {
                ms = minute + ":" + second;
            } else {
                ms = minute + ":" + "0" + second;
            }
            return ms;
        } else if (typeOfFormat == 4) {
            String ms;
            if (minute < 10 && second < 10) {
                ms = "0" + minute;
                ms = ms + "\u5206\u79cd" + "0" + second + "\u79d2";
            } else if (minute < 10 && second >= 10) {
                ms = "0" + minute + "\u5206\u79cd" + second + "\u79d2";
            } else if (minute >= 10 && second >= 10) {
                ms = minute + "\u5206\u79cd" + +second + "\u79d2";
            } else {
                ms = minute + "\u5206\u79cd" + "0" + second + "\u79d2";
            }
            return ms;
        } else if (typeOfFormat == 5) {
            String ms;
            // Type 5 does no padding at all, so 125 seconds prints 2 and 5 around the unit
            // characters.
            ms = minute + "\u5206" + second + "\u79d2";
            return ms;
        }
        // Any typeOfFormat other than 1 to 5 falls through to an empty string.
        return "";
    }

    public static String timeTODate1(long sec) {

        // The argument is in seconds, and multiplying by 1000 gives the milliseconds Date expects.
        // The output follows dateFormat in the default time zone.
        Date date = new Date(sec * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String format = sdf.format(date);
        Log.i(TAG, "timeTODate1: " + sec + "___" + date.toString() + "__" + format);
        return format;
    }

    public static String setTrimZero(String num) {
        // Trimming applies only when a '.' appears after the first character. "1.500" becomes
        // "1.5", "2.000" becomes "2." and then "2", while "100" and ".5" come back unchanged.
        if (num.indexOf(".") > 0) {
            // Anchored at the end, the match starts at the earliest zero of the trailing run, so
            // the whole run of zeros is removed in one replacement.
            num = num.replaceAll("0+?$", "");
            num = num.replaceAll("[.]$", "");
        }
        return num;
    }

    /**
     * @param dateTime seconds since the epoch, as text
     */
    public static String timeTODate(String dateTime) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number. That
        // exception is not caught here and reaches the caller.
        Long sec = Long.parseLong(dateTime);
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat);

        try {
            // The date is formatted, parsed back and formatted again with the same pattern, so the
            // returned text equals the first formatting of sec * 1000. Because the parse reads its
            // own output, the null return after the catch is reached only if that parse fails.
            Date d1 = sdf1.parse(sdf1.format(sec * 1000));
            Log.i(TAG, "timeTODate2: " + dateTime + "___" + sec + "__" + sdf1.format(d1));
            return sdf1.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param sec seconds since the epoch
     */
    public static String firmtimeTODate(long sec) {
        // Seconds are turned into milliseconds and formatted with dateFormat1 in the default time
        // zone, with the same format, parse and format round trip as timeTODate(String).
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat1);

        try {
            Date d1 = sdf1.parse(sdf1.format(sec * 1000));
            Log.i(TAG, "timeTODate2: " + sec + "__" + sdf1.format(d1));
            return sdf1.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param dateTime milliseconds since the epoch
     */
    public static String timeTODate(long dateTime) {
        // This overload takes milliseconds, unlike the String overload, which takes seconds.
        // Passing seconds here gives a date in the first days of 1970.
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat1);

        try {
            Date d1 = sdf1.parse(sdf1.format(dateTime));
            Log.i(TAG, "timeTODate2: " + dateTime + "__" + sdf1.format(d1));
            return sdf1.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param dateTime milliseconds since the epoch
     */
    public static String timeTODateMin(long dateTime) {
        // Formats milliseconds with dateFormat3, so the result shows only the parts that pattern
        // holds, which is year, month and day while it stays "yyyy-MM-dd".
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat3);

        try {
            Date d1 = sdf1.parse(sdf1.format(dateTime));
            Log.i(TAG, "timeTODate2: " + dateTime + "__" + sdf1.format(d1));
            return sdf1.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return seconds since the epoch, or 0 if the date cannot be parsed
     */
    public static long dateToTime(String date) {
        // The date is read as midnight in the default time zone, and the result is that instant in
        // whole seconds. Text that does not match yyyy-MM-dd yields 0, which cannot be told apart
        // from the epoch itself.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long unixLong = 0;
        try {
            Date d = df.parse(date);
            unixLong = d.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return unixLong;
    }

    public static long dateTimeToTime(String date) {
        // Same as dateToTime but with hours and minutes: "yyyy-MM-dd HH:mm" parses to a whole
        // minute in the default zone, so the result is always a multiple of 60 seconds, and
        // unparsable text yields 0.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        long unixLong = 0;
        try {
            Date d = df1.parse(date);
            unixLong = d.getTime() / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return unixLong;
    }

    //timestamp in seconds of yesterday at the given time
    public static long convertToTimestamp1(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_WEEK, -1);

        // Calendar is lenient by default, so values outside 0-23 or 0-59 roll over into the next
        // day or hour instead of throwing. Zeroing seconds and milliseconds makes the result fall
        // exactly on the minute.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long convertToTimestamp(int hour, int minute) {
        // Keeps today's date in the default time zone and replaces only the time of day. hour 8
        // and minute 30 give the epoch seconds of today at 08:30:00, even when that time has
        // already passed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * @param dateTime seconds since the epoch
     */
    public static String timeTODateYear(long dateTime) {
        // Takes seconds and formats them with dateFormat3, using the same round trip as the other
        // formatters.
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat3);

        try {
            Date d1 = sdf1.parse(sdf1.format(dateTime * 1000));
            Log.i(TAG, "timeTODate2: " + dateTime + "__" + sdf1.format(d1));
            return sdf1.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveDrawableById(Context context, int id, String fileName, Bitmap.CompressFormat compressFormat) {
        // The resource must decode to a BitmapDrawable for the cast in drawableToBitmap to
        // succeed. The save then follows all the steps of saveBitmap, including its toasts and
        // gallery insert.
        saveBitmap(context, drawableToBitmap(idToDrawable(context, id)), fileName, compressFormat);
    }

    public static void saveBitmapTOCamera(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat) {
        saveBitmap(context, bitmap, fileName, compressFormat);
    }

    public static Drawable idToDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable yields null. Any non-null drawable is cast to BitmapDrawable, so a
        // vector, shape or other Drawable type throws ClassCastException.
        if (drawable != null) {

        } else {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    public static void saveBitmap(Context context, Bitmap bCustom, String fileName, Bitmap.CompressFormat compressFormat) {
        Log.i(TAG, "saveBitmap: \u4fdd\u5b58..." + fileName);
        // The file is first written into the app's private cache directory, and the gallery copy
        // is made from that file afterwards.
        File file = new File(context.getCacheDir(), fileName);
        Log.i(TAG, "saveBitmap: " + file.toString());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the best setting for lossy formats such as JPEG, and it is ignored
            // for lossless PNG.
            bCustom.compress(compressFormat, 100, fos);
            Log.i(TAG, "saveBitmap: 888");
            fos.close();
        } catch (IOException e) {
            Log.i(TAG, "saveBitmap: 99");
            e.printStackTrace();
            MyToast.showModelToast(context, "\u4e0b\u8f7d\u4e8c\u7ef4\u7801\u5931\u8d25");
            return;
        }
        // insert the file into the system gallery
        try {
            // insertImage copies the cached file into the system image store under the file's
            // name, with no description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MyToast.showModelToast(context, "\u4e0b\u8f7d\u4e8c\u7ef4\u7801\u5931\u8d25");
            return;
        }
        // ask the media scanner to pick up the file
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points at the cached file itself, after the insert above has already
        // stored a gallery copy.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // The success toast and log run only when both the write and the insert finished without
        // an exception.
        MyToast.showModelToast(context, "\u4e0b\u8f7d\u4e8c\u7ef4\u7801\u6210\u529f");
        Log.i(TAG, "saveBitmap: \u4fdd\u5b58\u6210\u529f");
    }

    /**
     * Writes only to the cache directory, with no gallery insert and no toast. The File is
     * returned even when the write failed, so its existence or length is the only way a caller can
     * check the outcome.
     */
    public static File saveBitmapToFile(Context context, Bitmap bCustom, String fileName, Bitmap.CompressFormat compressFormat) {
        Log.i(TAG, "saveBitmap: \u4fdd\u5b58..." + fileName);
        File file = new File(context.getCacheDir(), fileName);
        Log.i(TAG, "saveBitmap: " + file.toString());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bCustom.compress(compressFormat, 100, fos);
            Log.i(TAG, "saveBitmap: 888");
            fos.close();
        } catch (IOException e) {
            Log.i(TAG, "saveBitmap: 99");
            e.printStackTrace();
        }

        Log.i(TAG, "saveBitmap: \u4fdd\u5b58\u6210\u529f");
        return file;
    }

    //piecewise score from the two values, banded at 40 and 60
    public static int getAmp(int attention, int meditation) {
        // Example: attention 70 and meditation 50 give 100 - (int)(0.5 * 20) = 90. Attention 80 and
        // meditation 20 give (int)(63.75 - 11.25) = 52, because the cast truncates 52.5. When
        // attention is 0 or below but meditation is above 0, the final else applies, so attention 0
        // and meditation 30 give 70.
        int amp = 0;
        // Bands break at 60 and 40 for attention and again for meditation inside each band. In
        // some formulas the int cast covers only the subtracted part, so the fraction is dropped
        // from what is taken away, and in others it covers the whole result, so the fraction is
        // dropped from the result.
        if (attention >= 60) {
            if (meditation >= 60) {
                amp = 100 - (int) (0.5 * Math.abs(attention - meditation));
            } else if (meditation < 60 && meditation >= 40) {
                amp = 100 - (int) (0.5 * Math.abs(attention - meditation));
            } else if (meditation < 40) {
                amp = (int) (63.75 - 0.1875 * Math.abs(attention - meditation));
            }

        } else if (attention < 60 && attention >= 40) {
            if (meditation >= 60) {
                // Example: attention 50 and meditation 70 give 70 - (int)(0.25 * 20) = 65.
                amp = 70 - (int) (0.25 * Math.abs(attention - meditation));
            } else if (meditation < 60 && meditation >= 40) {
                // Example: attention 50 and meditation 45 give 75 - (int)(0.75 * 5) = 75 - 3 = 72.
                amp = 75 - (int) (0.75 * Math.abs(attention - meditation));
            } else if (meditation < 40) {
                amp = (int) (55 - 0.25 * Math.abs(attention - meditation));
            }

        } else if (attention < 40 && attention > 0) {
            if (meditation >= 60) {
                amp = (int) (53.75 - 0.1875 * Math.abs(attention - meditation));
            } else if (meditation < 60 && meditation >= 40) {
                amp = (int) (47.5 - 0.375 * Math.abs(attention - meditation));
            } else if (meditation < 40) {
                // Example: attention 30 and meditation 20 give (int)(30 - 7.5) = 22.
                amp = (int) (30 - 0.75 * Math.abs(attention - meditation));
            }
        } else if (attention <= 0 && meditation <= 0) {
            // Only when both values are 0 or below does the score come out as 0 directly.
            amp = 0;
        } else {
            amp = 100 - Math.abs(attention - meditation);
        }
        return amp;
    }


    //ignores repeated clicks within one second
    public static void throttleClick(View view, Action1<Void> action) {
        // RxView.clicks installs its own click listener on the view, which replaces any
        // OnClickListener set earlier. The Subscription that subscribe returns is not kept, so
        // this method offers no way to unsubscribe.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(action);
    }

    public static int dp2px(Context activity, float dpVal) {
        // Same conversion as dpToPx but takes a float dp and a Context. The result is truncated,
        // so 2.5 dp at density 2.0 gives 5 px and 1.3 dp at density 2.0 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, activity.getResources().getDisplayMetrics());
    }

    public static String getWeekDate() {
        Calendar calendar = Calendar.getInstance();
        // Adding 0 days leaves the calendar at now, so this returns today's date as yyyy-MM-dd.
        calendar.add(Calendar.DATE, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


        return simpleDateFormat.format(calendar.getTime());
    }

    //date seven days from today
    public static String getNextWeekDate() {

        Calendar calendar1 = Calendar.getInstance();
        // DATE arithmetic crosses month and year ends, so a date late in one month moves into the
        // next.
        calendar1.add(Calendar.DATE,7);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


        return simpleDateFormat.format(calendar1.getTime());
    }

    //date seven days before today
    public static String getLastWeekDate() {

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DATE,-7);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


        return simpleDateFormat.format(calendar2.getTime());
    }

    //the seven dates from Monday of the week offset by the given number of weeks
    public static String[] getNextWeekDates(int week) {
        Calendar calendar2 = Calendar.getInstance();
        // week is an offset in weeks from the current week: 0 for this week, 1 for next week, -1
        // for last week.
        calendar2.add(Calendar.WEEK_OF_YEAR, week);
        // Which Monday set() picks follows the locale's first day of the
        // week: where weeks start on Sunday, a call made on a Sunday lands on the following day.
        calendar2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault());
        String[] dates = new String[7];

        // Each date is formatted before the calendar moves on one day, so dates[0] is the Monday
        // that was set above and dates[6] is the Sunday six days later, even across a month
        // boundary.
        for (int i = 0; i < 7; i++) {
            dates[i] = sdf.format(calendar2.getTime().getTime());
            calendar2.add(Calendar.DAY_OF_WEEK, 1);

        }
        return dates;
    }

    //today and the six days before it, sorted oldest first
    public static ArrayList<CalendarBean> getDataSevenDay() {
        // The list is built fresh on each call, with exactly seven entries.
        ArrayList<CalendarBean> sevenDate = new ArrayList<>();
        if (sevenDate.size() > 0) {
            sevenDate.clear();
        }


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE", Locale.getDefault());


        Calendar calendar2 = Calendar.getInstance();
        int day = calendar2.get(Calendar.DAY_OF_MONTH);
        int week = calendar2.get(Calendar.DAY_OF_WEEK);

        // Today's entry is the only one with status true. The loop below adds the six earlier days
        // with status false.
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setDate(day);
        calendarBean.setStatus(true);
        calendarBean.setWeek(weekFormat(week));
        calendarBean.setAllDate(sdf.format(calendar2.getTime()));

        sevenDate.add(calendarBean);
        Log.i(TAG, "getDataSevenDay: " + day + "__" + week + "__" + sdf1.format(calendar2.getTime()) + "__" + sdf2.format(calendar2.getTime()));
        for (int i = 1; i <= 6; i++) {

            // Stepping DAY_OF_MONTH back by one crosses into the previous month and year when
            // needed, so the entries stay six consecutive days.
            calendar2.add(Calendar.DAY_OF_MONTH, -1);
            int day1 = calendar2.get(Calendar.DAY_OF_MONTH);
            int week1 = calendar2.get(Calendar.DAY_OF_WEEK);
            CalendarBean calendarBean1 = new CalendarBean();
            calendarBean1.setDate(day1);
            calendarBean1.setAllDate(sdf.format(calendar2.getTime()));
            calendarBean1.setStatus(false);
            calendarBean1.setWeek(weekFormat(week1));
            sevenDate.add(calendarBean1);
            Log.i(TAG, "getDataSevenDay: " + day1 + "__" + week1 + "__" + sdf1.format(calendar2.getTime()) + "___" + sdf2.format(calendar2.getTime()));

        }
        // The entries were added newest first. After this ascending sort, the oldest day comes
        // first and today, the entry with status true, comes last.
        Collections.sort(sevenDate, new Comparator<CalendarBean>() {
            @Override
            public int compare(CalendarBean d1, CalendarBean d2) {
                // compare the dates as yyyyMMdd numbers
                String d1Day = d1.getAllDate().replace("\u5e74", "").replace("\u6708", "").replace("\u65e5", "");
                String d2Day = d2.getAllDate().replace("\u5e74", "").replace("\u6708", "").replace("\u65e5", "");
                // Once the separator characters are removed, each label is an eight-digit yyyyMMdd
                // number, which grows with the calendar, so subtracting one from the other orders
                // them and cannot overflow an int.
                return Integer.valueOf(d1Day) - Integer.valueOf(d2Day);
            }
        });
        Log.i(TAG, "getDataSevenDay: " + sevenDate.toString());

        return sevenDate;
    }

    public static String[] getLastWeekDates(int week) {

        Calendar calendar2 = Calendar.getInstance();
        // The logic matches getNextWeekDates, so the sign of week alone decides the direction, and
        // the array again runs Monday to Sunday.
        calendar2.add(Calendar.WEEK_OF_YEAR, week);
        calendar2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault());
        String[] dates = new String[7];

        for (int i = 0; i < 7; i++) {
            dates[i] = sdf.format(calendar2.getTime().getTime());
            calendar2.add(Calendar.DAY_OF_WEEK, 1);
        }
        return dates;

    }

    //the date offset from today by the given number of days
    public static String getLastDayDates(int day1) {

        Calendar calendar2 = Calendar.getInstance();
        // Adding to DAY_OF_WEEK shifts the date by that many days, crossing months as needed: -1
        // gives yesterday and 0 gives today.
        calendar2.add(Calendar.DAY_OF_WEEK,day1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault());
        String   dates ="";

            dates = sdf.format(calendar2.getTime().getTime());
            Log.i(TAG, "onCldick getLastDayDates: "+dates);


        return dates;
    }

    /**
     * Builds a three-digit number from the digits 1-9, trying to keep the digits distinct.
     */
    public static String getThreeNumber() {
        int num1 = 0;
        int num2 = 1;
        int num3 = 1;
        Random random = new Random();
        // nextInt(9) returns 0 to 8, so adding 1 gives a digit from 1 to 9, and the result never
        // contains 0.
        num1 = random.nextInt(9) + 1;
        Log.i(TAG, "getNumber:\u4e2a\u4f4d\uff1a " + num1);
        // Up to nine draws look for a digit different from num1. If all nine match num1, num2
        // keeps its initial 1, which can equal num1.
        for (int i = 1; i < 10; i++) {
            int tem = random.nextInt(9) + 1;
            if (tem != num1) {
                num2 = tem;
                Log.i(TAG, "getNumber: \u5341\u4f4d\u4e0d\u4e00\u6837:" + tem);
                break;
            } else {
                Log.i(TAG, "getNumber: \u5341\u4f4d\u4e00\u6837:" + tem);
            }
        }
        // Up to nine draws look for a digit different from both earlier digits. If none is found,
        // num3 stays 1, so repeated digits are possible, though unlikely.
        for (int i = 1; i < 10; i++) {
            int tem = random.nextInt(9) + 1;
            if (tem != num1 && tem != num2) {
                num3 = tem;
                Log.i(TAG, "getNumber: \u767e\u4f4d\u4e0d\u4e00\u6837:" + tem);
                break;
            } else {
                Log.i(TAG, "getNumber: \u767e\u4f4d\u4e00\u6837:" + tem);
            }
        }
        Log.i(TAG, "getNumber:\u4e09\u4f4d\u6570\u4e3a\uff1a " + num1 + num2 + num3);
        // Digits are joined as text in the order num1, num2, num3, so the result always has three
        // characters.
        return num1 + "" + num2 + "" + num3 + "";
    }

    /**
     * Renders Markdown text as HTML into the WebView.
     */
    public static void displayWebviewParse(Context context, WebView webView, String text) {
        Parser parser = Parser.builder().build();
        // The commonmark parser turns the Markdown into a node tree, and the default HtmlRenderer
        // writes that tree out as an HTML fragment.
        Node document = parser.parse(text);
        HtmlRenderer renderer = HtmlRenderer.builder().build();
        String html = renderer.render(document);
        // With a null base URL, relative links and images in the HTML have no origin to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // The WebChromeClient is attached after the load call, and its progress callback does
        // nothing.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    /**
     * Converts each digit to its uppercase Chinese numeral; other characters are dropped.
     */
    public static String number2Char(String number) {
        // Each digit character adds exactly one character to the result, and any other character
        // adds nothing, so "1.5" yields two characters and an empty string yields "".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char data = number.charAt(i);
            Log.i(TAG, "threeNumber number2Char: " + data);
            switch (data) {
                case '0':
                    result.append("\u96f6");
                    break;
                case '1':
                    result.append("\u58f9");
                    break;
                case '2':
                    result.append("\u8d30");
                    break;
                case '3':
                    result.append("\u53c1");
                    break;
                case '4':
                    result.append("\u8086");
                    break;
                case '5':
                    result.append("\u4f0d");
                    break;
                case '6':
                    result.append("\u9646");
                    break;
                case '7':
                    result.append("\u67d2");
                    break;
                case '8':
                    result.append("\u634c");
                    break;
                case '9':
                    result.append("\u7396");
                    break;
                default:
                    break;
            }
        }
        Log.i(TAG, "threeNumber \u8fd4\u56de: " + result.toString());
        return result.toString();
    }

    /*
    Lowers the JPEG quality in steps of 10 until the data fits in maxSize bytes (quality 10 at the lowest).
     */
    public static Bitmap compressBitmap(Bitmap originBitmap, int maxSize) {
        String tag="compressBitmap";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.i(TAG, tag+":\u538b\u7f29\u524d " + baos.toByteArray().length);

        int options = 100;
        // The buffer is reset and the image encoded again at quality 90, 80 and so on, until it
        // fits. If quality 70 is the first to fit, the loop runs three times.
        while ( baos.toByteArray().length > maxSize) {
            Log.i(TAG, "getVideoImageThumb "+tag+": dayu--" + baos.toByteArray().length+"__"+options);
            baos.reset();
            options=options-10;
            // Once the step reaches 10, one last encode at quality 10 is kept without checking its
            // size, so the result can still be larger than maxSize.
            if (options<=10){
                originBitmap.compress(Bitmap.CompressFormat.JPEG,10, baos);
                break;
            }
            originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Log.i(TAG, tag+":\u538b\u7f29\u540e " + baos.toByteArray().length);

        // The JPEG bytes are decoded into a new Bitmap, so maxSize limits the encoded data, not
        // the memory the returned Bitmap uses. The original Bitmap is left untouched.
        return BitmapFactory.decodeStream(isBm, null, null);
    }


    /**
     * @param data a Calendar.DAY_OF_WEEK value
     * @return the short Chinese weekday name
     */
    public static String weekFormat(int data) {
        switch (data) {
            case Calendar.SUNDAY:
                return "\u5468\u65e5";
            case Calendar.MONDAY:
                return "\u5468\u4e00";
            case Calendar.TUESDAY:
                return "\u5468\u4e8c";
            case Calendar.WEDNESDAY:
                return "\u5468\u4e09";
            case Calendar.THURSDAY:
                return "\u5468\u56db";
            case Calendar.FRIDAY:
                return "\u5468\u4e94";
            case Calendar.SATURDAY:
                return "\u5468\u516d";
            default:
                // Any value outside Calendar.SUNDAY to Calendar.SATURDAY (1 to 7) gets this fixed
                // fallback text.
                return "\u672a\u77e5";
        }
    }
}
