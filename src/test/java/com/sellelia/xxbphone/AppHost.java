package com.sellelia.xxbphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelia.xxbphone.activity.Phone_SpashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The host's part, as Android would play it for this app under Robolectric: the stand-in server the
 * app's setting points at, a device that reports Bluetooth LE, the launcher activity, the clock, and
 * every activity the app starts. Used by the start program (AppStart) and the tests.
 */
public class AppHost {
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the stand-in server once per JVM and points the app's setting at it. */
    public static StandInServer server() {
        try {
            return StandInServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user as the login screen leaves one (token saved, onboarding and login done), made through
     * the stand-in's own API: SMS code, login, and a baby named babyName unless it is null.
     */
    public static String signIn(String phone, String babyName) {
        StandInServer server = server();
        post(null, "api/sms", "phone=" + phone + "&scene=login");
        String reply = post(null, "api/login", "phone=" + phone + "&code=" + server.lastSmsCode(phone, "login"));
        String token = "Bearer " + new com.google.gson.JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        if (babyName != null) post(token, "api/v1/add-baby", "name=" + babyName + "&age=1577836800&sex=1");
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.sellelia.xxbphone.tools.SharedPreferencesUtil.saveFirstSkipBool(context, false);
        com.sellelia.xxbphone.tools.SharedPreferencesUtil.saveFirstLoginBool(context, false);
        com.sellelia.xxbphone.tools.SharedPreferencesUtil.saveLoginToken(context, token);
        com.sellelia.xxbphone.tools.SharedPreferencesUtil.savePhone(context, phone);
        return token;
    }

    /** A form POST to the stand-in, as a second client would send it; returns the reply body. */
    public static String post(String token, String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) c.setRequestProperty("Authorization", token);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device part: Bluetooth LE present; the crash reporter's uploads go to this machine. A new
     * process's state too, which Robolectric's shared class loader would otherwise carry from test to
     * test: the update dialog library's last dialog, and the home tab's once-a-process firmware dialog flag.
     */
    public static void device() {
        com.tencent.bugly.crashreport.CrashReport.setServerUrl(server().url() + "bugly");
        try {
            java.lang.reflect.Field dialog = com.king.app.dialog.AppDialog.class.getDeclaredField("mDialog");
            dialog.setAccessible(true);
            dialog.set(com.king.app.dialog.AppDialog.INSTANCE, null);
            java.lang.reflect.Field shown = com.sellelia.xxbphone.fragment.Phone_SmartScoreFragment.class.getDeclaredField("isFirmGradeShow");
            shown.setAccessible(true);
            shown.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    public Activity launch() {
        return start(new Intent(RuntimeEnvironment.getApplication(), Phone_SpashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given simulated time, letting replies from other threads arrive. */
    public static void run(long millis) {
        long step = 100;
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds, while replies arrive from the server's threads; fails
     * after 20 s of real time.
     */
    public static void until(java.util.function.BooleanSupplier done) {
        until(100, done);
    }

    /** As until(done), the clock moving step ms at a time: 0 keeps it standing, for a result due before a timer. */
    public static void until(long step, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            run(step);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (!done.getAsBoolean());
    }

    /** The page's call window.android.android_message(json), made from a thread of its own as a page's bridge does. */
    public static void pageCalls(android.webkit.WebView webView, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        java.lang.reflect.Method method = bridge.getClass().getMethod("android_message", String.class);
        org.junit.Assert.assertTrue(method.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        Thread page = new Thread(() -> {
            try {
                method.invoke(bridge, json);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        page.start();
        page.join();
        run(100);
    }

    /** The page's alert(message), as the WebView hands it to the app; true once the app has answered it and the page's script goes on. */
    public static boolean pageAlerts(android.webkit.WebView webView, String message) {
        boolean[] answered = {false};
        webView.getWebChromeClient().onJsAlert(webView, shadowOf(webView).getLastLoadedUrl(), message, new android.webkit.JsResult(result -> answered[0] = true));
        return answered[0];
    }

    /** Starts the activity the app asked for last, if any; returns it. */
    public Activity follow() {
        Intent last = null;
        // Robolectric hands back the newest start first.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (last == null && next.getComponent() != null) last = next;
        }
        return last == null ? null : start(last);
    }

    /** The texts a screen shows: every visible TextView's text. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
