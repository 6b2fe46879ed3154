package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.ring.RingDevice;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.bean.UpgradeInfoBean;
import com.sellelia.xxbphone.databinding.FirmwareReadyActivityBinding;
import com.sellelia.xxbphone.tools.AppExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

/**
 * Issue 7: the ring firmware upgrade, opened from settings once a newer firmware is out. (The home
 * tab's offer dialog shows once per process, a static flag of the home tab, so the upgrade is not
 * opened from it here.) Issue 20: a file that arrives in short pieces, a packet over one slice, and
 * the home's offer when the home is left during the download.
 */
@RunWith(RobolectricTestRunner.class)
public class RingFirmwareTest {
    private static final String NOTES = "1. 专注训练更流畅\n2. 降低功耗";
    private RingHost r;
    private JsonObject released;

    @Before
    public void setUp() {
        r = new RingHost("13700000031");
        released = firmware();
        AppHost.server().publishFirmware("1.3.0", NOTES, false);
    }

    @After
    public void tearDown() {
        AppHost.server().publishFirmware(released.get("version").getAsString(), released.get("content").getAsString(), false);
        // The ring back on the version it had, so that each case finds the release newer than it.
        AppHost.post(r.token, "api/v1/upgrade", "equipment_id=" + released.get("equipment_id").getAsInt() + "&software_version=" + released.get("software_version").getAsString());
        r.close();
        RingDevice.clear();
    }

    private JsonObject firmware() {
        return new JsonParser().parse(r.get("api/v1/firmware")).getAsJsonObject().getAsJsonObject("data");
    }

    /** Home (once its firmware offer shows), me tab, settings (which fetches the offer and its file), firmware row. */
    private Phone_FirewareReadyActivity fromSettings() {
        r.home();
        AppHost.until(() -> RingHost.dialog() != null);
        r.tab(R.id.meFragment);
        r.home.findViewById(R.id.set_root).performClick();
        AppHost.run(200);
        Activity settings = r.host.follow();
        AppHost.until(() -> settings.findViewById(R.id.fire_cicre).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.firmware_root).performClick();
        AppHost.run(200);
        Phone_FirewareReadyActivity ready = (Phone_FirewareReadyActivity) r.host.follow();
        assertTrue(AppHost.texts(ready).contains(NOTES));
        return ready;
    }

    @Test
    public void upgradeFromSettingsUploadsTheDecodedImageToTheRing() {
        Phone_FirewareReadyActivity ready = fromSettings();
        ready.dataBindingUtil.startUpgrade.performClick();
        AppHost.until(ready::isFinishing);

        assertTheRingHoldsTheImage();
        assertEquals("升级完成 100%", ready.dataBindingUtil.progressText.getText().toString());
        assertEquals("固件升级成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ready.isFinishing());
        assertEquals("1.3.0", firmware().get("software_version").getAsString());
        assertEquals(0, firmware().get("is_upgrade").getAsInt());
    }

    /** The image the ring took: the release's tag, size and the CRC the file's header gives. */
    private void assertTheRingHoldsTheImage() {
        byte[] image = r.ring.getFirmware();
        assertEquals(4096, image.length);
        assertEquals("XXB-RING-FW 1.3.", new String(image, 0, 16, StandardCharsets.US_ASCII));
        CRC32 crc = new CRC32();
        crc.update(image);
        assertArrayEquals(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue()).array(), FirewareRingOperator.firmUpgradeCRC32);
    }

    /**
     * The firmware file comes in pieces that end inside a 16-byte block, as HTTP may hand it over
     * (a pause after each piece lets the app read it before the next arrives).
     */
    @Test
    public void upgradeDecodesAFileThatArrivesInShortPieces() throws Exception {
        Phone_FirewareReadyActivity ready = fromSettings();
        byte[] file = new URL(FirewareRingOperator.upgradeInfoDTO.getUrl()).openStream().readAllBytes();
        HttpServer pieces = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pieces.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            for (int at = 0; at < file.length; at += 100) {
                ex.getResponseBody().write(file, at, Math.min(100, file.length - at));
                ex.getResponseBody().flush();
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            ex.close();
        });
        pieces.start();
        JsonObject info = firmware();
        info.addProperty("url", "http://127.0.0.1:" + pieces.getAddress().getPort() + "/ring.bin");
        FirewareRingOperator.upgradeInfoDTO = new Gson().fromJson(info, UpgradeInfoBean.DataDTO.class);
        try {
            ready.dataBindingUtil.startUpgrade.performClick();
            AppHost.until(ready::isFinishing);
        } finally {
            pieces.stop(0);
        }
        assertTheRingHoldsTheImage();
    }

    /** A packet whose command is over 232 bytes goes out in slices, each once: the ring takes it and acks it once. */
    @Test
    public void aPacketOverOneSliceReachesTheRingOnce() {
        r.home();
        BleDevice device = new BleDevice(r.sn, r.ring.getMac());
        List<Integer> acks = new ArrayList<>();
        BleManager.getInstance().notify(device, RingDevice.SERVICE_UUID, RingDevice.NOTIFY_UUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
            }

            @Override
            public void onNotifyFailure(BleException exception) {
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                if (data[0] == (byte) 0xAA && data[1] == (byte) 0xCC && data[3] == 0x31) acks.add((int) data[6]);
            }
        });
        byte[] data = new byte[240];
        new Random(240).nextBytes(data);
        FirewareRingOperator.updateMCU(device, 0, data);
        AppHost.run(200);
        assertArrayEquals(data, r.ring.getFirmware());
        assertEquals(Collections.singletonList(0), acks);
    }

    /** The home's offer, when the user leaves the home while the firmware file downloads: no dialog, no crash. */
    @Test
    public void leavingTheHomeWhileTheFirmwareDownloadsOffersNothing() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppExecutors.networkIO();
        long done = pool.getCompletedTaskCount();
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < pool.getMaximumPoolSize(); i++) {
            pool.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        FirewareRingOperator.upgradeInfoDTO = null;
        Fragment tab;
        try {
            r.home();
            AppHost.until(() -> FirewareRingOperator.upgradeInfoDTO != null);
            tab = ((FragmentActivity) r.home).getSupportFragmentManager().getFragments().get(0);
            r.close();
        } finally {
            hold.countDown();
        }
        AppHost.until(0, () -> pool.getCompletedTaskCount() == done + pool.getMaximumPoolSize() + 1);
        AppHost.run(1500);
        Dialog dialog = RingHost.dialog();
        assertTrue(dialog == null || dialog.findViewById(R.id.version) == null);
        assertFalse(tab.isAdded());
    }

    @Test
    public void upgradeFailsWhenTheRingIsSwitchedOff() {
        Phone_FirewareReadyActivity ready = fromSettings();
        r.ring.powerOff();
        FirmwareReadyActivityBinding b = ready.dataBindingUtil;
        b.startUpgrade.performClick();
        AppHost.until(b.startUpgrade::isEnabled);
        assertEquals("升级失败", b.progressText.getText().toString());
        assertTrue(RingHost.texts(RingHost.dialog().getWindow().getDecorView()).contains("固件升级失败，请靠近脑环后重试"));
        assertTrue(b.startUpgrade.isEnabled());
        assertEquals(0, r.ring.getFirmware().length);
        assertEquals("1.2.0", firmware().get("software_version").getAsString());
    }
}
