/*
 * Drives the home screen. It fetches home data whenever the screen resumes or is shown again, and
 * stores the user fields in shared preferences. It fills the middle and high course lists, which a
 * radio group switches between, or redirects to baby setup or the splash screen depending on the
 * server message. initData wires the clicks and starts the BLE ring operator. It also requests
 * firmware info, whose upgrade path runs getRingUpgradeInfo, then firmUpgradeStatus, a background
 * download, an UpgradeHandler message and finally a dialog. After 1000 ms it checks for an app
 * update. Permission checks go through EasyPermissions callbacks and cached GPS and Bluetooth
 * dialogs, which share the permission overlay view.
 */
package com.sellelia.xxbphone.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.activity.MyAliyunAiActivity;
import com.sellelia.xxbphone.activity.Phone_BabyInitActivity;
import com.sellelia.xxbphone.activity.Phone_FirewareReadyActivity;
import com.sellelia.xxbphone.activity.Phone_JumpBabyActivity;
import com.sellelia.xxbphone.activity.Phone_SpashActivity;
import com.sellelia.xxbphone.activity.Phone_StudyVideoViewActivity;
import com.sellelia.xxbphone.adapter.HighAdapter;
import com.sellelia.xxbphone.adapter.MiddleAdapter;
import com.sellelia.xxbphone.bean.HomeInfoBean;
import com.sellelia.xxbphone.bean.UpdateBean;
import com.sellelia.xxbphone.bean.UpgradeInfoBean;
import com.sellelia.xxbphone.ble.BleRingOperator;
import com.sellelia.xxbphone.ble.FirewareRingOperator;
import com.sellelia.xxbphone.databinding.HomeFragmentBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.AppExecutors;
import com.sellelia.xxbphone.tools.CommonDialog;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action1;

public class Phone_SmartScoreFragment extends BaseFragment<HomeFragmentBinding> implements EasyPermissions.PermissionCallbacks {


    /**
     * Also read by the static UpgradeHandler, which has no fragment instance of its own to log
     * through.
     */
    private static final String TAG = "HpSmartScoreFragment";
    /**
     * Set the first time an identity-verification message arrives, and nothing resets it. Later
     * responses with the same message therefore fall through to the toast branch instead of
     * opening the splash screen again.
     */
    private boolean isToLogin = false;
    /**
     * Replaced by the server's list on each successful home response and handed to middleAdapter.
     * The item click handler indexes this same list by adapter position, so the two must stay the
     * same object.
     */
    private List<HomeInfoBean.DataDTO.SubjectDTO.MiddleListsDTO> middleLists = new ArrayList<>();
    /**
     * Same role as middleLists, but for highAdapter and the high list's click handler.
     */
    private List<HomeInfoBean.DataDTO.SubjectDTO.HighListsDTO> highLists = new ArrayList<>();
    private MiddleAdapter middleAdapter;
    private HighAdapter highAdapter;
    /**
     * User id from the last successful home response; it is also saved to preferences as the baby
     * id.
     */
    private int babyId ;
    private BleRingOperator bleRingOperator;
    /**
     * Mirrors the equipment list of the latest successful home response. It is cleared before
     * refilling, and it stays empty when the server sends no equipment.
     */
    private List<HomeInfoBean.DataDTO.EquipmentDTO> equipmentDTOList = new ArrayList<>();
    /**
     * Serial of the last equipment entry whose sn contains "AI". It stays at its previous value
     * when a later response has no such entry.
     */
    private String ringCode = "";

    /**
     * Cached between calls to showBleSwitchDialog and set to null by either button, so the next
     * call builds a fresh dialog.
     */
    private CommonDialog bleSwitchDialog;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Cached the same way as bleSwitchDialog, for the location-settings prompt.
     */
    private CommonDialog gpsDialog;
    private AppUpdater mAppUpdater;
    /**
     * Created in initData. It carries the delayed app-update check and the firmware message, and
     * onDestroy empties its queue.
     */
    private UpgradeHandler handler;
    /**
     * Static, so it is shared by every instance of this fragment in the process. Once the firmware
     * dialog has been shown, firmUpgradeStatus returns early until the process ends, because
     * nothing here sets it back to false.
     */
    private static boolean isFirmGradeShow = false;
    /**
     * On API 21 and above it takes the default adapter, and below that the BluetoothManager's
     * adapter. A device without Bluetooth leaves mBluetoothAdapter null and only shows a toast.
     * checkGpsIsOpen and onPermissionsGranted call isEnabled on this field, so it must run first;
     * initView does that.
     */
    private void initBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        if (mBluetoothAdapter == null) {
            Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reached through onRequestPermissionsResult once EasyPermissions sees every requested
     * permission granted. It always hides the explanation overlay that toCheckPermission showed,
     * then acts according to which request code was granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        if (requestCode == ToolUtil.BLE_RESULTCODE) {
            // Runs for every Bluetooth grant. It can itself show the GPS dialog or the Bluetooth
            // switch dialog, and the isShowing check below keeps a second show of the cached
            // dialog from stacking.
            checkGpsIsOpen();
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            // The first grant only records the flag. Only when the flag was already stored does a
            // disabled adapter trigger the switch dialog from this branch.
            if (!SharedPreferencesUtil.getBleOkPermission(MyApplication.getInstance())) {
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);

            } else {
                Log.i(TAG, "toCheckPeimission 申请权限: SharedPreferencesUtil.getOkPermission");
                if (!mBluetoothAdapter.isEnabled()) {
                    Dialog dialog = showBleSwitchDialog();
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }

        } else if (requestCode == ToolUtil.CAMERA_RESULTCODE) {
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            if (!SharedPreferencesUtil.getCameraOkPermission(MyApplication.getInstance())) {
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveCameraOkPermission(MyApplication.getInstance(), true);
            }

        }else if (requestCode == ToolUtil.FILE_RESULTCODE) {
            Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted");
            if (!SharedPreferencesUtil.getFileOkPermission(MyApplication.getInstance())) {
                Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
                SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
            }

        }
    }
    /**
     * Reconfigures the message, title, cancel text and listener on each call, and returns the
     * dialog without showing it; callers check isShowing before calling show. The positive button
     * asks the system to enable Bluetooth, with the result tagged by ToolUtil.REQUEST_ENABLE_BT.
     */
    private Dialog showBleSwitchDialog() {
        if (bleSwitchDialog == null) {
            bleSwitchDialog = new CommonDialog(getActivity());
        }
        bleSwitchDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.ble_title))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        bleSwitchDialog.dismiss();
                        // Dropping the reference makes the next showBleSwitchDialog call construct
                        // a new dialog rather than reuse the dismissed one.
                        bleSwitchDialog = null;
                        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(mIntent, ToolUtil.REQUEST_ENABLE_BT);
                    }

                    @Override
                    public void onNegtiveClick() {
                        bleSwitchDialog.dismiss();
                        bleSwitchDialog = null;
                    }
                });
        return bleSwitchDialog;
    }

    /**
     * Stores a false flag for the denied group. Only when EasyPermissions reports a permanent
     * denial does it open AppSettingsDialog, which sends the user to the app's system settings,
     * because asking again would not show a system prompt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "toCheckPeimission onPermissionsDenied: ");
        // Hides the overlay even on denial, so the explanation does not stay over the screen.
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        if(requestCode == ToolUtil.BLE_RESULTCODE) {
            SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), false);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定打开蓝牙、定位等权限后再使用")
                        .build()
                        .show();
            }
        } else if(requestCode == ToolUtil.CAMERA_RESULTCODE) {
            SharedPreferencesUtil.saveCameraOkPermission(MyApplication.getInstance(), false);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定相机权限后再使用")
                        .build()
                        .show();
            }
        }else if(requestCode == ToolUtil.FILE_RESULTCODE) {
            SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), false);
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限提示")
                        .setRationale("请先确定打开文件读写权限后再使用")
                        .build()
                        .show();
            }
        }
    }

    /**
     * EasyPermissions needs the raw result forwarded here. With this fragment as receiver, it
     * calls onPermissionsGranted or onPermissionsDenied for the matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Writes one identical log line per permission in the result.
        for (String permission : permissions) {
            Log.i(TAG, "onRequestPermissionsResult: ");
        }

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Built and cached like showBleSwitchDialog. Its positive button opens the system location
     * settings with request code 101.
     */
    private Dialog showGpsDialog() {
        if (gpsDialog == null) {
            gpsDialog = new CommonDialog(getActivity());
        }
        gpsDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.gpsNotifyMsg))
                .setNegtive(MyApplication.getInstance().getResources().getString(R.string.text_cancel))
                .setTitle(MyApplication.getInstance().getResources().getString(R.string.notifyTitle))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        gpsDialog.dismiss();
                        gpsDialog = null;
                        //跳转GPS设置界面
                        Intent jumpIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(jumpIntent, 101);
                    }

                    @Override
                    public void onNegtiveClick() {
                        gpsDialog.dismiss();
                        gpsDialog = null;
                    }
                });
        return gpsDialog;
    }
    /**
     * Returns true only when location is on and the Bluetooth adapter is enabled. If location is
     * off, it shows the overlay and the GPS dialog and returns false. If location is on but
     * Bluetooth is off, it hides the overlay, shows the switch dialog and returns false. It needs
     * mBluetoothAdapter from initBluetooth.
     */
    public boolean checkGpsIsOpen() {
        boolean isOpen ;
        isOpen = ToolUtil.isOPenGps(MyApplication.getInstance());
        if (!isOpen) {
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            Dialog dialog = showGpsDialog();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            return false ;
        }else {
            dataBindingUtil.permissRoot.setVisibility(View.GONE);
            if (!mBluetoothAdapter.isEnabled()) {
                Dialog dialog = showBleSwitchDialog();
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                return false;
            }

        }
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;

    }

    /**
     * Sets up mBluetoothAdapter, which the permission callbacks and checkGpsIsOpen read.
     */
    @Override
    protected void initView(View view) {
        initBluetooth();
    }

    /**
     * A fragment switched with show or hide gets no onResume, so the home data is refetched here
     * when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: " + hidden);
        if (!hidden) {
            getHomeInfo();
        }
    }

    /**
     * Refetches on every resume, so returning from baby setup or a course page shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHomeInfo();

    }

    /**
     * Shows the loader, then sends the stored login token on an io thread and handles the response
     * on the main thread. The disposable joins the base class's disposables. Status 1 fills the
     * views and lists; any other status is routed by the text of msg. Its success path calls
     * middleAdapter and highAdapter, so initData must have created them before the first response
     * arrives.
     */
    private void getHomeInfo() {
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getHomeInfo: ");
        retrofitService.getHomeTrainInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getHomeInfo onSubscribe: " + d.toString());
                // Kept in disposables so the request can be disposed together with the fragment's
                // other requests.
                disposables.add(d);
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    // The raw JSON is read first only for status and msg. A missing key throws
                    // JSONException, which is caught, and the loader is then hidden at the end of
                    // onNext.
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "getHomeInfo: " + object.toString());
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    if (status == 1) {
                        Gson gson = new Gson();
                        // Only status 1 is mapped to HomeInfoBean. The getData and getUserInfo
                        // chains assume the server includes those objects on success.
                        HomeInfoBean homeInfoBean = gson.fromJson(json.toString(), HomeInfoBean.class);
                        String name = homeInfoBean.getData().getUserInfo().getName();
                        babyId = homeInfoBean.getData().getUserInfo().getId();
                        if (equipmentDTOList.size() > 0) {
                            equipmentDTOList.clear();
                        }
                        List<HomeInfoBean.DataDTO.EquipmentDTO> equipmentlist = homeInfoBean.getData().getEquipment();
                        if (equipmentlist != null) {

                            if (equipmentlist.size() > 0) {
                                equipmentDTOList.clear();
                                equipmentDTOList.addAll(equipmentlist);
                                // Each serial containing "AI" overwrites ringCode and is saved.
                                // With two such devices, for example "AI01" then "AI02", "AI02" is
                                // what remains.
                                for (HomeInfoBean.DataDTO.EquipmentDTO equipmentDTO : equipmentlist) {
                                    if (equipmentDTO.getSn().contains("AI")) {
                                        ringCode = equipmentDTO.getSn();
                                        Log.i(TAG, "getHomeInfo 有脑机: " + ringCode);

                                        SharedPreferencesUtil.saveRingCode(MyApplication.getInstance(), ringCode);
                                    }
                                }
                            }



                        }

                        int sex = homeInfoBean.getData().getUserInfo().getSex();
                        SharedPreferencesUtil.saveSex(MyApplication.getInstance(), sex);
                        // Sex is already saved before this check. Past it, the code needs an
                        // attached activity for resources, views and preferences through
                        // getContext.
                        if (getActivity() == null) {
                            return;
                        }

                        SharedPreferencesUtil.saveLedStatus(MyApplication.getInstance(), homeInfoBean.getData().getLightStatus());

                        SharedPreferencesUtil.saveBobyId(getContext(), babyId);
                        // Sex 2 shows the girl avatar; any other value, including 0, shows the boy
                        // avatar.
                        if (sex == 2) {
                            dataBindingUtil.headView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.girl_unselect));
                        } else {
                            dataBindingUtil.headView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.boy_unselect));
                        }

                        dataBindingUtil.nameTextView.setText("" + name);
                        // The old list is cleared before the field is replaced, so the adapter's
                        // previous data empties out too. The field then points to the new server
                        // list, which is passed to the adapter, keeping click positions and
                        // adapter rows on the same list.
                        if (middleLists != null) {
                            if (middleLists.size() > 0) {
                                middleLists.clear();
                            }
                        }
                        middleLists = homeInfoBean.getData().getSubject().getMiddleLists();
                        middleAdapter.setData(middleLists);
                        if (highLists != null) {
                            if (highLists.size() > 0) {
                                highLists.clear();
                            }
                        }
                        highLists = homeInfoBean.getData().getSubject().getHighLists();
                        highAdapter.setData(highLists);
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    } else {
                        // Any status other than 1 is routed by message text. A msg containing 请先添加
                        // opens baby setup with the updateBaby and back_finish extras. An
                        // identity-verification msg opens the splash screen once. Anything else is
                        // shown as a toast.
                        if (msg.contains("请先添加")) {
                            if (getActivity() == null) {
                                return;
                            }
                            dataBindingUtil.loadView.setVisibility(View.GONE);
                            Intent intent = new Intent(getActivity(), Phone_BabyInitActivity.class);
                            //增加一个更新ID的intent
                            intent.putExtra("updateBaby", true);
                            intent.putExtra("back_finish", true);
                            startActivity(intent);
                        } else if (msg.contains("身份验证") && !isToLogin) {
                            // The flag is set before the attachment check, so a detached fragment
                            // also gives up further redirects.
                            isToLogin = true;
                            if (getActivity() == null) {
                                return;
                            }
                            dataBindingUtil.loadView.setVisibility(View.GONE);
                            // Sets the first-login flag before the splash screen opens, then
                            // finishes the host activity so back navigation cannot return to this
                            // screen.
                            SharedPreferencesUtil.saveFirstLoginBool(MyApplication.getInstance(), true);
                            Intent newLoginIntent = new Intent(getActivity(), Phone_SpashActivity.class);
                            startActivity(newLoginIntent);
                            getActivity().finish();
                        } else {
                            if (getActivity() == null) {
                                return;
                            }
                            dataBindingUtil.loadView.setVisibility(View.GONE);
                            MyToast.showModelToast(getActivity(), msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hides the loader on every path that does not return early, including after a
                // JSONException.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            // Network failures only hide the loader; the user sees no message and the old list
            // data stays.
            @Override
            public void onError(Throwable e) {
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                dataBindingUtil.loadView.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Wires the two entry points and both course lists with their item clicks and the radio
     * switch, then starts BLE. It requests firmware info at once and posts the app-update check
     * 1000 ms later on the new handler.
     */
    @Override
    protected void initData() {
        ToolUtil.throttleClick(dataBindingUtil.jumpBabyRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the baby switch page with a title extra taken from resources.
                Intent intent = new Intent(getActivity(), Phone_JumpBabyActivity.class);
                intent.putExtra("title", getResources().getString(R.string.qiehuanbaby));
                startActivity(intent);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.aiRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), MyAliyunAiActivity.class));
            }
        });

        //初中
        LinearLayoutManager middleLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.chuzhongRecyclerview.setLayoutManager(middleLayoutManager);
        middleAdapter = new MiddleAdapter(getContext());
        // Each tap needs a network connection, otherwise it toasts and stops. It passes id, name,
        // introduction and subject status from middleLists at that position, the same list the
        // adapter displays.
        middleAdapter.setOnItemClickListener(new MiddleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                Intent intent = new Intent(getActivity(), Phone_StudyVideoViewActivity.class);
                intent.putExtra("id", middleLists.get(position).getId());
                intent.putExtra("name", middleLists.get(position).getName());
                intent.putExtra("introduction", middleLists.get(position).getIntroduction());
                intent.putExtra("is_money_status", middleLists.get(position).getSubjectStatus());
                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.chuzhongRecyclerview.setAdapter(middleAdapter);

        //高中
        LinearLayoutManager highLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.gaozhongRecyclerview.setLayoutManager(highLayoutManager);
        highAdapter = new HighAdapter(getContext());
        // Mirrors the middle list's handler, reading from highLists.
        highAdapter.setOnItemClickListener(new HighAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                Intent intent = new Intent(getActivity(), Phone_StudyVideoViewActivity.class);
                intent.putExtra("id", highLists.get(position).getId());
                intent.putExtra("name", highLists.get(position).getName());
                intent.putExtra("introduction", highLists.get(position).getIntroduction());
                intent.putExtra("is_money_status", highLists.get(position).getSubjectStatus());
                getActivity().startActivity(intent);
            }
        });
        dataBindingUtil.gaozhongRecyclerview.setAdapter(highAdapter);
        // Starts with the middle tab checked. The listener below sets which recycler is visible
        // when the check changes.
        dataBindingUtil.radio0.setChecked(true);
        dataBindingUtil.radio1.setChecked(false);
        dataBindingUtil.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio0 shows the middle list and hides the high list, and radio1 does the
                // reverse. Both buttons are set explicitly so the checked state matches the
                // visible list.
                switch (checkedId) {
                    case R.id.radio0:
                        dataBindingUtil.radio0.setChecked(true);
                        dataBindingUtil.radio1.setChecked(false);
                        dataBindingUtil.chuzhongRecyclerview.setVisibility(View.VISIBLE);
                        dataBindingUtil.gaozhongRecyclerview.setVisibility(View.GONE);

                        break;
                    case R.id.radio1:
                        dataBindingUtil.radio1.setChecked(true);
                        dataBindingUtil.radio0.setChecked(false);
                        dataBindingUtil.chuzhongRecyclerview.setVisibility(View.GONE);
                        dataBindingUtil.gaozhongRecyclerview.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Takes the singleton with the application context, so the operator does not hold this
        // fragment's activity.
        bleRingOperator = BleRingOperator.getInstance(MyApplication.getInstance());
        bleRingOperator.initBle(MyApplication.getInstance(), 1);





        getRingUpgradeInfo();
        // 创建Handler对象

        handler = new UpgradeHandler(Phone_SmartScoreFragment.this);
        // The runnable sits in the handler queue, so onDestroy's removeCallbacksAndMessages drops
        // it if the fragment goes away within the 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAppUpdateHttp();
            }
        }, 1000);
    }
    /**
     * Sends the token, 1, the app's version name and 3 to the update endpoint. On status 1 it maps
     * UpdateBean and shows updateAppDialog only when upgrade equals 1. Errors are only logged.
     */
    private void getAppUpdateHttp() {
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        retrofitService.getAppUpdate(token, 1, ToolUtil.getAppVersionName(MyApplication.getInstance()), 3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getAppUpdateHttp onSubscribe: " + d.toString());
                disposables.add(d);
            }

            @Override
            public void onNext(JsonObject json) {
                Log.i(TAG, "getAppUpdateHttp : " + json.toString());
                try {
                    JSONObject object = new JSONObject(json.toString());
                    int resultStatus = object.getInt("status");
                    // A response without msg throws JSONException here, so the update check is
                    // skipped even when status is 1.
                    object.getString("msg");
                    if (resultStatus == 1) {
                        Gson gson = new Gson();
                        UpdateBean updateBean = gson.fromJson(json.toString(), UpdateBean.class);
                        int upgrade = updateBean.getData().getUpgrade();
                        int status = updateBean.getData().getStatus();
                        String size = updateBean.getData().getSize();
                        String remarks = updateBean.getData().getRemarks();
                        String version = updateBean.getData().getVersion();
                        String link = updateBean.getData().getLink();
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (upgrade == 1) {
                                    updateAppDialog(status, size, remarks, version, link);
                                } else {
                                    Log.i(TAG, "getAppUpdateHttp: 没有升级版本");
                                }
                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "getAppUpdateHttp onError: ");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Inflates the update layout with the version in the title and the remarks as the body. Status
     * 1 hides the cancel button, leaving only confirm. Confirm starts the download through
     * AppUpdater with OkHttpManager and dismisses the dialog through AppDialog.
     */
    private void updateAppDialog(int status, String size, String remarks, String version, String link) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("发现新版本！(" + version + ")");

        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(remarks);

        View btnCancel = view.findViewById(R.id.btnCancel);
        if (status == 1) {//强制升级
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();

            }
        });

        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link leaves the dialog open and does nothing.
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // Argument 2 falls into the file-permission branch of toCheckPermission. If
                // permission is missing, a request is issued and the dialog stays open, so the
                // user taps confirm again after granting.
                if (!toCheckPermission(2)) {
                    return;
                }
                if (!SharedPreferencesUtil.getFileOkPermission(MyApplication.getInstance())) {
                    return;
                }

                mAppUpdater = new AppUpdater.Builder()
                        .setUrl(link)
                        .setVersionCode(1)
                        .setFilename("xingxueba_phone.apk")
                        .setVibrate(true)
                        .build(getActivity());
                mAppUpdater.setHttpManager(OkHttpManager.getInstance()).start();
                AppDialog.INSTANCE.dismissDialog();


            }
        });


        AppDialog.INSTANCE.showDialog(getActivity(), view, false);
    }
    /**
     * Type 0 checks Bluetooth and location, type 4 the camera, and any other value file access.
     * Each branch sets the overlay's title and detail text. Granted permissions hide the overlay,
     * persist the flag and return. Missing ones show the overlay, start an EasyPermissions request
     * with the matching code and return false; the outcome arrives in onPermissionsGranted or
     * onPermissionsDenied.
     */
    private boolean toCheckPermission(int type) {
        if (type == 0) {
            dataBindingUtil.permisstionTitle.setText("蓝牙连接设备授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现设备连接功能，需要访问蓝牙扫描、连接和定位权限，您如果拒绝开启，将无法使用上述功能");
            // API 31 (S) and above checks ToolUtil.BLE_PERMISSIONS, and lower levels check
            // BLE_PERMISSIONS1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.BLE_PERMISSIONS)) {
                    Log.i(TAG, "toCheckPeimission: >=31 有权限");
                    // With permissions held, the result is checkGpsIsOpen's, so it is false while
                    // location or Bluetooth is off. The overlay it may show for missing GPS is
                    // hidden again on the next line.
                    boolean isOpen = checkGpsIsOpen();
                    dataBindingUtil.permissRoot.setVisibility(View.GONE);
                    SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
                    return isOpen;
                } else {
                    Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                    dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_and_location_rationale), ToolUtil.BLE_RESULTCODE, ToolUtil.BLE_PERMISSIONS
                    );
                    return false;
                }
            } else {

                if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.BLE_PERMISSIONS1)) {
                    Log.i(TAG, "toCheckPeimission: <31 有权限");
                    boolean isOpen = checkGpsIsOpen();
                    dataBindingUtil.permissRoot.setVisibility(View.GONE);
                    SharedPreferencesUtil.saveBleOkPermission(MyApplication.getInstance(), true);
                    return isOpen;
                } else {
                    Log.i(TAG, "toCheckPeimission: <31 没有权限");
                    dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_and_location_rationale), ToolUtil.BLE_RESULTCODE, ToolUtil.BLE_PERMISSIONS1
                    );
                    return false;
                }
            }

        } else if (type == 4) {
            dataBindingUtil.permisstionTitle.setText("相机信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现设备扫码添加功能，需要访问您的相机扫码权限，您如果拒绝开启，将无法使用上述功能");

            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.CAMERA_PERMISSIONS)) {
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveCameraOkPermission(MyApplication.getInstance(), true);
                return true;
            } else {
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_rationale), ToolUtil.CAMERA_RESULTCODE, ToolUtil.CAMERA_PERMISSIONS
                );
                return false;
            }
        }else {
            dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现下载功能，需要访问您的文件读写权限，您如果拒绝开启，将无法使用上述功能");
            if (EasyPermissions.hasPermissions(getActivity(), ToolUtil.FILE_PERMISSIONS)) {
                Log.i(TAG, "toCheckPeimission: >=31 有权限");
                dataBindingUtil.permissRoot.setVisibility(View.GONE);
                SharedPreferencesUtil.saveFileOkPermission(MyApplication.getInstance(), true);
                return true;
            } else {
                Log.i(TAG, "toCheckPeimission: >=31 没有权限");
                dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.and_file_rationale), ToolUtil.FILE_RESULTCODE, ToolUtil.FILE_PERMISSIONS
                );
                return false;
            }
        }
    }
    /**
     * Fetches firmware info with the login token. On status 1 it stores the data in the static
     * FirewareRingOperator.upgradeInfoDTO and passes that same object to firmUpgradeStatus on the
     * UI thread. Errors and other statuses are ignored.
     */
    private void getRingUpgradeInfo() {
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getRingUpgradeInfo: ");
        retrofitService.getFirmwareInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getRingUpgradeInfo onSubscribe: " + d.toString());
                disposables.add(d);
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "getRingUpgradeInfo: " + object.toString());
                    int status = object.getInt("status");
                    object.getString("msg");
                    if (status == 1) {
                        Gson gson = new Gson();
                        UpgradeInfoBean upgradeInfoBean = gson.fromJson(json.toString(), UpgradeInfoBean.class);
                        // Stored in the static field, so code outside this fragment can read the
                        // latest firmware info.
                        FirewareRingOperator.upgradeInfoDTO = upgradeInfoBean.getData();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    firmUpgradeStatus(FirewareRingOperator.upgradeInfoDTO);
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Returns at once once the firmware dialog has been shown in this process. When is_upgrade is
     * 1, it runs the download on the network executor, then sends message 900 carrying the DTO to
     * the handler 1000 ms after the download call returns.
     */
    private void firmUpgradeStatus(UpgradeInfoBean.DataDTO upgradeInfoDTO) {
        if (isFirmGradeShow) {
            return;
        }
        if (upgradeInfoDTO.getIs_upgrade() == 1) {
            Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 准备");
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread. getActivity is read at that moment, after the
                    // fragment may have changed state.
                    FirewareRingOperator.downloadFileAndWriteFile(getActivity(), upgradeInfoDTO.getUrl());
                    Message msg = Message.obtain(); // Creates an new Message instance
                    msg.what = 900;
                    msg.obj = upgradeInfoDTO;
                    // The DTO travels in msg.obj, and handleMessage casts it back under case 900.
                    handler.sendMessageDelayed(msg, 1 * 1000); // Sends Message (and inserts it into the Handler queue)
                }
            });
        }
    }

    /**
     * Passing null removes every pending runnable and message: the delayed app-update check and
     * any queued firmware message.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     * The no-argument Handler constructor binds it to the looper of the thread running initData.
     */
    private static class UpgradeHandler extends Handler {
        private WeakReference<Phone_SmartScoreFragment> mWeakReference;

        public UpgradeHandler(Phone_SmartScoreFragment mainFragment) {
            mWeakReference = new WeakReference<Phone_SmartScoreFragment>(mainFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Phone_SmartScoreFragment homeFragment = mWeakReference.get();
            // The download may post after onDestroy cleared the queue: a fragment no longer added
            // has no activity to show the offer on.
            if (homeFragment != null && homeFragment.isAdded()) {
                // Only what 900, as sent by firmUpgradeStatus, is handled; any other message is
                // ignored.
                switch (msg.what) {
                    case 900:

                        Log.i(TAG, "固件 getRingUpgradeInfo handleMessage: 来了");
                        UpgradeInfoBean.DataDTO upgradeInfoDTO = (UpgradeInfoBean.DataDTO) msg.obj;
                        // Sets the static flag before showing, so later firmUpgradeStatus calls in
                        // this process return without downloading again.
                        if (upgradeInfoDTO.getIs_upgrade() == 1) {
                            isFirmGradeShow = true;
                            Dialog dialog = MyDialog.nonFirmGradeDialog(homeFragment.getActivity(), R.layout.dialog_firmware_update, upgradeInfoDTO.getStatus());
                            TextView tvVersion = dialog.findViewById(R.id.version);
                            tvVersion.setText("(V" + upgradeInfoDTO.getVersion() + ")");
                            TextView okButton = dialog.findViewById(R.id.okButton);
                            // OK dismisses the dialog and opens the firmware preparation page with
                            // the DTO's content as an extra.
                            ToolUtil.throttleClick(okButton, new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    dialog.dismiss();
                                    Intent intent=new Intent(homeFragment.getActivity(), Phone_FirewareReadyActivity.class);
                                    intent.putExtra("content",upgradeInfoDTO.getContent());
                                    homeFragment.getActivity().startActivity(intent);


                                }
                            });
                            TextView cancelLayout=dialog.findViewById(R.id.cancelButton);
                            // Status 1 hides cancel, so the OK path is the only way forward; any
                            // other status lets the user dismiss.
                            if(upgradeInfoDTO.getStatus()==1){
                                cancelLayout.setVisibility(View.GONE);
                            }else{
                                cancelLayout.setVisibility(View.VISIBLE);
                            }
                            cancelLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();


                        } else {
                            Log.i(TAG, "getRingUpgradeInfo firmUpgradeStatus: 不需要固件升级");
                        }

                        break;

                }
            }
        }
    }
}
