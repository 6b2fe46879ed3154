/*
 * Tests the ring training session from start to end. Each test makes a RingHost for a fresh
 * signed-in user, starts a session from the training tab and advances the Robolectric clock so the
 * ring sends frames. It then checks what the screen shows, the rows stored in the local database,
 * the commands the ring received and the body the server got. Frame parsing and command checksums
 * are tested directly through BleRingOperator, with frames built by frame(). Endings covered are
 * exit, the 20:00 time limit, an upload failing offline with a retry, and loss of the ring, the
 * link, phone Bluetooth or the toy. tearDown puts the server back online before closing screens,
 * since one test takes it offline.
 */
package com.sellelia.xxbphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.ring.RingDevice;
import com.sellelia.xxbphone.AppHost;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.ble.BleRingOperator;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.ble.OverTimerTask;
import com.sellelia.xxbphone.databinding.DetailConcentrationActivityBinding;
import com.sellelia.xxbphone.db.DBDataBean;
import com.sellelia.xxbphone.tools.ToolUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Issue 7: the ring session started from the training tab, what it shows, stores and uploads, and its endings. */
@RunWith(RobolectricTestRunner.class)
public class RingSessionTest {
    /**
     * The order matches frame()'s eight three-byte band fields: band i fills bytes 11 + 3i to 13 +
     * 3i.
     */
    private static final String[] BANDS = {"delta", "theta", "low_alpha", "high_alpha", "low_beta", "high_beta", "low_gamma", "middle_gamma"};
    private RingHost r;

    @After
    public void tearDown() {
        AppHost.server().setOffline(false);
        r.close();
        RingDevice.clear();
    }

    /**
     * Searches newest first for this test's ring, so records from earlier tests on the same server
     * are skipped; null means nothing was posted for it, which the offline test relies on.
     */
    private StandInServer.GameRecord posted() {
        List<StandInServer.GameRecord> games = AppHost.server().gamesPosted();
        for (int i = games.size() - 1; i >= 0; i--) {
            if (r.sn.equals(games.get(i).sn)) return games.get(i);
        }
        return null;
    }

    private static String dialogTexts() {
        return RingHost.texts(RingHost.dialog().getWindow().getDecorView()).toString();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void sessionWithToyShowsTheRingDataStoresEachFrameAndExitOpensTheReport() {
        r = new RingHost("13700000001");
        r.ring.setToy("SW", 66);
        Phone_DetailConcentrationActivity s = r.session("智脑水舞");
        AppHost.run(20000);
        DetailConcentrationActivityBinding b = s.dataBindingUtil;
        Intent last = r.frames.get(r.frames.size() - 1);
        // The screen shows the newest frame's attention and relaxation as plain numbers, and the
        // attention ring's progress matches.
        assertEquals("" + last.getIntExtra("att", -1), text(b.detailAttTextView));
        assertEquals("" + last.getIntExtra("med", -1), text(b.detailMedTextView));
        assertEquals(last.getIntExtra("att", -1), b.attCircularProgressBar.getProgress());
        assertEquals("已经佩戴正确", text(b.okdaiText));
        // 80 is the battery RingHost gives every ring; 66 is the toy's battery set above.
        assertEquals("80", text(b.ringpowerText));
        assertEquals("66", text(b.toypowerText));
        // The timer shows minutes and seconds; 20 s of run reads 00:20.
        assertEquals("00:20", text(b.minuTime) + ":" + text(b.secondTime));
        // 21 ticks (0 s to 20 s): the toy's battery is asked on every third.
        assertEquals(7, Collections.frequency(r.ring.getCommands(), "aacc030000008a72"));
        r.between();
        // Each chart point reaches the main thread through a thread of its own.
        AppHost.until(0, () -> b.mxMedLineChart.getData().getDataSetByIndex(1).getEntryCount() == r.frames.size());
        assertEquals(r.frames.size(), b.mxMedLineChart.getData().getDataSetByIndex(1).getEntryCount());
        // One stored row per frame received.
        assertEquals(r.frames.size(), MyApplication.getInstance().getDB().dbDataDao().getBasicData(r.sn).size());

        r.exit(s);
        // After exit the ring has been sent this command.
        assertTrue(r.ring.getCommands().contains("aacc0300000009f3"));
        StandInServer.GameRecord game = posted();
        // realTime equals the frame count, one second per frame.
        assertEquals(r.frames.size(), game.realTime);
        assertTrue(game.complete);
        assertTrue(dialogTexts().contains("本次训练已完成"));
        RingHost.press(R.id.lookButton);
        Intent report = shadowOf(s).getNextStartedActivity();
        assertEquals(Phone_ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("" + game.id, report.getStringExtra("record_id"));
        assertEquals(1, report.getIntExtra("mode", 0));
        assertEquals(1, report.getIntExtra("complete", 0));
    }

    @Test
    public void uploadBodyHoldsEveryRecordedFrameAsSeriesWithUnwornFramesZeroed() {
        r = new RingHost("13700000002");
        Phone_DetailConcentrationActivity s = r.session("星学霸脑机");
        AppHost.run(4000);
        // After 4 s worn the ring reports not worn for 3 s and is worn again before exit, so the
        // upload holds both kinds of frame.
        r.ring.setWorn(false);
        AppHost.run(3000);
        r.between();
        assertEquals("佩戴不正确", text(s.dataBindingUtil.okdaiText));
        assertEquals("0", text(s.dataBindingUtil.detailAttTextView));
        List<DBDataBean> rows = MyApplication.getInstance().getDB().dbDataDao().getBasicData(r.sn);
        for (DBDataBean row : rows) {
            int med = Integer.parseInt(row.line_med);
            // intense is (100 - med)² / 100 in integer division: med 35 gives 65 × 65 = 4225,
            // stored as "42".
            assertEquals("" + (100 - med) * (100 - med) / 100, row.intense);
        }
        // The last row comes from an unworn frame whose med is stored as 0, giving 100 × 100 / 100
        // = 100.
        assertEquals("100", rows.get(rows.size() - 1).intense);
        r.ring.setWorn(true);
        AppHost.run(3000);
        r.exit(s);

        Map<String, String> body = posted().body;
        // Attention and relaxation series zero unworn frames; amp and the band series keep the raw
        // values.
        assertEquals(RingHost.series(r.frames, "att", true), body.get("line"));
        assertEquals(RingHost.series(r.frames, "med", true), body.get("line_med"));
        assertEquals(RingHost.series(r.frames, "amp", false), body.get("amp"));
        for (String band : BANDS) {
            // Gamma bands are checked only in their _basic series.
            if (!band.contains("gamma")) assertEquals(RingHost.series(r.frames, band, false), body.get(band));
            assertEquals(RingHost.series(r.frames, band + "_websocketdata", false), body.get(band + "_basic"));
        }
        assertEquals(r.sn, body.get("sn"));
        // The device_id sent must be the id the device list gives this ring's sn, fetched as a
        // second client would.
        assertTrue(r.get("api/v1/device-lists").contains("\"id\":" + body.get("device_id") + ",\"sn\":\"" + r.sn + "\""));
        assertEquals("0", body.get("type"));
    }

    @Test
    public void framesAreParsedAsTheRingLaysThemOutAndCommandsCarryTheirChecksum() {
        r = new RingHost("13700000003");
        for (byte[] cmd : new byte[][]{BleRingOperator.Ring_CMD, BleRingOperator.Ring_CMD_CLOSE, BleRingOperator.Get_Toy_CMD,
                BleRingOperator.Ring_CMD_PAUSE, BleRingOperator.Ring_CMD_CLOSE_ALL_DATA}) {
            // A command's last byte is the checksum of every byte before it, header included.
            assertEquals(cmd[cmd.length - 1], FirewareRingOperator.cmdCheckSum(java.util.Arrays.copyOf(cmd, cmd.length - 1)));
        }
        // The hex frame goes straight to the parser; idling the main looper delivers its broadcast
        // to RingHost's receiver.
        BleRingOperator.getBigData(new BleDevice(r.sn, r.ring.getMac()), frame(0xC8, 61, 35));
        shadowOf(Looper.getMainLooper()).idle();
        Intent f = r.frames.get(0);
        assertEquals(0xC8, f.getIntExtra("okDai", -1));
        assertEquals(61, f.getIntExtra("att", -1));
        assertEquals(35, f.getIntExtra("med", -1));
        assertEquals(ToolUtil.getAmp(61, 35), f.getIntExtra("amp", -1));
        for (int i = 0; i < BANDS.length; i++) {
            // Each band is the sum of its three bytes, i+1, i+2 and i+3, so 3i + 6: band 0 is 6.
            // The _websocketdata value joins the same bytes big-endian as 24 bits: band 0 is
            // 0x010203.
            assertEquals(3 * (i + 1) + 3, f.getIntExtra(BANDS[i], -1));
            assertEquals((i + 1) << 16 | (i + 2) << 8 | (i + 3), f.getIntExtra(BANDS[i] + "_websocketdata", -1));
        }
        assertEquals(r.sn, ((BleDevice) f.getParcelableExtra("bledevice")).getName());
    }

    /** A big-data frame: AA CC 03 02 okDai 06 att 07 med 04 18, band i = (i+1, i+2, i+3), checksum. */
    private static String frame(int okDai, int att, int med) {
        // Unlike a command, the frame's checksum at byte 35 covers bytes 2 to 34 and leaves out
        // the AA CC header.
        byte[] f = new byte[36];
        byte[] head = {(byte) 0xAA, (byte) 0xCC, 3, 2, (byte) okDai, 6, (byte) att, 7, (byte) med, 4, 0x18};
        System.arraycopy(head, 0, f, 0, head.length);
        for (int i = 0; i < 8; i++) {
            f[11 + 3 * i] = (byte) (i + 1);
            f[12 + 3 * i] = (byte) (i + 2);
            f[13 + 3 * i] = (byte) (i + 3);
        }
        f[35] = FirewareRingOperator.cmdCheckSum(java.util.Arrays.copyOfRange(f, 2, 35));
        return FirewareRingOperator.bytesToHex(f);
    }

    @Test
    public void attentionAndRelaxationShowTheirLevelBands() {
        r = new RingHost("13700000004");
        Phone_DetailConcentrationActivity s = r.session("星学霸脑机");
        AppHost.run(1500);
        BleDevice ring = BleRingOperator.getRing_Device(r.sn);
        // Each pair is attention and relaxation on either side of an edge (35/36, 50/51, 60/61);
        // okDai 0 marks the frame as worn.
        int[][] cases = {{35, 61}, {36, 60}, {50, 51}, {51, 50}, {60, 36}, {61, 35}};
        int[] att = {R.string.zhuanzhulibuzu, R.string.diduzhuanzhu, R.string.diduzhuanzhu, R.string.yibanzhuanzhu, R.string.yibanzhuanzhu, R.string.gaoduzhuanzhu};
        int[] med = {R.string.shendufangsong, R.string.zhongdufangsong, R.string.zhongdufangsong, R.string.fangsongyiban, R.string.fangsongyiban, R.string.jinbengzhuangtai};
        for (int i = 0; i < cases.length; i++) {
            BleRingOperator.getBigData(ring, frame(0, cases[i][0], cases[i][1]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(s.getString(att[i]), text(s.dataBindingUtil.attMsg));
            assertEquals(s.getString(med[i]), text(s.dataBindingUtil.medMsg));
            // The relaxation ring shows med directly.
            assertEquals(cases[i][1], s.dataBindingUtil.relaxCircularProgressBar.getProgress());
        }
    }

    @Test
    public void timeUpClosesTheRingAndUploadsTheWholeSession() {
        r = new RingHost("13700000005");
        Phone_DetailConcentrationActivity s = r.session("星学霸脑机");
        // One-second steps let the main looper run each tick; between() can add up to a second,
        // and the session ends at 20:00 by itself.
        RingHost.seconds(1199);
        r.between();
        RingHost.answered(s);
        assertEquals("20:00", text(s.dataBindingUtil.minuTime) + ":" + text(s.dataBindingUtil.secondTime));
        assertTrue(r.ring.getCommands().contains("aacc0300000009f3"));
        assertEquals(r.frames.size(), posted().realTime);
        assertTrue(r.frames.size() >= 1199);
        assertTrue(dialogTexts().contains("本次训练已完成"));
    }

    /** A close command the ring never answers fails once at its try limit, and the task stops there. */
    @Test
    public void unansweredCloseFailsOnceAndStopsThere() {
        r = new RingHost("13700000020");
        List<Intent> fails = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fails.add(intent);
            }
        }, new IntentFilter("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST"), Context.RECEIVER_NOT_EXPORTED);
        // The task is started directly for this ring, with no session running.
        new OverTimerTask(MyApplication.getInstance()).start(14, r.sn);
        RingHost.seconds(10);
        // Exactly one broadcast after 10 s shows it did not repeat.
        assertEquals(1, fails.size());
        assertEquals(r.sn, fails.get(0).getStringExtra("bleName"));
    }

    @Test
    public void networkErrorOffersARetryThatPostsTheSameSession() {
        r = new RingHost("13700000006");
        Phone_DetailConcentrationActivity s = r.session("星学霸脑机");
        AppHost.run(16000);
        AppHost.server().setOffline(true);
        r.exit(s);
        // While offline the exit's upload fails, the retry dialog appears, and nothing for this
        // ring reaches the server.
        assertTrue(dialogTexts().contains("网络异常，训练数据上传失败，是否重新上传？"));
        assertNull(posted());
        AppHost.server().setOffline(false);
        RingHost.press(R.id.okButton);
        RingHost.answered(s);
        // The retry posts the same frames the session recorded.
        assertEquals(RingHost.series(r.frames, "att", true), posted().body.get("line"));
        assertTrue(dialogTexts().contains("本次训练已完成"));
    }

    @Test
    public void ringOrLinkLossShowsItsDialogAndOkUploadsWhatWasRecorded() {
        String[] notices = {"脑环已关机，本次训练将结束", "脑环连接已断开，本次训练将结束", "手机蓝牙已关闭，本次训练将结束", "玩具连接已断开，本次训练将结束"};
        for (int i = 0; i < notices.length; i++) {
            // Each ending uses a fresh user and ring, with the previous case's screens destroyed
            // first.
            if (r != null) r.close();
            r = new RingHost("1370000001" + i);
            r.ring.setToy("SW", 50);
            // Only the toy-loss case starts the toy game, where the toy's link counts.
            Phone_DetailConcentrationActivity s = r.session(i == 3 ? "智脑水舞" : "星学霸脑机");
            AppHost.run(5000);
            if (i == 0) r.ring.powerOff();
            if (i == 1) r.ring.dropLink();
            if (i == 2) {
                // Phone Bluetooth going off arrives as the adapter's state broadcast, then the
                // link drops as it would.
                s.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
                r.ring.dropLink();
            }
            if (i == 3) r.ring.dropToy();
            AppHost.run(500);
            r.between();
            assertTrue(notices[i], dialogTexts().contains(notices[i]));
            // Frames counted now are the ones the upload must hold, so anything that arrives later
            // is left out of the check.
            int recorded = r.frames.size();
            RingHost.press(R.id.okButton);
            RingHost.answered(s);
            assertEquals(notices[i], RingHost.series(r.frames.subList(0, recorded), "att", true), posted().body.get("line"));
            Intent report = shadowOf(s).getNextStartedActivity();
            // A session ended by a loss opens its report as not complete.
            assertEquals(0, report.getIntExtra("complete", -1));
        }
    }
}
