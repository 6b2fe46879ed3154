/*
 * Tests the me tab's brain and mindfulness record screens and the report screen they open, driving
 * the app through RingHost and the local server it talks to. Brain records come from real ring
 * sessions run and exited through the training tab, so the screen's totals, highest and average
 * are checked against the game records the server received. Mindfulness records are posted
 * straight to the subject-train endpoint. Each test builds its own RingHost, and tearDown destroys
 * every screen and clears RingDevice so the next test starts from nothing. The report test also
 * feeds messages into the page bridge and follows the share screen.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;

import com.clj.fastble.ring.RingDevice;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.ActivityRecordBinding;
import com.sellelia.xxbphone.databinding.ReportActivityBinding;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import standin.StandInServer;

/** Issue 7: the brain and mindfulness records of the me tab, and the report they open, with its page calls and share. */
@RunWith(RobolectricTestRunner.class)
public class RingRecordsTest {
    private static final String REPORTS = "https://reports.example/#/xxb/app/";
    /**
     * Assigned by each test rather than in a setup method, so every test must set it before
     * anything else can fail, or tearDown has nothing to close.
     */
    private RingHost r;

    @After
    public void tearDown() {
        // Screens are destroyed before the ring devices are cleared.
        r.close();
        RingDevice.clear();
    }

    /**
     * Takes the newest record the server holds, whatever its sn; it throws if nothing was posted,
     * so call it only after an upload has been answered.
     */
    private StandInServer.GameRecord posted() {
        List<StandInServer.GameRecord> games = AppHost.server().gamesPosted();
        return games.get(games.size() - 1);
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal form, so HALF_UP rounds the
     * digits as written: round(61.45, 1) gives 61.5.
     */
    private static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The session run for the given seconds and ended with the exit dialog; returns its record, which holds the ring's frames. */
    private StandInServer.GameRecord session(Phone_DetailConcentrationActivity s, int seconds) {
        // The ring sends about one frame a second, so this run gives at least seconds frames; time
        // spent reaching the session and in between() can add more, which is why the check is at
        // least, not equal.
        AppHost.run(seconds * 1000);
        r.exit(s);
        StandInServer.GameRecord game = posted();
        assertEquals(r.sn, game.sn);
        assertTrue(r.frames.size() >= seconds);
        // The uploaded attention line zeroes each frame whose okDai is non-zero and keeps the rest
        // in order.
        assertEquals(RingHost.series(r.frames, "att", true), game.body.get("line"));
        return game;
    }

    /**
     * Returns the intent the home started without starting it, so the caller launches it through
     * r.host and keeps it among the tracked screens.
     */
    private Intent fromMeTab(int row) {
        r.tab(R.id.meFragment);
        r.home.findViewById(row).performClick();
        AppHost.run(200);
        return shadowOf(r.home).getNextStartedActivity();
    }

    @Test
    public void brainRecordsSummariseThePostedSessionsAndTheirRowsOpenTheReport() {
        r = new RingHost("13700000021");
        StandInServer.GameRecord short5 = session(r.session("星学霸脑机"), 5);
        // The second in the same run, back on the training tab, which connects the ring again.
        StandInServer.GameRecord long16 = session(r.again("星学霸脑机"), 16);
        Phone_RecordActivity a = (Phone_RecordActivity) r.host.start(fromMeTab(R.id.record_root));
        ActivityRecordBinding b = a.dataBindingUtil;
        // The list fills only after the server's reply arrives, so the test waits for a first row.
        AppHost.until(() -> b.ringRecyclerview.getChildCount() > 0);
        // The total is the two sessions' realTime seconds summed with a trailing space: 6 and 17
        // give "23秒 ".
        assertEquals((short5.realTime + long16.realTime) + "秒 ", b.totalTime.getText().toString());
        assertEquals("2", b.recordCount.getText().toString());
        // The best average is shown at one decimal with a percent sign while the bar truncates it:
        // 61.7 shows "61.7%" and progress 61.
        double highest = round(Math.max(short5.attAverage, long16.attAverage), 1);
        assertEquals(highest + "%", b.attRecordTextView.getText().toString());
        assertEquals((int) highest, b.attRecordProgressBar.getProgress());
        // The mean of both averages at two places, e.g. 50.1 and 61.7 give "55.9"; a double's
        // string always has a point here, so the span start below is always found.
        String average = "" + round((short5.attAverage + long16.attAverage) / 2, 2);
        Spanned shown = (Spanned) b.average.getText();
        assertEquals(average, shown.toString());
        RelativeSizeSpan small = shown.getSpans(average.indexOf('.'), average.length(), RelativeSizeSpan.class)[0];
        assertEquals(0.35f, small.getSizeChange(), 0f);
        assertEquals(average.indexOf('.'), shown.getSpanStart(small));

        assertTrue(AppHost.texts(a).contains("" + round(long16.attAverage, 1)));
        // Row 0 is the newer, 16-second session and row 1 the 5-second one, so the list runs
        // newest first.
        RingHost.tapRow(b.ringRecyclerview, 0, R.id.root_report);
        Intent newest = shadowOf(a).getNextStartedActivity();
        assertEquals("" + long16.id, newest.getStringExtra("record_id"));
        assertEquals(1, newest.getIntExtra("mode", 0));
        assertEquals(1, newest.getIntExtra("complete", -1));
        RingHost.tapRow(b.ringRecyclerview, 1, R.id.root_report);
        Intent older = shadowOf(a).getNextStartedActivity();
        assertEquals("" + short5.id, older.getStringExtra("record_id"));
        assertEquals(0, older.getIntExtra("complete", -1));
        // The short session was sent as not complete, so its report shows the no-record view,
        // hides the page and share, and loads no address.
        ReportActivityBinding report = ((Phone_ReportActivity) r.host.start(older)).dataBindingUtil;
        assertEquals(View.VISIBLE, report.noRecordRoot.getVisibility());
        assertEquals(View.GONE, report.wvDoc.getVisibility());
        assertEquals(View.GONE, report.share.getVisibility());
        assertNull(shadowOf(report.wvDoc).getLastLoadedUrl());
    }

    @Test
    public void mindfulnessRecordsListTheSubjectTrainingsAndOpenTheRelaxReport() {
        r = new RingHost("13700000022");
        r.home();
        int baby = SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
        // The first training has an all-zero line_med, so its average is zero.
        AppHost.post(r.token, "api/v1/subject-train", "baby_id=" + baby + "&subject_id=5&subject_section_id=501&line_med=0,0");
        String reply = AppHost.post(r.token, "api/v1/subject-train", "baby_id=" + baby + "&subject_id=5&subject_section_id=501&line_med=40,50,61");
        // If the reply has no game_record_id, replaceAll leaves the whole reply and the id check
        // below fails.
        String id = reply.replaceAll(".*\"game_record_id\":(\\d+).*", "$1");
        Phone_MedRecordActivity m = (Phone_MedRecordActivity) r.host.start(fromMeTab(R.id.med_record_root));
        AppHost.until(() -> m.dataBindingUtil.ringRecyclerview.getChildCount() > 0);
        List<String> texts = AppHost.texts(m);
        // The shown texts are the failure message; 50.33 is the mean of 40, 50 and 61 (151 / 3) at
        // two places.
        assertTrue(texts.toString(), texts.contains("正念呼吸") && texts.contains("呼吸觉察") && texts.contains("50.33"));
        RingHost.tapRow(m.dataBindingUtil.ringRecyclerview, 0, R.id.root_report);
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("record_id"));
        // Mindfulness records open the report with mode 2, brain records with mode 1.
        assertEquals(2, open.getIntExtra("mode", 0));
        assertEquals(1, open.getIntExtra("complete", -1));
        // A zero average is a training with no result.
        RingHost.tapRow(m.dataBindingUtil.ringRecyclerview, 1, R.id.root_report);
        assertEquals(0, shadowOf(m).getNextStartedActivity().getIntExtra("complete", -1));
        Phone_ReportActivity report = (Phone_ReportActivity) r.host.start(open);
        assertEquals(REPORTS + "relax?id=" + id, shadowOf(report.dataBindingUtil.wvDoc).getLastLoadedUrl());
        assertEquals("正念放松训练报告", report.dataBindingUtil.title.getText().toString());
    }

    @Test
    public void reportLoadsTheFocusPageAnswersThePageAndSharesThePage() throws Exception {
        r = new RingHost("13700000023");
        StandInServer.GameRecord game = session(r.session("星学霸脑机"), 16);
        RingHost.press(R.id.lookButton);
        Phone_ReportActivity report = (Phone_ReportActivity) r.host.follow();
        ReportActivityBinding b = report.dataBindingUtil;
        assertEquals(REPORTS + "focus?id=" + game.id, shadowOf(b.wvDoc).getLastLoadedUrl());
        assertEquals("专注力训练报告", b.title.getText().toString());
        // The load view stays up until the page reports that it is ready.
        assertEquals(View.VISIBLE, b.loadView.getVisibility());
        // The object registered as the page's "android" interface is the report activity itself.
        Phone_ReportActivity page = (Phone_ReportActivity) shadowOf(b.wvDoc).getJavascriptInterface("android");
        // Code 0 hides the load view; code 10 opens a dialog with data's tit and desc.
        fromPage(page, "{\"code\":0}");
        assertEquals(View.GONE, b.loadView.getVisibility());
        fromPage(page, "{\"code\":10,\"data\":{\"tit\":\"专注力\",\"desc\":\"本次专注力高于平均水平\"}}");
        assertTrue(RingHost.texts(RingHost.dialog().getWindow().getDecorView()).containsAll(List.of("专注力", "本次专注力高于平均水平")));
        RingHost.press(R.id.close);
        assertTrue(!RingHost.dialog().isShowing());

        b.share.performClick();
        AppHost.run(200);
        Phone_ReportShareActivity share = (Phone_ReportShareActivity) r.host.follow();
        // The share screen loads the same focus address and shows the report's title.
        assertEquals(REPORTS + "focus?id=" + game.id, shadowOf((WebView) share.findViewById(R.id.share_webview)).getLastLoadedUrl());
        assertTrue(AppHost.texts(share).contains("专注力训练报告"));
        share.findViewById(R.id.share_friend).performClick();
        AppHost.run(200);
        // Under the test nothing can receive the share, so the app shows its install prompt toast
        // instead.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** As the page calls window.android.android_message, from the WebView's script thread. */
    private static void fromPage(Phone_ReportActivity page, String message) throws InterruptedException {
        // The call runs on a thread of its own and is joined, as the WebView calls the interface
        // off the main thread; anything it posts to the main thread runs in the AppHost.run that
        // follows.
        Thread script = new Thread(() -> page.android_message(message));
        script.start();
        script.join();
        AppHost.run(100);
    }
}
