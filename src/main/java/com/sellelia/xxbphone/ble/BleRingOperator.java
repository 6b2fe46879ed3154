/*
 * Finds the ring whose advertised name equals the saved ring code, connects it, and turns its
 * notifications into app-wide broadcasts. The chain runs scanRing, connectRing, an MTU request of
 * 250, setRingNotify and then the brain-control start command, and each step starts only from the
 * previous step's success callback, so a connect, MTU or notify failure ends the chain with only a
 * log line. Incoming frames go through parseRingData, which drops short, mistagged or bad-sum
 * frames and dispatches the rest by type and code. The static ringDeviceMap is the shared state:
 * setRingNotify adds a ring, a disconnect or setAllDeviceNull removes it, and getRing_Device reads
 * it.
 */
package com.sellelia.xxbphone.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.sellelia.xxbphone.tools.ToyDisconnctListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Training sibling of FirewareRingOperator: connects the user's ring (named by the saved ring
 * code), switches brain control on, and turns what the ring sends into TRAINMAP_* broadcasts.
 * <p>
 * Ring to app, every frame AA CC 03 ... sum, sum = cmdCheckSum of the bytes from the third on:
 * AA CC 03 02 okDai 06 att 07 med 04 18 [8 bands x 3 bytes] sum is a big-data frame, parsed as
 * getBigData reads it; an 8-byte reply AA CC 03 00 00 value code sum carries code 09 (close reply),
 * 8A (toy battery), 85 (ring battery), 0B (ring powering off) or 8B (toy dropped).
 */
public class BleRingOperator {
    private final static String TAG = "BleRingOperator";
    /**
     * Created by the first getInstance call and kept for the process; later calls ignore their
     * context argument.
     */
    private static BleRingOperator bleRingOperator;
    /**
     * Application context, replaced by the constructor and by every initBle call; the scan
     * callback reads the ring code through it when a scan ends.
     */
    private static Context mContext;

    /**
     * Receivers read the extras that parseRingData and getBigData put in; the disconnect and
     * power-off actions carry no extras.
     */
    public static final String TRAINMAP_RING_BIGDATA_BROCAST = "TRAINMAP_RING_BIGDATA_BROCAST"; //大包数据广播
    public static final String TRAINMAP_RING_POWER_ACTION_BROCAST = "TRAINMAP_RING_POWER_ACTION_BROCAST"; //脑环电量广播
    public static final String TRAINMAP_TOY_POWER_ACTION_BROCAST = "TRAINMAP_TOY_POWER_ACTION_BROCAST"; //教具电量广播
    public static final String TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST = "TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST"; //关闭脑控应答广播
    public static final String TRAINMAP_DEVICE_RING_POWER_CLOSE = "TRAINMAP_DEVICE_RING_POWER_CLOSE"; //脑机下电
    public static final String TRAINMAP_DEVICE_DISCONNECT_ACTION = "TRAINMAP_DEVICE_DISCONNECT_ACTION"; //脑环断开

    /**
     * Taken from FirewareRingOperator so both operators send the same header and commands to the
     * ring.
     */
    public static final byte[] HEAD = FirewareRingOperator.HEAD;
    public static final byte[] Ring_CMD = FirewareRingOperator.Ring_CMD; //开启脑控
    public static final byte[] Ring_CMD_PAUSE = {0x03, 0x00, 0x00, 0x00, 0x08, (byte) 0xF4}; //暂停脑控
    public static final byte[] Ring_CMD_CLOSE = FirewareRingOperator.Ring_CMD_CLOSE; //关闭脑控
    public static final byte[] Ring_CMD_CLOSE_ALL_DATA = {0x03, 0x00, 0x00, 0x00, (byte) 0xFE, (byte) 0xFE}; //关闭全部数据帧
    public static final byte[] Get_Toy_CMD = FirewareRingOperator.Get_Toy_CMD; //教具电量

    /**
     * Compared with data[3] as a signed byte, which matches because 0x02 is below 0x80.
     */
    private static final int TYPE_BIG_DATA = 0x02;
    /**
     * The codes from here on are compared with data[6] & 0xFF, so values at or above 0x80, such as
     * 0x8A, still match.
     */
    private static final int CODE_CLOSE = 0x09;
    private static final int CODE_TOY_POWER = 0x8A;
    private static final int CODE_RING_POWER = 0x85;
    private static final int CODE_POWER_CLOSE = 0x0B;
    private static final int CODE_TOY_DISCONNECT = 0x8B;

    /**
     * Icons of the training devices, indexed by the code in the sn: 0 AI robot, 1 SW, 2 SC, 3 SU,
     * 4 UF, 5 PP, 6 KL, 7 JM, 8 QM, 9 ZQ, 10 BM, 11 WJ.
     */
    public static int[] train_toy_icon = {
            R.mipmap.train_toy_jqr_img,
            R.mipmap.train_toy_sw_img,
            R.mipmap.train_toy_sc_img,
            R.mipmap.train_toy_suv_img,
            R.mipmap.train_toy_ufo_img,
            R.mipmap.train_toy_ppc_img,
            R.mipmap.train_toy_kl_img,
            R.mipmap.train_toy_dljm_img,
            R.mipmap.train_toy_qmjm_img,
            R.mipmap.train_toy_zq_img,
            R.mipmap.train_toy_bmh_img,
            R.mipmap.train_toy_wjj_img
    };

    /** Connected rings whose data is on, by device name. */
    private static volatile ConcurrentHashMap<String, BleDevice> ringDeviceMap = new ConcurrentHashMap<>();

    private BleRingOperator(Context context) {
        // The application context outlives any activity that passes itself in, so the static field
        // keeps no screen alive.
        mContext = context.getApplicationContext();
    }

    public static BleRingOperator getInstance(Context context) {
        // Checked again inside the lock so that two threads that both saw null create only one
        // instance.
        if (bleRingOperator == null) {
            synchronized (BleRingOperator.class) {
                if (bleRingOperator == null) {
                    bleRingOperator = new BleRingOperator(context);
                }
            }
        }
        return bleRingOperator;
    }

    /**
     * Connects the ring named by the saved ring code, unless it is connected already. Each scan
     * runs 10 s and the ring code is read when it ends, so a code saved meanwhile is found; up to
     * scanTimes scans are made.
     */
    public void initBle(Context context, int scanTimes) {
        // Refreshes the shared context before the scan callback reads the ring code through it.
        mContext = context.getApplicationContext();
        // The map holds only rings whose notifications were switched on, so this is null when the
        // code is empty or the ring has dropped, and a scan follows.
        BleDevice ring = getRing_Device(SharedPreferencesUtil.getRingCode(mContext));
        // A ring still in the map but no longer linked also falls through to a new scan.
        if (ring != null && BleManager.getInstance().isConnected(ring)) {
            Log.i(TAG, "initBle: 脑环已连接 " + ring.getName());
            return;
        }
        // Example: scanTimes 3 gives at most three 10-second scans and stops at the first that
        // sees the ring; 0 or 1 still gives one scan, because the count is checked only after a
        // scan ends.
        scanRing(scanTimes);
    }

    private void scanRing(final int scanTimes) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean b) {
                Log.i(TAG, "onScanStarted: " + b);
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.i(TAG, "onScanning: " + bleDevice.getName());
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                String ringCode = SharedPreferencesUtil.getRingCode(mContext);
                Log.i(TAG, "onScanFinished: " + list.size() + "__脑机码:" + ringCode);
                for (BleDevice bleDevice : list) {
                    // An empty code matches no device, so every scan misses until the retries run
                    // out; names are compared exactly, case included.
                    if (!TextUtils.isEmpty(ringCode) && ringCode.equals(bleDevice.getName())) {
                        connectRing(bleDevice);
                        // Returning here ends the retry chain once a match is being connected.
                        return;
                    }
                }
                if (scanTimes > 1) {
                    scanRing(scanTimes - 1);
                }
            }
        });
    }

    private void connectRing(BleDevice bleDevice) {
        Log.i(TAG, "ble响应 扫描到了，去连接 " + bleDevice.getName());
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.i(TAG, "onStartConnect: ");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i(TAG, "onConnectFail: " + exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Notifications are switched on only after the MTU change succeeds; if it fails,
                // the ring stays linked but never enters ringDeviceMap and gets no start command.
                // A big-data frame, counted from the layout in the class comment, is 36 bytes,
                // more than the 20-byte payload of the default BLE MTU of 23.
                BleManager.getInstance().setMtu(bleDevice, 250, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        Log.i(TAG, "setMtu: 设置失败 " + exception);
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.i(TAG, "ble响应 onConnectSuccess 设置成功 mtu值 " + mtu);
                        setRingNotify(bleDevice);
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i(TAG, "onDisConnected: " + device.getName() + "__" + isActiveDisConnected);
                // Keyed by name, as in setRingNotify; after removal getRing_Device returns null,
                // so the next initBle scans again.
                ringDeviceMap.remove(device.getName());
                // The intent carries no extras.
                MyApplication.getInstance().sendBroadcast(new Intent(TRAINMAP_DEVICE_DISCONNECT_ACTION));
            }
        });
    }

    private void setRingNotify(BleDevice bleDevice) {
        BleManager.getInstance().notify(bleDevice, ToolUtil.Service_UUID, ToolUtil.Notify_UUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Log.i(TAG, "onNotifySuccess: 开启脑控 " + bleDevice.getName());
                // Added before the start command goes out, so getRing_Device finds the ring by the
                // time its first frames arrive; the name key is the saved ring code that matched
                // in the scan.
                ringDeviceMap.put(bleDevice.getName(), bleDevice);
                sendCmdToMcuByRing(bleDevice, HEAD, Ring_CMD, false);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.i(TAG, "onNotifyFailure: " + exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Runs for every notification on this characteristic, and the device is passed
                // along so that replies and broadcasts can name it.
                parseRingData(bleDevice, data);
            }
        });
    }

    private static void parseRingData(BleDevice device, byte[] data) {
        // The hex string is built first because both the log and getBigData use it; getBigData
        // works on character offsets, two per byte.
        String hex = FirewareRingOperator.bytesToHex(data);
        Log.i(TAG, "脑环数据: " + hex);
        // Eight bytes is the length of the shortest reply and keeps data[5] and data[6] in range;
        // bytes are masked because Java bytes are signed, so 0xAA would otherwise read as -86.
        if (data.length < 8 || (data[0] & 0xFF) != 0xAA || (data[1] & 0xFF) != 0xCC) {
            return;
        }
        // copyOfRange takes bytes 2 up to the next-to-last one inclusive, leaving out the two
        // header bytes and the sum itself; for an 8-byte reply that is 03 00 00 value code.
        if (FirewareRingOperator.cmdCheckSum(Arrays.copyOfRange(data, 2, data.length - 1)) != data[data.length - 1]) {
            Log.i(TAG, "脑环数据: 校验和错误");
            return;
        }
        // Byte 3 is 02 in a big-data frame and 00 in a short reply.
        if (data[3] == TYPE_BIG_DATA) {
            getBigData(device, hex);
            return;
        }
        // Example: AA CC 03 00 00 50 85 sum gives value 0x50 = 80 under code 85, which is
        // broadcast as ringPower 80.
        int value = data[5] & 0xFF;
        switch (data[6] & 0xFF) {
            case CODE_CLOSE:
                Intent closeIntent = new Intent(TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST);
                // bleName lets a receiver tell which ring confirmed the close.
                closeIntent.putExtra("bleName", device.getName());
                MyApplication.getInstance().sendBroadcast(closeIntent);
                break;
            case CODE_TOY_POWER:
                Intent toyIntent = new Intent(TRAINMAP_TOY_POWER_ACTION_BROCAST);
                toyIntent.putExtra("toyPower", value);
                MyApplication.getInstance().sendBroadcast(toyIntent);
                break;
            case CODE_RING_POWER:
                Intent ringIntent = new Intent(TRAINMAP_RING_POWER_ACTION_BROCAST);
                ringIntent.putExtra("ringPower", value);
                MyApplication.getInstance().sendBroadcast(ringIntent);
                break;
            case CODE_POWER_CLOSE:
                MyApplication.getInstance().sendBroadcast(new Intent(TRAINMAP_DEVICE_RING_POWER_CLOSE));
                break;
            case CODE_TOY_DISCONNECT:
                // A dropped toy is handled directly here rather than by a broadcast.
                new ToyDisconnctListener(MyApplication.getInstance()).toDisconnect(true);
                break;
            // Unknown codes are dropped, leaving only the log line above.
            default:
                break;
        }
    }

    /**
     * Same layout as FirewareRingOperator.getBigData: okDai, attention and relaxation at bytes 4, 6
     * and 8; after the "0418" mark, eight bands of 3 bytes each, sent as the sum of the bytes and as
     * the 24-bit value (*_websocketdata).
     */
    public static void getBigData(BleDevice device, String data) {
        // Normally 18, since the mark sits at bytes 9 and 10 and each byte takes two characters;
        // indexOf gives -1 if the mark is absent, and the band offsets below then start at 3.
        int startIndex = data.indexOf(FirewareRingOperator.SIGN_WAVE_DATA);
        // Byte n sits at characters 2n to 2n+2, so bytes 4, 6 and 8 are read at offsets 8, 12 and
        // 16.
        int okPosition = Integer.parseInt(data.substring(8, 10), 16);
        int att_origin = Integer.parseInt(data.substring(12, 14), 16);
        int med_origin = Integer.parseInt(data.substring(16, 18), 16);
        int amp_origin = ToolUtil.getAmp(att_origin, med_origin);

        String[] names = {"delta", "theta", "low_alpha", "high_alpha", "low_beta", "high_beta", "low_gamma", "middle_gamma"};
        Intent intent = new Intent(TRAINMAP_RING_BIGDATA_BROCAST);
        intent.putExtra("okDai", okPosition);
        intent.putExtra("att", att_origin);
        intent.putExtra("med", med_origin);
        intent.putExtra("amp", amp_origin);
        for (int i = 0; i < names.length; i++) {
            // Skips the four mark characters, then six characters per band: band 0 at 22, band 1
            // at 28, up to band 7 at 64.
            int index = startIndex + 4 + i * 6;
            int b1 = Integer.parseInt(data.substring(index, index + 2), 16);
            int b2 = Integer.parseInt(data.substring(index + 2, index + 4), 16);
            int b3 = Integer.parseInt(data.substring(index + 4, index + 6), 16);
            // Example: band bytes 01 02 03 give 1 + 2 + 3 = 6 here and 0x010203 = 66051 as the
            // 24-bit value on the next line.
            intent.putExtra(names[i], b1 + b2 + b3);
            //websocket参数
            intent.putExtra(names[i] + "_websocketdata", b1 << 16 | b2 << 8 | b3);
        }
        // The ring itself travels in the intent so that a receiver can send commands back to it.
        intent.putExtra("bledevice", device);
        Log.i(TAG, "大包数据: " + okPosition + "__" + att_origin + "__" + med_origin);
        MyApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 发送指令到脑机，超过20字节时按20字节分包发送
     */
    public static void sendCmdToMcuByRing(BleDevice bleDevice, byte[] HEAD, byte[] cmd, boolean needSum) {
        // All sending goes through FirewareRingOperator, so both operators frame commands the same
        // way.
        FirewareRingOperator.sendCmdToMcuByRing(bleDevice, HEAD, cmd, needSum);
    }

    public static void sendCmdDisConnect(BleDevice bleDevice) {
        Log.i(TAG, "发送指令 ble响应: 断开脑机指令 ");
        FirewareRingOperator.sendCmdDisConnect(bleDevice);
    }

    /**
     * Stops the ring's notifications and callbacks, then drops every BLE link.
     */
    public static void disconnectAllRing(BleDevice bleDevice) {
        // With a null device the notify teardown is skipped, but every link is still dropped.
        if (bleDevice != null) {
            BleManager.getInstance().stopNotify(bleDevice, ToolUtil.Service_UUID, ToolUtil.Notify_UUID);
            BleManager.getInstance().clearCharacterCallback(bleDevice);
        }
        // ringDeviceMap is not cleared here; setAllDeviceNull does that.
        BleManager.getInstance().disconnectAllDevice();
    }

    public static BleDevice getRing_Device(String name) {
        // This check also keeps null away from ConcurrentHashMap.get, which throws on a null key.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return ringDeviceMap.get(name);
    }

    public static void setAllDeviceNull() {
        // Clears only the map: links stay open, yet initBle no longer sees a connected ring and
        // scans again.
        ringDeviceMap.clear();
    }
}
