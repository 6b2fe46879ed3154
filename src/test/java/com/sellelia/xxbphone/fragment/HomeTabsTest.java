/*
 * Robolectric tests of the home activity: its bottom-navigation shell, the home tab and the
 * training tab. Each test signs in its own phone number, opens the home screen through HomeSteps,
 * and compares what the views show with the server's JSON replies, which it reads itself with get.
 * Tests that publish a newer app or firmware restore the server's previous values in a finally
 * block, because the replies they change are shared with the other tests. The training test also
 * clears a static flag in finally, so a failed assertion cannot leave it set for code that runs
 * afterwards.
 */
package com.sellelia.xxbphone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.HomeSteps;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.activity.MyAliyunAiActivity;
import com.sellelia.xxbphone.activity.Phone_BabyInitActivity;
import com.sellelia.xxbphone.activity.Phone_DetailConcentrationActivity;
import com.sellelia.xxbphone.activity.Phone_FirewareReadyActivity;
import com.sellelia.xxbphone.activity.Phone_HpActivity;
import com.sellelia.xxbphone.activity.Phone_SpashActivity;
import com.sellelia.xxbphone.activity.Phone_StudyVideoViewActivity;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sellelia.xxbphone.HomeSteps.get;
import static com.sellelia.xxbphone.HomeSteps.names;
import static com.sellelia.xxbphone.HomeSteps.rows;
import static com.sellelia.xxbphone.HomeSteps.started;
import static com.sellelia.xxbphone.HomeSteps.tab;
import static com.sellelia.xxbphone.AppHost.until;

/** Issue 4: the home screen's shell, the home tab and the training tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own
     * AppHost.
     */
    private final AppHost host = new AppHost();
    /**
     * The Robolectric application; the tests read its shared preferences and strings and shadow
     * its package and connectivity managers.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.device();
    }

    /**
     * The sign-in must come before the home screen opens. A null baby is passed in the test that
     * expects the reply to have no baby.
     */
    private Phone_HpActivity openHome(String phone, String baby) {
        AppHost.signIn(phone, baby);
        return HomeSteps.openHome(host);
    }

    @Test
    public void homeOpensOnTheFirstTabAndTheNavigationSwitchesTheFourTabs() {
        Phone_HpActivity hp = openHome("13400000001", "小一");
        // Only the first tab exists when the screen opens, so the size check below proves that the
        // other tabs are added only when they are first selected.
        assertTrue(tab(hp, Phone_SmartScoreFragment.class).isVisible());
        assertEquals(1, hp.getSupportFragmentManager().getFragments().size());
        BottomNavigationView nav = hp.findViewById(R.id.bottomNavigationView);
        // Parallel arrays: items[i] selects tabs[i]. The walk ends on the first tab again, so the
        // last step switches back to a fragment that already exists.
        int[] items = {R.id.easyexam_fragment, R.id.student_fragment, R.id.meFragment, R.id.smartscore_fragment};
        Class<?>[] tabs = {Phone_EasyExamFragment.class, Phone_StudentStudyFragment.class, Phone_MeFragment.class, Phone_SmartScoreFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            AppHost.run(200);
            for (Fragment f : hp.getSupportFragmentManager().getFragments()) {
                // Every fragment added so far must be visible exactly when it is the selected
                // tab's class. The simple class name is the failure message, so a failure names
                // the wrong fragment.
                assertEquals(f.getClass().getSimpleName(), tabs[i].isInstance(f), f.isVisible());
            }
            if (tabs[i] == Phone_StudentStudyFragment.class) {
                // The study tab opens with the articles from the server.
                String title = get("api/v1/article-lists").getAsJsonObject("data").getAsJsonArray("policy").get(0).getAsJsonObject().get("title").getAsString();
                // Compares with the title of the first "policy" article in the reply, so the tab
                // must show the server's data and not placeholder text.
                until(() -> AppHost.texts(hp).contains(title));
            }
        }
        // Four tabs and four selections give four fragments, not five, so returning to the first
        // tab reuses its instance.
        assertEquals(4, hp.getSupportFragmentManager().getFragments().size());
        assertFalse(hp.isFinishing());
    }

    @Test
    public void homeClosesOnADeviceWithoutBluetoothLe() {
        AppHost.signIn("13400000008", "小八");
        // The feature is switched off after sign-in but before launch, so the activity started by
        // launch already sees a phone without Bluetooth LE.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        host.launch();
        AppHost.run(1100);
        assertTrue(host.follow().isFinishing());
        assertEquals(app.getString(R.string.ble_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTabShowsTheCurrentBabyAndItsCoursesAndSavesItsSettings() {
        Phone_HpActivity hp = openHome("13400000002", "小二");
        Phone_SmartScoreFragment home = tab(hp, Phone_SmartScoreFragment.class);
        JsonObject data = get("api/v1/home").getAsJsonObject("data");
        // The name shown must be the baby name given at sign-in.
        assertEquals("小二", home.dataBindingUtil.nameTextView.getText().toString());
        // Compares the bitmap's source resource id, not pixels, so only the boy_unselect mipmap
        // passes.
        assertEquals(R.mipmap.boy_unselect, shadowOf(((BitmapDrawable) home.dataBindingUtil.headView.getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals(data.getAsJsonObject("user_info").get("id").getAsInt(), SharedPreferencesUtil.getBobyId(app));
        // Reads the raw "sex" key with a default of 0, so a missing key fails the check as well as
        // a wrong value.
        assertEquals(1, app.getSharedPreferences(ToolUtil.SharedPreferencesPackegeName, Context.MODE_PRIVATE).getInt("sex", 0));
        assertEquals(AppHost.server().ledStatus("13400000002"), SharedPreferencesUtil.getLedStatus(app));
        assertEquals(AppHost.server().ringSn("13400000002"), SharedPreferencesUtil.getRingCode(app));

        JsonObject subject = data.getAsJsonObject("subject");
        // rows gives the text of each row's name view. The list must match the reply's
        // middle_lists names in order.
        assertEquals(names(subject.getAsJsonArray("middle_lists"), "name"), rows(home.dataBindingUtil.chuzhongRecyclerview, R.id.name));
        assertEquals(View.GONE, home.dataBindingUtil.gaozhongRecyclerview.getVisibility());
        // radio1 swaps the lists: the middle list hides and the high list fills from high_lists.
        home.dataBindingUtil.radio1.performClick();
        AppHost.run(200);
        assertEquals(View.GONE, home.dataBindingUtil.chuzhongRecyclerview.getVisibility());
        assertEquals(names(subject.getAsJsonArray("high_lists"), "name"), rows(home.dataBindingUtil.gaozhongRecyclerview, R.id.name));
        home.dataBindingUtil.radio0.performClick();
        // These are checked right after the click, with no AppHost.run, so switching back must
        // take effect at once.
        assertEquals(View.VISIBLE, home.dataBindingUtil.chuzhongRecyclerview.getVisibility());
        assertEquals(View.GONE, home.dataBindingUtil.gaozhongRecyclerview.getVisibility());
    }

    @Test
    public void homeTabCourseTapOpensTheVideoOrToastsOfflineAndTheAiEntryOpensTheChat() {
        Phone_HpActivity hp = openHome("13400000003", "小三");
        Phone_SmartScoreFragment home = tab(hp, Phone_SmartScoreFragment.class);
        // Entry 1 of middle_lists is paired with child 1 of the list, so the rows must keep the
        // reply's order.
        JsonObject course = get("api/v1/home").getAsJsonObject("data").getAsJsonObject("subject").getAsJsonArray("middle_lists").get(1).getAsJsonObject();
        home.dataBindingUtil.chuzhongRecyclerview.getChildAt(1).findViewById(R.id.relative_root).performClick();
        Intent video = started();
        assertEquals(Phone_StudyVideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(course.get("id").getAsInt(), video.getIntExtra("id", 0));
        assertEquals(course.get("name").getAsString(), video.getStringExtra("name"));
        assertEquals(course.get("introduction").getAsString(), video.getStringExtra("introduction"));
        // The default is -1, so a missing "is_money_status" extra fails even when subject_status
        // is 0.
        assertEquals(course.get("subject_status").getAsInt(), video.getIntExtra("is_money_status", -1));

        home.dataBindingUtil.aiRoot.performClick();
        // host.start launches the intent; the AI entry must lead to MyAliyunAiActivity.
        assertTrue(host.start(started()) instanceof MyAliyunAiActivity);

        // The network is removed only after the online checks, so the video tap above still sees a
        // connection.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.dataBindingUtil.radio1.performClick();
        AppHost.run(200);
        home.dataBindingUtil.gaozhongRecyclerview.getChildAt(0).findViewById(R.id.relative_root).performClick();
        // started() gives null here: an offline tap must start no activity and must show only the
        // no-network toast.
        assertNull(started());
        assertEquals(app.getString(R.string.train_nonetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReplyWithoutABabyOpensBabyCreationAndAnExpiredTokenTheSplash() {
        Phone_HpActivity hp = openHome("13400000004", null);
        Intent create = started();
        assertEquals(Phone_BabyInitActivity.class.getName(), create.getComponent().getClassName());
        // Both flags must reach the baby-creation screen; the default is false, so a missing extra
        // fails.
        assertTrue(create.getBooleanExtra("updateBaby", false));
        assertTrue(create.getBooleanExtra("back_finish", false));

        // Replaces the saved token with one the server rejects.
        SharedPreferencesUtil.saveLoginToken(app, "Bearer expired");
        BottomNavigationView nav = hp.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.easyexam_fragment);
        AppHost.run(500);
        // Leaving the home tab and coming back makes it load again, this time with the expired
        // token. That reply must finish the home activity, set the first-login flag and start the
        // splash screen.
        nav.setSelectedItemId(R.id.smartscore_fragment);
        until(hp::isFinishing);
        assertTrue(SharedPreferencesUtil.getFirstLoginBool(app));
        assertTrue(host.start(started()) instanceof Phone_SpashActivity);
    }

    @Test
    public void homeShowsTheUpdateDialogWhenTheServerHasANewerApp() {
        AppHost.signIn("13400000005", "小五");
        // version=0 is lower than any published version, so the reply gives the current values
        // that the finally block puts back.
        JsonObject current = get("api/v1/version?is_android=1&version=0").getAsJsonObject("data");
        // The third argument marks 1.1.0 as forced; the restore below rebuilds that flag from
        // status == 1.
        AppHost.server().publishAppVersion("1.1.0", "修复若干问题", true);
        try {
            HomeSteps.openHome(host);
            // The wait stays inside try, so the dialog appears while 1.1.0 is still published.
            until(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            AppHost.server().publishAppVersion(current.get("version").getAsString(), current.get("remarks").getAsString(), current.get("status").getAsInt() == 1);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title embeds the published version in parentheses after fixed text.
        assertEquals("发现新版本！(1.1.0)", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // A forced update has no cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void homeShowsTheFirmwareDialogWhenTheServerHasNewerFirmware() {
        AppHost.signIn("13400000006", "小六");
        JsonObject current = get("api/v1/firmware").getAsJsonObject("data");
        // Firmware 1.3.0 is published as not forced, so the dialog below must keep its cancel
        // button.
        AppHost.server().publishFirmware("1.3.0", "提升续航", false);
        Phone_HpActivity hp;
        try {
            hp = HomeSteps.openHome(host);
            until(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            AppHost.server().publishFirmware(current.get("version").getAsString(), current.get("content").getAsString(), current.get("status").getAsInt() == 1);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version is shown with a "V" prefix inside parentheses.
        assertEquals("(V1.3.0)", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancelButton).getVisibility());
        // Confirming must open the firmware-ready screen and pass the published notes as
        // "content".
        dialog.findViewById(R.id.okButton).performClick();
        Intent ready = started();
        assertEquals(Phone_FirewareReadyActivity.class.getName(), ready.getComponent().getClassName());
        assertEquals("提升续航", ready.getStringExtra("content"));
    }

    @Test
    public void trainingTabListsTheDevicesAndCoursesAndATapOpensOneSessionAtATime() throws InterruptedException {
        Phone_HpActivity hp = openHome("13400000007", "小七");
        ((BottomNavigationView) hp.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.easyexam_fragment);
        AppHost.run(200);
        Phone_EasyExamFragment train = tab(hp, Phone_EasyExamFragment.class);
        // Waits for the loading view to hide before reading the lists that the reply fills.
        until(() -> train.dataBindingUtil.loadView.getVisibility() == View.GONE);
        JsonObject data = get("api/v1/home").getAsJsonObject("data");
        JsonArray devices = data.getAsJsonArray("equipment");
        // Rows show device serial numbers ("sn"), the easy_lists courses and the mindful_lists
        // courses, each in reply order.
        assertEquals(names(devices, "sn"), rows(train.dataBindingUtil.deviceRecyclerview, R.id.sn));
        assertEquals(names(data.getAsJsonObject("subject").getAsJsonArray("easy_lists"), "name"), rows(train.dataBindingUtil.easyRecyclerview, R.id.name));
        assertEquals(names(data.getAsJsonObject("subject").getAsJsonArray("mindful_lists"), "name"), rows(train.dataBindingUtil.medRecyclerview, R.id.name));
        try {
            // Device 1 is tapped first; the extras must mark it as a toy, with power 0 and its id
            // and serial number.
            train.dataBindingUtil.deviceRecyclerview.getChildAt(1).findViewById(R.id.root_fram).performClick();
            Intent session = started();
            assertEquals(Phone_DetailConcentrationActivity.class.getName(), session.getComponent().getClassName());
            JsonObject toy = devices.get(1).getAsJsonObject();
            assertTrue(session.getBooleanExtra("isToy", false));
            assertEquals(toy.get("sn").getAsString(), session.getStringExtra("toyCode"));
            assertEquals(0, session.getIntExtra("toyPower", -1));
            assertEquals(toy.get("id").getAsInt(), session.getIntExtra("device_id", 0));
            // While that session is open a second tap starts none.
            train.dataBindingUtil.deviceRecyclerview.getChildAt(0).findViewById(R.id.root_fram).performClick();
            // The second tap, while the first session counts as open, must start nothing.
            assertNull(started());
            // Before tapping again, the test clears the static flag and sleeps 1.1 s of real time.
            // Thread.sleep is used rather than AppHost.run, so a wall-clock interval passes.
            Phone_EasyExamFragment.isJump_DetailMed = false;
            Thread.sleep(1100);
            train.dataBindingUtil.deviceRecyclerview.getChildAt(0).findViewById(R.id.root_fram).performClick();
            session = started();
            // The default here is true, so only an explicit false passes: device 0 is not a toy.
            assertFalse(session.getBooleanExtra("isToy", true));
            assertEquals(devices.get(0).getAsJsonObject().get("sn").getAsString(), session.getStringExtra("toyCode"));
        } finally {
            Phone_EasyExamFragment.isJump_DetailMed = false;
        }
    }
}
