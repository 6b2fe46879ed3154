/*
 * Tests the feedback screen opened from the me tab: choosing a type, the weighted length limit,
 * adding up to four photos from camera or album through a crop step, uploading them, posting the
 * feedback, and the failure and leave dialogs. The test itself plays the camera, gallery, crop app
 * and settings page. It reads the intents the screen started for a result, writes JPEG files where
 * they ask, and hands back results with answer(), which moves the screen through stop, restart and
 * resume around the result. crops records each cropped file so uploads can be compared byte for
 * byte with what the server received.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.StandInServer;

/** Issue 8: feedback from the me tab, with photos through the camera or album and the crop step. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final AppHost host = new AppHost();
    /** The crop app's output files, in the order it wrote them. */
    private final List<File> crops = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts online, even if an earlier test left the server offline.
        AppHost.server().setOffline(false);
        AppHost.device();
        // The host's part: one external storage volume, which Environment.isExternalStorageManager reads.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // All-files access starts at the default mode, so the screen asks for it unless a test
        // calls allowAll.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each test has a new device (and storage directory), but FileProvider keeps its roots in a
        // static map across tests: drop them and let the app's provider read its roots again.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        String authority = app.getPackageName() + ".fileProvider";
        org.robolectric.shadows.ShadowContentResolver.getProvider(Uri.parse("content://" + authority))
                .attachInfo(app, app.getPackageManager().resolveContentProvider(authority, android.content.pm.PackageManager.GET_META_DATA));
    }

    private Phone_OpinIonActivity openFeedback(String phone) {
        AppHost.signIn(phone, "小八");
        // Launches after signing in, gives the launch and home screens time to run, selects the me
        // tab, then taps the feedback entry.
        host.launch();
        AppHost.run(1100);
        Phone_HpActivity home = (Phone_HpActivity) host.follow();
        AppHost.run(300);
        home.dataBindingUtil.bottomNavigationView.setSelectedItemId(R.id.meFragment);
        AppHost.run(300);
        home.findViewById(R.id.opinion_root).performClick();
        return (Phone_OpinIonActivity) host.follow();
    }

    /** A real JPEG of the given size and colour. */
    private static void writeJpeg(OutputStream out, int w, int h, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Each pixel is rgb XOR x*y, so the image is not flat and each colour gives different
        // bytes. The stream is closed here, so every caller passes a new stream.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, rgb ^ (x * y));
        ImageIO.write(image, "jpg", out);
        out.close();
    }

    /** The crop app: reads the request's image, writes a square JPEG of outputX to EXTRA_OUTPUT. */
    private void crop(Intent request) throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        BufferedImage in;
        try (InputStream s = resolver.openInputStream(request.getData())) {
            in = ImageIO.read(s);
        }
        // The screen must ask for a square crop with outputX 480. The input is scaled to 480x480
        // and written through the resolver to EXTRA_OUTPUT.
        assertEquals(1, request.getIntExtra("aspectX", 0));
        assertEquals(1, request.getIntExtra("aspectY", 0));
        int size = request.getIntExtra("outputX", 0);
        assertEquals(480, size);
        BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(in, 0, 0, size, size, null);
        Uri dest = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream s = resolver.openOutputStream(dest)) {
            ImageIO.write(out, "jpg", s);
        }
        // This file is the one later compared with the uploaded bytes, and deleted in the failure
        // test.
        crops.add(new File(dest.getPath()));
    }

    /** Back from another app: the screen was stopped, restarts, gets the result, then resumes. */
    private void answer(Activity a, Intent request, int code, Intent data) {
        // Drives the last controller in host.screens, so a must be the newest screen. The result
        // arrives between restart and resume, in Android's order.
        org.robolectric.android.controller.ActivityController<?> c = host.screens.get(host.screens.size() - 1);
        c.pause().stop().restart();
        shadowOf(a).receiveResult(request, code, data);
        c.resume();
    }

    /** The latest activity the screen started for a result (plain starts are left out). */
    private static ShadowActivity.IntentForResult forResult(Activity a) {
        // getNextStartedActivityForResult returns newest first, and plain starts carry requestCode
        // -1. The first entry with a code of 0 or more is therefore the latest, and the loop
        // drains the rest so a later call sees only newer starts.
        ShadowActivity.IntentForResult next, last = null; // newest first
        while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
            if (last == null && next.requestCode >= 0) last = next;
        }
        return last;
    }

    /** Taps the grid's last tile (the camera tile), picks camera or album, answers as those apps and the crop app do. */
    private void addPhoto(Phone_OpinIonActivity a, boolean camera, int rgb) throws Exception {
        RecyclerView grid = a.dataBindingUtil.typeDetail;
        // The last tile is the camera tile while fewer than four photos are present.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.frame_root).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(camera ? R.id.camera : R.id.photo).performClick();
        ShadowActivity.IntentForResult pick = forResult(a);
        if (camera) {
            // The camera start uses code 164 and names the output Uri. The test writes a 640x480
            // JPEG there and answers with no data Intent.
            assertEquals(164, pick.requestCode);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writeJpeg(RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out), 640, 480, rgb);
            answer(a, pick.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The album answer points at a real 800x600 file under DCIM in external storage, named
            // by its colour so each pick is a separate file.
            File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + rgb + ".jpg");
            picture.getParentFile().mkdirs();
            writeJpeg(new java.io.FileOutputStream(picture), 800, 600, rgb);
            answer(a, pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        // After either source the screen starts the crop intent, which crop() serves.
        ShadowActivity.IntentForResult cropping = forResult(a);
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        crop(cropping.intent);
        answer(a, cropping.intent, Activity.RESULT_OK, null);
        AppHost.run(100);
    }

    /** The network dialog, once the app shows it. */
    private static Dialog netDialog() {
        // Also needs a net_text view, so an earlier showing dialog such as the chooser is not
        // taken for the network dialog.
        AppHost.until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.net_text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static TextView tile(RecyclerView list, int i, int id) {
        return (TextView) list.getChildAt(i).findViewById(id);
    }

    /** The user has allowed camera, storage and all-files access in the system's settings. */
    private static void allowAll() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    /** The system setting "all files access" for the app. */
    private static void allFilesAccess(int mode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package through the
        // AppOpsManager shadow.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void feedbackFromMeTabUploadsPhotosOneByOneThenPostsThem() throws Exception {
        allowAll();
        Phone_OpinIonActivity a = openFeedback("13800000001");
        RecyclerView types = a.dataBindingUtil.typeList;
        assertEquals(6, types.getAdapter().getItemCount());
        assertEquals("功能建议", tile(types, 0, R.id.title).getText().toString());
        // Tapping type 0 and then type 3 leaves only 3 selected, with a white title while the
        // others turn #666666. The value sent is its position plus one, which is 4.
        types.getChildAt(0).findViewById(R.id.opin_bg).performClick();
        types.getChildAt(3).findViewById(R.id.opin_bg).performClick();
        AppHost.run(100);
        assertEquals(Color.WHITE, tile(types, 3, R.id.title).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), tile(types, 0, R.id.title).getCurrentTextColor());
        a.dataBindingUtil.editContent.setText("连接戒指后闪退");
        AppHost.run(100);
        // Seven Chinese characters count 7 towards the 500 limit.
        assertEquals("7/500", a.dataBindingUtil.indexText.getText().toString());
        addPhoto(a, true, 0x3366cc);
        addPhoto(a, false, 0xcc6633);
        assertEquals("(2/4)", a.dataBindingUtil.photoNum.getText().toString());
        // Two photos plus the camera tile make three tiles.
        assertEquals(3, a.dataBindingUtil.typeDetail.getAdapter().getItemCount());

        StandInServer server = AppHost.server();
        // Keys present before the submit are removed, leaving the two new uploads. The loop pairs
        // key i with crop i, so the keys must come in upload order.
        List<String> before = new ArrayList<>(server.uploadedFiles().keySet());
        a.dataBindingUtil.submit.performClick();
        AppHost.until(a::isFinishing);
        List<String> keys = new ArrayList<>(server.uploadedFiles().keySet());
        keys.removeAll(before);
        assertEquals(2, keys.size());
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(crops.get(i).toPath()), server.uploadedFiles().get(keys.get(i)));
        }
        // The newest feedback is the last one the server received.
        StandInServer.Feedback f = server.feedbackReceived().get(server.feedbackReceived().size() - 1);
        assertEquals("13800000001", f.phone);
        assertEquals("4", f.problemType);
        assertEquals("连接戒指后闪退", f.content);
        // Each URL is the server's image address followed by the key, in upload order.
        assertEquals(List.of("https://img.feedback-cdn.example/" + keys.get(0), "https://img.feedback-cdn.example/" + keys.get(1)), f.imageUrls);
        assertEquals("感谢您的反馈建议", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void submitNeedsTypeThenTextAndTheTextIsLimited() {
        Phone_OpinIonActivity a = openFeedback("13800000002");
        // Checks run in order: with no type chosen the type toast shows first, and after a type is
        // chosen the text toast shows.
        a.dataBindingUtil.submit.performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        a.dataBindingUtil.typeList.getChildAt(5).findViewById(R.id.opin_bg).performClick();
        a.dataBindingUtil.submit.performClick();
        assertEquals("请填写补充说明", ShadowToast.getTextOfLatestToast());

        // 500 Chinese characters reach the weighted limit; typing one more is taken back.
        String full = "字".repeat(500);
        a.dataBindingUtil.editContent.setText(full);
        AppHost.run(100);
        assertEquals("500/500", a.dataBindingUtil.indexText.getText().toString());
        a.dataBindingUtil.editContent.setSelection(500);
        a.dataBindingUtil.editContent.getText().insert(500, "多");
        assertEquals("描述超过字数上限", ShadowToast.getTextOfLatestToast());
        assertEquals(full, a.dataBindingUtil.editContent.getText().toString());
        // 600 letters weigh 300: within the limit, and the counter shows their weight.
        ShadowToast.reset();
        a.dataBindingUtil.editContent.setText("a".repeat(600));
        AppHost.run(100);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("300/500", a.dataBindingUtil.indexText.getText().toString());

        a.dataBindingUtil.editContent.setText("戒指连不上");
        a.dataBindingUtil.submit.performClick();
        AppHost.until(a::isFinishing);
        StandInServer.Feedback f = AppHost.server().feedbackReceived().get(AppHost.server().feedbackReceived().size() - 1);
        assertEquals("13800000002", f.phone);
        // Type tile 5 is sent as 6 (position plus one), and no photos gives an empty image list.
        assertEquals("6", f.problemType);
        assertEquals("戒指连不上", f.content);
        assertTrue(f.imageUrls.isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLongLetterDescriptionWithinTheWeightedLimitIsSentWhole() {
        Phone_OpinIonActivity a = openFeedback("13800000007");
        a.dataBindingUtil.typeList.getChildAt(1).findViewById(R.id.opin_bg).performClick();
        // Fifteen 42-character sentences, trimmed, give 629 characters. That is over 500 by count
        // but within the limit by weight, and the whole text must arrive unshortened.
        String text = "The ring disconnects after a few minutes. ".repeat(15).trim();
        a.dataBindingUtil.editContent.setText(text);
        a.dataBindingUtil.submit.performClick();
        AppHost.until(a::isFinishing);
        StandInServer.Feedback f = AppHost.server().feedbackReceived().get(AppHost.server().feedbackReceived().size() - 1);
        assertEquals(text, f.content);
    }

    @Test
    public void fourPhotosAtMostAndDeletingOneBringsTheCameraTileBack() throws Exception {
        allowAll();
        Phone_OpinIonActivity a = openFeedback("13800000003");
        // Four camera photos, each a different colour, reach the limit.
        for (int i = 0; i < 4; i++) addPhoto(a, true, 0x102030 * (i + 1));
        RecyclerView grid = a.dataBindingUtil.typeDetail;
        assertEquals("(4/4)", a.dataBindingUtil.photoNum.getText().toString());
        // At four photos the camera tile is gone, and each of the four tiles shows its delete
        // button.
        assertEquals(4, grid.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.delete).getVisibility());
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        AppHost.run(100);
        assertEquals("(3/4)", a.dataBindingUtil.photoNum.getText().toString());
        // Deleting one photo leaves three, and the camera tile returns last with its delete button
        // hidden, so there are four tiles again.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getChildAt(3).findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void tokenOrUploadFailureShowsTheNetworkDialog() throws Exception {
        allowAll();
        Phone_OpinIonActivity a = openFeedback("13800000004");
        a.dataBindingUtil.typeList.getChildAt(0).findViewById(R.id.opin_bg).performClick();
        a.dataBindingUtil.editContent.setText("上传失败");
        addPhoto(a, true, 0x999999);
        int received = AppHost.server().feedbackReceived().size();

        // The photo was removed from storage before sending: its upload fails.
        assertTrue(crops.get(0).delete());
        a.dataBindingUtil.submit.performClick();
        Dialog net = netDialog();
        assertEquals("上传失败，请稍后重试!", ((TextView) net.findViewById(R.id.net_text)).getText().toString());
        net.findViewById(R.id.sure_button).performClick();
        // After the dialog's button, the upload animation is hidden and the form stays.
        assertEquals(View.GONE, a.dataBindingUtil.uploadAnim.getVisibility());

        // A session the server no longer knows: the upload token is refused.
        com.sellelia.xxbphone.tools.SharedPreferencesUtil.saveLoginToken(a, "Bearer 0");
        a.dataBindingUtil.submit.performClick();
        net = netDialog();
        assertEquals("请求超时，请稍后重试!", ((TextView) net.findViewById(R.id.net_text)).getText().toString());
        // Neither attempt posted any feedback.
        assertEquals(received, AppHost.server().feedbackReceived().size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void postFailureShowsTheNetworkDialog() {
        Phone_OpinIonActivity a = openFeedback("13800000008");
        a.dataBindingUtil.typeList.getChildAt(2).findViewById(R.id.opin_bg).performClick();
        a.dataBindingUtil.editContent.setText("网络断了");
        AppHost.server().setOffline(true);
        a.dataBindingUtil.submit.performClick();
        Dialog net = netDialog();
        // The server goes back online once the dialog shows; the assertions that follow only read
        // the screen.
        AppHost.server().setOffline(false);
        assertEquals("没有网络，请检查网络!", ((TextView) net.findViewById(R.id.net_text)).getText().toString());
        net.findViewById(R.id.sure_button).performClick();
        assertEquals(View.GONE, a.dataBindingUtil.uploadAnim.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingAsksFirstOnlyWhenSomethingWasEntered() throws Exception {
        Phone_OpinIonActivity a = openFeedback("13800000005");
        a.dataBindingUtil.backArrowImageView.performClick();
        assertTrue(a.isFinishing());

        // Waits out the one-second tap gap, then taps the feedback entry again on the screen
        // below, which is at size-2.
        Thread.sleep(1100);
        host.screens.get(host.screens.size() - 2).get().findViewById(R.id.opinion_root).performClick();
        a = (Phone_OpinIonActivity) host.follow();
        a.dataBindingUtil.editContent.setText("还没写完");
        // With text entered, the back key asks first: cancel keeps the screen open, while the back
        // arrow followed by ok finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃当前编辑内容？", ((TextView) ask.findViewById(R.id.titleTextView)).getText().toString());
        ask.findViewById(R.id.cancelButton).performClick();
        assertFalse(a.isFinishing());
        a.dataBindingUtil.backArrowImageView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void photosAskForAllFilesAccessAndPermissionsFirst() throws Exception {
        Phone_OpinIonActivity a = openFeedback("13800000006");
        RecyclerView grid = a.dataBindingUtil.typeDetail;
        // Without all-files access the first tile shows a dialog, and its ok starts the settings
        // page with code 1024 for this package.
        grid.getChildAt(0).findViewById(R.id.frame_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowActivity.IntentForResult settings = forResult(a);
        assertEquals(1024, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals("package:com.sellelia.xxbphone", settings.intent.getDataString());
        // Access is granted in settings before the answer returns, as the user would do.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        answer(a, settings.intent, Activity.RESULT_OK, null);

        Thread.sleep(1000); // the tile takes one tap a second
        grid.getChildAt(0).findViewById(R.id.frame_root).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.camera).performClick();
        // With runtime permissions missing, the camera choice shows the permission notice and asks
        // for three permissions, in this order, with code 11111.
        assertEquals(View.VISIBLE, a.dataBindingUtil.permissRoot.getVisibility());
        assertEquals("相机信息授权提醒", a.dataBindingUtil.permisstionTitle.getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(11111, request.requestCode);
        String[] asked = request.requestedPermissions;
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), List.of(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand with all three granted (0). The notice then hides, and
        // choosing camera starts capture.
        a.onRequestPermissionsResult(11111, asked, new int[]{0, 0, 0});
        assertEquals(View.GONE, a.dataBindingUtil.permissRoot.getVisibility());
        chooser.findViewById(R.id.camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, forResult(a).intent.getAction());
    }
}
