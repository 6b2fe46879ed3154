/*
 * Home screen holding four tab fragments that bottom navigation switches by hiding and showing
 * them, so each tab keeps its view. At start it checks for Bluetooth LE and closes itself when LE
 * or an adapter is missing, and it also closes when the logout listener fires. It also finishes
 * the avatar change. A gallery or camera result is cropped to 480x480, the cropped result fetches
 * an upload token from the server, the file is uploaded to Qiniu, and the resulting URL is sent to
 * the server as the avatar, after which HeadPhotoListener shows the new photo. That chain depends
 * on static state in Phone_MeFragment (fileCropUri, cropImageUri, imageUri, userId), which these
 * results read and write.
 */
package com.sellelia.xxbphone.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.JsonObject;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.ActivityHpBinding;
import com.sellelia.xxbphone.fragment.Phone_EasyExamFragment;
import com.sellelia.xxbphone.fragment.Phone_MeFragment;
import com.sellelia.xxbphone.fragment.Phone_SmartScoreFragment;
import com.sellelia.xxbphone.fragment.Phone_StudentStudyFragment;
import com.sellelia.xxbphone.listeners.HeadPhotoListener;
import com.sellelia.xxbphone.manage.ConstantPhone;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.PhotoUtils;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;
import com.sellelia.xxbphone.view.OutLoginlListener;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Phone_HpActivity extends BaseActivity<ActivityHpBinding> {
    private static final String TAG = "HpActivity";
    /**
     * Index in mFragments of the tab now shown. setFragmentPosition hides this one before showing
     * the next.
     */
    private int lastIndex = 0;
    /**
     * Order matters: indexes 0 to 3 are the positions the navigation listener switches to.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HeadPhotoListener headPhotoListener;

    private Dialog passviewDialog;//权限提示加载框

    private String numberChar = "";

    // 退出登录、注销账号时关闭首页
    private OutLoginlListener.OutLoginListener outLoginListener = new OutLoginlListener.OutLoginListener() {
        @Override
        public void outLogin(boolean isOut) {
            finish();
        }
    };


    @Override
    protected void initData() {
        // Rebuilds the four tabs. headPhotoListener is only created after this, and the activity
        // results below depend on it.
        initTabs();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        headPhotoListener = new HeadPhotoListener(getApplicationContext());
        OutLoginlListener.addOnOutLoginListener(outLoginListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OutLoginlListener.removeOnOutLoginListener(outLoginListener);
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Bluetooth check runs in initView, before the tabs are built.
        initBluetooth();
    }

    private BluetoothAdapter mBluetoothAdapter;

    private void initBluetooth() {
        // finish does not end this method, so the adapter lookup below still runs after the toast.
        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getApplicationContext(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // From API 21 the static default adapter is used; older versions ask BluetoothManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        // A null adapter means the device has no Bluetooth, giving the same toast and close.
        if (mBluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) { //回收后状态没有了
        // Without the super call no fragment state goes into the bundle, so after recreation the
        // tabs come only from the new fragments initTabs creates.
        Log.i(TAG, "onSaveState: 来了");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hp;
    }

    private void initTabs() {
        // Clearing first keeps the list at exactly four entries if initTabs runs again.
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        mFragments.add(new Phone_SmartScoreFragment());
        mFragments.add(new Phone_EasyExamFragment());
        mFragments.add(new Phone_StudentStudyFragment());
        mFragments.add(new Phone_MeFragment());
        // With lastIndex still 0, the first call hides and then shows the same fragment, so tab 0
        // ends up added and visible.
        setFragmentPosition(0);
        initBottomNavigation();
        passviewDialog = MyDialog.cancelableDialogNoFullScreen(this, R.layout.dialog_show_password);
    }

    private void initBottomNavigation() {
        // A null tint list keeps each icon's own colors instead of tinting them.
        dataBindingUtil.bottomNavigationView.setItemIconTintList(null);//解决颜色的问题
        dataBindingUtil.bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Menu ids map to list indexes. An unknown id switches nothing, yet returning true
                // still marks the item selected.
                switch (item.getItemId()) {
                    case R.id.easyexam_fragment:
                        setFragmentPosition(1);
                        break;
                    case R.id.meFragment:
                        setFragmentPosition(3);
                        break;
                    case R.id.smartscore_fragment:
                        setFragmentPosition(0);
                        break;
                    case R.id.student_fragment:
                        setFragmentPosition(2);
                        break;
                }
                return true;
            }
        });
    }

    protected int dp2px(int dpValue) {
        // Converts dp to pixels with the screen density and truncates. For example, 16 at density
        // 2.0 gives 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }


    /**
     * lastIndex is updated before the commit. Switching from 0 to 2 hides fragment 0, adds
     * fragment 2 to the container if it is not yet added, then shows it.
     */
    private void setFragmentPosition(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = mFragments.get(position);
        Fragment lastFragment = mFragments.get(lastIndex);
        lastIndex = position;
        transaction.hide(lastFragment);
        if (!currentFragment.isAdded()) {  //解决回收的问题
            // This separate transaction removes any stale instance of the fragment before it is
            // added again in the main transaction.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            transaction.add(R.id.fragmentContainerView, currentFragment);
        }
        transaction.show(currentFragment);
        // commitAllowingStateLoss lets the switch go ahead even after state was saved, instead of
        // throwing.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the picker, camera or cropper
        // does nothing.
        if (resultCode == RESULT_OK) {
            Log.i(TAG, "申请权限 onActivityResult: 回调" + requestCode + "__" + resultCode);
            switch (requestCode) {
                //回调的处理
                case ToolUtil.CODE_GALLERY_REQUEST://相册的截图路径
                    // A gallery result without an intent or a Uri stops here, before any crop
                    // starts.
                    if (data == null) {
                        return;
                    } else if (data.getData() == null) {
                        return;
                    }
                    if (ToolUtil.hasSdcard()) {
                        // The crop output goes to fileCropUri, and CODE_RESULT_REQUEST later reads
                        // it from cropImageUri.
                        Phone_MeFragment.cropImageUri = Uri.fromFile(Phone_MeFragment.fileCropUri);//相册截图
                        // PhotoUtils.getPath turns the picked content Uri into a file path that
                        // the crop input is built from.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        Log.i(TAG, "onActivityResult onActiydResult:相册剪切后的路径 " + new File(Phone_MeFragment.cropImageUri.getPath()).toString() + "_原路径_" + new File(newUri.getPath()).toString());
                        // From Android N the source file is wrapped in a FileProvider content Uri
                        // under the authority "<package>.fileProvider", because file Uris cannot
                        // be passed to other apps there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Crops to a 1:1 aspect at 480x480 and asks for CODE_RESULT_REQUEST, so
                            // the cropped result comes back to its case below.
                            PhotoUtils.cropImageUri(this,
                                    FileProvider.getUriForFile(this, MyApplication.getInstance().getPackageName() + ".fileProvider", new File(newUri.getPath())),
                                    Phone_MeFragment.cropImageUri,
                                    1,
                                    1,
                                    480,
                                    480, ToolUtil.CODE_RESULT_REQUEST);
                        } else {
                            // Before Android N the file Uri is passed as it is.
                            PhotoUtils.cropImageUri(this,
                                    newUri,
                                    Phone_MeFragment.cropImageUri,
                                    1,
                                    1,
                                    480,
                                    480, ToolUtil.CODE_RESULT_REQUEST);
                        }
                    } else {
                        MyToast.showModelToast(this, "设备没有SD卡！");
                    }
                    break;
                case ToolUtil.CODE_CAMERA_REQUEST:
                    // A camera result is cropped from imageUri into the same crop file with the
                    // same 1:1, 480x480 settings.
                    Phone_MeFragment.cropImageUri = Uri.fromFile(Phone_MeFragment.fileCropUri);
                    Log.i(TAG, "onActivityResult onActiydResult:相机剪切后的路径 " + new File(Phone_MeFragment.cropImageUri.getPath()).toString() + "_原路径_" + new File(Phone_MeFragment.imageUri.getPath()).toString());
                    PhotoUtils.cropImageUri(this,
                            Phone_MeFragment.imageUri,
                            Phone_MeFragment.cropImageUri,
                            1,
                            1,
                            480,
                            480, ToolUtil.CODE_RESULT_REQUEST);
                    break;
                case ToolUtil.CODE_RESULT_REQUEST:
                    // Decodes the cropped file, which the crop step wrote at cropImageUri.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(Phone_MeFragment.cropImageUri, this);

                    Log.i(TAG, "onActivityResult getQIniuToken:最后剪切的路径 " + Phone_MeFragment.cropImageUri.getPath());

                    // The upload starts even with a null bitmap, but editImage later stops without
                    // contacting the server when the bitmap is null.
                    getQIniuToken(Phone_MeFragment.cropImageUri.getPath(), bitmap);
                    if (bitmap != null) {
                        Log.i(TAG, "getQIniuToken: bitmap不为空");
                        // Shows the cropped photo right away, before the server accepts it.
                        // editImage sets it again after success.
                        headPhotoListener.toSetPhoto(bitmap);
                    } else {
                        Log.i(TAG, "getQIniuToken: bitmap==null");
                    }
                    break;
                default:
                    Log.i(TAG, "onActivityResult: default");
                    break;
            }
        }
    }

    /**
     * 七牛云请求 token
     */
    private void getQIniuToken(String filepath, Bitmap bitmap) {
        // An empty path stops before any network call.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        // Asks the server for a Qiniu upload token using the stored login token. The request runs
        // on the io scheduler and results arrive on the main thread.
        Observable<JsonObject> observable = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).getQiniuyunToken(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i(TAG, "getQIniuToken onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(@NonNull JsonObject responseBody) {
                try {
                    JSONObject jo = new JSONObject(responseBody.toString());
                    Log.i(TAG, "getQIniuToken: response received");
                    int status = jo.getInt("status");
                    String msg = jo.getString("msg");
                    // Only status 1 continues to the upload; other statuses end silently. Missing
                    // keys throw JSONException, which is caught and printed.
                    if (status == 1) {
                        JSONObject data = jo.getJSONObject("data");
                        String token = data.getString("qiniu_token");
                        Log.i(TAG, "getQIniuToken: token received");
                        uploadImageToQiniu(filepath, token, bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i(TAG, "setSwitchRequest onError: " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "setSwitchRequest onComplete: ");
            }
        });

    }

    /**
     * 上传图片成功后的结果修改
     *
     * @param imageKey
     * @param bitmap
     */
    private void editImage(String imageKey, Bitmap bitmap) {
        // userId -1 means no user is loaded, so nothing is sent.
        if (Phone_MeFragment.userId == -1 || bitmap == null) {
            Log.i(TAG, "getQIniuToken: userid为空");
            return;
        }
        // Sends the field "avatar" with imageKey, which is the full image URL built by
        // uploadImageToQiniu.
        Observable<JsonObject> observable = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).editImageToServer(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()), "avatar", imageKey);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i(TAG, "getQIniuToken onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(@NonNull JsonObject responseBody) {
                try {
                    JSONObject jo = new JSONObject(responseBody.toString());
                    Log.i(TAG, "getQIniuToken: " + responseBody.toString());
                    int status = jo.getInt("status");
                    String msg = jo.getString("msg");
                    // Status 1 sets the header photo and toasts success; any other status shows
                    // the server's msg.
                    if (status == 1) {
                        headPhotoListener.toSetPhoto(bitmap);
                        MyToast.showModelToast(Phone_HpActivity.this, "修改头像成功");
                    } else {
                        MyToast.showModelToast(Phone_HpActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i(TAG, "getQIniuToken onError: " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "getQIniuToken onComplete: ");
            }
        });

    }

    private void uploadImageToQiniu(String filepath, String token, Bitmap bitmap) {
        // With no QINIU_UP_HOST the SDK's default configuration is used; otherwise uploads go to
        // that one host over plain HTTP.
        UploadManager uploadManager = ConstantPhone.QINIU_UP_HOST == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{ConstantPhone.QINIU_UP_HOST})).useHttps(false).build());
        // The object key is the current time in milliseconds plus ".jpg", and the same key forms
        // the end of the avatar URL.
        String imgKey = System.currentTimeMillis() + ".jpg";
        Log.i(TAG, "getQIniuToken:filePath " + filepath.toString() + "___" + imgKey);
        // Uploads the file at filepath under imgKey with the server token. The null argument
        // passes no upload options.
        uploadManager.put(filepath, imgKey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                Log.i("getQIniuToken 链接 ", key);
                // An empty key means the upload returned no object, so the avatar edit is not
                // sent. A failed upload still hands back the requested key, so its status is
                // checked too.
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                if (!info.isOK()) {
                    MyToast.showModelToast(Phone_HpActivity.this, "上传失败，请稍后重试!");
                    return;
                }
                editImage((ConstantPhone.QINIU_UP_HOST == null ? "https://img.app.example/" : "http://" + ConstantPhone.QINIU_UP_HOST + "/") + key, bitmap);
            }
        }, null);
    }




}
