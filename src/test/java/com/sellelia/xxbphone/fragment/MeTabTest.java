/*
 * Robolectric tests of the me tab: the profile it shows, the screens its entries open, and
 * changing the avatar from the gallery or the camera. The tests play the outside apps themselves.
 * shadowOf(hp).receiveResult hands back results for the gallery, camera and cropper intents the
 * tab starts, and writeJpeg writes the pictures those apps would leave on storage. Each test then
 * checks the intents, the avatar the server stored, the uploaded bytes and the toast. setUp mounts
 * external storage and empties FileProvider's static cache before every test, because the tab's
 * file URIs depend on both.
 */
package com.sellelia.xxbphone.fragment;

import static com.sellelia.xxbphone.HomeSteps.get;
import static com.sellelia.xxbphone.HomeSteps.names;
import static com.sellelia.xxbphone.HomeSteps.started;
import static com.sellelia.xxbphone.HomeSteps.tab;
import static com.sellelia.xxbphone.AppHost.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.HomeSteps;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.activity.Phone_ActiveCodeCourseActivity;
import com.sellelia.xxbphone.activity.Phone_AllQuestionActivity;
import com.sellelia.xxbphone.activity.Phone_HpActivity;
import com.sellelia.xxbphone.activity.Phone_MedRecordActivity;
import com.sellelia.xxbphone.activity.Phone_OpinIonActivity;
import com.sellelia.xxbphone.activity.Phone_RecordActivity;
import com.sellelia.xxbphone.activity.Phone_SetActivity;
import com.sellelia.xxbphone.bean.MyInfoBean;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Issue 4: the me tab, its entries and the avatar change. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * JUnit creates a new instance per test, so each test has its own AppHost.
     */
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.device();
        // The phone's storage, where the camera, the gallery and the cropper keep their pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage root of the first test in the JVM; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Selects the me tab, lets the switch run, then waits until the phone number is filled in,
     * which shows the user reply has been applied.
     */
    private Phone_MeFragment openMeTab(Phone_HpActivity hp) {
        ((BottomNavigationView) hp.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.meFragment);
        AppHost.run(200);
        Phone_MeFragment me = tab(hp, Phone_MeFragment.class);
        until(() -> me.dataBindingUtil.phoneTextView.getText().length() > 0);
        return me;
    }

    /** A real JPEG of the given size and colour, as a camera or cropper writes one. */
    private static void writeJpeg(File file, int size, int rgb) throws Exception {
        // Fills every pixel with one colour, so each test's picture differs from the others only
        // by size and colour.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // The parent folders (for example DCIM) may not exist on fresh test storage.
        file.getParentFile().mkdirs();
        // ImageIO.write returns false when no JPEG writer is found, which would otherwise leave no
        // file without any error.
        assertTrue(ImageIO.write(image, "jpg", file));
    }

    @Test
    public void meTabShowsTheUserSavesThePhoneAndItsEntriesOpenTheirScreens() {
        String phone = "13400000011";
        // signIn returns the bearer token that the direct API call below sends.
        String token = AppHost.signIn(phone, "十一");
        int babyId = get("api/v1/baby-lists").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        // A course activated with a code still on sale (the codes are shared by all tests).
        for (int subject : new int[]{6, 4, 3, 8, 2}) {
            String code = AppHost.server().unusedActivationCode(subject);
            if (code != null) {
                // A form-encoded body: the code, the first baby's id, the subject, and is_use=1.
                AppHost.post(token, "api/v1/use-code", "code=" + code + "&baby_id=" + babyId + "&subject_id=" + subject + "&is_use=1");
                break;
            }
        }
        // Clears the saved phone, so the later check proves the tab saved it again from the reply.
        SharedPreferencesUtil.savePhone(app, "");
        Phone_HpActivity hp = HomeSteps.openHome(host);
        Phone_MeFragment me = openMeTab(hp);
        JsonObject mine = get("api/v1/mine").getAsJsonObject("data");
        assertEquals(mine.get("nick_name").getAsString(), me.dataBindingUtil.nameTextView.getText().toString());
        assertEquals(phone, me.dataBindingUtil.phoneTextView.getText().toString());
        assertEquals(phone, SharedPreferencesUtil.getPhone(app));
        assertEquals(mine.get("id").getAsInt(), Phone_MeFragment.userId);

        me.dataBindingUtil.activeCodeRoot.performClick();
        Intent courses = started();
        List<String> listed = new ArrayList<>();
        // The "lists" extra must carry the reply's subjects as parcelables, in the same order.
        for (MyInfoBean.DataDTO.SubjectDTO s : courses.<MyInfoBean.DataDTO.SubjectDTO>getParcelableArrayListExtra("lists")) {
            listed.add(s.getName());
        }
        assertEquals(names(mine.getAsJsonArray("subject"), "name"), listed);
        assertEquals(1, listed.size());
        assertTrue(host.start(courses) instanceof Phone_ActiveCodeCourseActivity);

        // Parallel arrays: clicking entries[i] must start screens[i], and that screen must not
        // finish right away.
        View[] entries = {me.dataBindingUtil.setRoot, me.dataBindingUtil.opinionRoot, me.dataBindingUtil.questionRoot,
                me.dataBindingUtil.recordRoot, me.dataBindingUtil.medRecordRoot};
        Class<?>[] screens = {Phone_SetActivity.class, Phone_OpinIonActivity.class, Phone_AllQuestionActivity.class,
                Phone_RecordActivity.class, Phone_MedRecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Activity screen = host.start(started());
            assertTrue(screens[i].isInstance(screen));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedSavedAndShown() throws Exception {
        String phone = "13400000012";
        AppHost.signIn(phone, "十二");
        Phone_HpActivity hp = HomeSteps.openHome(host);
        Phone_MeFragment me = openMeTab(hp);

        me.dataBindingUtil.headView.performClick();
        // Tapping the head opens a sheet. Choosing the photo entry closes it and starts a gallery
        // pick.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.photo).performClick();
        assertFalse(sheet.isShowing());
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery hands back a picture on the phone's storage.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo_12.jpg");
        writeJpeg(photo, 640, 0x3366CC);
        // Returns the picture as a file: URI, as the gallery would.
        shadowOf(hp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper is given a content: URI, not the file: URI that came back from the gallery.
        assertEquals("content", crop.getData().getScheme());
        assertEquals(480, crop.getIntExtra("outputX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // fileCropUri is a File here; the cropper's output must point at its path.
        assertEquals(Phone_MeFragment.fileCropUri.getPath(), output.getPath());

        // The cropper writes its 480 x 480 result where it was asked to.
        writeJpeg(Phone_MeFragment.fileCropUri, 480, 0xCC6633);
        // The cropper returns no data; the tab reads the result from fileCropUri itself.
        shadowOf(hp).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> !AppHost.server().avatar(phone).isEmpty() && "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = AppHost.server().avatar(phone);
        // The stored key is what follows the last slash, for example "…/files/a1.jpg" gives
        // "a1.jpg".
        String key = avatar.substring(avatar.lastIndexOf('/') + 1);
        // The server must have received exactly the cropped file's bytes.
        assertArrayEquals(Files.readAllBytes(Phone_MeFragment.fileCropUri.toPath()), AppHost.server().uploadedFiles().get(key));
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        // A width of 480 shows the cropped picture itself, not the 640-pixel original, is shown at
        // once.
        assertEquals(480, ((BitmapDrawable) me.dataBindingUtil.headView.getDrawable()).getBitmap().getWidth());

        // Shown again, the tab reloads the user: the head is the avatar loaded back from the picture host.
        BottomNavigationView tabs = hp.findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.easyexam_fragment);
        // Switching away and back makes the tab show again, which triggers the reload.
        tabs.setSelectedItemId(R.id.meFragment);
        // The head now holds a Glide-loaded bitmap, meaning the picture was fetched from the
        // avatar URL rather than set from the local file.
        until(() -> me.dataBindingUtil.headView.getDrawable() != null
                && me.dataBindingUtil.headView.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        assertTrue(avatar.startsWith(AppHost.server().url()));
    }

    @Test
    public void anAvatarWhoseUploadFailsIsNotSavedOnTheServer() throws Exception {
        AppHost.signIn("13400000014", "十四");
        Phone_MeFragment me = openMeTab(HomeSteps.openHome(host));
        Activity hp = me.getActivity();
        // Camera permission is granted before the tap, so the tap goes straight to the camera
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        me.dataBindingUtil.headView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        shadowOf(hp).receiveResult(started(), Activity.RESULT_OK, null);
        Intent crop = started();
        writeJpeg(Phone_MeFragment.fileCropUri, 480, 0xCC6633);

        // Clears earlier toasts so the wait below ends only on a toast shown after this point.
        ShadowToast.reset();
        shadowOf(hp).receiveResult(crop, Activity.RESULT_OK, null);
        // The cropped picture is gone before the upload starts, so the upload fails.
        assertTrue(Phone_MeFragment.fileCropUri.delete());
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传失败，请稍后重试!", ShadowToast.getTextOfLatestToast());
        // The server keeps its empty avatar when the upload fails.
        assertEquals("", AppHost.server().avatar("13400000014"));
    }

    @Test
    public void cameraAsksForItsPermissionThenTakesThePhotoThatGoesToTheCropper() throws Exception {
        AppHost.signIn("13400000013", "十三");
        Phone_HpActivity hp = HomeSteps.openHome(host);
        Phone_MeFragment me = openMeTab(hp);

        me.dataBindingUtil.headView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.camera).performClick();
        // Without the permission, the tap starts a permission request and the sheet stays open.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertTrue(sheet.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        sheet.findViewById(R.id.camera).performClick();
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera must write to the tab's static imageUri.
        assertEquals(Phone_MeFragment.imageUri, photo);

        shadowOf(hp).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropper gets the camera's own output URI unchanged, unlike the gallery path, which
        // is given a content: URI.
        assertEquals(photo, crop.getData());
        // The crop output is fileCropUri as a file: URI.
        assertEquals(Uri.fromFile(Phone_MeFragment.fileCropUri), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
