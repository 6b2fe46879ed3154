package com.sellelia.xxbphone;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's program: runs the app under Robolectric, its host here. Robolectric creates
 * MyApplication from the manifest; this launches the launcher activity, advances the clock, follows
 * each activity the app starts and prints each screen's name and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        System.out.println("stand-in server: " + AppHost.server().url());
        AppHost.device();
        AppHost host = new AppHost();
        Activity screen = host.launch();
        for (int i = 0; i < 8 && screen != null; i++) {
            AppHost.run(3000);
            System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
            AppHost.texts(screen).forEach(t -> System.out.println("   " + t));
            Activity next = host.follow();
            if (next != null) screen = next;
            else break;
        }
    }
}
