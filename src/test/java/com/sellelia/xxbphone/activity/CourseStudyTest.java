/*
 * Tests the course page reached from the home tab and from the me tab: its catalogue, playback,
 * watch-time posts, activation codes and the grid of activated courses. Tests sign in with
 * distinct phones and reach rows through row(), which scrolls them into view, then follow each
 * started screen with host.follow(). Playback is checked by reading BaseVideoView's private
 * mMediaPlayer and mUrl fields by reflection. Watch time is checked by comparing the seconds the
 * server keeps per baby and section with the text each catalogue row shows. setUp registers a
 * first frame for each media URL, and tearDown destroys any study screen still alive.
 */
package com.sellelia.xxbphone.activity;

import static com.sellelia.xxbphone.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** Issue 6: the course page from the home tab, activation, watch time, activated courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyTest {
    /**
     * Each started screen's controller is kept in host.screens in start order. Index 0 is the home
     * screen and index 1 the course page in the tests that use get(1).
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.device();
        VideoViewManager.instance().removeAll(); // a new process holds no player of an earlier run
        // The device's decoder: the first frame of each course video.
        for (int section : new int[]{102, 103, 201, 401}) {
            // Registers a 16x9 bitmap at time 0 for each section URL the tests play (102, 103,
            // 201, 401), so the retriever shadow has a frame to return for those URLs.
            ShadowMediaMetadataRetriever.addFrame(AppHost.server().url() + "media/section-" + section + ".wav",
                    new HashMap<>(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
    }

    /** The home tab, signed in, with its course lists loaded. */
    private Activity home(String phone) throws InterruptedException {
        AppHost.signIn(phone, "小六");
        Activity hp = host.start(new Intent(RuntimeEnvironment.getApplication(), Phone_HpActivity.class));
        RecyclerView courses = hp.findViewById(R.id.chuzhong_recyclerview);
        // Exactly two rows are required, because the tests open course 0 (free) and course 1 (not
        // yet activated).
        until(() -> courses.getChildCount() == 2);
        return hp;
    }

    /** Taps course i of the home tab's middle-school list and opens the page it asks for. */
    private Phone_StudyVideoViewActivity course(Activity hp, int i) throws InterruptedException {
        row(hp.findViewById(R.id.chuzhong_recyclerview), i).performClick();
        Phone_StudyVideoViewActivity page = (Phone_StudyVideoViewActivity) host.follow();
        // Waits until the catalogue has items, so callers can pick entries at once.
        until(() -> page.dataBindingUtil.specificRecyclerview.getAdapter().getItemCount() > 0);
        return page;
    }

    static View row(RecyclerView list, int i) {
        // Scrolls to row i and runs the looper for 100 ms so the row is laid out and bound.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // .itemView would then throw.
        list.scrollToPosition(i);
        AppHost.run(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        // Looks the field up on BaseVideoView itself, not on the class of o, so name must be
        // declared there.
        java.lang.reflect.Field f = BaseVideoView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The URL the player was given, after checking it was started on the Exo player. */
    static String playing(VideoView player) throws ReflectiveOperationException {
        // Any state other than idle means a start was requested; the Exo check then tells which
        // player implementation was created.
        assertTrue(player.getCurrentPlayState() != VideoView.STATE_IDLE);
        assertTrue(field(player, "mMediaPlayer") instanceof ExoMediaPlayer);
        return (String) field(player, "mUrl");
    }

    /** A second tap on a view: the app lets one tap a second through. */
    private static void tapAgain(View view) throws InterruptedException {
        // 1100 ms leaves a margin over the one-second gap. Thread.sleep advances real time without
        // running the looper.
        Thread.sleep(1100);
        view.performClick();
    }

    /**
     * Taps the player and watches for a few seconds. The player's own reports (ready, playing, and
     * ended, which comes at once here, with no audio output) wait on the main looper, which the
     * watching does not run.
     */
    private static void watch(Phone_StudyVideoViewActivity page, int section) throws Exception {
        tapAgain(page.dataBindingUtil.playerRoot);
        assertTrue(playing(page.mVideoView).endsWith("/media/section-" + section + ".wav"));
        // 2300 ms of real time is enough for the server to count at least 2 seconds, which is the
        // atLeast value the callers pass to shownTime.
        Thread.sleep(2300);
    }

    /** Closes the study screens as Android does after they finish, stopping their players. */
    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : host.screens) {
            // Skips pages a test has already destroyed by hand, since destroying twice through the
            // controller is not done.
            if (screen.get() instanceof Phone_StudyVideoViewActivity && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    private static String time(RecyclerView catalogue, int i) {
        return ((TextView) row(catalogue, i).findViewById(R.id.study_time)).getText().toString();
    }

    private static boolean selected(RecyclerView catalogue, int i) {
        // A row counts as selected when its left_img marker is visible.
        return row(catalogue, i).findViewById(R.id.left_img).getVisibility() == View.VISIBLE;
    }

    private static int baby() {
        // Watch time on the server is keyed by this saved baby id, so changing it (as one test
        // sets it to 0) changes where posts go.
        return SharedPreferencesUtil.getBobyId(MyApplication.getInstance());
    }

    /** Picks entry i of the catalogue, which selects it once its first frame is shown. */
    private static void entry(RecyclerView catalogue, int i) throws InterruptedException {
        // The click goes to content_root inside the row, not to the row view itself.
        row(catalogue, i).findViewById(R.id.content_root).performClick();
        until(() -> selected(catalogue, i));
    }

    /** The time the server keeps for the section, once the catalogue row shows it. */
    private static int shownTime(RecyclerView catalogue, int i, int section, int atLeast) throws InterruptedException {
        // Waits for both conditions: the server total has reached atLeast, and the row shows that
        // same total formatted by ToolUtil.secondsToTime. The total is then returned so later
        // checks can compare against it.
        until(() -> AppHost.server().watchSeconds(baby(), section) >= atLeast
                && time(catalogue, i).equals(ToolUtil.secondsToTime(AppHost.server().watchSeconds(baby(), section))));
        return AppHost.server().watchSeconds(baby(), section);
    }

    @Test
    public void freeCourseFillsCataloguePlaysPickedEntryAndPostsWatchTimeOnSwitch() throws Exception {
        Phone_StudyVideoViewActivity page = course(home("13600000001"), 0);
        RecyclerView catalogue = page.dataBindingUtil.specificRecyclerview;
        assertTrue(AppHost.texts(page).containsAll(Arrays.asList("初中数学·函数入门", "第一章 函数的概念", "1.1 变量与函数")));
        // Three entries: a chapter header at 0, then sections at 1 and 2, which play 102 and 103.
        assertEquals(3, catalogue.getAdapter().getItemCount());
        // The first entry is a chapter without a video: nothing is chosen, so the player does nothing.
        page.dataBindingUtil.playerRoot.performClick();
        AppHost.run(300);
        assertEquals(VideoView.STATE_IDLE, page.mVideoView.getCurrentPlayState());
        entry(catalogue, 1);
        // row() runs the looper, so the next row is fetched before watching; this keeps the
        // player's reports queued until the switch.
        View next = row(catalogue, 2).findViewById(R.id.content_root);
        watch(page, 102);
        // Switching entries returns the player to idle at once and posts the time watched on 102.
        next.performClick();
        assertEquals(VideoView.STATE_IDLE, page.mVideoView.getCurrentPlayState());
        shownTime(catalogue, 1, 102, 2);
        assertTrue(selected(catalogue, 2));
        assertFalse(selected(catalogue, 1));
    }

    @Test
    public void watchTimeIsPostedOnCompletionAndOnLeaving() throws Exception {
        Phone_StudyVideoViewActivity page = course(home("13600000002"), 0);
        RecyclerView catalogue = page.dataBindingUtil.specificRecyclerview;
        entry(catalogue, 2);
        watch(page, 103);
        // Waiting here lets the queued completion report arrive, which posts 103's time without
        // leaving the page.
        until(() -> page.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
        // first keeps 103's total, so the last assertion can show that leaving does not post 103
        // again.
        int first = shownTime(catalogue, 2, 103, 2);
        assertFalse(page.isFinishing());

        entry(catalogue, 1);
        watch(page, 102);
        // The back arrow finishes the page. Destroying it (index 1, after home) runs the leaving
        // path, which posts 102's time.
        page.dataBindingUtil.backArrowImageView.performClick();
        host.screens.get(1).pause().stop().destroy();
        until(() -> AppHost.server().watchSeconds(baby(), 102) >= 2);
        assertTrue(page.isFinishing());
        assertEquals(first, AppHost.server().watchSeconds(baby(), 103));
    }

    @Test
    public void twoEntriesPostedTogetherEachShowTheTimeTheServerKeeps() throws Exception {
        Phone_StudyVideoViewActivity page = course(home("13600000005"), 0);
        RecyclerView catalogue = page.dataBindingUtil.specificRecyclerview;
        entry(catalogue, 1);
        // Both rows are fetched before any watching, so no looper run happens while a video plays.
        View first = row(catalogue, 1).findViewById(R.id.content_root);
        View second = row(catalogue, 2).findViewById(R.id.content_root);
        watch(page, 102);
        second.performClick(); // the post of 102's time is still unanswered when 103 has time too
        watch(page, 103);
        // Switching back posts 103's time while 102's answer may still be pending, yet each row
        // must end with its own server total.
        first.performClick();
        shownTime(catalogue, 1, 102, 2);
        shownTime(catalogue, 2, 103, 2);
    }

    @Test
    public void backLeavesThePageWhenTheServerRefusesTheWatchTime() throws Exception {
        Phone_StudyVideoViewActivity page = course(home("13600000006"), 0);
        entry(page.dataBindingUtil.specificRecyclerview, 1);
        watch(page, 102);
        SharedPreferencesUtil.saveBobyId(page, 0); // no baby chosen: the server refuses the time
        // The back key is sent straight to onKeyDown. The server's refusal shows as a toast, and
        // the page still finishes.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> "宝宝不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
    }

    @Test
    public void activationChecksTheCodeThenActivatesAndTheHomeBadgeShowsIt() throws Exception {
        Activity hp = home("13600000003");
        Phone_StudyVideoViewActivity page = course(hp, 1);
        RecyclerView catalogue = page.dataBindingUtil.specificRecyclerview;
        // A course not yet activated: its first entry is chosen, and the player asks for a code.
        until(() -> SharedPreferencesUtil.getStartBitmap(page, AppHost.server().url() + "media/section-201.wav") != null);
        assertTrue(selected(catalogue, 0));
        page.dataBindingUtil.playerRoot.performClick();
        AppHost.run(300);
        assertEquals(VideoView.STATE_IDLE, page.mVideoView.getCurrentPlayState());
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        EditText code = codeDialog.findViewById(R.id.activation_code);
        // A code of blanks is rejected with a toast before anything else.
        code.setText("  ");
        codeDialog.findViewById(R.id.sure_btn).performClick();
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());
        // The server answers an unknown code with a toast, and the dialog stays open for another
        // try.
        code.setText("XXB0-0000-NONE");
        codeDialog.findViewById(R.id.sure_btn).performClick();
        until(() -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(codeDialog.isShowing());

        // unusedActivationCode(2) returns a code the server holds for course 2 that has not been
        // used yet.
        String bought = AppHost.server().unusedActivationCode(2);
        code.setText(bought);
        codeDialog.findViewById(R.id.sure_btn).performClick();
        until(() -> !codeDialog.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.content)).getText().toString().contains("初中物理·力与运动"));
        assertEquals(bought, AppHost.server().unusedActivationCode(2)); // the check alone does not use it
        confirm.findViewById(R.id.sure_btn).performClick();
        until(() -> "您已激活初中物理·力与运动备考课程".equals(ShadowToast.getTextOfLatestToast()));
        // Once confirmed, course 2 hands out a different unused code, which shows that bought was
        // used.
        assertFalse(bought.equals(AppHost.server().unusedActivationCode(2)));

        tapAgain(page.dataBindingUtil.playerRoot);
        assertTrue(playing(page.mVideoView).endsWith("/media/section-201.wav"));
        page.dataBindingUtil.backArrowImageView.performClick();
        until(page::isFinishing);
        // Destroying the page, then pausing and resuming home, runs home's resume path. Course 1's
        // badge becomes yjh_img while the free course keeps xsmf_img.
        host.screens.get(1).pause().stop().destroy();
        host.screens.get(0).pause().resume(); // back on the home tab, which reloads
        RecyclerView courses = hp.findViewById(R.id.chuzhong_recyclerview);
        until(() -> badge(row(courses, 1)) == R.mipmap.yjh_img);
        assertEquals(R.mipmap.xsmf_img, badge(row(courses, 0)));
    }

    private static int badge(View course) {
        // Identifies the image by the resource id its bitmap was created from, read through
        // Robolectric's bitmap shadow.
        ImageView badge = course.findViewById(R.id.is_money);
        return shadowOf(((BitmapDrawable) badge.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void activatedCoursesFromTheMeTabOpenTheCoursePageActivated() throws Exception {
        String token = AppHost.signIn("13600000004", null);
        // The new baby's id is taken from data.id in the add reply and is used in each use-code
        // request.
        int baby = new JsonParser().parse(AppHost.post(token, "api/v1/add-baby", "name=小六&age=1577836800&sex=1"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        for (int course : new int[]{3, 4}) { // the buyer uses the codes on another phone
            AppHost.post(token, "api/v1/use-code", "code=" + AppHost.server().unusedActivationCode(course)
                    + "&baby_id=" + baby + "&subject_id=" + course + "&is_use=1");
        }
        Activity hp = host.start(new Intent(RuntimeEnvironment.getApplication(), Phone_HpActivity.class));
        hp.findViewById(R.id.meFragment).performClick();
        // A filled phone label shows the me tab has loaded before its entry is tapped.
        until(() -> ((TextView) hp.findViewById(R.id.phoneTextView)).length() > 0);
        hp.findViewById(R.id.active_code_root).performClick();
        Phone_ActiveCodeCourseActivity courses = (Phone_ActiveCodeCourseActivity) host.follow();
        RecyclerView grid = courses.dataBindingUtil.codeRecyclerview;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(AppHost.texts(courses).containsAll(Arrays.asList("高中化学·物质的量", "高中英语·长难句")));

        ConnectivityManager cm = (ConnectivityManager) courses.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the tap shows the no-network toast and starts nothing, so
        // follow() returns null. The saved network is restored before the next tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(grid, 0).performClick();
        assertEquals(courses.getString(R.string.train_nonetwork), ShadowToast.getTextOfLatestToast());
        assertNull(host.follow());

        shadowOf(cm).setActiveNetworkInfo(online);
        row(grid, 1).performClick();
        Phone_StudyVideoViewActivity page = (Phone_StudyVideoViewActivity) host.follow();
        // The grid gives the page course id 4 and is_money_status 2.
        assertEquals(4, page.getIntent().getIntExtra("id", 0));
        assertEquals(2, page.getIntent().getIntExtra("is_money_status", -1));
        until(() -> page.dataBindingUtil.specificRecyclerview.getAdapter().getItemCount() == 1);
        // The one section of the activated course plays at once, with no code dialog.
        page.dataBindingUtil.playerRoot.performClick();
        assertTrue(playing(page.mVideoView).endsWith("/media/section-401.wav"));
    }
}
