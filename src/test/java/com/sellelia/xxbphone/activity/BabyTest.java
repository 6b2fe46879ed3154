/*
 * Drives the app's baby screens under Robolectric. It covers creating a baby right after a new
 * account's first login, the switch screen's list and choice, adding and editing from that screen,
 * the date dialog, and an add that fails. Each test signs in with its own phone number through
 * AppHost, starts screens through the shared host, and taps views through their data-binding
 * fields. It then waits with until for the asynchronous server replies. Results are checked on
 * screen, in the server's own JSON (get on api/v1/baby-lists and api/v1/home) and in what
 * SharedPreferencesUtil keeps. The helpers open and back move screen lifecycles in the order
 * Android would.
 */
package com.sellelia.xxbphone.activity;

import static com.sellelia.xxbphone.HomeSteps.get;
import static com.sellelia.xxbphone.HomeSteps.started;
import static com.sellelia.xxbphone.HomeSteps.tab;
import static com.sellelia.xxbphone.HomeSteps.text;
import static com.sellelia.xxbphone.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.HomeSteps;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.fragment.Phone_SmartScoreFragment;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import top.leefeng.datepicker.DatePickerView;

/** Issue 4: creating, switching and editing babies. */
@RunWith(RobolectricTestRunner.class)
public class BabyTest {
    /**
     * Holds the controller of each screen this test starts in host.screens, which controller()
     * searches by identity.
     */
    private final AppHost host = new AppHost();
    /**
     * The Robolectric application, used to build intents, read string resources and reach
     * SharedPreferencesUtil.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both calls run before any screen starts, and their return values are not kept.
        AppHost.server();
        AppHost.device();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the setOffline(true) in
        // aFailedAddTellsTheUserAndKeepsTheForm never stays set once the test ends.
        AppHost.server().setOffline(false);
    }

    /**
     * Compares with ==, not equals, so only the exact activity a controller started matches. An
     * activity started outside host fails at once with IllegalStateException.
     */
    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : host.screens) {
            if (c.get() == activity) return c;
        }
        throw new IllegalStateException("not started: " + activity);
    }

    /** Opens the screen the app asked for last, as Android does: the one below it stops. */
    private Activity open(Activity from) {
        // Pauses and stops the covered screen before the new one starts, as Android does. Because
        // open() only stops it, the screen below stays alive for a later back().
        controller(from).pause().stop();
        return host.start(started());
    }

    /** Android's return from a finished screen to the one below it. */
    private void back(Activity finished, Activity to) {
        // Precondition: the app must already have called finish on this screen, so callers first
        // wait with until(x::isFinishing).
        assertTrue(finished.isFinishing());
        controller(finished).pause().stop().destroy();
        // Restarting and resuming the screen below runs whatever it does on return; callers then
        // wait with until for the reloaded text.
        controller(to).restart().resume();
    }

    private static TextView homeName(Phone_HpActivity hp) {
        // getView() is null until the fragment has created its view, so this is read only after
        // the home screen is open.
        return tab(hp, Phone_SmartScoreFragment.class).getView().findViewById(R.id.nameTextView);
    }

    private Phone_JumpBabyActivity openSwitchScreen(Phone_HpActivity hp) {
        tab(hp, Phone_SmartScoreFragment.class).getView().findViewById(R.id.jump_baby_root).performClick();
        Phone_JumpBabyActivity jump = (Phone_JumpBabyActivity) open(hp);
        // Waiting until loadView is GONE means the list has loaded, so callers can count and read
        // rows at once.
        until(() -> jump.dataBindingUtil.loadView.getVisibility() == View.GONE);
        return jump;
    }

    private static JsonObject baby(String name) {
        // Returns the first entry with an exactly equal name, or null when none matches. Callers
        // chain .get on the result, so a missing name ends in a NullPointerException.
        for (JsonElement e : get("api/v1/baby-lists").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opens the date dialog, turns the wheel to date and confirms it. */
    private static void confirmDate(Activity form, String date) {
        form.findViewById(R.id.date_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePickerView) dialog.findViewById(R.id.babyDatePickerView)).setDate("1970-01-01", "2030-12-31", date);
        dialog.findViewById(R.id.sure_button).performClick();
    }

    /** Opens the date dialog again and cancels it. */
    private static void cancelDate(Activity form) {
        form.findViewById(R.id.date_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cacel_button).performClick();
    }

    /** A new user's baby name, and its edit screen with the extras the switch screen gives it. */
    private Phone_BabyEditActivity openEdit(String phone, String name) {
        // The baby is created with name at sign-in, and its id and age are then read back from the
        // server. Sex is always sent as 1 in the extras, whatever the server holds.
        AppHost.signIn(phone, name);
        JsonObject b = baby(name);
        return (Phone_BabyEditActivity) host.start(new Intent(app, Phone_BabyEditActivity.class).putExtra("id", b.get("id").getAsInt())
                .putExtra("age", b.get("age").getAsInt()).putExtra("sex", 1).putExtra("name", name));
    }

    private Phone_BabyInitActivity openInit(String phone, String name) {
        // Signs in with no baby, so the creation form starts with only the typed name: no date and
        // no sex chosen.
        AppHost.signIn(phone, null);
        Phone_BabyInitActivity init = (Phone_BabyInitActivity) host.start(new Intent(app, Phone_BabyInitActivity.class));
        init.dataBindingUtil.babyNameEditText.setText(name);
        return init;
    }

    @Test
    public void aNewAccountCreatesItsBabyAfterLoginAndThenGoesHome() {
        String phone = "13400000021";
        SharedPreferencesUtil.saveFirstSkipBool(app, false);
        host.launch();
        // Lets the launch screen run before follow() takes the screen it started.
        AppHost.run(1600);
        Phone_LoginActivity login = (Phone_LoginActivity) host.follow();
        AppHost.run(400);
        // Taps agree in the dialog the login screen shows on opening.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        login.dataBindingUtil.loginPhone.setText(phone);
        login.dataBindingUtil.getCodeLoginTextView.performClick();
        // The server records each SMS code by phone and purpose; the test waits until a login code
        // exists, then types that same code.
        until(() -> AppHost.server().lastSmsCode(phone, "login") != null);
        login.dataBindingUtil.loginCode.setText(AppHost.server().lastSmsCode(phone, "login"));
        login.dataBindingUtil.loginButton.performClick();
        // A successful login starts the baby creation form for this new account and finishes the
        // login screen.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Phone_BabyInitActivity init = (Phone_BabyInitActivity) host.start(started());
        assertTrue(login.isFinishing());

        init.dataBindingUtil.babyNameEditText.setText("小新");
        init.dataBindingUtil.babySexBoyRadio.performClick();
        init.dataBindingUtil.dateSelect.performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        DatePickerView picker = dateDialog.findViewById(R.id.babyDatePickerView);
        picker.setDate("1970-01-01", "2030-12-31", "2016-05-04"); // the user turns the wheel
        dateDialog.findViewById(R.id.sure_button).performClick();
        // A confirmed date is shown with two-digit month and day, for example 2016-05-04 as
        // 2016年05月04日.
        assertEquals("2016年05月04日", init.dataBindingUtil.dateSelect.getText().toString());
        init.dataBindingUtil.initBabyButton.performClick();
        // The form finishes only after the add request has been answered.
        until(init::isFinishing);

        JsonObject created = baby("小新");
        assertEquals(1, created.get("sex").getAsInt());
        // The server keeps age in seconds, while getDateLong() gives milliseconds, hence the
        // division by 1000.
        assertEquals(picker.getDateLong() / 1000, created.get("age").getAsLong());
        // Locally the birth date is kept under the baby's name, here padded as 2016-05-04.
        assertEquals("2016-05-04", SharedPreferencesUtil.getBabyAge(app, "小新"));
        // Creating the baby also clears the first-login flag.
        assertFalse(SharedPreferencesUtil.getFirstLoginBool(app));
        // As it finished, the form started the home screen; the name appears only once the home
        // data has loaded.
        Phone_HpActivity hp = (Phone_HpActivity) host.start(started());
        until(() -> homeName(hp).getText().length() > 0);
        assertEquals("小新", homeName(hp).getText().toString());
    }

    @Test
    public void theSwitchScreenListsTheBabiesAndATapMakesOneCurrentOnHome() {
        String token = AppHost.signIn("13400000022", "甲");
        // A second baby is added straight through the API, so the list shows 甲 and then 乙.
        AppHost.post(token, "api/v1/add-baby", "name=乙&age=1420070400&sex=2");
        Phone_HpActivity hp = HomeSteps.openHome(host);
        assertEquals("甲", homeName(hp).getText().toString());

        Phone_JumpBabyActivity jump = openSwitchScreen(hp);
        assertEquals(app.getString(R.string.qiehuanbaby), jump.dataBindingUtil.titleTextView.getText().toString());
        assertEquals(2, jump.dataBindingUtil.recyView.getChildCount());
        JsonArray babies = get("api/v1/baby-lists").getAsJsonArray("data");
        // Row i must match server entry i in order. The age cell is child_age followed by the sui
        // string.
        for (int i = 0; i < babies.size(); i++) {
            JsonObject b = babies.get(i).getAsJsonObject();
            View row = jump.dataBindingUtil.recyView.getChildAt(i);
            assertEquals(b.get("name").getAsString(), text(row, R.id.item_name));
            assertEquals(b.get("child_age").getAsInt() + app.getString(R.string.sui), text(row, R.id.item_age));
        }

        // Tapping the second row's rela view chooses 乙, and the switch screen then finishes
        // itself.
        jump.dataBindingUtil.recyView.getChildAt(1).findViewById(R.id.rela).performClick();
        until(jump::isFinishing);
        back(jump, hp);
        until(() -> homeName(hp).getText().toString().equals("乙"));
        // The choice is both saved locally as the baby id and sent to the server, whose home data
        // now names 乙.
        assertEquals(baby("乙").get("id").getAsInt(), SharedPreferencesUtil.getBobyId(app));
        assertEquals("乙", get("api/v1/home").getAsJsonObject("data").getAsJsonObject("user_info").get("name").getAsString());
    }

    @Test
    public void addingFromTheSwitchScreenChecksTheNameSendsTheDefaultsAndRefreshesTheList() {
        AppHost.signIn("13400000023", "丙");
        Phone_HpActivity hp = HomeSteps.openHome(host);
        Phone_JumpBabyActivity jump = openSwitchScreen(hp);
        jump.dataBindingUtil.addBabyRoot.performClick();
        Phone_BabyInitActivity init = (Phone_BabyInitActivity) open(jump);

        // With an empty name the form shows the input_babyname toast and stays open.
        init.dataBindingUtil.initBabyButton.performClick();
        assertEquals(app.getString(R.string.input_babyname), ShadowToast.getTextOfLatestToast());
        assertFalse(init.isFinishing());

        init.dataBindingUtil.babyNameEditText.setText("丁");
        init.dataBindingUtil.dateSelect.performClick();
        // Opening the date dialog and cancelling it leaves no date chosen, so the defaults apply.
        ShadowDialog.getLatestDialog().findViewById(R.id.cacel_button).performClick();
        init.dataBindingUtil.initBabyButton.performClick();
        until(init::isFinishing);
        // No date picked and no sex chosen: 2018-01-01 and a girl.
        JsonObject added = baby("丁");
        assertEquals(ToolUtil.dateToTime("2018-01-01"), added.get("age").getAsLong());
        assertEquals(2, added.get("sex").getAsInt());
        // The default date is kept unpadded as 2018-1-1, unlike the padded form stored for a
        // picked date.
        assertEquals("2018-1-1", SharedPreferencesUtil.getBabyAge(app, "丁"));
        // The switch screen refreshed through JumpBabyFreshListener while the form closed.
        until(() -> jump.dataBindingUtil.recyView.getChildCount() == 2);
        assertEquals("丁", text(jump.dataBindingUtil.recyView.getChildAt(1), R.id.item_name));
    }

    @Test
    public void editingABabyPrefillsTheFormAndTheListAndHomeShowTheNewName() {
        AppHost.signIn("13400000024", "戊");
        Phone_HpActivity hp = HomeSteps.openHome(host);
        Phone_JumpBabyActivity jump = openSwitchScreen(hp);
        JsonObject before = baby("戊");
        // The intent is peeked before open() starts it, so its extras can be checked first.
        jump.dataBindingUtil.recyView.getChildAt(0).findViewById(R.id.image_edit).performClick();
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertEquals(before.get("id").getAsInt(), intent.getIntExtra("id", 0));
        assertEquals(before.get("age").getAsInt(), intent.getIntExtra("age", 0));
        assertEquals(1, intent.getIntExtra("sex", 0));
        assertEquals("戊", intent.getStringExtra("name"));
        Phone_BabyEditActivity edit = (Phone_BabyEditActivity) open(jump);

        assertEquals("戊", edit.dataBindingUtil.babyNameEditText.getText().toString());
        assertTrue(edit.dataBindingUtil.babySexBoyRadio.isChecked());
        // The form shows the date unpadded, for example 2016年5月4日. It is worked out here from the
        // age seconds in the device's time zone.
        LocalDate birth = Instant.ofEpochSecond(before.get("age").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        assertEquals(birth.getYear() + "年" + birth.getMonthValue() + "月" + birth.getDayOfMonth() + "日", edit.dataBindingUtil.dateSelect.getText().toString());

        edit.dataBindingUtil.babyNameEditText.setText("己");
        edit.dataBindingUtil.babySexGirlRadio.performClick();
        edit.dataBindingUtil.initBabyButton.performClick();
        until(edit::isFinishing);
        JsonObject after = baby("己");
        // The same id before and after shows the record was updated rather than a new baby added.
        assertEquals(before.get("id").getAsInt(), after.get("id").getAsInt());
        assertEquals(2, after.get("sex").getAsInt());

        back(edit, jump);
        // After back() resumes the switch screen, its first row changes to the new name.
        until(() -> "己".equals(text(jump.dataBindingUtil.recyView.getChildAt(0), R.id.item_name)));
        // The back arrow finishes the switch screen, which back() then asserts.
        jump.dataBindingUtil.backArrowImageView.performClick();
        back(jump, hp);
        until(() -> homeName(hp).getText().toString().equals("己"));
    }

    @Test
    public void editingWithoutPickingADateKeepsTheBirthDate() {
        Phone_BabyEditActivity edit = openEdit("13400000025", "庚");
        // The stored seconds are turned into a date string. Saving with no date picked must send
        // the same date, so the age afterwards equals dateToTime of that string.
        String birth = ToolUtil.timeTODateYear(baby("庚").get("age").getAsLong());
        edit.dataBindingUtil.initBabyButton.performClick();
        until(edit::isFinishing);
        assertEquals(ToolUtil.dateToTime(birth), baby("庚").get("age").getAsLong());
        assertEquals(birth, SharedPreferencesUtil.getBabyAge(app, "庚"));
    }

    @Test
    public void aCancelledDialogKeepsTheConfirmedDateOnBothForms() {
        Phone_BabyInitActivity init = openInit("13400000026", "辛");
        // A cancel that follows a confirm must neither clear nor change the date shown or the date
        // sent.
        confirmDate(init, "2016-05-04");
        cancelDate(init);
        assertEquals("2016年05月04日", init.dataBindingUtil.dateSelect.getText().toString());
        init.dataBindingUtil.initBabyButton.performClick();
        until(init::isFinishing);
        assertEquals(ToolUtil.dateToTime("2016-05-04"), baby("辛").get("age").getAsLong());
        assertEquals("2016-05-04", SharedPreferencesUtil.getBabyAge(app, "辛"));

        // Repeats the same check on the edit form with a second account.
        Phone_BabyEditActivity edit = openEdit("13400000027", "壬");
        confirmDate(edit, "2017-03-02");
        cancelDate(edit);
        edit.dataBindingUtil.initBabyButton.performClick();
        until(edit::isFinishing);
        assertEquals(ToolUtil.dateToTime("2017-03-02"), baby("壬").get("age").getAsLong());
    }

    @Test
    public void aFailedAddTellsTheUserAndKeepsTheForm() {
        Phone_BabyInitActivity init = openInit("13400000028", "癸");
        // Offline, the add request fails; tearDown puts the server back online.
        AppHost.server().setOffline(true);
        init.dataBindingUtil.initBabyButton.performClick();
        // Waits for any toast to appear, then checks that it is the train_nonetwork text.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.train_nonetwork), ShadowToast.getTextOfLatestToast());
        assertFalse(init.isFinishing());
    }
}
