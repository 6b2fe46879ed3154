/*
 * Robolectric tests of the study tab's two article lists and the news web page they open, and of
 * the help screen reached from the me tab. The news page reports its load state through messages
 * the test delivers with AppHost.pageCalls; the loading view hides only on code 0. In the help
 * screen, foldable sections share one VideoView, which moves into whichever section is tapped and
 * is stopped and detached when its section folds. row and playing come from CourseStudyTest.
 */
package com.sellelia.xxbphone.activity;

import static com.sellelia.xxbphone.activity.CourseStudyTest.playing;
import static com.sellelia.xxbphone.activity.CourseStudyTest.row;
import static com.sellelia.xxbphone.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.fragment.Phone_StudentStudyFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** Issue 6: the study tab and its news page, and the help pages from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class StudyHelpTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.device();
        VideoViewManager.instance().removeAll(); // a new process holds no player of an earlier run
    }

    /**
     * Signs in, starts home directly and clicks the given bottom tab's view id, returning home for
     * the test to search.
     */
    private Activity home(String phone, int tab) {
        AppHost.signIn(phone, "小六");
        Activity hp = host.start(new Intent(RuntimeEnvironment.getApplication(), Phone_HpActivity.class));
        hp.findViewById(tab).performClick();
        return hp;
    }

    @Test
    public void studyTabListsArticlesAndOpensTheNewsPageWhichThePageTellsWhenLoaded() throws Exception {
        Activity hp = home("13600000011", R.id.student_fragment);
        AppHost.run(300);
        // Picks out the study fragment so lookups search only its view.
        View tab = ((Phone_HpActivity) hp).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Phone_StudentStudyFragment).findFirst().get().getView();
        RecyclerView policy = tab.findViewById(R.id.ketang_top_recyclerview);
        RecyclerView education = tab.findViewById(R.id.ketang_center_recyclerview);
        // Both lists are filled asynchronously from the server, so the test waits until each holds
        // three articles.
        until(() -> policy.getAdapter().getItemCount() == 3 && education.getAdapter().getItemCount() == 3);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) policy.getLayoutManager()).getOrientation());
        assertTrue(AppHost.texts(hp).containsAll(Arrays.asList("关于进一步减轻义务教育阶段学生作业负担的意见", "如何帮助孩子养成专注的学习习惯")));
        assertEquals(View.GONE, tab.findViewById(R.id.load_view).getVisibility());

        // The news URL ends with the tapped article's id, so row 1 of the first list opens id 2.
        row(policy, 1).performClick();
        Phone_H5NewsActivity news = (Phone_H5NewsActivity) host.follow();
        WebView webView = news.dataBindingUtil.webview;
        assertEquals("https://r.app.example/#/xxb/app/news?id=2", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, news.dataBindingUtil.loadView.getVisibility());
        // A message with code 1 leaves the loader showing; only code 0 hides it.
        AppHost.pageCalls(webView, "{\"code\":1}");
        assertEquals(View.VISIBLE, news.dataBindingUtil.loadView.getVisibility());
        AppHost.pageCalls(webView, "{\"code\":0}");
        assertEquals(View.GONE, news.dataBindingUtil.loadView.getVisibility());

        row(education, 2).performClick();
        news = (Phone_H5NewsActivity) host.follow();
        assertEquals("https://r.app.example/#/xxb/app/news?id=6", shadowOf(news.dataBindingUtil.webview).getLastLoadedUrl());

        // Clearing the active network makes the row click toast train_nonetwork and start nothing.
        // The saved info is put back so the rest of the run sees a network.
        ConnectivityManager cm = (ConnectivityManager) hp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        row(education, 0).performClick();
        assertEquals(hp.getString(R.string.train_nonetwork), ShadowToast.getTextOfLatestToast());
        assertNull(host.follow());
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    @Test
    public void aNewsPageAlertIsAnsweredSoThePageGoesOn() {
        Phone_H5NewsActivity news = (Phone_H5NewsActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), Phone_H5NewsActivity.class).putExtra("id", 2));
        // The alert must be answered, as pageAlerts' true result shows, so the page can go on.
        assertTrue(AppHost.pageAlerts(news.dataBindingUtil.webview, "已收藏"));
    }

    @Test
    public void helpTabsSwitchPagesSectionsFoldAndTheTutorialPlaysInTheSharedPlayer() throws Exception {
        Activity hp = home("13600000012", R.id.meFragment);
        AppHost.run(300);
        hp.findViewById(R.id.question_root).performClick();
        Phone_AllQuestionActivity help = (Phone_AllQuestionActivity) host.follow();
        AppHost.run(300);
        assertEquals(3, help.dataBindingUtil.tabLayout.getTabCount());
        assertTrue(AppHost.texts(help).containsAll(Arrays.asList("使用教程", "产品原理", "脑科学科普")));
        // Swiping is off, so pages change only through the tabs.
        assertFalse(help.dataBindingUtil.viewPager2.isUserInputEnabled());

        // The tutorial page: its first section unfolds, and its video plays in the shared player.
        View tutorial = help.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, which is why "f0" is
        // the tutorial.
        ViewGroup content = tutorial.findViewById(R.id.extend1_content);
        tutorial.findViewById(R.id.extend1).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        // Tapping the unfolded content starts its video in a player added as the first child.
        content.performClick();
        VideoView player = (VideoView) content.getChildAt(0);
        assertEquals("https://media.example/sv/3e4d73fd-19526383d1b/3e4d73fd-19526383d1b.mp4", playing(player));
        // Another section takes the same player over.
        ViewGroup second = tutorial.findViewById(R.id.extend2_content);
        tutorial.findViewById(R.id.extend2).performClick();
        second.performClick();
        // The very same VideoView instance is moved into the second section and plays that
        // section's video.
        assertEquals(player, second.getChildAt(0));
        assertTrue(playing(player).startsWith("https://media.example/sv/415cccb8"));
        // Folding the playing section stops the player.
        Thread.sleep(1100); // the app lets one tap a second through
        // Folding the playing section hides it, returns the player to idle and removes it from its
        // parent.
        tutorial.findViewById(R.id.extend2).performClick();
        AppHost.run(300);
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        assertNull(player.getParent());

        // Clicking the third tab's view moves the pager to page 2, whose fragment is tagged "f2".
        help.dataBindingUtil.tabLayout.getTabAt(2).view.performClick();
        AppHost.run(300);
        assertEquals(2, help.dataBindingUtil.viewPager2.getCurrentItem());
        View science = help.getSupportFragmentManager().findFragmentByTag("f2").getView();
        assertTrue(science.isShown());
        View answer = science.findViewById(R.id.extend1_content);
        science.findViewById(R.id.extend1).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        // A second pause lets the throttled fold click through, and the section closes.
        Thread.sleep(1100);
        science.findViewById(R.id.extend1).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }
}
