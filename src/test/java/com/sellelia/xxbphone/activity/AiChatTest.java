/*
 * Drives the AI chat screens through real taps under Robolectric, with replies coming from the
 * server AppHost runs. The home-tab tests sign in, launch from the launcher and follow each
 * started activity, each with its own phone number. The MyDeepSeekActivity and DeepSeekActivity
 * tests start their screen directly. Page behaviour is imitated through AppHost.pageCalls and
 * pageAlerts, and list rows are found by their visible titles. The main looper moves only inside
 * AppHost.run and until, so the waits between steps decide which delayed list loads and replies
 * have arrived.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 8: the H5 AI chat from the home tab, its history list, and the DeepSeek screens. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    /**
     * One host per test instance; its screens list holds each activity started through it in start
     * order, so index 0 is the first screen this test opened.
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Runs before every test, so no test depends on another having set up the device first.
        AppHost.server();
        AppHost.device();
    }

    /**
     * Signs in with a baby, launches, and lets 1100 ms of simulated time pass so the splash screen
     * has asked for home; 300 ms more pass before the AI entry on home is tapped. Each cast throws
     * if the expected screen was not the newest one started.
     */
    private MyAliyunAiActivity openAiChat(String phone) {
        AppHost.signIn(phone, "小八");
        host.launch();
        AppHost.run(1100);
        Phone_HpActivity home = (Phone_HpActivity) host.follow();
        AppHost.run(300);
        home.findViewById(R.id.ai_root).performClick();
        return (MyAliyunAiActivity) host.follow();
    }

    @Test
    public void aiChatFromHomeTabLoadsThePageWhoseReadyMessageHidesTheLoadView() throws Exception {
        MyAliyunAiActivity ai = openAiChat("13800000011");
        WebView web = ai.dataBindingUtil.webview;
        // The chat page opens at id=0; the same address is loaded again when a new chat is started
        // from the history list.
        assertEquals("https://r.app.example/#/ai/app/chat?id=0", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, ai.dataBindingUtil.loadView.getVisibility());
        // The load view stays up for a message with code 1 and is hidden only by the one with code
        // 0 that follows.
        AppHost.pageCalls(web, "{\"code\":1,\"data\":{}}");
        assertEquals(View.VISIBLE, ai.dataBindingUtil.loadView.getVisibility());
        AppHost.pageCalls(web, "{\"code\":0,\"data\":{\"id\":0}}");
        assertEquals(View.GONE, ai.dataBindingUtil.loadView.getVisibility());
        ai.dataBindingUtil.backImg.performClick();
        assertTrue(ai.isFinishing());
    }

    @Test
    public void aPageAlertIsAnsweredSoThePageGoesOn() {
        MyAliyunAiActivity ai = openAiChat("13800000013");
        // True only if the app's alert handler confirms the JsResult before onJsAlert returns.
        assertTrue(AppHost.pageAlerts(ai.dataBindingUtil.webview, "对话已保存"));
    }

    /** Long-presses the last row showing text. */
    private static void longPress(RecyclerView list, String text) {
        // Only laid-out children are searched. Head rows (id head_root) keep their title in
        // item_head_title, other rows in title; pressed is overwritten on each match, so with two
        // equal titles the later row is the one pressed.
        View pressed = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(row.getId() == R.id.head_root ? R.id.item_head_title : R.id.title);
            if (title != null && text.contentEquals(title.getText())) pressed = row;
        }
        if (pressed == null) throw new AssertionError("no row " + text);
        pressed.performLongClick();
    }

    private static PopupWindow popup() {
        // The latest popup is still returned after it is dismissed, which lets the test watch
        // isShowing turn false.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void historyFillsAfterItsDelayAndRenameAndDeleteChangeIt() {
        MyAliyunAiActivity ai = openAiChat("13800000012");
        // Opening history finishes the chat screen instead of keeping it below the list.
        ai.dataBindingUtil.toHistory.performClick();
        assertTrue(ai.isFinishing());
        MyAliyunListActivity list = (MyAliyunListActivity) host.follow();
        RecyclerView rows = list.dataBindingUtil.recylerview;
        RecyclerView today = list.findViewById(R.id.head_recylerview);
        // History arrives on a delay: before it the main list holds 1 item and the today list
        // none, still none after 1800 ms, and by 2100 ms the today list has 3 and the main list
        // 31.
        assertEquals(1, rows.getAdapter().getItemCount());
        AppHost.run(1800);
        assertEquals(0, today.getAdapter().getItemCount());
        AppHost.run(300);
        assertEquals(3, today.getAdapter().getItemCount());
        assertEquals(31, rows.getAdapter().getItemCount());
        List<String> texts = AppHost.texts(list);
        assertTrue(texts.contains("这是今天的历史记录-2"));
        assertTrue(texts.contains("这是以前的历史记录-0"));

        longPress(rows, "这是以前的历史记录-1");
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.rename_root).performClick();
        assertFalse(popup().isShowing());
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.titleTextView);
        assertEquals("这是以前的历史记录-1", name.getText().toString());
        // A name of only spaces counts as empty: the toast shows and the dialog stays open.
        name.setText("  ");
        rename.findViewById(R.id.okButton).performClick();
        assertEquals("对话命名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        name.setText("戒指充电");
        rename.findViewById(R.id.okButton).performClick();
        // After 100 ms the row shows the new title and the old one is gone from the screen.
        AppHost.run(100);
        texts = AppHost.texts(list);
        assertTrue(texts.contains("戒指充电"));
        assertFalse(texts.contains("这是以前的历史记录-1"));

        longPress(rows, "戒指充电");
        popup().getContentView().findViewById(R.id.delete_root).performClick();
        // Deleting needs a confirmation; cancel leaves the today list at 3, ok removes the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        longPress(today, "这是今天的历史记录-0");
        popup().getContentView().findViewById(R.id.delete_root).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancelButton).performClick();
        assertEquals(3, today.getAdapter().getItemCount());
        longPress(today, "这是今天的历史记录-0");
        popup().getContentView().findViewById(R.id.delete_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // One deletion in each list: the main list goes from 31 to 30, the today list from 3 to 2.
        AppHost.run(100);
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals(2, today.getAdapter().getItemCount());
        texts = AppHost.texts(list);
        assertFalse(texts.contains("戒指充电"));
        assertFalse(texts.contains("这是今天的历史记录-0"));

        // A new chat closes the list and opens the chat page at id=0 again.
        list.dataBindingUtil.toNewchat.performClick();
        assertTrue(list.isFinishing());
        MyAliyunAiActivity chat = (MyAliyunAiActivity) host.follow();
        assertEquals("https://r.app.example/#/ai/app/chat?id=0", shadowOf(chat.dataBindingUtil.webview).getLastLoadedUrl());
    }

    /**
     * Renames one row through its long-press menu and dialog, then lets 100 ms pass for the list
     * to redraw.
     */
    private static void rename(RecyclerView rows, String from, String to) {
        longPress(rows, from);
        popup().getContentView().findViewById(R.id.rename_root).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.titleTextView)).setText(to);
        dialog.findViewById(R.id.okButton).performClick();
        AppHost.run(100);
    }

    @Test
    public void renamingTheLaterOfTwoEqualTitlesRenamesThatOne() {
        openAiChat("13800000014").dataBindingUtil.toHistory.performClick();
        MyAliyunListActivity list = (MyAliyunListActivity) host.follow();
        // 2100 ms is past the history delay seen in the test above, so both lists are filled.
        AppHost.run(2100);
        RecyclerView rows = list.dataBindingUtil.recylerview;
        // The first rename leaves two rows titled with the -0 text; the second must change the
        // later one, so the earlier row ends up directly before the new title in screen order.
        rename(rows, "这是以前的历史记录-1", "这是以前的历史记录-0");
        rename(rows, "这是以前的历史记录-0", "戒指充电");
        List<String> texts = AppHost.texts(list);
        assertEquals(texts.indexOf("这是以前的历史记录-0") + 1, texts.indexOf("戒指充电"));
    }

    @Test
    public void deepSeekChatShowsTheQuestionThenTheRenderedReply() throws Exception {
        MyDeepSeekActivity chat = (MyDeepSeekActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MyDeepSeekActivity.class));
        // Sending with an empty box shows a toast and keeps the start page visible.
        chat.dataBindingUtil.btnSend.performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.dataBindingUtil.newPage.getVisibility());

        Thread.sleep(1000); // the send button takes one tap a second
        // Spaces around the question are trimmed: the row shows the 7 characters between them, and
        // the reply counts 7 as well.
        chat.dataBindingUtil.etMessage.setText(" 戒指怎么充电？ ");
        chat.dataBindingUtil.btnSend.performClick();
        // A loading dialog shows from the tap until the reply is in.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppHost.run(100);
        RecyclerView list = chat.dataBindingUtil.recyclerView;
        assertEquals(View.GONE, chat.dataBindingUtil.newPage.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("", chat.dataBindingUtil.etMessage.getText().toString());
        // Row 0 is the question, added before any reply.
        assertEquals("戒指怎么充电？", ((TextView) list.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString());

        // Row 1 is the reply, drawn in a WebView through loadDataWithBaseURL, with the reasoning
        // paragraph placed ahead of the answer and its list rendered as li items.
        AppHost.until(() -> list.getChildCount() == 2);
        assertFalse(loading.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        String html = shadowOf((WebView) list.getChildAt(1).findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        int reasoning = html.indexOf("<p>收到 2 条消息（system 1 条，user 1 条）。最后一条用户消息共 7 个字符，下面复述并统计它。</p>");
        int answer = html.indexOf("<p><strong>你的问题：</strong> 戒指怎么充电？</p>");
        assertTrue(html, reasoning >= 0 && answer > reasoning);
        assertTrue(html, html.contains("<li>字数：7</li>\n<li>句子数：1</li>\n<li>这是本次对话中的第 1 个提问</li>"));
        assertTrue(html, html.contains("<blockquote>"));
    }

    @Test
    public void deepSeekTestScreenAppendsEachReply() {
        DeepSeekActivity screen = (DeepSeekActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), DeepSeekActivity.class));
        screen.dataBindingUtil.editText.setText("你好");
        screen.dataBindingUtil.request.performClick();
        // Tapping request clears the input at once, before the reply comes.
        assertEquals("", screen.dataBindingUtil.editText.getText().toString());
        AppHost.until(() -> screen.dataBindingUtil.responseText.length() > 0);
        String first = screen.dataBindingUtil.responseText.getText().toString();
        // The two-character question gets a reply that counts 2 characters.
        assertTrue(first, first.startsWith("**你的问题：** 你好\n\n- 字数：2\n"));
        screen.dataBindingUtil.editText.setText("再见。明天见！");
        screen.dataBindingUtil.request.performClick();
        // Waiting for any change works because the second reply is appended: the text then starts
        // with the first reply, followed by one counting 7 characters and 2 sentences for a
        // question with two sentence endings.
        AppHost.until(() -> !first.contentEquals(screen.dataBindingUtil.responseText.getText()));
        String both = screen.dataBindingUtil.responseText.getText().toString();
        assertTrue(both, both.startsWith(first + "**你的问题：** 再见。明天见！\n\n- 字数：7\n- 句子数：2\n"));
    }

    @Test
    public void leavingTheDeepSeekTestScreenDropsTheReplyStillOnItsWay() {
        // The request runs at the tap, so its reply already waits on the main thread when the user leaves.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            DeepSeekActivity screen = (DeepSeekActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), DeepSeekActivity.class));
            screen.dataBindingUtil.editText.setText("你好");
            screen.dataBindingUtil.request.performClick();
            // This screen's controller is the first in the list; destroying it before the looper
            // runs means the queued reply meets a destroyed screen, and the response text must
            // stay empty.
            host.screens.get(0).pause().stop().destroy();
            AppHost.run(100);
            assertEquals(0, screen.dataBindingUtil.responseText.length());
        } finally {
            // Resetting restores the normal io scheduler for tests run after this one in the same
            // JVM.
            RxJavaPlugins.reset();
        }
    }
}
