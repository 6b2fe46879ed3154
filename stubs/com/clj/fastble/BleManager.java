// Stand-in for FastBle's com.clj.fastble.BleManager (not served by the registries): the BLE central
// the app uses, run against the stand-in rings of com.clj.fastble.ring.RingDevice. A scan reports the
// powered-on rings in range that match the scan rule, then its list when the rule's time-out ends;
// connect, MTU, notify and write act on the ring's link (service 0000fff0, notify 0000fff1, write
// 0000fff2). One link per ring: connecting again to a connected ring keeps the link and takes the
// new callback. Every callback is posted to the main looper, as FastBle delivers them.
package com.clj.fastble;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.ring.RingDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    /** Time between a scan's start and each ring's advertisement being seen. */
    private static final long ADVERTISING_INTERVAL = 100;
    private static final long CONNECT_TIME = 100;

    private static BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        final BleScanRuleConfig rule = scanRule;
        final List<BleDevice> found = new ArrayList<>();
        handler.post(() -> callback.onScanStarted(true));
        long at = 0;
        for (RingDevice ring : RingDevice.inRange()) {
            if (!matches(rule, ring.getName())) {
                continue;
            }
            final BleDevice device = new BleDevice(ring.getName(), ring.getMac());
            at += ADVERTISING_INTERVAL;
            handler.postDelayed(() -> {
                found.add(device);
                callback.onLeScan(device);
                callback.onScanning(device);
            }, at);
        }
        handler.postDelayed(() -> callback.onScanFinished(found), rule.getScanTimeOut());
    }

    private static boolean matches(BleScanRuleConfig rule, String name) {
        String[] names = rule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        for (String wanted : names) {
            if (wanted != null && (rule.isFuzzy() ? name.contains(wanted) : name.equals(wanted))) {
                return true;
            }
        }
        return false;
    }

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        handler.post(callback::onStartConnect);
        handler.postDelayed(() -> {
            Connection connection = connection(bleDevice);
            if (connection != null) {
                connection.gattCallback = callback;
                // The stub passes null where FastBle gives the connection's BluetoothGatt. The
                // stub's disconnect callbacks also get null.
                callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
                return;
            }
            RingDevice ring = null;
            for (RingDevice inRange : RingDevice.inRange()) {
                if (inRange.getMac().equals(bleDevice.getMac())) {
                    ring = inRange;
                }
            }
            connection = new Connection(bleDevice, ring, callback);
            if (ring == null || !ring.connect(connection)) {
                callback.onConnectFail(bleDevice, new BleException("connect fail: " + bleDevice.getName() + " is not in range"));
                return;
            }
            connections.put(bleDevice.getMac(), connection);
            callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
        }, CONNECT_TIME);
    }

    public void setMtu(final BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        handler.post(() -> {
            Connection connection = connection(bleDevice);
            if (connection == null) {
                callback.onSetMTUFailure(new BleException("set mtu fail: not connected"));
                return;
            }
            // FastBle first rejects an MTU above 512 or below 23 through onSetMTUFailure; this
            // stub passes any value to the ring.
            callback.onMtuChanged(connection.ring.requestMtu(mtu));
        });
    }

    public void notify(final BleDevice bleDevice, final String uuid_service, final String uuid_notify, final BleNotifyCallback callback) {
        handler.post(() -> {
            Connection connection = connection(bleDevice);
            if (connection == null) {
                callback.onNotifyFailure(new BleException("notify fail: not connected"));
                return;
            }
            if (!RingDevice.SERVICE_UUID.equalsIgnoreCase(uuid_service) || !RingDevice.NOTIFY_UUID.equalsIgnoreCase(uuid_notify)) {
                callback.onNotifyFailure(new BleException("this characteristic not support notify!"));
                return;
            }
            connection.notifyCallback = callback;
            callback.onNotifySuccess();
        });
    }

    public void stopNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        Connection connection = connection(bleDevice);
        if (connection != null && RingDevice.NOTIFY_UUID.equalsIgnoreCase(uuid_notify)) {
            connection.notifyCallback = null;
        }
    }

    /** Writes data in packets of (MTU - 3) bytes, reporting each packet. */
    public void write(final BleDevice bleDevice, final String uuid_service, final String uuid_write, final byte[] data, final BleWriteCallback callback) {
        handler.post(() -> {
            Connection connection = connection(bleDevice);
            if (connection == null) {
                callback.onWriteFailure(new BleException("write fail: not connected"));
                return;
            }
            if (!RingDevice.SERVICE_UUID.equalsIgnoreCase(uuid_service) || !RingDevice.WRITE_UUID.equalsIgnoreCase(uuid_write)) {
                callback.onWriteFailure(new BleException("this characteristic not support write!"));
                return;
            }
            if (data == null || data.length == 0) {
                callback.onWriteFailure(new BleException("the data to be written is empty"));
                return;
            }
            // FastBle splits writes into packets of its split size, 20 bytes by default, whatever
            // the MTU. This stub splits by MTU − 3 instead. With MTU 23 it uses 20 bytes, so a
            // 45-byte write gives (45 + 19) / 20 = 3 packets of 20, 20 and 5 bytes.
            int size = connection.ring.getMtu() - 3;
            int total = (data.length + size - 1) / size;
            for (int i = 0; i < total; i++) {
                byte[] packet = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
                connection.ring.take(packet);
                callback.onWriteSuccess(i + 1, total, packet);
            }
        });
    }

    public void clearCharacterCallback(BleDevice bleDevice) {
        Connection connection = connection(bleDevice);
        if (connection != null) {
            connection.notifyCallback = null;
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connection(bleDevice) != null;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.remove(bleDevice.getMac());
        if (connection != null) {
            connection.ring.disconnect(connection);
            final BleGattCallback callback = connection.gattCallback;
            handler.post(() -> callback.onDisConnected(true, connection.device, null, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            disconnect(connection.device);
        }
    }

    public void destroy() {
        disconnectAllDevice();
        scanRule = new BleScanRuleConfig.Builder().build();
    }

    /** The stand-in ring is no Android GATT server: there is no BluetoothGatt to give. */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return null;
    }

    private Connection connection(BleDevice bleDevice) {
        return bleDevice == null ? null : connections.get(bleDevice.getMac());
    }

    /** The link to one ring and the app's callbacks on it. */
    private class Connection implements RingDevice.Link {
        final BleDevice device;
        final RingDevice ring;
        BleGattCallback gattCallback;
        BleNotifyCallback notifyCallback;

        Connection(BleDevice device, RingDevice ring, BleGattCallback gattCallback) {
            this.device = device;
            this.ring = ring;
            this.gattCallback = gattCallback;
        }

        @Override
        public void onNotify(final byte[] packet) {
            handler.post(() -> {
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(packet);
                }
            });
        }

        @Override
        public void onLinkLost() {
            if (connections.remove(device.getMac(), this)) {
                final BleGattCallback callback = gattCallback;
                handler.post(() -> callback.onDisConnected(false, device, null, 0));
            }
        }
    }
}
