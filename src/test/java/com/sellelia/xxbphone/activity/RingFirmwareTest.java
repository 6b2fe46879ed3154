package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.clj.fastble.ring.RingDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.databinding.FirmwareReadyActivityBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Issue 7: the ring firmware upgrade, opened from settings once a newer firmware is out. (The home
 * tab's offer dialog shows once per process, a static flag of the home tab, so it is no entry here.)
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

        byte[] image = r.ring.getFirmware();
        assertEquals(4096, image.length);
        assertEquals("XXB-RING-FW 1.3.", new String(image, 0, 16, StandardCharsets.US_ASCII));
        CRC32 crc = new CRC32();
        crc.update(image);
        assertArrayEquals(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue()).array(), FirewareRingOperator.firmUpgradeCRC32);
        assertEquals("升级完成 100%", ready.dataBindingUtil.progressText.getText().toString());
        assertEquals("固件升级成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ready.isFinishing());
        assertEquals("1.3.0", firmware().get("software_version").getAsString());
        assertEquals(0, firmware().get("is_upgrade").getAsInt());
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
