/*
 * Shows the signed-in user's name, phone and avatar, fetched from the server with the saved login
 * token, and keeps the returned subject list for the activated-course screen. Each fetch runs on
 * the io scheduler and lands on the main thread, where a success updates the views, the static
 * userId and the saved phone. Two listeners registered in initData and removed in onDestroy let
 * outside events push a new avatar bitmap or trigger a reload. The avatar dialog sets the static
 * target files before starting the camera or gallery, so whoever handles the result finds them
 * already set.
 */
package com.sellelia.xxbphone.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.activity.Phone_ActiveCodeCourseActivity;
import com.sellelia.xxbphone.activity.Phone_AllQuestionActivity;
import com.sellelia.xxbphone.activity.Phone_MedRecordActivity;
import com.sellelia.xxbphone.activity.Phone_OpinIonActivity;
import com.sellelia.xxbphone.activity.Phone_RecordActivity;
import com.sellelia.xxbphone.activity.Phone_SetActivity;
import com.sellelia.xxbphone.bean.MyInfoBean;
import com.sellelia.xxbphone.databinding.HpmeFragmentBinding;
import com.sellelia.xxbphone.listeners.ExitPhoneListener;
import com.sellelia.xxbphone.listeners.HeadPhotoListener;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.PhotoUtils;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action1;

/**
 * Me tab: the user from api/v1/mine, the avatar change (gallery or camera, cropped and uploaded by
 * Phone_HpActivity) and the entries to settings, feedback, help, activated courses and records.
 */
public class Phone_MeFragment extends BaseFragment<HpmeFragmentBinding> {
    private static final String TAG = "HpMeFragment";
    /**
     * Read by Phone_HpActivity when the camera (161), gallery (160) and crop (162) results come
     * back: the photo taken, and the file the crop writes.
     */
    public static Uri imageUri;
    /**
     * Not assigned anywhere here.
     */
    public static Uri cropImageUri;
    /**
     * Given a new timestamped name on every camera or gallery tap, so each crop writes to a fresh
     * file.
     */
    public static File fileCropUri;
    /**
     * -1 until api/v1/mine has answered; Phone_HpActivity sends no avatar without a user.
     */
    public static int userId = -1;
    /**
     * The camera's output file for the current tap; imageUri is derived from it.
     */
    private File fileUri;
    /**
     * One list instance for the fragment's life, cleared and refilled on each successful load;
     * empty until the first one.
     */
    private ArrayList<MyInfoBean.DataDTO.SubjectDTO> subjectLists = new ArrayList<>();

    /**
     * Puts the delivered bitmap straight into the header, so a new avatar shows without another
     * server round trip.
     */
    private HeadPhotoListener.PhotoListener photoListener = new HeadPhotoListener.PhotoListener() {
        @Override
        public void toPhoto(Bitmap bitmap) {
            dataBindingUtil.headView.setImageBitmap(bitmap);
        }
    };
    // The phone changed in settings: reload the user, which shows and saves the new phone.
    private ExitPhoneListener.ExitListener exitListener = new ExitPhoneListener.ExitListener() {
        @Override
        public void exit(boolean isExit) {
            getMeInfo();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.hpme_fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Runs when the fragment is shown or hidden rather than recreated, so switching back to this
     * tab fetches the user again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMeInfo();
        }
    }

    @Override
    protected void initData() {
        // Registered before the first fetch so that no photo or phone event arriving during the
        // load is missed.
        HeadPhotoListener.addOnPhotoListener(photoListener);
        ExitPhoneListener.addOnExitListener(exitListener);
        ToolUtil.throttleClick(dataBindingUtil.headView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                imageUploadDialog();
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.activeCodeRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), Phone_ActiveCodeCourseActivity.class);
                // Sends the list as it stands at tap time: empty if no load has succeeded yet.
                intent.putParcelableArrayListExtra("lists", subjectLists);
                startActivity(intent);
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.recordRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), Phone_RecordActivity.class));
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.medRecordRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), Phone_MedRecordActivity.class));
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.opinionRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), Phone_OpinIonActivity.class));
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.questionRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), Phone_AllQuestionActivity.class));
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.setRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), Phone_SetActivity.class));
            }
        });
        // Loaded here and when the tab is shown again, not on every resume: coming back from the
        // cropper, a reload would put the old avatar over the new one.
        getMeInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initData, so later photo or phone events no longer
        // reach this fragment's views.
        HeadPhotoListener.removeOnPhotoListener(photoListener);
        ExitPhoneListener.removeOnExitListener(exitListener);
    }

    /**
     * Each call starts a new request; nothing cancels an earlier one.
     */
    private void getMeInfo() {
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        // "" when logged out; the request is still sent with it.
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // The request runs on the io scheduler and the callbacks on the main thread, which is what
        // lets onNext touch the views.
        retrofitService.getMeInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getMeInfo onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "getMeInfo: " + object.toString());
                    // A missing or non-integer status throws JSONException, caught below, and then
                    // nothing is updated.
                    int status = object.getInt("status");
                    object.getString("msg");
                    // Without an activity the fragment is detached, so the views, userId and the
                    // saved phone are all left alone.
                    if (status == 1 && getActivity() != null) {
                        // The same JSON is parsed a second time, now into the typed bean.
                        MyInfoBean.DataDTO data = new Gson().fromJson(json.toString(), MyInfoBean.class).getData();
                        userId = data.getId();
                        SharedPreferencesUtil.savePhone(MyApplication.getInstance(), data.getPhone());
                        dataBindingUtil.nameTextView.setText(data.getNickName());
                        dataBindingUtil.phoneTextView.setText(data.getPhone());
                        // An empty avatar keeps whatever the header already shows, such as a
                        // bitmap pushed by photoListener.
                        if (!TextUtils.isEmpty(data.getAvatar())) {
                            Glide.with(getActivity()).load(data.getAvatar()).into(dataBindingUtil.headView);
                        }
                        // Cleared first so repeated loads don't append duplicates; a null subject
                        // list leaves it empty.
                        subjectLists.clear();
                        if (data.getSubject() != null) {
                            subjectLists.addAll(data.getSubject());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged: the views keep their old values and userId stays where
                // it was, -1 if no load ever succeeded.
                Log.i(TAG, "getMeInfo onError: " + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Bottom sheet with camera, album and cancel. The picture comes back to Phone_HpActivity,
     * which crops it into fileCropUri and uploads it.
     */
    private void imageUploadDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View contentView = View.inflate(getActivity(), R.layout.dialog_normal, null);
        dialog.setContentView(contentView);
        // An outside tap closes the sheet, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // screen's lower edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        contentView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission it is asked for, and the user taps again.
                if (!EasyPermissions.hasPermissions(getActivity(), ToolUtil.CAMERA_PERMISSIONS)) {
                    EasyPermissions.requestPermissions(Phone_MeFragment.this, "更换头像需要相机权限，请允许", ToolUtil.CAMERA_PERMISSIONS_REQUEST_CODE, ToolUtil.CAMERA_PERMISSIONS);
                    return;
                }
                // Dismissed only once the permission is held, so the sheet stays open while
                // permission is requested.
                dialog.dismiss();
                // Both names use the current millis; at 1000 the files are 1000.jpg and
                // crop_1000.jpg in external storage, and the prefix keeps them apart even when the
                // two calls read the same millisecond.
                fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_" + System.currentTimeMillis() + ".jpg");
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), MyApplication.getInstance().getPackageName() + ".fileProvider", fileUri);
                }
                PhotoUtils.takePicture(getActivity(), imageUri, ToolUtil.CODE_CAMERA_REQUEST);
            }
        });
        contentView.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery path sets only the crop target; imageUri keeps whatever an earlier
                // camera tap left in it.
                fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_" + System.currentTimeMillis() + ".jpg");
                PhotoUtils.openPic(getActivity(), ToolUtil.CODE_GALLERY_REQUEST);
            }
        });
        dialog.show();
    }
}
