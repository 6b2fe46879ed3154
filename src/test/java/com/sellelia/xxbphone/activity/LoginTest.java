/*
 * Robolectric tests that walk the login flow: the splash, the consent dialog, the legal pages, the
 * SMS code and its countdown, when the login button is enabled, and where a login leads. The
 * helpers build on each other: openLogin sets two preferences, launches the app and advances the
 * clock onto the login screen. requestCode types a phone number, asks for a code and reads it back
 * from AppHost.server(), and logIn combines both with the agree button. The state that carries
 * between steps lives in SharedPreferences, in ShadowDialog's latest dialog and in Robolectric's
 * queue of started intents.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.ActivityEnterBinding;
import com.sellelia.xxbphone.databinding.ActivityHpBinding;
import com.sellelia.xxbphone.databinding.PrivacyListActivityBinding;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: the consent dialog, the legal pages, the SMS code and the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new instance for each test, so each case gets its own host for launching and
     * following activities.
     */
    private final AppHost host = new AppHost();
    /**
     * Used for preference reads and writes and for resolving string resources in assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test; later steps read the same server back through AppHost.server().
        AppHost.server();
        AppHost.device();
    }

    /** The login screen as the splash opens it once onboarding was skipped, 300 ms after it opened. */
    private Phone_LoginActivity openLogin() {
        SharedPreferencesUtil.saveFirstSkipBool(app, false);
        SharedPreferencesUtil.saveFirstLoginBool(app, true);
        host.launch();
        // 1600 ms lets the splash move on, so that follow() returns the login screen.
        AppHost.run(1600);
        Phone_LoginActivity login = (Phone_LoginActivity) host.follow();
        // The consent dialog is still absent at 200 ms and shows at 300 ms (see the consent test),
        // so the caller always finds it open.
        AppHost.run(300);
        return login;
    }

    /** The SMS code the stand-in sent to the phone through the login screen, as its owner reads it. */
    private String requestCode(ActivityEnterBinding b, String phone) throws InterruptedException {
        b.loginPhone.setText(phone);
        b.getCodeLoginTextView.performClick();
        // The label stops being clickable once the request has started its countdown, which marks
        // the request as sent.
        AppHost.until(0, () -> !b.getCodeLoginTextView.isClickable());
        // Drains the main looper so that work posted by the request has run before the server is
        // asked for the code.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when no code went out for this phone; the offline test relies on that.
        return AppHost.server().lastSmsCode(phone, "login");
    }

    /** Agrees to the terms and logs in with the code the stand-in sent; returns once the screen closes. */
    private Phone_LoginActivity logIn(String phone) throws InterruptedException {
        Phone_LoginActivity login = openLogin();
        // Agreeing ticks the terms checkbox; without it, the login button only shows the
        // please_read_terms toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        ActivityEnterBinding b = login.dataBindingUtil;
        b.loginCode.setText(requestCode(b, phone));
        b.loginButton.performClick();
        AppHost.until(0, login::isFinishing);
        return login;
    }

    private Intent nextStarted() {
        // Each call takes the next queued intent off the list, so successive calls see successive
        // launches.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void consentDialogAfter300msAndEveryLinkOpensItsLegalPage() {
        SharedPreferencesUtil.saveFirstSkipBool(app, false);
        host.launch();
        AppHost.run(1600);
        Phone_LoginActivity login = (Phone_LoginActivity) host.follow();
        AppHost.run(200);
        assertNull(ShadowDialog.getLatestDialog());
        AppHost.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The first three links sit in the dialog and the last three on the login screen. Types
        // repeat, so for i = 3 the login_principle link expects type 1, the same as content1.
        int[] links = {R.id.content1, R.id.content2, R.id.content3, R.id.login_principle, R.id.login_privacy, R.id.guize_privacy};
        int[] types = {1, 2, 3, 1, 2, 3};
        for (int i = 0; i < links.length; i++) {
            if (i < 3) dialog.findViewById(links[i]).performClick();
            else login.findViewById(links[i]).performClick();
            Intent page = nextStarted();
            assertEquals(Phone_PrivacyActivity.class.getName(), page.getComponent().getClassName());
            // The default 0 matches none of the expected types, so a missing extra fails the
            // check.
            assertEquals(types[i], page.getIntExtra("type", 0));
        }
    }

    @Test
    public void agreeTicksTheTermsAndDisagreeClosesTheLoginScreen() {
        Phone_LoginActivity login = openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(login.dataBindingUtil.loginTermsCheckbox.isChecked());
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.dataBindingUtil.loginTermsCheckbox.isChecked());
        assertFalse(login.isFinishing());

        // A second login screen shows the dialog again after the same 300 ms, so the disagree path
        // can be tried on a fresh activity.
        Activity again = host.start(new Intent(app, Phone_LoginActivity.class));
        AppHost.run(300);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.unagree).performClick();
        assertFalse(second.isShowing());
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyListFromSettingsShowsEachDocumentUnderItsTitle() {
        AppHost.signIn("13300000001", "Lin");
        host.launch();
        // A signed-in launch reaches home with a shorter wait than the 1600 ms the login path
        // uses.
        AppHost.run(1100);
        Phone_HpActivity home = (Phone_HpActivity) host.follow();
        ActivityHpBinding hp = home.dataBindingUtil;
        hp.bottomNavigationView.setSelectedItemId(R.id.meFragment);
        // 500 ms gives the me tab time to show before its settings row is clicked.
        AppHost.run(500);
        home.findViewById(R.id.set_root).performClick();
        Activity settings = host.follow();
        settings.findViewById(R.id.service_root).performClick();
        Phone_PrivacyListActivity list = (Phone_PrivacyListActivity) host.follow();
        PrivacyListActivityBinding b = list.dataBindingUtil;

        View[] rows = {b.privacy1, b.privacy2, b.privacy3};
        String[] files = {"yonghu.pdf", "yingshi.pdf", "weichengnian.pdf"};
        int[] titles = {R.string.user_signup_terms_title, R.string.privacy2_title, R.string.guize_privacy_title};
        for (int i = 0; i < 3; i++) {
            rows[i].performClick();
            Phone_PrivacyActivity page = (Phone_PrivacyActivity) host.follow();
            // This waits for the PDF to load, because the page count stays 0 until then.
            AppHost.until(() -> page.dataBindingUtil.loadPdfView.getPageCount() > 0);
            // Row i opens type i + 1. For example, the first row gives type 1, yonghu.pdf and the
            // user_signup_terms_title title.
            assertEquals(i + 1, page.type);
            assertEquals(files[i], page.dataFileName);
            assertEquals(app.getString(titles[i]), page.dataBindingUtil.title.getText().toString());
            assertEquals(1, page.dataBindingUtil.loadPdfView.getPageCount());
            // Closing the page returns to the list, so the next pass can click the next row.
            page.dataBindingUtil.backArrowImageView.performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void codeRequestSendsTheCodeAndTheLabelCountsDownSixtySeconds() throws InterruptedException {
        ActivityEnterBinding b = openLogin().dataBindingUtil;
        String code = requestCode(b, "13300000002");
        assertNotNull(code);
        // Either 60 or 59 is accepted because a tick may already have passed when the text is
        // read.
        assertTrue(b.getCodeLoginTextView.getText().toString().matches("(60|59)S后重新获取"));
        assertFalse(b.getCodeLoginTextView.isClickable());
        AppHost.run(30000);
        assertTrue(b.getCodeLoginTextView.getText().toString().matches("(30|29)S后重新获取"));
        // Together with the 30000 ms above, this makes 60200 ms, just past the sixty-second
        // countdown, so the label is reset and clickable again.
        AppHost.run(30200);
        assertEquals(app.getString(R.string.get_verified_code), b.getCodeLoginTextView.getText().toString());
        assertTrue(b.getCodeLoginTextView.isClickable());
    }

    @Test
    public void noCodeOrLoginRequestWithoutPhoneOrOffline() {
        ActivityEnterBinding b = openLogin().dataBindingUtil;
        // No phone has been typed yet, so the click shows the please_enter_phone toast.
        b.getCodeLoginTextView.performClick();
        assertEquals(app.getString(R.string.please_enter_phone), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected active network makes both the code request and the login show no_network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Clearing the toasts ensures the next assertion reads only the toast from the following
        // click.
        ShadowToast.reset();
        b.loginPhone.setText("13300000003");
        b.getCodeLoginTextView.performClick();
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        b.loginCode.setText("1234");
        b.loginButton.performClick();
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        AppHost.run(500);
        // After 500 ms the server still holds no code for this phone, which shows the offline
        // request never reached it.
        assertNull(AppHost.server().lastSmsCode("13300000003", "login"));
    }

    @Test
    public void loginButtonIsEnabledOnlyWithBothFieldsFilled() {
        ActivityEnterBinding b = openLogin().dataBindingUtil;
        // The button is enabled only when both fields hold non-blank text. The code "12" and the
        // phone "1" are enough, while a code of two spaces disables it.
        assertFalse(b.loginButton.isEnabled());
        b.loginPhone.setText("13300000004");
        assertFalse(b.loginButton.isEnabled());
        b.loginCode.setText("12");
        assertTrue(b.loginButton.isEnabled());
        b.loginPhone.setText("");
        assertFalse(b.loginButton.isEnabled());
        b.loginPhone.setText("1");
        assertTrue(b.loginButton.isEnabled());
        b.loginCode.setText("  ");
        assertFalse(b.loginButton.isEnabled());
    }

    @Test
    public void loginOfANewPhoneSavesTheTokenAndOpensBabyCreation() throws InterruptedException {
        Phone_LoginActivity login = logIn("13300000005");
        // The saved token carries the "Bearer " prefix.
        assertTrue(SharedPreferencesUtil.getLoginToken(app).startsWith("Bearer "));
        assertFalse(SharedPreferencesUtil.getFirstLoginBool(app));
        assertTrue(login.isFinishing());
        Intent next = nextStarted();
        assertEquals(Phone_BabyInitActivity.class.getName(), next.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(next.getBooleanExtra("updateBaby", true));
        assertTrue(next.getBooleanExtra("back_finish", false));
    }

    @Test
    public void loginWritesNoTokenToTheLog() throws InterruptedException {
        logIn("13300000008");
        // The prefix is removed so that the bare token is searched for in every log message. A
        // failing message is shown as the assertion text.
        String token = SharedPreferencesUtil.getLoginToken(app).substring("Bearer ".length());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void loginOfAPhoneWithABabyOpensHome() throws InterruptedException {
        // Signing this phone in first is what makes the login below lead to home instead of baby
        // creation.
        AppHost.signIn("13300000006", "Mia");
        Phone_LoginActivity login = logIn("13300000006");
        assertTrue(login.isFinishing());
        assertTrue(host.follow() instanceof Phone_HpActivity);
    }

    @Test
    public void loginIsRefusedWithoutTheTermsAndWithAWrongCode() throws InterruptedException {
        Phone_LoginActivity login = openLogin();
        // Dismissing the dialog without agreeing leaves the terms checkbox unticked.
        ShadowDialog.getLatestDialog().dismiss();
        ActivityEnterBinding b = login.dataBindingUtil;
        String code = requestCode(b, "13300000007");
        b.loginCode.setText(code);
        b.loginButton.performClick();
        assertEquals(app.getString(R.string.please_read_terms), ShadowToast.getTextOfLatestToast());

        b.loginTermsCheckbox.setChecked(true);
        // This picks a code that is certain to differ from the one that was sent.
        b.loginCode.setText(code.equals("0000") ? "1111" : "0000");
        ShadowToast.reset();
        b.loginButton.performClick();
        // The wrong-code answer arrives asynchronously, so the test waits until a toast exists
        // before reading it.
        AppHost.until(0, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login leaves the token as an empty string.
        assertEquals("", SharedPreferencesUtil.getLoginToken(app));
    }
}
