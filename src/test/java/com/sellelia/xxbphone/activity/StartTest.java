/*
 * Robolectric tests of the app's start: the application object and its database, the splash's
 * routing, and the onboarding pager. The splash routes on two saved flags. With fresh preferences
 * it opens onboarding after about 1.5 seconds. With the skip flag false it opens login, and with
 * both flags false it opens home after about one second. Leaving onboarding by skip or finish
 * clears the skip flag, so later launches go straight to login.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;


import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.databinding.ActivityOnboardingBinding;
import com.sellelia.xxbphone.db.DBDataBean;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Issue 2: the app's start, the splash routes and onboarding. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.device();
    }

    @Test
    public void applicationStartsWithPhoneScreenAndDatabase() {
        MyApplication app = MyApplication.getInstance();
        assertNotNull(app);
        // isTablet is false on Robolectric's default phone-sized configuration.
        assertFalse(app.isTablet());
        DBDataBean row = new DBDataBean();
        row.sn = "AI-1";
        row.amp = "12";
        // Inserts a row, reads it back by its sn, then deleteAll must leave none for that sn, so
        // the database is also empty for later tests.
        app.getDB().dbDataDao().insertAll(row);
        assertEquals("12", app.getDB().dbDataDao().getBasicData("AI-1").get(0).amp);
        app.getDB().dbDataDao().deleteAll();
        assertTrue(app.getDB().dbDataDao().getBasicData("AI-1").isEmpty());
    }

    @Test
    public void firstRunOpensOnboardingAfterOneAndAHalfSeconds() {
        Activity splash = host.launch();
        // Nothing has started at 1400 ms, while at 1600 ms onboarding has, which places the splash
        // delay between the two.
        AppHost.run(1400);
        assertNull(host.follow());
        AppHost.run(200);
        assertTrue(splash.isFinishing());
        assertTrue(host.follow() instanceof Phone_OnboardingActivity);
    }

    @Test
    public void skippedOnboardingWithoutLoginOpensLogin() {
        // Only the skip flag is cleared; login is still required, so the splash opens login.
        SharedPreferencesUtil.saveFirstSkipBool(MyApplication.getInstance(), false);
        host.launch();
        AppHost.run(1600);
        assertTrue(host.follow() instanceof Phone_LoginActivity);
    }

    @Test
    public void loggedInOpensHomeAfterOneSecond() {
        SharedPreferencesUtil.saveFirstSkipBool(MyApplication.getInstance(), false);
        SharedPreferencesUtil.saveFirstLoginBool(MyApplication.getInstance(), false);
        Activity splash = host.launch();
        // 1100 ms is enough for the signed-in route, shorter than the onboarding route's delay.
        AppHost.run(1100);
        assertTrue(splash.isFinishing());
        assertTrue(host.follow() instanceof Phone_HpActivity);
    }

    @Test
    public void onboardingLastPageSwapsSkipForFinishWhichOpensLogin() {
        host.launch();
        AppHost.run(1600);
        Activity onboarding = host.follow();
        ActivityOnboardingBinding binding = ((Phone_OnboardingActivity) onboarding).dataBindingUtil;
        // The pager has three pages with one indicator dot each, and finish starts hidden on the
        // first page.
        assertEquals(3, binding.slideViewPager.getAdapter().getCount());
        assertEquals(3, binding.indicatorLayout.getChildCount());
        assertEquals(View.INVISIBLE, binding.finalButton.getVisibility());
        // setCurrentItem with smooth scroll off makes the page listener run at once. The last page
        // swaps skip for finish, and going back to page 1 restores skip.
        binding.slideViewPager.setCurrentItem(2, false);
        assertEquals(View.INVISIBLE, binding.skipButton.getVisibility());
        assertEquals(View.VISIBLE, binding.finalButton.getVisibility());
        binding.slideViewPager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, binding.skipButton.getVisibility());
        binding.slideViewPager.setCurrentItem(2, false);
        binding.finalButton.performClick();
        assertTrue(onboarding.isFinishing());
        assertTrue(host.follow() instanceof Phone_LoginActivity);
        // Finishing clears the first-skip flag, which is why the relaunch below lands on login.
        assertFalse(SharedPreferencesUtil.getFirstSkipBool(MyApplication.getInstance()));

        host.launch();
        AppHost.run(1600);
        assertTrue(host.follow() instanceof Phone_LoginActivity);
    }

    @Test
    public void skipOpensLoginAndSavesTheFlag() {
        host.launch();
        AppHost.run(1600);
        Activity onboarding = host.follow();
        ((Phone_OnboardingActivity) onboarding).dataBindingUtil.skipButton.performClick();
        assertTrue(onboarding.isFinishing());
        assertTrue(host.follow() instanceof Phone_LoginActivity);
        assertFalse(SharedPreferencesUtil.getFirstSkipBool(MyApplication.getInstance()));
    }

}
