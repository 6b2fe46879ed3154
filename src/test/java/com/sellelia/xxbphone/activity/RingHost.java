package com.sellelia.xxbphone.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.ring.RingDevice;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 7's way into the ring jobs, as the app joins them: a signed-in user whose ring (named by the
 * equipment sn the server gives) is in range, the app launched to the home, whose tab connects the
 * ring, the tabs, a session started from the training tab's device list, list rows and dialogs.
 */
class RingHost {
    final AppHost host = new AppHost();
    final String token;
    final String sn;
    final RingDevice ring;
    Activity home;
    /** The big-data frames the app broadcast while the current session ran, in order. */
    final List<Intent> frames = new ArrayList<>();
    private long lastFrameAt;

    RingHost(String phone) {
        AppHost.server();
        AppHost.device();
        token = AppHost.signIn(phone, "小星");
        sn = AppHost.server().ringSn(phone);
        ring = RingDevice.add(sn);
        ring.setBattery(80);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                frames.add(intent);
                lastFrameAt = SystemClock.uptimeMillis();
            }
        }, new IntentFilter("TRAINMAP_RING_BIGDATA_BROCAST"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Launches the app to the home (screens opened before are left as they are); its home tab scans
     * 10 s for the ring named in the server's reply, which must come before the scan ends, connects
     * it and the ring sends its first frame.
     */
    Activity home() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the earlier steps opened; follow() below is to find the home
        }
        long launched = SystemClock.uptimeMillis();
        host.launch();
        AppHost.run(1100);
        home = host.follow();
        View load = home.findViewById(R.id.load_view);
        AppHost.until(0, () -> load.getVisibility() == View.GONE);
        AppHost.until(() -> lastFrameAt > launched);
        return home;
    }

    void tab(int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        AppHost.run(500);
    }

    /** From the app's start: the training tab's device row named name starts the session. */
    Phone_DetailConcentrationActivity session(String name) {
        home();
        tab(R.id.easyexam_fragment);
        return start(name);
    }

    private Phone_DetailConcentrationActivity start(String name) {
        AppHost.until(() -> find(home.getWindow().getDecorView(), name) != null);
        between();
        tap(home, name);
        frames.clear();
        return (Phone_DetailConcentrationActivity) host.follow();
    }

    /**
     * Back from a session to the home's training tab, as a user leaves it (the result dialog's look
     * button, then back past the screens above the home, no relaunch); once the tab has connected
     * the ring again and it sends, its row named name starts the next session.
     */
    Phone_DetailConcentrationActivity again(String name) {
        if (dialog() != null && dialog().isShowing()) {
            press(R.id.lookButton);
        }
        for (int i = host.screens.size() - 1; host.screens.get(i).get() != home; i--) {
            host.screens.remove(i).pause().stop().destroy();
        }
        long back = SystemClock.uptimeMillis();
        host.screens.get(host.screens.size() - 1).pause().resume();
        AppHost.until(() -> lastFrameAt > back);
        return start(name);
    }

    /** The exit button, then the exit dialog's OK; the close reply and the upload's answer follow. */
    void exit(Phone_DetailConcentrationActivity session) {
        between();
        session.dataBindingUtil.overGame.performClick();
        press(R.id.okButton);
        answered(session);
    }

    /** Waits for the server's answer to the session's upload: the dialog it shows, or the report it opens. */
    static void answered(Activity session) {
        AppHost.until(() -> session.isFinishing() || dialog() != null && dialog().isShowing());
    }

    /**
     * Moves the clock to half-way between two ring frames and, in a session, lets the storing thread
     * write a row for each frame, so that a step taken now (session start, exit, a dialog's OK,
     * which reads the stored frames at once) is not at the instant of a frame whose row is still
     * being written.
     */
    void between() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.floorMod(lastFrameAt + 500 - SystemClock.uptimeMillis(), 1000)));
        boolean session = host.screens.get(host.screens.size() - 1).get() instanceof Phone_DetailConcentrationActivity;
        AppHost.until(0, () -> !session || MyApplication.getInstance().getDB().dbDataDao().getBasicData(sn).size() == frames.size());
    }

    /** Destroys every screen, as Android does when they finish or the process ends (a session's end resets the training tab). */
    void close() {
        for (int i = host.screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = host.screens.get(i);
            c.pause().stop().destroy();
        }
        host.screens.clear();
    }

    /** Advances the clock in whole seconds without waiting on the server (long sessions). */
    static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static String series(List<Intent> frames, String extra, boolean wornOnly) {
        StringBuilder out = new StringBuilder();
        for (Intent f : frames) {
            boolean zero = wornOnly && f.getIntExtra("okDai", 0) != 0;
            out.append(out.length() == 0 ? "" : ",").append(zero ? 0 : f.getIntExtra(extra, -1));
        }
        return out.toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void press(int id) {
        dialog().findViewById(id).performClick();
        AppHost.run(200);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the clickable view that holds the text (a list row, a button). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.run(200);
    }

    static void tapRow(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppHost.run(200);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A GET to the stand-in, as a second client would send it; returns the reply body. */
    String get(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().url() + path).openConnection();
            c.setRequestProperty("Authorization", token);
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
