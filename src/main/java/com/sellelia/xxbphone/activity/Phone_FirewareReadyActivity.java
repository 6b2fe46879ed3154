/*
 * Runs a firmware upgrade over BLE as a chain of callbacks, each step starting the next. Start
 * decodes the file and splits it into packets on a background thread. It then scans for the ring;
 * the first device found is connected, notify is enabled, packet 0 is sent, and each accepted
 * answer from the ring sends the next packet. isUpgrading gates the chain: scan results, answers
 * and failures are acted on only while it is true. Every failure callback ends in upgradeFail, and
 * success ends in the server report and finish. The activity shares state with
 * FirewareRingOperator through its static fields: the upgrade info, the packet size, the decoded
 * file name and the chosen ring device.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.databinding.FirmwareReadyActivityBinding;
import com.sellelia.xxbphone.listeners.FirewareSuccessListener;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.AppExecutors;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Shows the firmware notes ("content"). Start decodes the firmware file into the cache, connects
 * the ring named by the ring code through FirewareRingOperator and uploads the image with
 * updateMCU, one packet of the header's payload size at a time; the ring answers each packet with
 * AA CC 03 31 idxLo idxHi status sum (status 0: taken) before the next one goes out. When the last
 * packet is taken the new version is reported to the server.
 */
public class Phone_FirewareReadyActivity extends BaseActivity<FirmwareReadyActivityBinding> implements FirewareRingOperator.BleConnectDetail {
    private static final String TAG = "FirewareReadyActivity";
    private static final int FIRMWARE_ACK = 0x31;
    private String content = "";
    private String ringcode = "";
    private FirewareRingOperator firewareRingOperator;
    /**
     * The list is replaced whole on the UI thread, and the packet index in each answer from the
     * ring reads from it.
     */
    private List<byte[]> packets = new ArrayList<>();
    /**
     * True from Start until success, failure or destroy; clearing it makes any late scan, answer
     * or disconnect callback a no-op.
     */
    private boolean isUpgrading = false;
    /**
     * Tracks the GATT connection so onDestroy disconnects only a ring that is still connected.
     */
    private boolean isConnected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.firmware_ready_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("content");
        }
        dataBindingUtil.content.setText(content);
    }

    @Override
    protected void initData() {
        // The saved ring code is the scan rule and also the sn matched when the version is
        // reported.
        ringcode = SharedPreferencesUtil.getRingCode(getApplicationContext());
        firewareRingOperator = FirewareRingOperator.getInstance(getApplicationContext());
        dataBindingUtil.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // throttleClick drops rapid repeat taps; isUpgrading blocks a second start after that.
        ToolUtil.throttleClick(dataBindingUtil.startUpgrade, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startUpgrade();
            }
        });
    }

    private void startUpgrade() {
        if (isUpgrading) {
            return;
        }
        isUpgrading = true;
        dataBindingUtil.startUpgrade.setEnabled(false);
        dataBindingUtil.progressText.setText("正在准备固件...");
        // The url is read on the UI thread before the background task starts; upgradeInfoDTO must
        // already be set or this line throws.
        String url = FirewareRingOperator.upgradeInfoDTO.getUrl();
        AppExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // readPackets depends on this call having written the decoded file and set
                // payload, so the two calls must stay in this order on the same thread.
                FirewareRingOperator.openFileAndDecode(getApplicationContext(), url);
                List<byte[]> list = readPackets();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        packets = list;
                        Log.i(TAG, "固件 分包数: " + packets.size());
                        // An empty list covers a zero payload, a missing file and a read error;
                        // isUpgrading is still true here, so upgradeFail resets the screen.
                        if (packets.isEmpty()) {
                            upgradeFail();
                            return;
                        }
                        dataBindingUtil.progressText.setText("正在连接脑机...");
                        // The listener is attached before the scan starts so that onScanFinished
                        // reaches this activity.
                        firewareRingOperator.setOnConnectDetailListener(Phone_FirewareReadyActivity.this);
                        FirewareRingOperator.setScanRule(ringcode);
                        firewareRingOperator.setBleDeviceScan(0);
                    }
                });
            }
        });
    }

    /**
     * Cuts the decoded image (cache/updatenew.img) into packets of FirewareRingOperator.payload
     * bytes, the size the firmware file's header gives.
     */
    private List<byte[]> readPackets() {
        List<byte[]> list = new ArrayList<>();
        // The payload byte is read as unsigned, so the packet size runs from 1 to 255, and 0
        // yields no packets.
        int size = FirewareRingOperator.payload & 0xFF;
        File file = new File(getCacheDir(), FirewareRingOperator.fileName);
        if (size == 0 || !file.exists()) {
            return list;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole decoded image is read into memory before it is split.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return list;
        }
        byte[] image = out.toByteArray();
        // A 1000-byte image with a size of 240 gives 5 packets: four of 240 bytes and a last one
        // of 40.
        for (int i = 0; i < image.length; i += size) {
            list.add(Arrays.copyOfRange(image, i, Math.min(image.length, i + size)));
        }
        return list;
    }

    private void sendPacket(int index) {
        // The percent is computed before the packet goes out and uses integer division, so packet
        // 2 of 5 shows 40% and the last shows 80%; 100% appears only in upgradeSuccess.
        dataBindingUtil.progressText.setText("正在升级 " + index * 100 / packets.size() + "%");
        // The device was stored by onScanFinished, and the index comes from the ring's last answer
        // plus one.
        FirewareRingOperator.updateMCU(FirewareRingOperator.getRing_Device(), index, packets.get(index));
    }

    private void upgradeSuccess() {
        // Clearing the flag first makes the disconnect that follows the upgrade a no-op in
        // upgradeFail.
        isUpgrading = false;
        dataBindingUtil.progressText.setText("升级完成 100%");
        sendUpgradeVersion();
    }

    /**
     * Tells the server the ring's new firmware version: the ring's equipment id comes from the
     * device list (by its sn), then api/v1/upgrade takes the version. The success shows either way.
     */
    private void sendUpgradeVersion() {
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        String version = FirewareRingOperator.upgradeInfoDTO.getVersion();
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        retrofitService.getDeviceInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getDeviceInfo onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject json = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getDeviceInfo onNext: " + json.toString());
                    // Only a status of 1 whose data holds a device with the ring's sn leads to the
                    // version post; every other path shows the success right away.
                    if (json.getInt("status") == 1) {
                        JSONArray devices = json.getJSONArray("data");
                        for (int i = 0; i < devices.length(); i++) {
                            JSONObject device = devices.getJSONObject(i);
                            if (ringcode.equals(device.getString("sn"))) {
                                postUpgradeVersion(retrofitService, token, device.getInt("id") + "", version);
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached when the status is not 1, when no sn matches or when the JSON fails to
                // parse.
                showUpgradeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "getDeviceInfo onError: " + e.toString());
                showUpgradeSuccess();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void postUpgradeVersion(RetrofitServicePhone retrofitService, String token, String equipmentId, String version) {
        retrofitService.firwUpgrade(token, equipmentId, version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "firwUpgrade onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                Log.i(TAG, "firwUpgrade onNext: " + jsonObject.toString());
                // The server's answer is only logged; the upgrade is shown as done whatever the
                // post returns.
                showUpgradeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "firwUpgrade onError: " + e.toString());
                showUpgradeSuccess();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showUpgradeSuccess() {
        // Listeners are told of the success before the toast shows and the screen closes.
        new FirewareSuccessListener(getApplicationContext()).success(true);
        MyToast.showModelToast(this, "固件升级成功");
        finish();
    }

    private void upgradeFail() {
        // The guard keeps a chain of failures, such as a notify failure followed by a disconnect,
        // down to a single reset and dialog.
        if (!isUpgrading) {
            return;
        }
        isUpgrading = false;
        dataBindingUtil.progressText.setText("升级失败");
        dataBindingUtil.startUpgrade.setEnabled(true);
        // The text and button are still reset, but no dialog opens on a screen that is closing.
        if (isFinishing()) {
            return;
        }
        Dialog failDialog = ToolUtil.initFireWareFailDialog(this);
        failDialog.show();
        // The fail dialog has no button: it closes by itself.
        dataBindingUtil.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (failDialog.isShowing()) {
                    failDialog.dismiss();
                }
            }
        }, 2000);
    }

    @Override
    public void onStartConnect(int currentPosition) {
        Log.i(TAG, "onStartConnect: ");
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, int currentPosition, BleException exception) {
        Log.i(TAG, "onConnectFail: " + exception);
        upgradeFail();
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, int currentPosition, BluetoothGatt gatt, int status) {
        isConnected = true;
        // Notify is enabled before any packet is sent, so the ring's answers arrive through
        // onCharacteristicChanged.
        firewareRingOperator.setBleDeviceNotify(bleDevice, FirewareRingOperator.getServiceUUID(), FirewareRingOperator.getNotifyUUID(), currentPosition);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, int currentPosition, BleDevice device, BluetoothGatt gatt, int status) {
        Log.i(TAG, "onDisConnected: " + isActiveDisConnected);
        isConnected = false;
        // Any disconnect during an upgrade counts as a failure; after a success or a failure the
        // flag is already clear and the call returns at once.
        upgradeFail();
    }

    @Override
    public void onNotifySuccess(BleDevice ring_Device, int currentPosition) {
        // Packet 0 goes out only once notify works, so the first answer cannot be missed.
        sendPacket(0);
    }

    @Override
    public void onNotifyFailure(BleException exception, int currentPosition) {
        upgradeFail();
    }

    @Override
    public void onCharacteristicChanged(BleDevice ring_Device, byte[] data, int currentPosition) {
        // Accepts only answers with at least 8 bytes, the AA CC header and the ack opcode at byte
        // 3, and only while an upgrade runs.
        if (!isUpgrading || data.length < 8 || (data[0] & 0xFF) != 0xAA || (data[1] & 0xFF) != 0xCC || data[3] != FIRMWARE_ACK) {
            return;
        }
        // The index is little-endian: a low byte of 0x05 and a high byte of 0x01 give 261.
        int index = (data[4] & 0xFF) | (data[5] & 0xFF) << 8;
        Log.i(TAG, "固件 应答: " + index + "__" + data[6]);
        // Any nonzero status byte ends the upgrade, whichever packet was answered.
        if (data[6] != 0) {
            upgradeFail();
        } else if (index + 1 < packets.size()) {
            sendPacket(index + 1);
        } else {
            upgradeSuccess();
        }
    }

    @Override
    public void onLeScan(BleDevice bleDevice, int currentPosition) {
    }

    @Override
    public void onScanStarted(boolean b, int currentPosition) {
    }

    @Override
    public void onScanning(BleDevice bleDevice, int currentPosition) {
    }

    @Override
    public void onScanFinished(List<BleDevice> list, int currentPosition) {
        // A scan that ends after a failure or after leaving the screen is ignored.
        if (!isUpgrading) {
            return;
        }
        if (list.isEmpty()) {
            Log.i(TAG, "onScanFinished: 没有找到脑机 " + ringcode);
            upgradeFail();
            return;
        }
        // The first device found is stored in the operator's static field so that sendPacket can
        // reach it.
        FirewareRingOperator.setRing_Device(list.get(0));
        firewareRingOperator.setBleDeviceServiceAndConnect(list.get(0), currentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and detaching from the shared operator keep late callbacks away from
        // the destroyed activity.
        isUpgrading = false;
        firewareRingOperator.setOnConnectDetailListener(null);
        if (isConnected) {
            // The disconnect runs only while connected; onDisConnected clears isConnected when the
            // link drops.
            FirewareRingOperator.disconnectRing(dataBindingUtil.getRoot());
        }
    }
}
