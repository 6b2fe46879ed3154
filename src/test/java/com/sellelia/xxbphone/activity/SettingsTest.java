/*
 * Robolectric tests that drive the settings screen and the screens it opens, checking both the UI
 * and what the shared StandInServer or the shared preferences record. Each test signs in with its
 * own phone number, so per-account server state from one test never meets another's. openSettings
 * reaches the screen by the user's path through the splash, the home tab and the me tab.
 * openSettingsDirectly starts it right after sign-in, so `home` stays null in tests that use it.
 * The server object is shared by every test in the JVM, so tearDown puts its online state and
 * published versions back.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.app.updater.service.DownloadService;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.manage.ConstantPhone;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import standin.StandInServer;

/** Issue 5: settings (Phone_SetActivity from the me tab) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * `host` launches activities and hands back the next one the app started; `follow()` is how
     * each step reaches the screen a click opened.
     */
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Phone_HpActivity home;
    /**
     * Login token from signIn, kept so tests can call the API as this user and can restore it
     * after swapping in an expired one.
     */
    private String token;

    @Before
    public void setUp() {
        // The server reference is kept so tests can publish versions or go offline, and so
        // tearDown can undo those changes.
        server = AppHost.server();
        AppHost.device();
    }

    /** Puts the shared stand-in back as the seed left it for the other tests of this JVM. */
    @After
    public void tearDown() throws Exception {
        server.setOffline(false);
        // Reads the seed resource again and republishes its app version and firmware, so a newer
        // or forced version published by one test does not leak into the next.
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject v = seed.getAsJsonObject("app_version");
            JsonObject f = seed.getAsJsonObject("firmware");
            // A status of 1 becomes the boolean third argument, the same flag
            // forcedAppVersionOffersNoCancel sets to true.
            server.publishAppVersion(v.get("version").getAsString(), v.get("remarks").getAsString(), v.get("status").getAsInt() == 1);
            server.publishFirmware(f.get("version").getAsString(), f.get("content").getAsString(), f.get("status").getAsInt() == 1);
        }
    }

    /** Signed in, launched to the home tab, then the me tab's set entry, as a user gets there. */
    private Phone_SetActivity openSettings(String phone) {
        token = AppHost.signIn(phone, "小五");
        host.launch();
        // 1100 ms covers the splash delay for a signed-in user, which StartTest puts at one
        // second.
        AppHost.run(1100);
        home = (Phone_HpActivity) host.follow();
        // A stored ring code shows the home tab has finished loading the account. The firmware
        // tests depend on it, since without a ring the firmware entry only toasts.
        AppHost.until(() -> !SharedPreferencesUtil.getRingCode(app).isEmpty());
        // Switching to the me tab and running 200 ms lets the fragment lay out before its set
        // entry is clicked.
        home.dataBindingUtil.bottomNavigationView.setSelectedItemId(R.id.meFragment);
        AppHost.run(200);
        home.findViewById(R.id.set_root).performClick();
        Phone_SetActivity set = (Phone_SetActivity) host.follow();
        AppHost.run(500);
        return set;
    }

    /** Settings opened as the me tab opens it, right after sign-in (the home tab not yet loaded). */
    private Phone_SetActivity openSettingsDirectly(String phone) {
        token = AppHost.signIn(phone, "小五");
        // No splash or home is involved, so `home` keeps its null default for this test instance
        // and no ring code gets stored.
        Phone_SetActivity set = (Phone_SetActivity) host.start(new Intent(app, Phone_SetActivity.class));
        AppHost.run(500);
        return set;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fetches a server file the same way the app would, so its bytes can be compared with what the
     * app saved.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Sends GET api/v1/mine with the raw token as the Authorization header and returns the reply's
     * "data" object. HttpURLConnection's getInputStream throws on an error status, so a rejected
     * token fails the test here.
     */
    private static JsonObject mine(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().url() + "api/v1/mine").openConnection();
        c.setRequestProperty("Authorization", token);
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void ledSwitchPostsToServerAndHomeTabReadsItBack() {
        Phone_SetActivity set = openSettings("13500000001");
        // The account starts with its LED on; the other LED test confirms the server holds 1 for a
        // fresh number.
        assertTrue(set.dataBindingUtil.ledSwitch.isChecked());
        set.dataBindingUtil.ledSwitch.performClick();
        // Waits until both the server and the local preference hold 0, because the post and the
        // local save finish asynchronously.
        AppHost.until(() -> server.ledStatus("13500000001") == 0 && SharedPreferencesUtil.getLedStatus(app) == 0);
        assertFalse(set.dataBindingUtil.ledSwitch.isChecked());

        // Turned on again from another phone; the home tab's next api/v1/home brings it here.
        AppHost.post(token, "api/v1/edit", "scene=set&light_status=1");
        // Leaving settings and selecting another home tab is what makes home fetch again. Waiting
        // on the preference shows the fetch brought back light_status=1.
        set.dataBindingUtil.backArrowImageView.performClick();
        assertTrue(set.isFinishing());
        home.dataBindingUtil.bottomNavigationView.setSelectedItemId(R.id.smartscore_fragment);
        AppHost.until(() -> SharedPreferencesUtil.getLedStatus(app) == 1);
        // A fresh settings activity takes its switch state from the stored preference, not from
        // the screen closed earlier.
        Phone_SetActivity again = (Phone_SetActivity) host.start(new Intent(home, Phone_SetActivity.class));
        assertTrue(again.dataBindingUtil.ledSwitch.isChecked());
    }

    @Test
    public void ledSwitchRevertsOnFailureReplyAndNetworkError() {
        Phone_SetActivity set = openSettings("13500000002");
        // With an expired token the server replies with an authentication failure. The switch must
        // flip back to checked, and the stored status must stay 1.
        SharedPreferencesUtil.saveLoginToken(app, "Bearer expired");
        set.dataBindingUtil.ledSwitch.performClick();
        AppHost.until(() -> "身份验证失败，请重新登录".equals(toast()) && set.dataBindingUtil.ledSwitch.isChecked());
        assertEquals(1, SharedPreferencesUtil.getLedStatus(app));

        SharedPreferencesUtil.saveLoginToken(app, token);
        // Offline, the request fails with a network error toast and the switch reverts again. The
        // server and the preference both still hold 1, so neither failed attempt took effect
        // anywhere.
        server.setOffline(true);
        set.dataBindingUtil.ledSwitch.performClick();
        AppHost.until(() -> "请检查网络".equals(toast()) && set.dataBindingUtil.ledSwitch.isChecked());
        server.setOffline(false);
        assertEquals(1, server.ledStatus("13500000002"));
        assertEquals(1, SharedPreferencesUtil.getLedStatus(app));
    }

    @Test
    public void labelsShowVersionAndYearAndNoNewerVersionToasts() {
        Phone_SetActivity set = openSettings("13500000003");
        // The label is "V" plus the app's version. With the seeded app version no red dot shows,
        // and the update entry only toasts.
        assertEquals("V1.0.0", set.dataBindingUtil.versionText.getText().toString());
        // The year label is compared with the test's own clock, so the check holds in any year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), set.dataBindingUtil.year.getText().toString());
        assertEquals(View.GONE, set.dataBindingUtil.viewCicre.getVisibility());
        set.dataBindingUtil.updateRoot.performClick();
        assertEquals("当前已是最新版本", toast());
    }

    @Test
    public void newerAppVersionShowsDotAndConfirmDownloadsTheApk() throws Exception {
        // Publishing 1.1.0, not forced, before opening settings lets the screen's version check
        // see a newer release. The dot appears asynchronously, hence the wait.
        server.publishAppVersion("1.1.0", "修复已知问题", false);
        Phone_SetActivity set = openSettings("13500000004");
        AppHost.until(() -> set.dataBindingUtil.viewCicre.getVisibility() == View.VISIBLE);
        set.dataBindingUtil.updateRoot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title embeds the version in parentheses; cancel stays visible because this
        // release is not forced.
        assertEquals("发现新版本！(1.1.0)", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnCancel).getVisibility());

        // The host binds the declared download service, as Android would.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registering the service's binder under its component name is what makes the app's
        // bindService call receive this DownloadService instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        // Confirm dismisses the dialog at once. The download runs in the background, so the test
        // waits for the install intent to be started.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        AppHost.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install URI comes from the app updater's FileProvider authority. The file it names
        // is compared byte for byte with the server's 1.1.0 APK, so the app saved exactly what was
        // published.
        assertEquals("com.sellelia.xxbphone.AppUpdaterFileProvider", install.getData().getAuthority());
        assertEquals("xingxueba_phone.apk", install.getData().getLastPathSegment());
        File apk = new File(app.getExternalFilesDir("apk"), "xingxueba_phone.apk");
        assertArrayEquals(download(server.url() + "apk/xingxueba_phone-1.1.0.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void forcedAppVersionOffersNoCancel() {
        // The forced flag hides the cancel button. Opening settings directly is enough because the
        // version check does not need the home tab.
        server.publishAppVersion("2.0.0", "必须更新", true);
        Phone_SetActivity set = openSettingsDirectly("13500000005");
        AppHost.until(() -> set.dataBindingUtil.viewCicre.getVisibility() == View.VISIBLE);
        set.dataBindingUtil.updateRoot.performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void newerFirmwareIsDownloadedAndOpensTheReadyScreen() throws Exception {
        server.publishFirmware("1.3.0", "修复断连问题", false);
        Phone_SetActivity set = openSettings("13500000006");
        AppHost.until(() -> set.dataBindingUtil.fireCicre.getVisibility() == View.VISIBLE);
        // copyOfRange(8, 12) takes header bytes 8 to 11. They must equal the four bytes the app
        // stored in firmUpgradeCRC32, so the app must have downloaded this exact file.
        byte[] file = download(server.url() + "firmware/ring-1.3.0.bin");
        assertArrayEquals(Arrays.copyOfRange(file, 8, 12), FirewareRingOperator.firmUpgradeCRC32);
        set.dataBindingUtil.firmwareRoot.performClick();
        // The ready screen is started from settings itself, so its shadow captures the intent; the
        // "content" extra carries the firmware notes.
        Intent ready = shadowOf(set).getNextStartedActivity();
        assertEquals(Phone_FirewareReadyActivity.class.getName(), ready.getComponent().getClassName());
        assertEquals("修复断连问题", ready.getStringExtra("content"));
    }

    @Test
    public void firmwareEntryToastsWithoutRingOrUpgrade() {
        // Opened directly, no ring code is stored, so the entry only shows the no-device toast.
        Phone_SetActivity fresh = openSettingsDirectly("13500000007");
        fresh.dataBindingUtil.firmwareRoot.performClick();
        assertEquals("请添加星学霸脑机", toast());

        // A second account, opened by the full path, has a ring, but the seeded firmware is not
        // newer: it gets the latest-version toast and no dot.
        Phone_SetActivity set = openSettings("13500000008");
        set.dataBindingUtil.firmwareRoot.performClick();
        assertEquals("当前固件版本已为最新", toast());
        assertEquals(View.GONE, set.dataBindingUtil.fireCicre.getVisibility());
    }

    @Test
    public void icpEntryLoadsTheIcpPage() {
        Phone_SetActivity set = openSettings("13500000009");
        set.dataBindingUtil.icpUrl.performClick();
        Phone_IcpActivity icp = (Phone_IcpActivity) host.follow();
        WebView web = icp.dataBindingUtil.webview;
        // Robolectric loads no page, so the test calls the client's onPageFinished by hand to show
        // that only this call hides the loading view.
        assertEquals(ConstantPhone.icpUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, icp.dataBindingUtil.loadView.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, ConstantPhone.icpUrl);
        assertEquals(View.GONE, icp.dataBindingUtil.loadView.getVisibility());
    }

    /** Settings' change phone: the old number's code, then the new number and its code; settings closes. */
    private void changePhone(Phone_SetActivity set, String from, String to) {
        // Steps through both screens: verify the old number's code, then enter the new number and
        // its code.
        set.dataBindingUtil.editPhone.performClick();
        Phone_EditPhoneActivity edit = (Phone_EditPhoneActivity) host.follow();
        // The old number is masked as its first three digits, four stars and the digits from index
        // 7 on: 13500000011 shows "135****0011" after the label and two spaces.
        assertEquals("验证原手机号  " + from.substring(0, 3) + "****" + from.substring(7), edit.dataBindingUtil.phoneText.getText().toString());
        edit.dataBindingUtil.getCode.performClick();
        // The code button turns unclickable once the request has gone through, so only then does
        // the server hold a code to read.
        AppHost.until(() -> !edit.dataBindingUtil.getCode.isClickable());
        // Reads the code the server recorded for this number under the "change" purpose.
        edit.dataBindingUtil.deleteCodeEdit.setText(server.lastSmsCode(from, "change"));
        edit.dataBindingUtil.okButton.performClick();
        // A correct code finishes this screen and opens the new-number screen, which follow()
        // picks up.
        AppHost.until(edit::isFinishing);
        Phone_OkUpdatePhoneActivity update = (Phone_OkUpdatePhoneActivity) host.follow();

        update.dataBindingUtil.newPhone.setText(to);
        update.dataBindingUtil.getCode.performClick();
        AppHost.until(() -> !update.dataBindingUtil.getCode.isClickable());
        update.dataBindingUtil.deleteCodeEdit.setText(server.lastSmsCode(to, "change"));
        update.dataBindingUtil.okButton.performClick();
        AppHost.until(update::isFinishing);
        // Success also finishes the settings screen that started the flow.
        assertTrue(set.isFinishing());
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewNumberThatTheMeTabShowsAtOnce() throws Exception {
        Phone_SetActivity set = openSettings("13500000011");
        // The user id is taken before the change to prove later that the same account moved rather
        // than a new one being made.
        int userId = mine(token).get("id").getAsInt();
        changePhone(set, "13500000011", "13500000012");
        // The old number no longer has an LED status on the server (-1), since the account has
        // left it.
        assertEquals(-1, server.ledStatus("13500000011"));
        // The me tab's phone text updates in the running home activity, with no relaunch.
        TextView shown = home.findViewById(R.id.phoneTextView);
        AppHost.until(() -> shown.getText().toString().equals("13500000012"));
        assertEquals("13500000012", SharedPreferencesUtil.getPhone(app));

        // A second change from the me tab's set entry (its click throttle still holds the first tap).
        changePhone((Phone_SetActivity) host.start(new Intent(home, Phone_SetActivity.class)), "13500000012", "13500000013");
        // The second change also reaches the already open me tab.
        AppHost.until(() -> shown.getText().toString().equals("13500000013"));
        // Signing in with the newest number reaches the original account id, so two moves kept one
        // account.
        JsonObject user = mine(AppHost.signIn("13500000013", null));
        assertEquals(userId, user.get("id").getAsInt());
        assertEquals("13500000013", user.get("phone").getAsString());
    }

    @Test
    public void changePhoneRejectsWrongCodeMissingPhoneAndEmptyFields() {
        Phone_SetActivity set = openSettingsDirectly("13500000013");
        set.dataBindingUtil.editPhone.performClick();
        Phone_EditPhoneActivity edit = (Phone_EditPhoneActivity) host.follow();
        edit.dataBindingUtil.getCode.performClick();
        AppHost.until(() -> server.lastSmsCode("13500000013", "change") != null);
        String code = server.lastSmsCode("13500000013", "change");
        // Keeps the first three characters and swaps the fourth for a different digit ('9' becomes
        // '0', any other becomes '9'), so the code is always wrong: "1234" is sent as "1239".
        edit.dataBindingUtil.deleteCodeEdit.setText(code.substring(0, 3) + (code.charAt(3) == '9' ? '0' : '9'));
        edit.dataBindingUtil.okButton.performClick();
        AppHost.until(() -> "验证码错误".equals(toast()));
        assertFalse(edit.isFinishing());

        // With no saved phone the label shows no masked number, and requesting a code stops with
        // the no_phone toast before any request.
        SharedPreferencesUtil.savePhone(app, "");
        Phone_EditPhoneActivity noPhone = (Phone_EditPhoneActivity) host.start(new Intent(app, Phone_EditPhoneActivity.class));
        assertEquals("验证原手机号", noPhone.dataBindingUtil.phoneText.getText().toString());
        noPhone.dataBindingUtil.getCode.performClick();
        assertEquals(app.getString(R.string.no_phone), toast());

        Phone_OkUpdatePhoneActivity update = (Phone_OkUpdatePhoneActivity) host.start(new Intent(app, Phone_OkUpdatePhoneActivity.class));
        // A whitespace-only number still enables the OK button, so it is the click that rejects
        // it. The code button rejects it as well.
        update.dataBindingUtil.newPhone.setText("   ");
        update.dataBindingUtil.deleteCodeEdit.setText("1234");
        assertTrue(update.dataBindingUtil.okButton.isEnabled());
        update.dataBindingUtil.okButton.performClick();
        assertEquals(app.getString(R.string.input_new_phone), toast());
        update.dataBindingUtil.getCode.performClick();
        assertEquals("请输入新手机号", toast());
        // A valid number with a whitespace-only code is rejected the same way, and the screen
        // stays open.
        update.dataBindingUtil.deleteCodeEdit.setText("  ");
        update.dataBindingUtil.newPhone.setText("13500000014");
        assertTrue(update.dataBindingUtil.okButton.isEnabled());
        update.dataBindingUtil.okButton.performClick();
        assertEquals(app.getString(R.string.please_enter_verified_code), toast());
        assertFalse(update.isFinishing());
    }

    /** Confirms the dialog the entry opens and checks the app is signed out, then the next start. */
    private void confirmSignsOut(Phone_SetActivity set, View entry) {
        // Confirming must reset the first-login flag and empty the saved phone and token. It must
        // also finish both home and settings and open login.
        entry.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(SharedPreferencesUtil.getFirstLoginBool(app));
        assertEquals("", SharedPreferencesUtil.getPhone(app));
        assertEquals("", SharedPreferencesUtil.getLoginToken(app));
        assertTrue(home.isFinishing());
        assertTrue(set.isFinishing());
        assertTrue(host.follow() instanceof Phone_LoginActivity);
        // A fresh launch after sign-out routes to login again, so the cleared state persists past
        // the session.
        host.launch();
        AppHost.run(1600);
        assertTrue(host.follow() instanceof Phone_LoginActivity);
    }

    @Test
    public void logOutClosesHomeAndSettingsAndOpensLogin() {
        Phone_SetActivity set = openSettings("13500000015");
        confirmSignsOut(set, set.dataBindingUtil.outLogin);
    }

    @Test
    public void deleteUserAfterCancelThenConfirmSignsOut() {
        Phone_SetActivity set = openSettings("13500000016");
        set.dataBindingUtil.userDelete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog: the phone stays saved and settings stays open.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("13500000016", SharedPreferencesUtil.getPhone(app));
        assertFalse(set.isFinishing());
        try {
            Thread.sleep(1100); // the entry takes one tap a second
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        confirmSignsOut(set, set.dataBindingUtil.userDelete);
    }
}
