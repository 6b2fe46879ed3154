/*
 * Manages the Bluetooth LE link to one device through FastBle's BleManager, around a singleton
 * that holds a single BleConnectDetail listener. setScanRule and setBleDeviceScan find devices,
 * setBleDeviceServiceAndConnect connects and raises the MTU, and setBleDeviceNotify subscribes;
 * each event reaches the listener tagged with the caller's currentPosition. Outgoing commands get
 * a two-byte head and an optional inverted-sum checksum, then go out through BleManager in
 * fixed-size chunks or as one write straight on a BluetoothGatt. Incoming frames given as hex text
 * are parsed by getBigData into band values and rebroadcast as an Intent. Firmware images are read
 * in 16-byte blocks: header fields go into static fields and the payload, optionally
 * AES-decrypted, is written to the cache directory. Most state is static and shared by all
 * callers: the current device, the UUIDs that checkChar rewrites, and the per-device data map.
 */
package com.sellelia.xxbphone.ble;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.UpgradeInfoBean;
import com.sellelia.xxbphone.tools.MyLog;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AlgorithmParameters;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Only the listener, scan, connect, notify and toast methods need the instance; everything else is
 * static, so the current device, UUIDs and header fields are shared by every caller whether or not
 * getInstance was ever called.
 */
public class FirewareRingOperator {
    private final static String TAG = "FirewareRingOperator";
    private static FirewareRingOperator firewareRingOperator;
    /**
     * Read only by writeDevice, which does nothing while it is null; no method in this class
     * assigns it.
     */
    public static BluetoothGatt mBluetoothGatt;
    public static final String DEVICE_BLECONNECTSUCCESS_ACTION = "DEVICE_BLECONNECTSUCCESS_ACTION";
    public static final String DEVICE_BLECONNECTFIAL_ACTION = "DEVICE_BLECONNECTFIAL_ACTION";
    public static final String DEVICE_DISCONNECT_ACTION = "DEVICE_DISCONNECT_ACTION";

    /**
     * Shared by every instance and created once. A Handler built with no Looper argument binds to
     * the calling thread's Looper and throws if that thread has none.
     */
    public static Handler handler;

    public static UpgradeInfoBean.DataDTO upgradeInfoDTO;

    /**
     * The context argument is not used; the only work is creating the shared handler when no
     * earlier call did.
     */
    private FirewareRingOperator(Context context) {
        if (handler == null) {
            handler = new Handler();
        }
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing it.
     */
    public static FirewareRingOperator getInstance(Context context) {
        if (firewareRingOperator == null) {
            synchronized (FirewareRingOperator.class) {
                if (firewareRingOperator == null) {
                    firewareRingOperator = new FirewareRingOperator(context);
                }
            }
        }
        return firewareRingOperator;
    }

    /**
     * Only one listener is kept. Every callback reads this field at the moment it fires, so events
     * from a scan, connect or notify started earlier go to whichever listener is set at that time;
     * while it is null, events are dropped and some are only logged.
     */
    private BleConnectDetail connectListener;

    /**
     * Action of the broadcast that getBigData sends with the parsed band values.
     */
    public static final String RING_ACTION_BROCAST = "RING_ACTION_BROCAST";
    public static final String TOY_POWER_ACTION_BROCAST = "TOY_POWER_ACTION_BROCAST"; //玩具电量广播
    public static final String FIRMWARE_UPDATE_ACTION_BROCAST = "FIRMWARE_UPDATE_ACTION_BROCAST"; //固件升级广播
    public static final String CLOSE_RING_RESPONSE_ACTION_BROCAST = "CLOSE_RING_RESPONSE_ACTION_BROCAST"; //关闭脑控广播
    public static final String TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST = "TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST"; //一对一连接失败广播
    public static final String RING_POWER_ACTION_BROCAST = "RING_POWER_ACTION_BROCAST"; //脑环电量广播
    public static final String RING_POWER_CLOSE="DEVICE_RING_POWER_CLOSE";//关闭脑控

    public static final String FIRMWARE_TIME_ACTION_BROCAST = "FIRMWARE_TIME_ACTION_BROCAST"; //时间广播

    /**
     * Parses one notification frame given as hex text, two characters per byte as bytesToHex
     * produces. okDai, att and med are single bytes at character offsets 8, 12 and 16, which are
     * bytes 4, 6 and 8 of the frame; amp comes from ToolUtil.getAmp of att and med. The eight band
     * values follow the first occurrence of SIGN_WAVE_DATA. Short or non-hex input throws
     * StringIndexOutOfBoundsException or NumberFormatException to the caller, and in that case
     * neither the map nor the broadcast is touched.
     */
    public static void getBigData(BleDevice device,String data) {
        int startIndex = data.indexOf(SIGN_WAVE_DATA);
        int okDai = Integer.parseInt(data.substring(8, 10), 16);
        int attOriginPosition = 12;
        int att_origin = Integer.parseInt(data.substring(attOriginPosition, attOriginPosition + 2), 16);
        int medOriginPosition = 16;
        int med_origin = Integer.parseInt(data.substring(medOriginPosition, medOriginPosition + 2), 16);
        int amp_origin = ToolUtil.getAmp(att_origin, med_origin);

        // Each band is three bytes, so six characters, and the first one starts four characters
        // past the marker, skipping the marker's own two bytes. The eight bands take 48
        // characters, so data must reach at least startIndex + 52 characters.
        int delta_index = startIndex + 4;
        int delta1 = Integer.parseInt(data.substring(delta_index, delta_index + 2), 16);
        int delta_index2 = delta_index + 2;
        int delta2 = Integer.parseInt(data.substring(delta_index2, delta_index2 + 2), 16);
        int delta_index3 = delta_index2 + 2;
        int delta3 = Integer.parseInt(data.substring(delta_index3, delta_index3 + 2), 16);
        // Two forms of each band are kept: the plain sum of its three bytes, from 0 to 765, and
        // the three bytes packed big-endian into one 24-bit int. For bytes 01 02 03 the sum is 6
        // and the packed value is 0x010203, which is 66051.
        int delta = delta1 + delta2 + delta3;
        int delta_websocketdata = Integer.parseInt(data.substring(delta_index, delta_index+2), 16) << 16 | Integer.parseInt(data.substring(delta_index+2, delta_index+4), 16) << 8 | Integer.parseInt(data.substring(delta_index+4, delta_index+6), 16);

        Log.i(TAG, "大包数据 delta: "+delta+"__"+delta_websocketdata);

        // Each later band starts where the previous band's third byte ends, so its index is the
        // previous index3 plus 2 characters; the same step repeats down to middle_gamma.
        int theta_index = delta_index3 + 2;
        int theta1 = Integer.parseInt(data.substring(theta_index, theta_index + 2), 16);
        int theta_index2 = theta_index + 2;
        int theta2 = Integer.parseInt(data.substring(theta_index2, theta_index2 + 2), 16);
        int theta_index3 = theta_index2 + 2;
        int theta3 = Integer.parseInt(data.substring(theta_index3, theta_index3 + 2), 16);
        int theta = theta1 + theta2 + theta3;
        int theta_websocketdata = Integer.parseInt(data.substring(theta_index, theta_index+2), 16) << 16 | Integer.parseInt(data.substring(theta_index+2, theta_index+4), 16) << 8 | Integer.parseInt(data.substring(theta_index+4, theta_index+6), 16);
        Log.i(TAG, "大包数据 theta: "+theta1+"__"+theta2+"__"+theta3+"__"+theta);

        int low_alpha_index = theta_index3 + 2;
        int low_alpha1 = Integer.parseInt(data.substring(low_alpha_index, low_alpha_index + 2), 16);
        int low_alpha_index2 = low_alpha_index + 2;
        int low_alpha2 = Integer.parseInt(data.substring(low_alpha_index2, low_alpha_index2 + 2), 16);
        int low_alpha_index3 = low_alpha_index2 + 2;
        int low_alpha3 = Integer.parseInt(data.substring(low_alpha_index3, low_alpha_index3 + 2), 16);
        int low_alpha = low_alpha1 + low_alpha2 + low_alpha3;
        int low_alpha_websocketdata = Integer.parseInt(data.substring(low_alpha_index, low_alpha_index+2), 16) << 16 | Integer.parseInt(data.substring(low_alpha_index+2, low_alpha_index+4), 16) << 8 | Integer.parseInt(data.substring(low_alpha_index+4, low_alpha_index+6), 16);
        Log.i(TAG, "大包数据 low_alpha: "+low_alpha1+"__"+low_alpha2+"__"+low_alpha3+"__"+low_alpha);

        int high_alpha_index = low_alpha_index3 + 2;
        int high_alpha1 = Integer.parseInt(data.substring(high_alpha_index, high_alpha_index + 2), 16);
        int high_alpha_index2 = high_alpha_index + 2;
        int high_alpha2 = Integer.parseInt(data.substring(high_alpha_index2, high_alpha_index2 + 2), 16);
        int high_alpha_index3 = high_alpha_index2 + 2;
        int high_alpha3 = Integer.parseInt(data.substring(high_alpha_index3, high_alpha_index3 + 2), 16);
        int high_alpha = high_alpha1 + high_alpha2 + high_alpha3;
        int high_alpha_websocketdata = Integer.parseInt(data.substring(high_alpha_index, high_alpha_index+2), 16) << 16 | Integer.parseInt(data.substring(high_alpha_index+2, high_alpha_index+4), 16) << 8 | Integer.parseInt(data.substring(high_alpha_index+4, high_alpha_index+6), 16);
        Log.i(TAG, "大包数据 high_alpha: "+high_alpha1+"__"+high_alpha2+"__"+high_alpha3+"__"+high_alpha);

        int low_beta_index = high_alpha_index3 + 2;
        int low_beta1 = Integer.parseInt(data.substring(low_beta_index, low_beta_index + 2), 16);
        int low_beta_index2 = low_beta_index + 2;
        int low_beta2 = Integer.parseInt(data.substring(low_beta_index2, low_beta_index2 + 2), 16);
        int low_beta_index3 = low_beta_index2 + 2;
        int low_beta3 = Integer.parseInt(data.substring(low_beta_index3, low_beta_index3 + 2), 16);
        int low_beta = low_beta1 + low_beta2 + low_beta3;
        int low_beta_websocketdata = Integer.parseInt(data.substring(low_beta_index, low_beta_index+2), 16) << 16 | Integer.parseInt(data.substring(low_beta_index+2, low_beta_index+4), 16) << 8 | Integer.parseInt(data.substring(low_beta_index+4, low_beta_index+6), 16);
        Log.i(TAG, "大包数据 low_beta: "+low_beta1+"__"+low_beta2+"__"+low_beta3+"__"+low_beta);

        int high_beta_index = low_beta_index3 + 2;
        int high_beta1 = Integer.parseInt(data.substring(high_beta_index, high_beta_index + 2), 16);
        int high_beta_index2 = high_beta_index + 2;
        int high_beta2 = Integer.parseInt(data.substring(high_beta_index2, high_beta_index2 + 2), 16);
        int high_beta_index3 = high_beta_index2 + 2;
        int high_beta3 = Integer.parseInt(data.substring(high_beta_index3, high_beta_index3 + 2), 16);
        int high_beta = high_beta1 + high_beta2 + high_beta3;
        int high_beta_websocketdata = Integer.parseInt(data.substring(high_beta_index, high_beta_index+2), 16) << 16 | Integer.parseInt(data.substring(high_beta_index+2, high_beta_index+4), 16) << 8 | Integer.parseInt(data.substring(high_beta_index+4, high_beta_index+6), 16);
        Log.i(TAG, "大包数据 high_beta: "+high_beta1+"__"+high_beta2+"__"+high_beta3+"__"+high_beta);

        int low_gamma_index = high_beta_index3 + 2;
        int low_gamma1 = Integer.parseInt(data.substring(low_gamma_index, low_gamma_index + 2), 16);
        int low_gamma_index2 = low_gamma_index + 2;
        int low_gamma2 = Integer.parseInt(data.substring(low_gamma_index2, low_gamma_index2 + 2), 16);
        int low_gamma_index3 = low_gamma_index2 + 2;
        int low_gamma3 = Integer.parseInt(data.substring(low_gamma_index3, low_gamma_index3 + 2), 16);
        int low_gamma = low_gamma1 + low_gamma2 + low_gamma3;
        int low_gamma_websocketdata = Integer.parseInt(data.substring(low_gamma_index, low_gamma_index+2), 16) << 16 | Integer.parseInt(data.substring(low_gamma_index+2, low_gamma_index+4), 16) << 8 | Integer.parseInt(data.substring(low_gamma_index+4, low_gamma_index+6), 16);
        Log.i(TAG, "大包数据 low_gamma: "+low_gamma1+"__"+low_gamma2+"__"+low_gamma3+"__"+low_gamma);


        int middle_gamma_index = low_gamma_index3 + 2;
        int middle_gamma1 = Integer.parseInt(data.substring(middle_gamma_index, middle_gamma_index + 2), 16);
        int middle_gamma_index2 = middle_gamma_index + 2;
        int middle_gamma2 = Integer.parseInt(data.substring(middle_gamma_index2, middle_gamma_index2 + 2), 16);
        int middle_gamma_index3 = middle_gamma_index2 + 2;
        int middle_gamma3 = Integer.parseInt(data.substring(middle_gamma_index3, middle_gamma_index3 + 2), 16);
        int middle_gamma = middle_gamma1 + middle_gamma2 + middle_gamma3;
        int middle_gamma_websocketdata =  Integer.parseInt(data.substring(middle_gamma_index, middle_gamma_index+2), 16) << 16 | Integer.parseInt(data.substring(middle_gamma_index+2, middle_gamma_index+4), 16) << 8 | Integer.parseInt(data.substring(middle_gamma_index+4, middle_gamma_index+6), 16);
        Log.i(TAG, "大包数据 middle_gamma: "+middle_gamma1+"__"+middle_gamma2+"__"+middle_gamma3+"__"+middle_gamma);

        // Summed values go under the plain band keys and packed values under the *_websocketdata
        // keys; every extra is an int, so receivers must read them with getIntExtra.
        Intent intent = new Intent(RING_ACTION_BROCAST);
        intent.putExtra("okDai", okDai);
        intent.putExtra("att", att_origin);
        intent.putExtra("med", med_origin);
        intent.putExtra("amp", amp_origin);
        intent.putExtra("delta", delta);
        intent.putExtra("theta", theta);
        intent.putExtra("low_alpha", low_alpha);
        intent.putExtra("high_alpha", high_alpha);
        intent.putExtra("low_beta", low_beta);
        intent.putExtra("high_beta", high_beta);
        intent.putExtra("low_gamma", low_gamma);
        intent.putExtra("middle_gamma", middle_gamma);

        //websocket参数
        intent.putExtra("delta_websocketdata",  delta_websocketdata);
        intent.putExtra("theta_websocketdata",  theta_websocketdata);
        intent.putExtra("low_alpha_websocketdata",  low_alpha_websocketdata);
        intent.putExtra("high_alpha_websocketdata",  high_alpha_websocketdata);
        intent.putExtra("low_beta_websocketdata",  low_beta_websocketdata);
        intent.putExtra("high_beta_websocketdata",  high_beta_websocketdata);
        intent.putExtra("low_gamma_websocketdata",  low_gamma_websocketdata);
        intent.putExtra("middle_gamma_websocketdata",  middle_gamma_websocketdata);

        // The device is marked as having data before the broadcast goes out, so a receiver that
        // calls getDataByMap for this name already sees true. A null or empty device name leaves
        // the map unchanged.
        setDataToMap(device.getName(),true);
        MyApplication.getInstance().sendBroadcast(intent);

    }

    /**
     * Default service, notify and write UUIDs. checkChar overwrites them with the UUIDs it finds
     * on the connected device, and writeData, writeDevice and disconnectRing read the current
     * values each time they run.
     */
    public static String NotifyUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * Gets a value only through setNotifyUUID1, which checkChar calls for a characteristic
     * matching ToolUtil.Notify_UUID2.
     */
    public static String NotifyUUID1 = "";
    public static String ServiceUUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String WriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * Filled by checkChar, and Write_Char also by setWrite_Char. Here only whether they are null
     * matters, as checkChar's result.
     */
    private static BluetoothGattCharacteristic Notify_Char;
    private static BluetoothGattCharacteristic Write_Char;
    /**
     * The device used by the methods that take no device argument: closeRing, openGyroData,
     * sendOrder, checkChar and disconnectRing. While it is null, closeRing and openGyroData send
     * nothing, because sendCmdToMcuByRing returns early.
     */
    private static BleDevice Ring_Device;
    /**
     * Compared as text against the hex frame string in getBigData, so it is written in the same
     * two-characters-per-byte form.
     */
    public static final String SIGN_WAVE_DATA = "0418";//波形数据
    /**
     * Keyed by device name; getBigData stores true for each frame it parses. The concurrent map
     * lets the parsing thread and readers on other threads use it without extra locking.
     */
    public static volatile ConcurrentHashMap<String, Boolean> haveDataMap = new ConcurrentHashMap<>();

    /**
     * Null or empty names are ignored, so the map never holds such a key; a repeated name just
     * overwrites its flag.
     */
    public static void setDataToMap(String deviceName, boolean haveData){
        if (!TextUtils.isEmpty(deviceName)) {
            Log.i(TAG, "原始数据帧: 设置" + deviceName+"___"+haveData);
            haveDataMap.put(deviceName, haveData);
        }
    }

    /**
     * Returns false both for an empty name and for a name never stored; Boolean.TRUE.equals
     * handles the null that get returns for an absent key without unboxing it.
     */
    public static boolean getDataByMap(String deviceName){
        if (!TextUtils.isEmpty(deviceName)) {
            Log.i(TAG, "原始数据帧: 获取" + deviceName);
            return Boolean.TRUE.equals(haveDataMap.get(deviceName));
        }
        Log.i(TAG, "原始数据帧: 默认为true");
        return false;
    }

    /**
     * Starts a BleManager scan under whatever rule setScanRule last installed and relays each scan
     * callback to connectListener, tagged with the currentPosition captured when the scan was
     * started. Devices are not filtered or stored here; the listener gets them as the library
     * reports them.
     */
    public void setBleDeviceScan(int currentPosition) {
        Log.i("CourseMuluFragment", "setBleDeviceScan: "+currentPosition);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean b) {
                if (connectListener != null) {
                    Log.i("CourseMuluFragment", "onScanStarted: ");
                    connectListener.onScanStarted(b,currentPosition);
                } else {
                    Log.i("CourseMuluFragment", "空的");
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (connectListener != null) {
                    Log.i("CourseMuluFragment", "onLeScan: ");
                    connectListener.onLeScan(bleDevice,currentPosition);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (connectListener != null) {
                    Log.i(TAG, "CourseMuluFragment: "+"监听不为空"+currentPosition);
                    connectListener.onScanning(bleDevice,currentPosition);
                } else {
                    Log.i(TAG, "CourseMuluFragment: "+"监听为空");
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                if (connectListener != null) {
                    Log.i("CourseMuluFragment", "onScanFinished: "+currentPosition);
                    connectListener.onScanFinished(list,currentPosition);
                }
            }
        });
    }


    //连接的监听
    public interface BleConnectDetail {
        /**
         * Every callback carries the currentPosition passed to the scan, connect or notify call
         * that produced it.
         */
        void onStartConnect(int currentPosition);

        void onConnectFail(BleDevice bleDevice,int currentPosition, BleException exception);

        void onConnectSuccess(BleDevice bleDevice,int currentPosition, BluetoothGatt gatt, int status);

        /**
         * isActiveDisConnected, device, gatt and status are passed on exactly as BleManager
         * reports them.
         */
        void onDisConnected(boolean isActiveDisConnected,int currentPosition, BleDevice device, BluetoothGatt gatt, int status);

        void onNotifySuccess(BleDevice ring_Device,int currentPosition);

        void onNotifyFailure(BleException exception,int currentPosition);

        /**
         * Receives the raw notification bytes, while getBigData parses hex text, so a bytesToHex
         * step sits between the two.
         */
        void onCharacteristicChanged(BleDevice ring_Device,byte[] data,int currentPosition);

        void onLeScan(BleDevice bleDevice,int currentPosition);
        void onScanStarted(boolean b,int currentPosition);

        void onScanning(BleDevice bleDevice,int currentPosition);
        void onScanFinished(List<BleDevice> list,int currentPosition);
    }

    //连接服务的监听
    public void setOnConnectDetailListener(BleConnectDetail connectListener) {
        // Replaces any earlier listener; passing null stops delivery of all later events.
        this.connectListener = connectListener;
    }


    /**
     * Connects and, on success, first requests a larger MTU. onConnectSuccess reaches the listener
     * only from onMtuChanged, carrying the gatt and status captured at connect time. If the MTU
     * request fails, the failure is only logged and the listener hears nothing more for this
     * connection.
     */
    public void setBleDeviceServiceAndConnect(BleDevice bleDevice,int currentPosition) {
        Log.i(TAG, "ble响应 扫描到了，去连接 ");
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (connectListener != null) {
                    connectListener.onStartConnect(currentPosition);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i("onClicddk", "onConnectFail: ");
                if (connectListener != null) {
                    connectListener.onConnectFail(bleDevice,currentPosition, exception);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // If the full 250 is granted, one write can carry up to 247 bytes, the MTU minus
                // the 3-byte ATT header, which is enough for the 232-byte slices updateMCU writes.
                // The value actually granted arrives in onMtuChanged.
                BleManager.getInstance().setMtu(bleDevice, 250, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        Log.i(TAG, "固件 connecting setMtu: "+"设置失败");
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.i(TAG, "ble响应 onConnectSuccess 设置成功 mtu值 " + mtu);
                        if (connectListener != null) {
                            connectListener.onConnectSuccess(bleDevice,currentPosition, gatt, status);
                        }
                    }
                });


            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i("onClicddk", "onDisConnected: ");

                if (connectListener != null) {
                    connectListener.onDisConnected(isActiveDisConnected,currentPosition, device, gatt, status);
                }
            }
        });
    }

    /**
     * Stops notifications on the given service and characteristic; disconnectRing calls it with
     * the UUIDs that checkChar stored.
     */
    public static void closeNotify(BleDevice ring_Device,String ServiceUUID, String notifyUUID) {
        Log.i("connecting", "closeNotify: ");
        BleManager.getInstance().stopNotify(ring_Device, ServiceUUID, notifyUUID);
    }

    /**
     * Subscribes to notifyUUID and forwards success, failure and every incoming value to the
     * listener with ring_Device and currentPosition. Values are passed on as raw bytes; nothing is
     * parsed or stored here.
     */
    public void setBleDeviceNotify(BleDevice ring_Device,String ServiceUUID, String notifyUUID, int currentPosition) {
        Log.i("connecting", "通知UUID: "+notifyUUID+"__"+ServiceUUID);
        BleManager.getInstance().notify(ring_Device, ServiceUUID, notifyUUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                if (connectListener != null) {
                    Log.i("connecting", "FirewareRingoperator onNotifySuccess: "+currentPosition);
                    connectListener.onNotifySuccess(ring_Device,currentPosition);
                } else {
                    Log.i("connecting", "FirewareRingoperator onNotifySuccess: "+"notifyResponse==null");
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                if (connectListener != null) {
                    Log.i("connecting", "FirewareRingoperator onNotifyFailure: ");
                    connectListener.onNotifyFailure(exception,currentPosition);
                } else {
                    Log.i("connecting", "FirewareRingoperator onNotifyFailure: "+"notifyResponse==null");
                }

            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                if (connectListener != null) {
                    Log.i("connecting", "FirewareRingoperator onCharacteristicChanged: ");
                    connectListener.onCharacteristicChanged(ring_Device,data,currentPosition);
                } else {
                    Log.i("connecting", "FirewareRingoperator onCharacteristicChanged: "+"notifyResponse==null");
                }
            }
        });
    }
    //设置需要扫描的蓝牙设备的信息
    public static void setScanRule(String scanName) {
        Log.i("HpBleFragment", "setScanRule: "+scanName);

        // Installs a rule that matches devices by name and times out after 10000 ms, which is 10
        // seconds. It applies only to scans started afterwards, so it must be called before
        // setBleDeviceScan.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, scanName)  //只扫描指定名称的设备
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Two-byte prefix of each framed command; sendCmdToMcuByRing copies it into the first two
     * bytes, and updateMCU writes the same two bytes directly.
     */
    public static final byte[] HEAD = {(byte) 0xAA, (byte) 0xCC};
    /**
     * Each six-byte command in this group already ends with the value cmdCheckSum gives for its
     * first five bytes; for Ring_CMD, 0x03 + 0x07 = 0x0A and its inversion is 0xF5. Such a command
     * is therefore sent with needSum false, as closeRing does.
     */
    public static final byte[] Ring_CMD_CLOSE = {0x03, 0x00, 0x00, 0x00, 0x09, (byte) 0xF3};
    public static final byte[] Ring_CMD = {0x03, 0x00, 0x00, 0x00, 0x07, (byte) 0xF5};
    public static final byte[] GetMac_CMD = {0x03, 0x00, 0x00, 0x00, (byte) 0x86, 0x76};
    public static final byte[] Get_Toy_CMD = {0x03, 0x00, 0x00, 0x00, (byte) 0x8A, 0x72};
    public static final byte[] OPEN_DATA_CMD = {0x03, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFD};

    public static final byte[] SWZHUANZHULI_CMD = {0x03, 0x00, 0x00, 0x00, 0x24, (byte) 0xD8};

    public static final byte[] SWMINXIANG_CMD = {0x03, 0x00, 0x00, 0x01, 0x24, (byte) 0xD7};

    public static final byte[] SW_CMD = {0x03, 0x00, 0x01, 0x02, 0x0A};
    public static final byte[] KL_CMD = {0x03, 0x00, 0x02, 0x02, 0x0A};
    public static final byte[] SC_CMD = {0x03, 0x00, 0x04, 0x02, 0x0A};
    public static final byte[] PP_CMD = {0x03, 0x00, 0x05, 0x02, 0x0A};
    public static final byte[] SUV_CMD = {0x03, 0x00, 0x06, 0x02, 0x0A};
    public static final byte[] UFO_CMD = {0x03, 0x00, 0x09, 0x02, 0x0A};
    public static final byte[] DL_JM_CMD = {0x03, 0x00, 0x12, 0x02, 0x0A};
    public static final byte[] QM_JM_CMD = {0x03, 0x00, 0x13, 0x02, 0x0A};
    public static final byte[] ZQ_CMD = {0x03, 0x00, 0x14, 0x02, 0x0A};
    public static final byte[] MED_CMD = {0x03, 0x00, (byte) 0x80, 0x02, 0x0A};
    public static final byte[] Concentration_CMD = {0x03, 0x00, (byte) 0x90, 0x02, 0x0A};

    public static final byte[] RECONNECT_TOY_CMD = {0x03, 0x00, 0x01, 0x14, (byte) 0xD0};
    /**
     * These are sent with needSum true, so a checksum is appended: OPEN_CMD_GYRO_OPEN goes out as
     * AA CC 03 00 00 00 34 C8, because 0x03 + 0x34 = 0x37 and its inversion is 0xC8.
     */
    public static final byte[] DISCONNECTRing_CMD = {0x03, 0x00, 0x00, 0x00, 0x31};
    public static final byte[] OPENLED_CMD_SWITCH_OPEN = {0x03, 0x00, 0x00, 0x01, (byte) 0xEC};
    public static final byte[] OPENLED_CMD_SWITCH_CLOSE = {0x03, 0x00, 0x00, 0x00, (byte)0xEC};
    public static final byte[] OPEN_CMD_GYRO_OPEN = {0x03, 0x00, 0x00, 0x00, 0x34};//开启陀螺仪上传
    public static final byte[] OPEN_CMD_GYRO_CLOSE = {0x03, 0x00, 0x00, 0x01, 0x34};//关闭陀螺仪上传

    /**
     * Key and IV for decrypt in openFileAndDecode. Both are 16 bytes, which is the AES-128 key
     * length and the AES block size.
     */
    public static final byte[] aesKey = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    public static final byte[] ivByte = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10};

    /**
     * Targets the current Ring_Device and sends the command as it stands, without an added
     * checksum.
     */
    public static void closeRing() {
        Log.i(TAG, "发送指令  关闭脑控指令: ");
        MyLog.i(MyApplication.getInstance(), " ", "关闭脑控");
        sendCmdToMcuByRing(getRing_Device(),HEAD, Ring_CMD_CLOSE, false);
    }

    /**
     * 发送指令到脑机，超过20字节时按20字节分包发送
     */
    public static void sendCmdToMcuByRing(BleDevice bleDevice, byte[] HEAD, byte[] cmd, boolean needSum) {
        Log.i(TAG, "发送指令 sendCmdToMcuByRing: ");
        if (bleDevice == null) {
            return;
        }
        // size is cmd.length kept to its low 8 bits, so it equals the length for any command
        // shorter than 256 bytes. A null cmd sends the head alone.
        int size = 0;
        if (cmd != null) {
            size = (cmd.length & 0xFF);
        }
        byte[] sendCommand;
        // With needSum the frame has one extra trailing byte, the checksum of cmd alone; the head
        // bytes are not part of the sum.
        if (needSum) {
            sendCommand = new byte[2 + size + 1];
        } else {
            sendCommand = new byte[2 + size];
        }
        sendCommand[0] = HEAD[0]; //头固定
        sendCommand[1] = HEAD[1]; //头固定

        if (cmd != null) {
            System.arraycopy(cmd, 0, sendCommand, 2, size);
        }
        if (needSum) {
            sendCommand[2 + size] = cmdCheckSum(cmd);
        }
        Log.i("HpBleFragment", "sendCmdToMcuByRing: "+bytesToHex(sendCommand));

        // 20 bytes is the payload of one write at the default BLE MTU of 23. Longer frames are cut
        // into 20-byte packets, with a 20 ms pause after every packet except the last, which
        // blocks the calling thread. A 45-byte frame gives total 3: packets of 20, 20 and 5 bytes.
        int length = sendCommand.length;
        if (length <= 20) {
            writeData(bleDevice,sendCommand);
        } else {

            int total;     //每20个字节为一包，共切割为多少包

            // Ceiling division: 40 bytes gives 2 packets, 41 gives 3.
            if (length % 20 == 0) {
                total = length / 20;
            } else {
                total = length / 20 + 1;
            }


            for (int i = 0; i < total; i++) {
                if (i+1 == total) { //最后一包

                    // The last packet holds whatever remains, between 1 and 20 bytes.
                    int lastLength = length - i * 20;
                    byte[] lastPacket = new byte[lastLength];
                    System.arraycopy(sendCommand,i * 20, lastPacket, 0, lastLength);
                    writeData( bleDevice,lastPacket);


                } else {
                    byte[] onePacket = new byte[20];
                    System.arraycopy(sendCommand, i * 20, onePacket, 0, 20);
                    writeData(bleDevice, onePacket);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    private void skipFile(int count, File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            long skipped;
            while (count > 0) {
                skipped = in.skip(count);
                if (skipped == -1L) {
                    throw new RuntimeException(file + ": unexpected EOF");
                }
                count = (int) (count - skipped);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFileByte() {
        try {
            FileInputStream in = new FileInputStream("test.txt");
            BufferedInputStream bufferedIn = new BufferedInputStream(in);
            bufferedIn.mark(in.available());
            bufferedIn.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据到脑机，超过20字节时按20字节分包发送
     */
    public static void sendCmdToMcuByFile(BleDevice bleDevice, byte[] data) {
        // Uses the same 20-byte packets and pauses as sendCmdToMcuByRing, but on raw data with no
        // head or checksum; data must not be null. A 40-byte array gives total 2, two full
        // packets, and only the first one is followed by a pause.
        if (bleDevice == null) {
            Log.i(TAG, "sendCmdToMcuByRing: bleDevice == null");
            return;
        }
        int length = data.length;
        if (length <= 20) {
            writeData(bleDevice, data);
        } else {
            int total;     //每20个字节为一包，共切割为多少包
            if (length % 20 == 0) {
                total = length / 20;
            } else {
                total = length / 20 + 1;
            }

            for (int i = 0; i < total; i++) {
                if (i+1 == total) { //最后一包
                    int lastLength = length - i * 20;
                    byte[] lastPacket = new byte[lastLength];
                    System.arraycopy(data, i * 20, lastPacket, 0, lastLength);
                    writeData(bleDevice, lastPacket);
                } else {
                    byte[] onePacket = new byte[20];
                    System.arraycopy(data, i * 20, onePacket, 0, 20);
                    writeData(bleDevice, onePacket);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Filled by openLocalFileAndDecode and openFileAndDecode: byte0 with bytes 4 to 7 of the first
     * 16-byte block, byte1 with the second block as hex text. They keep their values from the last
     * run, even a run that failed partway.
     */
    public static byte[] byte0;
    public static  String  byte1;

    /**
     * Digit table for decode: the index of a lowercase hex digit in this string is its value.
     */
    private static String hexString="0123456789abcdef";

    /**
     * Opens the address in readfile_hex and reads it in 16-byte blocks. From the first block it
     * keeps bytes 4 to 7 in firmUpgradeByte0, bytes 8 to 11 in firmUpgradeCRC32 and byte 12 in
     * payload; the second block is only logged, and later blocks are read and dropped. The loop
     * stops at the first block shorter than 16 bytes. URL and IO errors are printed and swallowed,
     * which leaves the fields as an earlier call set them.
     */
    public static void downloadFileAndWriteFile(Context context,String readfile_hex){
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {

            if (TextUtils.isEmpty(readfile_hex)) {
                Log.i(TAG, "固件升级 readfile_hex 下载地址为空 __: ");
                return;
            }

            URL url = new URL(readfile_hex);

            urlConnection = (HttpURLConnection) url.openConnection();
            // getContentLength returns -1 when the server sends no length; the value is only
            // logged.
            int length1 = urlConnection.getContentLength();
            in = urlConnection.getInputStream();

            Log.i(TAG, "readfile_hex 原始大小 开始 __: "+length1);
            byte[] buffer = new byte[16];

            int count=0;
            while (readBlock(in, buffer) == buffer.length) {
                count++;// 1 2 3....
                if (count == 1) {
                    firmUpgradeByte0 = new byte[]{buffer[4],buffer[5],buffer[6],buffer[7]};

                    firmUpgradeCRC32 = new byte[]{buffer[8],buffer[9],buffer[10],buffer[11]};
                    payload = buffer[12];
                    Log.i(TAG, "readfile_hex byte0 __: "+payload+"____"+bytesToHex(firmUpgradeCRC32)+"____"+bytesToHex(buffer));

                } else if (count == 2) {  //第2行
                    // Logged both as hex and as text through decode; nothing from this block is
                    // stored.
                    String line2 = bytesToHex(buffer);
                    Log.i(TAG, "readfile_hex byte1 __: "+line2+"__"+decode(line2));

                }

            }
            Log.i(TAG, "固件升级 readfile_hex 结束 __: ");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are both released, even when reading fails.
            close(in);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * AES in ECB mode with no padding: data must be a whole number of 16-byte blocks and aesKey
     * must be 16, 24 or 32 bytes. Any failure, including a wrong length, returns null instead of
     * throwing, so callers must check the result.
     */
    public static byte[] Encrypt(byte[] data,byte[] aesKey)
    {
        try
        {

            SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(data);
            return encrypted;

        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Copies a local image into the cache directory under fileName with its header removed, and
     * returns the second header block decoded as text. The first 16-byte block sets byte0 and the
     * second sets byte1; 64 more bytes are then skipped, so the payload starts at byte 96 and is
     * written unchanged, without decryption. On an IOException the method returns an empty string.
     */
    public static String openLocalFileAndDecode(Context context, File file){
        OutputStream out = null;
        InputStream in = null;
        try {

            // The result of mkdirs is not checked; if the directory can't be made,
            // FileOutputStream throws, and that lands in the IOException branch.
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The output file is truncated and rewritten on every call, and openFileAndDecode
            // writes the same file.
            File file1 = new File(cacheDir, fileName);

            in =new FileInputStream(file);
            out = new FileOutputStream(file1);
            byte[] buffer = new byte[16];
            int count=0;
            Log.i(TAG, "readfile_hex 开始 __: ");
            String s="";
            while (in.read(buffer) != -1) {
                count++;// 1 2 3....
                if (count == 1) {
                    byte0 = new byte[]{buffer[4],buffer[5],buffer[6],buffer[7]};
                    Log.i(TAG, "readfile_hex byte0 __: "+bytesToHex(buffer));

                } else if (count == 2) {  //第2行
                    byte1 = bytesToHex(buffer);
                    s = decode(byte1);
                    Log.i(TAG, "readfile_hex byte1 __: "+byte1+"__"+decode(byte1));
                    // After the second block, 64 bytes are skipped before the payload blocks
                    // start.
                    in.skip(64);
                } else {
                    Log.i(TAG, "readfile_hex 固件升级数据 __: "+bytesToHex(buffer));
                    out.write(buffer);

                }

            }
            Log.i(TAG, "readfile_hex 结束 __: ");
            out.flush();
            return s;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            close(in);


        }
        return "";
    }

    /**
     * Inverse of bytesToHex: each pair of lowercase hex characters becomes one byte, and the bytes
     * are turned into a String with the platform default charset. For "4142" the bytes are 0x41
     * and 0x42, which read as "AB" in UTF-8. The input must have even length, or charAt(i + 1)
     * throws.
     */
    public static String decode(String bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(
                bytes.length() / 2);
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < bytes.length(); i += 2)
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString
                    .indexOf(bytes.charAt(i + 1))));
        return new String(baos.toByteArray());
    }


    /**
     * Cache file name shared by openLocalFileAndDecode and openFileAndDecode; changing it changes
     * where both of them write.
     */
    public static String fileName="updatenew.img";

    /**
     * Downloads an image and writes its decrypted payload to the cache file fileName. The header
     * is handled as in openLocalFileAndDecode: block 1 fills byte0, block 2 fills byte1, then 64
     * bytes are read and dropped. Every later 16-byte block is decrypted on its own with the same
     * key and IV, so each block is a separate one-block CBC message, not part of one chain. The
     * loop stops at the first short block, and a trailing partial block is not written.
     */
    public static void openFileAndDecode(Context context,String readfile_hex){
        HttpURLConnection urlConnection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            // Unlike downloadFileAndWriteFile there is no empty check; an empty address makes the
            // URL constructor throw MalformedURLException, which is caught and printed.
            URL url = new URL(readfile_hex);

            urlConnection = (HttpURLConnection) url.openConnection();
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file1 = new File(cacheDir, fileName);

            in = urlConnection.getInputStream();
            out = new FileOutputStream(file1);
            byte[] buffer = new byte[16];
            int count=0;
             Log.i(TAG, "readfile_hex 开始 __: ");

            while (readBlock(in, buffer) == buffer.length) {
                count++;// 1 2 3....
                if (count == 1) {
                    byte0 = new byte[]{buffer[4],buffer[5],buffer[6],buffer[7]};
                    Log.i(TAG, "readfile_hex byte0 __: "+bytesToHex(buffer));

                } else if (count == 2) {  //第2行
                    byte1 = bytesToHex(buffer);
                    Log.i(TAG, "readfile_hex byte1 __: "+byte1);
                    // readBlock consumes all 64 bytes even when the network stream hands them over
                    // in several pieces.
                    readBlock(in, new byte[64]);
                } else {
                    Log.i(TAG, "readfile_hex 数据 __: "+bytesToHex(buffer));
                    Log.i(TAG, "readfile_hex 数据解密后 __: "+bytesToHex(decrypt(buffer,aesKey,ivByte)));
                    // decrypt throws a RuntimeException on failure. That exception is not caught
                    // here, so it ends the copy and reaches the caller after the finally block has
                    // closed the streams and the connection.
                    out.write(decrypt(buffer,aesKey,ivByte));  //  反解密

                }

            }
            Log.i(TAG, "readfile_hex 结束 __: ");

            out.flush();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            close(in);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }
    }

    /**
     * Reads until the buffer is full or the stream ends (a network stream may hand over fewer
     * bytes a call); returns the count read.
     */
    private static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int count = 0;
        while (count < buffer.length) {
            int n = in.read(buffer, count, buffer.length - count);
            if (n == -1) {
                break;
            }
            count += n;
        }
        // A count below buffer.length, including 0 when the stream is already at its end, is how
        // the callers' loops detect the end.
        return count;
    }

    /**
     * Closes the stream if there is one and prints any IOException instead of throwing it, so
     * cleanup in a finally block can't hide the error that got there first.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AES in CBC mode with no padding: data must be a multiple of 16 bytes and ivByte exactly 16.
     * Unlike Encrypt, any failure is rethrown as an unchecked RuntimeException rather than turned
     * into null.
     */
    public static byte[] decrypt( byte[] data,byte[] aesKey, byte[] ivByte) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // CBC模式，需要一个向量iv
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,generateIV(ivByte));
            byte[] origBytes = cipher.doFinal(data);
            return origBytes;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    //CBC 模式需要初始向量 IV，ECB 不需要
    public static AlgorithmParameters generateIV(byte[] iv) throws Exception{
        // Wraps the raw IV bytes in AES AlgorithmParameters, the form that decrypt passes to
        // Cipher.init.
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        params.init(new IvParameterSpec(iv));
        return params;
    }



    /**
     * Header fields set by downloadFileAndWriteFile from the first 16-byte block. Because they are
     * volatile, a thread that reads them after a download sees the new arrays; they stay null
     * until a download has read one full block.
     */
    public static volatile byte[] firmUpgradeByte0;
    public static  volatile byte payload;
    public static  volatile    byte[] firmUpgradeCRC32;

    /**
     * 固件升级：发送一包升级数据
     */
    public static void updateMCU(BleDevice bleDevice, final int index, final byte[] dataCmd) {
        // Builds one upgrade packet: head, two command bytes, a little-endian sequence number, a
        // one-byte length, the data, and a checksum of the data alone. It then sleeps 50 ms once,
        // blocking the caller, and writes the packet in 232-byte slices with no pause between
        // them. dataCmd must not be null.
        if (bleDevice == null) {
            Log.i(TAG, "sendCmdToMcuByRing: bleDevice == null");
            return;
        }
        //头(2)+命令(2)+序号(2)+长度(1)+校验和(1) = 8
        byte[] sendCommand =  new byte[dataCmd.length + 8];

        sendCommand[0] = (byte)0xAA; //头固定
        sendCommand[1] = (byte)0xCC; //头固定
        sendCommand[2] = 0x03;
        sendCommand[3] = 0x31;

        // The sequence number is little-endian: index 300 gives 44 (0x2C) and then 1. Indexes of
        // 65536 or more don't fit in the two bytes.
        sendCommand[4] = (byte)(index % 256); //序号低字节
        sendCommand[5] = (byte)(index / 256); //序号高字节
        // This field holds dataCmd.length modulo 256, so only blocks of up to 255 bytes are
        // described exactly.
        sendCommand[6] = (byte)dataCmd.length;

        System.arraycopy(dataCmd, 0, sendCommand, 7, dataCmd.length);
        // The checksum covers only dataCmd, not the head, command, sequence or length bytes;
        // updateMCUByyuansheng covers those bytes too.
        sendCommand[dataCmd.length + 7] = cmdCheckSum(dataCmd);

        final int total;     //每232个字节为一包，共切割为多少包
        int length = sendCommand.length;
        // A 240-byte block makes a 248-byte packet and total 2: one slice of bytes 0 to 231 and
        // one of bytes 232 to 247.
        if (length % 232 == 0) {
            total = length / 232;
        } else {
            total = length / 232 + 1;
        }

        Log.i(TAG, "发送固件升级: "+dataCmd.length+"__"+length);
        SystemClock.sleep(50);
        for (int i = 0; i < total; i++) {
            Log.i(TAG, "发送固件升级的数据 : index: " + i + " total: " + total);
            Log.i(TAG, "发送固件升级的数据 sendCommand: " + bytesToHex(sendCommand));
            // Math.min keeps the final slice inside the packet, so each slice is 232 bytes except
            // possibly the last.
            writeData(bleDevice, subByte(sendCommand, i * 232, Math.min(length, (i + 1) * 232)));
        }
    }

    /**
     * Copies the half-open range from off up to end; off must not be greater than end, and end
     * must not pass the array length.
     */
    private static byte[] subByte(byte[] b,int off,int end){
        byte[] b1 = new byte[end-off];
        System.arraycopy(b, off, b1, 0, end-off);
        return b1;
    }


    /**
     * true sends OPEN_CMD_GYRO_OPEN and false sends OPEN_CMD_GYRO_CLOSE, each with a checksum
     * appended, to the current Ring_Device.
     */
    public static void openGyroData(boolean isCheck ){
    if (isCheck) {
        sendCmdToMcuByRing(getRing_Device(),HEAD, OPEN_CMD_GYRO_OPEN, true);
    }else{
        sendCmdToMcuByRing(getRing_Device(),HEAD, OPEN_CMD_GYRO_CLOSE, true);

    }
    }


    /**
     * Same packet layout as updateMCU, with four differences: Index counts from 1 and is stored as
     * Index - 1, the caller supplies the head, the checksum also covers the command, sequence and
     * length bytes, and the whole packet goes out as one write through writeDevice with no slicing
     * or delay. Index 1 becomes sequence bytes 00 00.
     */
    public static void updateMCUByyuansheng(BleDevice bleDevice, byte[] head, final int Index, final byte[] dataCmd) {
        if (bleDevice == null) {
            Log.i(TAG, "固件 sendCmdToMcuByRing: bleDevice == null");
            return;
        }
        int index = Index - 1;
        //命令(2)+序号(2)+长度(1)，与数据一起计算校验和
        byte[] cmdHead = {0x03, 0x31, (byte)(index % 256), (byte)(index / 256), (byte)dataCmd.length};

        //头(2)+命令(2)+序号(2)+长度(1)+校验和(1) = 8
        byte[] sendCommand =  new byte[dataCmd.length + 8];

        sendCommand[0] = head[0]; //头
        sendCommand[1] = head[1]; //头
        sendCommand[2] = cmdHead[0];
        sendCommand[3] = cmdHead[1];
        sendCommand[4] = cmdHead[2]; //序号低字节
        sendCommand[5] = cmdHead[3]; //序号高字节
        sendCommand[6] = cmdHead[4];

        System.arraycopy(dataCmd, 0, sendCommand, 7, dataCmd.length);
        // cmdCheckSumMerge adds cmdHead and dataCmd together, so the sum spans every byte after
        // the head.
        sendCommand[dataCmd.length + 7] = cmdCheckSumMerge(cmdHead,dataCmd);


        Log.i(TAG, "发送固件升级的数据 sendCommand: "+sendCommand.length+"___"+bytesToHex(sendCommand));

        // writeDevice writes through the shared mBluetoothGatt, not through bleDevice, so the
        // packet goes to whatever connection that field holds.
        writeDevice(bleDevice,sendCommand);
    }

    /**
     * 校验和：各字节相加后取反
     */
    public static byte cmdCheckSum(byte[] cmd) {
        /* 获取校验和 */
        int result = 0;
        // Bytes are added as signed values, but only the low 8 bits of the sum are kept, and those
        // equal the low 8 bits of the unsigned sum. For 03 00 00 00 34 the sum is 0x37, and ~0x37
        // & 0xFF gives 0xC8.
        for (byte aByte : cmd) {
            result += aByte;
        }

        return (byte) (~result & 0XFF);
    }

    /**
     * 两个数组拼接后计算校验和
     */
    public static byte cmdCheckSumMerge(byte[] a,byte[] cmd) {
        /* 获取校验和 */
        int result = 0;
        // Gives the same result as cmdCheckSum on the two arrays joined; the copy into temp only
        // lets one loop cover both.
        int length= a.length+cmd.length;

        byte[] temp = new byte[length];
        System.arraycopy(a,0,temp,0,a.length);
        System.arraycopy(cmd,0,temp,a.length,cmd.length);

        for (byte aByte : temp) {
            result += aByte;
        }

        return (byte) (~result & 0XFF);
    }


    /**
     * 通过 BleManager 写数据
     */
    public static void writeData(BleDevice mBleDevice, byte[] data) {
        // Every write is logged as hex through MyLog before it is handed to BleManager.
        String s = bytesToHex(data);
        MyLog.i(MyApplication.getInstance(), "发给脑环数据：", s);
        // Uses the current ServiceUUID and WriteUUID, so writes go wherever checkChar last pointed
        // them. Both callbacks are empty: a failed write is neither retried nor reported.
        BleManager.getInstance().write(mBleDevice, ServiceUUID, WriteUUID, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }


            @Override
            public void onWriteFailure(BleException exception) {
            }
        });

    }



    /**
     * Two lowercase hex characters per byte, with no separators. Byte -1 becomes 255 and then
     * "ff"; byte 5 becomes "05", because values under 16 get a leading zero.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                hex.append(0);
            }
            hex.append(Integer.toHexString(digital));
        }
        return hex.toString();
    }


    /**
     * 发送指令  回调发送状态
     *
     * @param hexString
     */
    public static void sendOrder(String hexString) {
        // An empty string sends nothing. The write targets the static Ring_Device, and only
        // success is logged.
        if (TextUtils.isEmpty(hexString)) {
            return;
        }
        BleManager.getInstance().write(
                Ring_Device,
                ServiceUUID,
                WriteUUID,
                HexUtil.hexStringToBytes(hexString),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("发送指令成功", "write success, current: " + current
                                + " total: " + total
                                + " justWrite: " + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                    }
                });
    }


    /**
     * 通过 BluetoothGatt 直接写特征值（无响应写入）
     */
    public static void writeDevice(BleDevice bleDevice, byte[] cmd) {
        // Writes straight to the characteristic through mBluetoothGatt, without going through
        // BleManager, and returns silently if the field is null or the service or characteristic
        // is missing.
        UUID serviceUUID = UUID.fromString(ServiceUUID);
        UUID characterUUID = UUID.fromString(WriteUUID);
        if (mBluetoothGatt != null) {
            BluetoothGattService service = mBluetoothGatt.getService(serviceUUID);
            if (service == null) {
                return;
            }
            BluetoothGattCharacteristic characteristic = getCharacteristic(service, characterUUID);
            if (null == characteristic) {
                return;
            }
            // setValue only stores the bytes on the local characteristic object. The no-response
            // write type means writeCharacteristic doesn't wait for an acknowledgement from the
            // device.
            boolean wr = characteristic.setValue(cmd);
            Log.i("FirewareRingOperator", "固件 writeDevice: ___"+wr);

            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Null-safe lookup that returns null when either the service or the characteristic is absent.
     */
    public static BluetoothGattCharacteristic getCharacteristic(BluetoothGattService bluetoothGattService, UUID uuid) {
        if (bluetoothGattService != null) {
            return bluetoothGattService.getCharacteristic(uuid);
        }

        return null;
    }

    /**
     * 检查是否有所需的服务和特征
     */
    public static boolean checkChar(int type){
        // Needs a connected Ring_Device whose services have been discovered. It takes the first
        // service whose UUID matches ToolUtil.Service_UUID or Service_UUID1 and records it as
        // ServiceUUID. It then sets Notify_Char and Write_Char from that service's
        // characteristics, recording their UUIDs as well, with later matches overwriting earlier
        // ones. The result is true only when both characteristics were found.
        BleDevice bleDevice = getRing_Device();
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        if (bluetoothGatt == null) {
            //没有连接服务
            Log.i(TAG, "checkChar: gatt为空");
            return false;
        }
        List<BluetoothGattService> serviceList = bluetoothGatt.getServices();
        if (serviceList == null) {
            Log.i(TAG, "checkChar: 服务为空");
            return false;
        }
        // Both are reset first, so characteristics left from an earlier device can't make this
        // check pass.
        Notify_Char = null;
        Write_Char = null;
        for (BluetoothGattService service : serviceList) {
            if (!service.getUuid().toString().equals(ToolUtil.Service_UUID) &&  !service.getUuid().toString().equals(ToolUtil.Service_UUID1)) {
                continue;
            }
            setServiceUUID(service.getUuid().toString());
            Log.i(TAG, "HpBleFragment checkChar: "+service.getUuid().toString());
            List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristicList) {
                Log.i(TAG, "HpBleFragment checkChar.getUuid():" + characteristic.getUuid().toString());
                if (characteristic.getUuid().toString().equals(ToolUtil.Notify_UUID)||characteristic.getUuid().toString().equals(ToolUtil.Notify_UUID1)) {
                    Log.i(TAG, "HpBleFragment:checkChar tzhi 11_" + characteristic.getUuid().toString()+"__"+service.getUuid().toString());
                    setNotifyUUID(characteristic.getUuid().toString());
                    Notify_Char = characteristic;
                }else if (characteristic.getUuid().toString().equals(ToolUtil.Notify_UUID2)) {
                    Log.i(TAG, "HpBleFragment:checkChar tzhi 22_" + characteristic.getUuid().toString()+"__"+service.getUuid().toString());
                    setNotifyUUID1(characteristic.getUuid().toString());
                    Notify_Char = characteristic;
                }else if (characteristic.getUuid().toString().equals(ToolUtil.Write_UUID)||characteristic.getUuid().toString().equals(ToolUtil.Write_UUID1)) {
                    setWriteUUID(characteristic.getUuid().toString());
                    Log.i(TAG, "HpBleFragment:checkChar tzhi 33_" + characteristic.getUuid().toString());
                    Write_Char = characteristic;
                }
            }
            // Only the first matching service is examined, even when both service UUIDs are
            // present.
            break;
        }
        return !(Notify_Char == null || Write_Char == null);
    }



    /**
     * Appends a checksum to DISCONNECTRing_CMD before sending it; a null device sends nothing.
     */
    public static void sendCmdDisConnect(BleDevice bleDevice) {
        Log.i(TAG, "发送指令 ble响应: 断开脑机指令 ");

        sendCmdToMcuByRing(bleDevice,HEAD, DISCONNECTRing_CMD, true);
    }

    /**
     * Runs in this order: send the disconnect command, stop notifications on the stored UUIDs,
     * drop the character callbacks, disconnect this device if it is connected, then disconnect
     * every device and destroy BleManager. The last two steps run even when no Ring_Device is set.
     * Ring_Device itself keeps its value.
     */
    public static void disconnectRing(View view) {
        BleDevice bleDevice = FirewareRingOperator.getRing_Device();
        if (bleDevice != null) {
            //发送断开命令
            sendCmdDisConnect(bleDevice);
            Log.i(TAG, "发送指令  关闭disconnectRing指令: ");
            closeNotify(bleDevice,FirewareRingOperator.getServiceUUID(), FirewareRingOperator.getNotifyUUID());
            //清除监听
            BleManager.getInstance().clearCharacterCallback(bleDevice);
            //断开连接
            if (BleManager.getInstance().isConnected(bleDevice)) {
                BleManager.getInstance().disconnect(bleDevice);
            }
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }


    public static String getServiceUUID() {
        return ServiceUUID;
    }

    /**
     * These setters replace the values that writeData, writeDevice and disconnectRing read;
     * checkChar calls them when it finds matching UUIDs.
     */
    public static void setServiceUUID(String serviceUUID) {
        ServiceUUID = serviceUUID;
    }

    public static String getNotifyUUID() {
        return NotifyUUID;
    }

    public static void setNotifyUUID(String notifyUUID) {
        NotifyUUID = notifyUUID;
    }

    public static void setNotifyUUID1(String notifyUUID) {
        NotifyUUID1 = notifyUUID;
    }

    public static String getNotifyUUID1() {
        return NotifyUUID1;
    }

    public static String getWriteUUID() {
        return WriteUUID;
    }

    public static void setWriteUUID(String writeUUID) {
        WriteUUID = writeUUID;
    }


    public static BleDevice getRing_Device() {
        return Ring_Device;
    }

    /**
     * Sets the device used by the methods that take no device argument; null makes closeRing and
     * openGyroData send nothing.
     */
    public static void setRing_Device(BleDevice ring_Device) {
        Ring_Device = ring_Device;
    }

    public static void setWrite_Char(BluetoothGattCharacteristic write_Char) {
        Write_Char = write_Char;
    }
    /**
     *脑环连接成功弹框
     * */
    public void showBleSuccessToast(Activity context) {
        // Inflates dialog_ble_success with the activity's access_success_dialog view as parent and
        // shows it as a short toast centred on screen. Toast needs a thread with a Looper, so this
        // is called from the UI thread.
        Log.i(TAG, "showBleSuccessToast: "+context.getClass().getSimpleName());
        LayoutInflater inflater = context.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_ble_success, context.findViewById(R.id.access_success_dialog)); //获得自定义布局
        Toast accessSuccessToast = new Toast(context);
        accessSuccessToast.setGravity(Gravity.CENTER, 0, 0);
        accessSuccessToast.setDuration(Toast.LENGTH_SHORT);
        accessSuccessToast.setView(layout);
        accessSuccessToast.show();
    }
    /**
     * 脑环连接首页时连接成功弹窗显示
     */
    public void showBleSuccessHomeToast(Activity context) {
        // Shows the same toast as showBleSuccessToast; the two methods differ only in name.
        Log.i(TAG, "showBleSuccessToast: "+context.getClass().getSimpleName());
        LayoutInflater inflater = context.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_ble_success, context.findViewById(R.id.access_success_dialog)); //获得自定义布局
        Toast accessSuccessToast = new Toast(context);
        accessSuccessToast.setGravity(Gravity.CENTER, 0, 0);
        accessSuccessToast.setDuration(Toast.LENGTH_SHORT);
        accessSuccessToast.setView(layout);
        accessSuccessToast.show();
    }
}
