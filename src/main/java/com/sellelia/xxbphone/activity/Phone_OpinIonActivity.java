package com.sellelia.xxbphone.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.OpinDetailAdapter;
import com.sellelia.xxbphone.adapter.OpinIconAdapter;
import com.sellelia.xxbphone.adapter.OpinIonViewModel;
import com.sellelia.xxbphone.bean.Opinion;
import com.sellelia.xxbphone.databinding.OpinionActivityBinding;
import com.sellelia.xxbphone.manage.ConstantPhone;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyDialog;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.PhotoUtils;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class Phone_OpinIonActivity extends BaseActivity<OpinionActivityBinding> implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "OpinIonActivity";
    private OpinIonViewModel opinIonViewModel;
    /**
     * Selected category: -1 means none chosen, otherwise the tapped grid position plus one, sent
     * to the server as a string; uploadInfo puts it back to -1 after a successful post.
     */
    private int type=-1;
    /**
     * Last description text whose weighted length was at most 500; this exact string, not the edit
     * box, is what uploadInfo sends.
     */
    private String content="";
    /**
     * True while the edit box holds at least one character; together with type and filePath it
     * drives the submit background, submit validation and the discard prompt.
     */
    private boolean contentInput=false;
    private OpinIconAdapter opinIconAdapter;
    private OpinDetailAdapter opinDetailAdapter;
    private InputMethodManager imm;

    /**
     * Camera output Uri, set just before launching capture: a file Uri, or a FileProvider content
     * Uri on Android 7 and later; the crop step reads from it.
     */
    public static Uri imageUri;
    /**
     * Crop target, always built from fileCropUri; after the crop returns, its path is what gets
     * added to filePath.
     */
    public static Uri cropImageUri;
    /**
     * Capture destination on external storage, renamed with a fresh timestamp on every onResume.
     */
    public static File fileUri;
    /**
     * Crop destination, named like fileUri with a "_crop" suffix, and likewise replaced on every
     * onResume.
     */
    public static File fileCropUri;
    /**
     * Explanation dialog for all-files access; held in a field so onActivityResult can dismiss it
     * after the settings screen returns.
     */
    private Dialog fileSaveDialog;
    /**
     * Becomes true only after the all-files settings screen returns with access granted; once
     * true, the Android 11 checks skip Environment.isExternalStorageManager.
     */
    private boolean hasAllFilesAccess=false;
    /**
     * Local paths of cropped images in the order they were added; the upload chain walks this list
     * by index, and onDeleteClick removes entries by tile position.
     */
    private List<String> filePath=new ArrayList<>();
    /**
     * URLs collected from successful uploads in the current batch; cleared by
     * showFailUploadDialog.
     */
    private ArrayList<String> keyLists=new ArrayList<>();
    /**
     * Position in filePath of the file now being uploaded; the completion handler advances it, and
     * it returns to 0 when the batch finishes or fails.
     */
    private int index=0;
    /**
     * Cleared when a photo batch starts so further taps cannot start a second chain; set again
     * when the batch finishes, when the failure dialog is confirmed, or after a successful post.
     */
    private boolean canSubmit=true;
    private Animation rotateAnimation;
    /**
     * Upload token from the server, kept so later files in the same batch reuse it without another
     * request.
     */
    private String qiniuyuToken="";

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onActiydResult", "onResume: " );
        // A new timestamped name on each resume means every capture writes to its own file rather
        // than over an earlier photo.
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "_crop.jpg");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key applies the same rule as the back arrow: it leaves at once only when there
        // is no text, no category and no image.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(!contentInput&&type==-1&&filePath.size()<=0){
                finish();
            }else {
                // With anything entered, the user must confirm: OK closes the dialog and finishes,
                // cancel only closes the dialog.
                Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.dialog_isover_opinion);
                ((TextView)dialog.findViewById(R.id.titleTextView)).setText("是否放弃当前编辑内容？");
                dialog.show();
                dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                       finish();
                    }
                });
            }
            // Returning true consumes the back key, so the default handling cannot finish the
            // activity behind the dialog.
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.opinion_activity;
    }

    /**
     * Builds the screen's behaviour: view model and counter, back arrow, submit, category grid,
     * text watcher and photo grid with its tap and delete handlers.
     */
    @Override
    protected void initData() {
        // Kept in a field so every handler below can hide the keyboard before acting.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取到我们需要的ViewModel
        opinIonViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(OpinIonViewModel.class);

        //设置默认文字长度
        opinIonViewModel.initIndexData("0/500");

        //设置返回事件
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty form finishes at once; otherwise the same discard confirmation as
                // onKeyDown is shown.
                if(!contentInput&&type==-1&&filePath.size()<=0){
                    finish();
                }else {
                    Dialog dialog = MyDialog.nonCancelDialog(Phone_OpinIonActivity.this, R.layout.dialog_isover_opinion);
                    ((TextView)dialog.findViewById(R.id.titleTextView)).setText("是否放弃当前编辑内容？");
                    dialog.show();
                    dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }

            }
        });

        //点击发送的
        dataBindingUtil.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: category first, then text; photos are optional. With text
                // typed but no category, only the category toast appears.
                if(type==-1){
                    //选择类型
                    MyToast.showModelToast1(Phone_OpinIonActivity.this,"请选择问题类型");
                }else if(!contentInput){
                    MyToast.showModelToast1(Phone_OpinIonActivity.this,"请填写补充说明");
                }else {
                    // With photos, the upload chain runs first and posts the feedback when it
                    // ends; without photos, the feedback is posted straight away.
                    if(filePath.size()>0){
                        // Only this photo branch checks and clears canSubmit.
                        if(canSubmit){
                            canSubmit=false;
                            //有图片
                            Log.i(TAG, "calld: 可以提交"+content.toString()+"__"+filePath.toString());
                            dataBindingUtil.uploadAnim.setVisibility(View.VISIBLE);
                            rotate();
                            // Starts the chain at filePath.get(index); size is passed down
                            // unchanged so the completion handler can tell when the last file is
                            // done.
                            getQIniuToken(filePath.get(index),filePath.size());
                        }
                    }else {
                        Log.i(TAG, "calld: ");
                        // Text-only path: shows the spinner overlay and posts with an empty image
                        // field.
                        dataBindingUtil.uploadAnim.setVisibility(View.VISIBLE);
                        rotate();
                        // An empty string makes uploadInfo take its no-image branch.
                        uploadInfo("");
                    }


                }
            }
        });

        //设置问题类型列表
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Categories are laid out three per row.
        dataBindingUtil.typeList.setLayoutManager(manager);
        //设置适配器
        opinIconAdapter = new OpinIconAdapter(Phone_OpinIonActivity.this);
        dataBindingUtil.typeList.setAdapter(opinIconAdapter);
        //设置问题列表的监听事件
        opinIconAdapter.setOnItemClickListener(new OpinIconAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Categories are numbered from 1: position 0 gives type 1, position 2 gives type
                // 3.
                type=position+1;
                // Lets the adapter mark the tapped tile as selected.
                opinIconAdapter.setCurrentPosition(position);
                // The active submit image appears only when both a category and text exist; the
                // same check is repeated after text edits, deletions and new images.
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.mipmap.surebtn_img);
                }else {
                    dataBindingUtil.submit.setBackgroundResource(R.mipmap.cacelbtn_img);
                }
                // Closes the keyboard when a category tile is tapped.
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0); //强制隐藏键盘
                    }
                }
            }
        });
        //设置问题类型数据
        opinIonViewModel.initTypeData(getApplicationContext());
        // The grid is refilled whenever the view model publishes its category list, which
        // initTypeData populates.
        opinIonViewModel.getContentData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                opinIconAdapter.setData(strings);
            }
        });

        //当前输入的大小，去改变
        opinIonViewModel.getContentIndex().observe(this, new Observer<String>() {
            // Pushes the "n/500" counter string from the view model into the layout binding.
            @Override
            public void onChanged(String s) {
                dataBindingUtil.setContentIndex(s+"");
            }
        });
        //文本监听事件
        dataBindingUtil.editContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cursor positions are read before any trimming, because the over-limit delete
                    // is based on them.
                    int selectionStart = dataBindingUtil.editContent.getSelectionStart();
                    int selectionEnd = dataBindingUtil.editContent.getSelectionEnd();
                    // Over 500 weighted units, the character just before the cursor is removed.
                    // Example: text weighing 500 plus one typed CJK character gives 501, so the
                    // range from selectionStart - 1 to selectionEnd drops that character. Changing
                    // the Editable runs this watcher again with the shorter text.
                    if (calculateLength(s.toString()) > 500) {
                        ((Editable) s).delete(selectionStart - 1, selectionEnd);
                        if (imm != null) {
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0); //强制隐藏键盘
                            }
                        }
                        Log.i(TAG, "onTextChanged: 11" );
                        dataBindingUtil.indexText.setTextColor(Color.parseColor("#ff0000"));
                        MyToast.showModelToast(Phone_OpinIonActivity.this, "描述超过字数上限");
                    }else {
                        dataBindingUtil.indexText.setTextColor(Color.parseColor("#969696"));
                    }

                    // This flag uses the raw character count, not the weighted length, so a single
                    // space already counts as input.
                    if(s.toString().length()>0){
                        contentInput=true;
                    }else {
                        contentInput=false;
                    }
                    // Refreshes the submit image after every edit, since contentInput may have
                    // just changed.
                    if(contentInput&&type!=-1){
                        dataBindingUtil.submit.setBackgroundResource(R.mipmap.surebtn_img);
                    }else {
                        dataBindingUtil.submit.setBackgroundResource(R.mipmap.cacelbtn_img);
                    }
                    // The counter shows the weighted length out of 500. content is only updated
                    // while that length stays within 500, the limit enforced above.
                    if(calculateLength(s.toString())<=500){
                        content=s.toString();
                        opinIonViewModel.getContentIndex().setValue(calculateLength(s.toString())+"/500");
                    }else {
                        dataBindingUtil.indexText.setTextColor(Color.parseColor("#ff0000"));
                        MyToast.showModelToast(Phone_OpinIonActivity.this, "描述超过字数上限");
                        Log.i(TAG, "onTextChanged: 33" );
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        //获取到文件数据列表
        opinIonViewModel.initOpinionData(getApplicationContext());
        // Redraws the photo grid whenever the view model's tile list changes; this list holds the
        // picture tiles plus the type 0 add tile.
        opinIonViewModel.getFileDatas().observe(this, new Observer<List<Opinion>>() {
            @Override
            public void onChanged(List<Opinion> opinionList) {
                //在这里实时改数据
                Log.i(TAG, "onDeleteClick onChanged: "+opinionList.size());
                opinDetailAdapter.setData(opinionList);
            }
        });
        //文件列表
        GridLayoutManager detailManager = new GridLayoutManager(this, 4){
            // Vertical scrolling is disabled so the grid grows to full height and scrolls with its
            // parent.
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerview滚动，添加此代码即可
                return false;
            }
        };
        //在父组件滚动
        dataBindingUtil.typeDetail.setLayoutManager(detailManager);
        opinDetailAdapter = new OpinDetailAdapter(Phone_OpinIonActivity.this);
        //设置适配器
        dataBindingUtil.typeDetail.setAdapter(opinDetailAdapter);

        //获取文件列表的点击事件
        opinDetailAdapter.setOnItemClickListener(new OpinDetailAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Hides the keyboard before opening any dialog from the photo grid.
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0); //强制隐藏键盘
                    }
                }
                //点击pos所在位置的列表
                if(opinIonViewModel.getFileDatas().getValue().get(position).getType()==0){
                    // A type 0 tile is the add tile that opens the camera or gallery chooser;
                    // tapping a picture tile only logs.
                    Log.i(TAG, "onClick: 相机");
                    // On Android 11 and later, unless access was already recorded, all-files
                    // access is checked; when missing, an explanation dialog appears whose OK
                    // opens this package's settings page with request code 1024.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&!hasAllFilesAccess){
                        if(!Environment.isExternalStorageManager()){
                            fileSaveDialog = MyDialog.showConnectDialog(Phone_OpinIonActivity.this, R.layout.dialog_opinion, false);
                            fileSaveDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fileSaveDialog.dismiss();
                                }
                            });
                            fileSaveDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.i(TAG, "onClick: ");
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:"+getPackageName()));
                                    // The result returns to onActivityResult under code 1024,
                                    // which updates hasAllFilesAccess and closes this dialog.
                                    startActivityForResult(intent, 1024);
                                    Log.i(TAG, "onClidck: 11");
                                    fileSaveDialog.dismiss();
                                }
                            });
                            fileSaveDialog.show();
                        }else {
                            Log.i(TAG, "onClidck: 22");
                            // Access is already granted, so the chooser opens directly.
                            imageUploadDialog();
                        }
                    }else {
                        Log.i(TAG, "onClidck: 33");
                        // Earlier Android versions, or access already recorded, go straight to the
                        // chooser.
                        imageUploadDialog();
                    }
                }else {
                    Log.i(TAG, "onClidck: 照片");
                }
            }

            // Removes the tile and its stored path, updates the counter, and brings back an add
            // tile if none is left.
            @Override
            public void onDeleteClick(int pos) {
                //删除pos所在位置的列表
                if (imm != null) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dataBindingUtil.editContent.getApplicationWindowToken(), 0); //强制隐藏键盘
                    }
                }
                Log.i(TAG, "onDeleteClick: "+pos);
                //删除
                List<Opinion> value = opinIonViewModel.getFileDatas().getValue();
                // The same position is removed from the tile list and from filePath; for example,
                // deleting tile 1 drops the second entry of each.
                value.remove(pos);
                // The mutated list is passed to setValue again so observers run and the grid
                // redraws; the list itself is the same object.
                opinIonViewModel.getFileDatas().setValue(opinIonViewModel.getFileDatas().getValue());
                filePath.remove(pos);
                // The counter shows how many paths remain, out of 4.
                dataBindingUtil.photoNum.setText("("+filePath.size()+"/4)");
                // While fewer than 11 tiles remain, the list is scanned for a type 0 tile; if
                // there is none, the view model is asked to add one.
                if(value.size()<11){
                    boolean hasCameraTile=false;
                    for(Opinion opinion:value){
                        if(opinion.getType()==0){
                            hasCameraTile=true;
                        }
                    }
                    if(!hasCameraTile){
                        //移除之后添加一个相机
                        opinIonViewModel.addOpinionDataByRemoveCamera(getApplicationContext());
                    }
                }

                // Removing an image leaves text and category as they were, but the submit image is
                // refreshed anyway.
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.mipmap.surebtn_img);
                }else {
                    dataBindingUtil.submit.setBackgroundResource(R.mipmap.cacelbtn_img);
                }
            }
        });

    }

    /**
     * Weighted length: characters with code 1 to 126 count one half, all others (CJK, code 0, 127
     * and above) count one, and the sum is rounded half up. Example: "ab中" gives 0.5 + 0.5 + 1 =
     * 2, and "abc" gives 1.5, which rounds to 2. So 1000 ASCII characters or 500 CJK characters
     * reach the limit, and an emoji made of two chars counts 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Math.round on a double returns a long, which is why the method returns long.
        return Math.round(len);
    }

    /**
     * Bottom-sheet chooser with camera, gallery and cancel. Both choices pass the same gates in
     * turn: the EasyPermissions check, the stored permission flag, then on Android 11 and later
     * all-files access. Only then is the chooser closed and capture or picking started.
     */
    private void imageUploadDialog(){
        Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View contentView = View.inflate(this, R.layout.dialog_normal, null);
        LinearLayout toCamera = contentView.findViewById(R.id.camera);
        LinearLayout toPhoto = contentView.findViewById(R.id.photo);
        TextView cancel = contentView.findViewById(R.id.cancel_button);
        dialog.setContentView(contentView);
        // Tapping outside the sheet also closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, wrapped height and bottom gravity make the dialog sit as a sheet at the
        // bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //至相机
        toCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument 1 selects the camera wording for the permission banner; false means a
                // request has just been started, so the user taps again once its result arrives.
                if(!toCheckFileCameraPeimission(1)){
                    return;
                }
                // The stored flag must also be true; toCheckFileCameraPeimission and the
                // EasyPermissions callbacks write it.
                if(!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){
                    //没有相机和文件权限
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }
                // While the all-files prompt is showing, the chooser stays open; it is dismissed
                // only on the paths that go on to capture.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&!hasAllFilesAccess){
                    if(!Environment.isExternalStorageManager()){
                        fileSaveDialog = MyDialog.showConnectDialog(Phone_OpinIonActivity.this, R.layout.dialog_opinion, false);
                        fileSaveDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "onClick: ");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:"+getPackageName()));
                                startActivityForResult(intent, 1024);
                                Log.i(TAG, "onClidck: 11");
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.show();
                    }else {
                        dialog.dismiss();
                        // Capture still checks the runtime CAMERA and READ_EXTERNAL_STORAGE grants
                        // itself before launching.
                        autoObtainCameraPermission();
                    }
                }else {
                    dialog.dismiss();
                    autoObtainCameraPermission();
                }
            }
        });
        //至相册
        toPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument 2 selects the gallery wording for the same banner.
                if(!toCheckFileCameraPeimission(2)){
                    return;
                }
                // Same stored-flag gate as the camera path.
                if(!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())){
                    //没有相机和文件权限
                    Log.i(TAG, "toCheckPeimission onConnect: 没蓝牙权限");
                    return;
                }
                // Same all-files gate as the camera path, ending in the storage check instead of
                // capture.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&!hasAllFilesAccess){
                    if(!Environment.isExternalStorageManager()){
                        fileSaveDialog = MyDialog.showConnectDialog(Phone_OpinIonActivity.this, R.layout.dialog_opinion, false);
                        fileSaveDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "onClick: ");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:"+getPackageName()));
                                startActivityForResult(intent, 1024);
                                Log.i(TAG, "onClidck: 11");
                                fileSaveDialog.dismiss();
                            }
                        });
                        fileSaveDialog.show();
                    }else {
                        dialog.dismiss();
                        // The gallery picker needs only the storage read grant checked there.
                        autoObtainStoragePermission();
                    }
                }else {
                    dialog.dismiss();
                    autoObtainStoragePermission();
                }
            }
        });
        // The dialog is shown only after all listeners and window attributes are set.
        dialog.show();
    }

    /**
     * 自动获取相机权限
     */
    private void autoObtainCameraPermission() {
        //如果有相机权限，豁免
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
            // Capture runs only when both CAMERA and READ_EXTERNAL_STORAGE are granted; otherwise
            // both are requested, and since the shown callbacks only update the banner and flag,
            // the user must tap again afterwards.
            if (ToolUtil.hasSdcard()) {
                // On Android 7 and later a file Uri given to another app raises
                // FileUriExposedException, so it is replaced with a FileProvider Uri whose
                // authority is the package name plus ".fileProvider".
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, MyApplication.getInstance().getPackageName()+".fileProvider", fileUri);
                }
                //调用拍照
                PhotoUtils.takePicture(this, imageUri, ToolUtil.CODE_CAMERA_REQUEST1);
            } else {
                // Without external storage no capture file can be written, so only a toast is
                // shown.
                MyToast.showModelToast(this, "设备没有SD卡");
            }

        } else {
            //如果之前点击过拒绝了，就提示一下用户
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // Shows an extra toast if the camera grant was refused before; the request below
                // runs either way.
                MyToast.showModelToast(this, "您已经拒绝过一次");
            }
            // Both permissions are requested in one call; the result is forwarded to
            // EasyPermissions in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, ToolUtil.CAMERA_PERMISSIONS_REQUEST_CODE1);
        }
    }

    /**
     * 自动获取sdk权限
     */
    private void autoObtainStoragePermission() {
        // The gallery path needs only READ_EXTERNAL_STORAGE; without it the grant is requested and
        // nothing is opened.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "autoObtainStoragePermission: 22");
            //没有sdk权限就去申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE}, ToolUtil.STORAGE_PERMISSIONS_REQUEST_CODE1);

        } else {
            Log.i(TAG, "autoObtainStoragePermission: 33");
            // The picked image returns to onActivityResult under CODE_GALLERY_REQUEST1.
            PhotoUtils.openPic(this, ToolUtil.CODE_GALLERY_REQUEST1);
        }
    }

    /**
     * Dispatches on request code: 1024 is the all-files settings screen, a camera result leads to
     * cropping, a gallery result leads to cropping, and a crop result adds the image. Only the
     * camera branch checks RESULT_OK; the gallery branch relies on null checks and the crop branch
     * on a non-null bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base class and fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActiydResult: "+requestCode);
        // hasAllFilesAccess mirrors whether all-files access is granted after returning from settings. The
        // prompt is dismissed in both cases.
        if(requestCode==1024){
            // Code 1024 is launched only behind Android 11 checks, so on older versions it is
            // ignored.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Log.i(TAG, "onActiydResult: 授权");
                    hasAllFilesAccess=true;
                    if(fileSaveDialog!=null){
                        fileSaveDialog.dismiss();
                    }
                } else {
                    Log.i(TAG, "onActiydResult: 拒绝");
                    hasAllFilesAccess=false;
                    if(fileSaveDialog!=null){
                        fileSaveDialog.dismiss();
                    }
                }
            }
        }else if (requestCode == ToolUtil.CODE_CAMERA_REQUEST1 && resultCode == RESULT_OK) {
            // 拍照返回后进入剪切
            cropImageUri = Uri.fromFile(fileCropUri);
            // The crop writes to the fileCropUri chosen at the last onResume and reads from the
            // imageUri set before capture.
            Log.i(TAG, "onActiydResult:相机剪切后的路径 "+new File(cropImageUri.getPath()).toString()+"_原路径_"+new File(imageUri.getPath()).toString());
            // Sends the captured image into the crop step; its result returns as
            // CODE_RESULT_REQUEST1.
            PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480,ToolUtil.CODE_RESULT_REQUEST1);
        } else if (requestCode == ToolUtil.CODE_GALLERY_REQUEST1) {
            // A cancelled pick returns no Intent or no data Uri, and both cases leave without
            // changes.
            if (data == null) {
                return;
            }
            if (data.getData() == null) {
                return;
            }
            // The crop needs external storage for its output file.
            if (ToolUtil.hasSdcard()) {
                cropImageUri = Uri.fromFile(fileCropUri);
                // The picked content Uri is turned into a file path by PhotoUtils and parsed back
                // into a Uri, so it can be wrapped in a FileProvider Uri below.
                String url = PhotoUtils.getPath(this, data.getData());
                Uri originalUri=null;
                originalUri = Uri.parse(url);
                Log.i(TAG, "onActiydResult:相册剪切后的路径 "+new File(cropImageUri.getPath()).toString()+"_原路径_"+new File(originalUri.getPath()).toString());
                // On Android 7 and later the source goes to the crop step as a FileProvider Uri of
                // the same file; older versions pass the parsed Uri directly.
                PhotoUtils.cropImageUri(this, Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?FileProvider.getUriForFile(this, MyApplication.getInstance().getPackageName()+".fileProvider", new File(originalUri.getPath())):originalUri, cropImageUri, 1, 1, 480, 480, ToolUtil.CODE_RESULT_REQUEST1);
            } else {
                MyToast.showModelToast(this, "设备没有SD卡！");
            }
        } else if (requestCode == ToolUtil.CODE_RESULT_REQUEST1) {
            //判断裁剪后的图片是否存在
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            // The crop result is read from cropImageUri regardless of resultCode; the image is
            // added only when a bitmap was obtained.
            Log.i(TAG, "onActiydResult:最后剪切的路径 "+cropImageUri.getPath());
            // Adding to filePath and to the view model together keeps the path list in the same
            // order as the picture tiles.
            if (null != bitmap) {
                //在这里获取需要处理的图片
                filePath.add(cropImageUri.getPath());
                //赋值一下
                dataBindingUtil.photoNum.setText("("+filePath.size()+"/4)");
                Log.i(TAG, "onActiydResult: "+bitmap.toString());
                // The view model adds the thumbnail tile; the grid observer in initData redraws
                // it.
                opinIonViewModel.addOpinionDataYijian(getApplicationContext(),bitmap);
                // A new image does not change text or category, but the submit image is refreshed
                // the same way as after other changes.
                if(contentInput&&type!=-1){
                    dataBindingUtil.submit.setBackgroundResource(R.mipmap.surebtn_img);
                }else {
                    dataBindingUtil.submit.setBackgroundResource(R.mipmap.cacelbtn_img);
                }
            }
        }

    }

    //点击左下角提交，转圈
    private void rotate(){
        // One full turn around the view's centre every 1.5 seconds at constant speed, repeated
        // without end, so only cancelRotate stops it; each call builds a new animation that
        // replaces the last.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the rotated state applied after the animation is cleared.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        dataBindingUtil.animImage.startAnimation(rotateAnimation);
    }

    /**
     * Batch state (keyLists, index) resets at once. canSubmit and the spinner reset only when the
     * dialog is confirmed, so submit stays blocked while it is shown.
     */
    private void showFailUploadDialog(String msg){
        keyLists.clear();
        index=0;
       // The user must press the dialog button to leave it, and that press is what re-enables
       // submit and hides the spinner.
       Dialog netDialog= MyDialog.nonCancelDialog(Phone_OpinIonActivity.this,R.layout.dialog_network);
       netDialog.show();
        ((TextView)netDialog.findViewById(R.id.net_text)).setText(msg);
        netDialog.findViewById(R.id.sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then submit and the spinner overlay are restored.
                netDialog.dismiss();
                canSubmit=true;
                dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                cancelRotate();

            }
        });
    }

    //更新成功，取消转圈
    private void cancelRotate(){
        // Clearing the view's animation stops the endless spin started in rotate; the overlay
        // visibility is handled by callers.
        dataBindingUtil.animImage.clearAnimation();
    }

    /**
     * One step of the upload chain: an empty path fails at once; otherwise the token request runs
     * on an IO thread with the login token and is observed on the main thread. Status 1 gives
     * data.qiniu_token and starts the upload of this file; any other status or a network error
     * shows the failure dialog, which resets keyLists and index.
     */
    @SuppressLint("CheckResult")
    private void getQIniuToken(String file_path,int size){
        if(TextUtils.isEmpty(file_path)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFailUploadDialog("文件路径为空，请稍后重试!");
                }
            });
            // The toast appears next to the failure dialog posted above.
            MyToast.showModelToast(Phone_OpinIonActivity.this, "没有图片");
            return;
        }
        RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).getQiniuyunToken(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getQIniuToken onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    // The Gson object is reparsed into org.json through its string form; getInt
                    // and getString then throw JSONException when a key is missing, which only
                    // prints a stack trace.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getQIniuToken: response received");
                    int status = jsonObject1.getInt("status");
                    String msg = jsonObject1.getString("msg");

                    // Only status 1 counts as success; msg is read but not shown on this path.
                    if (status == 1) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        // Stored in the field so the completion handler can start each following
                        // file with the same token.
                        qiniuyuToken = data.getString("qiniu_token");
                        Log.i(TAG, "getQIniuToken: token received");
                        uploadImageToQiniu(file_path, qiniuyuToken,size);
                    } else {
                        showFailUploadDialog("请求超时，请稍后重试!");
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; no dialog is shown on this path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "setSwitchRequest onError: " + e.toString());
                // Network or HTTP errors end the batch through the failure dialog.
                showFailUploadDialog("没有网络，请检查网络!");

            }

            @Override
            public void onComplete() {
                Log.i(TAG, "setSwitchRequest onComplete: ");
            }
        });
    }

    /**
     * Uploads one file to Qiniu storage and, from its completion handler, either starts the next
     * file or, after the last one, posts the feedback. Without a configured host the default
     * UploadManager is used; otherwise a fixed zone with that host and HTTP. The key is the
     * current milliseconds plus ".jpg".
     */
    private void uploadImageToQiniu(String file_path, String token,int size) {
        UploadManager uploadManager = ConstantPhone.QINIU_UP_HOST == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{ConstantPhone.QINIU_UP_HOST})).useHttps(false).build());
        //定义路径
        String key = System.currentTimeMillis()+".jpg";
        // Logs the local path together with the key it will be stored under.
        Log.i(TAG, "getQIniuToken:filePath "+file_path.toString()+"___"+key);
        // put is started on a new worker thread; UI work inside the completion handler goes
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No upload options are given in the last argument.
                uploadManager.put(file_path, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // Only a successful response continues the chain; any failure ends
                                // the batch through the failure dialog.
                                if (info.isOK()) {
                                    Log.i(TAG, "getQIniuToken 上传图片返回: "+info.isOK());
                                    // A URL is recorded only when the service returned a key;
                                    // index still advances, so a file with an empty key counts as
                                    // uploaded without a URL.
                                    if(!TextUtils.isEmpty(key)){
                                        keyLists.add("https://img.feedback-cdn.example/"+key);
                                        Log.i(TAG, "getQIniuToken completde: "+key+"__"+info.toString()+"__"+response.toString());

                                    }
                                    // Example with size 3: the third success brings index to 3,
                                    // which is at least 3, so the batch ends; after the first
                                    // success index 1 selects the second path.
                                    index++;
                                    if(index>=size){
                                        // Resetting index and canSubmit lets the next submit start
                                        // a fresh batch from the first path.
                                        index=0;
                                        canSubmit=true;
                                        Log.i(TAG, "getQIniuToken: 所有图片上传完成...");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Restores the inactive submit image and hides the
                                                // spinner on the main thread before the post starts.
                                                dataBindingUtil.submit.setBackgroundResource(R.mipmap.cacelbtn_img);
                                                dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                                                cancelRotate();
                                            }
                                        });
                                        // Called from the completion handler's thread; uploadInfo
                                        // delivers its result on the main thread through
                                        // observeOn.
                                        uploadImageToMyYun();
                                       return;
                                    }
                                    // The next file reuses the stored token; if the token field is
                                    // empty, the batch fails instead.
                                    if(!TextUtils.isEmpty(qiniuyuToken)){
                                        Log.i(TAG, "getQIniuToken: 正在继续上传..."+filePath.get(index));
                                        // Recursion: each completion starts the next upload, so
                                        // files go up strictly one after another in filePath
                                        // order.
                                        uploadImageToQiniu(filePath.get(index), qiniuyuToken,size);
                                    }else {
                                        // An empty token gives both the failure dialog and a
                                        // toast.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showFailUploadDialog("token为空，请稍后重试!");
                                            }
                                        });
                                        MyToast.showModelToast(Phone_OpinIonActivity.this, "token为空");
                                    }
                               } else {
                                    // On failure the overlay is hidden and the failure dialog
                                    // resets keyLists and index, so the next submit uploads every
                                    // file again from the first.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                                            showFailUploadDialog("上传失败，请稍后重试!");
                                        }
                                    });
                               }
                            }
                        },null);
            }
        }).start();
    }

    /**
     * 提交反馈，imageUrls为逗号分隔的图片地址，可为空
     */
    @SuppressLint("CheckResult")
    public void uploadInfo(String imageUrls){
        // Both branches send the login token, the category as a string and content; they differ
        // only in the last argument, which is "" or the comma-joined URLs.
        if(TextUtils.isEmpty(imageUrls)){
            RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).opinionToServer(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()),""+type,content,"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<JsonObject>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i(TAG, "uploadInfo onSubscribe: "+d.toString());
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        Log.i(TAG, "uploadInfo onNext: "+jsonObject1.toString());
                        int status = jsonObject1.getInt("status");
                        String msg = jsonObject1.getString("msg");
                        // Status 1 resets the form flags and spinner, thanks the user and finishes
                        // the screen.
                        if(status==1){
                            contentInput=false;
                            type=-1;
                            canSubmit=true;
                             cancelRotate();
                             dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                            MyToast.showModelToast1(Phone_OpinIonActivity.this,"感谢您的反馈建议");
                           // Finishing here skips the discard confirmation, because the flags were
                           // cleared just above.
                           finish();
                        }else {
                            // Any other status only toasts the server message; canSubmit and the
                            // spinner overlay stay as they are.
                            MyToast.showModelToast(Phone_OpinIonActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(TAG, "uploadInfo onError: "+e.toString());
                    // A network error goes through the failure dialog, which restores submit and
                    // hides the spinner when confirmed.
                    showFailUploadDialog("没有网络，请检查网络!");
                }

                @Override
                public void onComplete() {
                    Log.i(TAG, "uploadInfo onComplete: ");
                }
            });
        }else {
            // The same request with the joined URLs as the image argument.
            RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class).opinionToServer(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()),""+type,content,imageUrls).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<JsonObject>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i(TAG, "uploadInfo onSubscribe: "+d.toString());
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        Log.i(TAG, "uploadInfo onNext: "+jsonObject1.toString());
                        int status = jsonObject1.getInt("status");
                        String msg = jsonObject1.getString("msg");
                        // Same success handling as the no-image branch.
                        if(status==1){
                            contentInput=false;
                            type=-1;
                            canSubmit=true;
                            dataBindingUtil.uploadAnim.setVisibility(View.GONE);
                            cancelRotate();
                            MyToast.showModelToast1(Phone_OpinIonActivity.this,"感谢您的反馈建议");
                            finish();
                        }else {
                            // As above, a non-1 status only shows the server message.
                            MyToast.showModelToast(Phone_OpinIonActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(TAG, "uploadInfo onError: "+e.toString());
                    // Same failure handling as the no-image branch.
                    showFailUploadDialog("没有网络，请检查网络!");
                }

                @Override
                public void onComplete() {
                    Log.i(TAG, "uploadInfo onComplete: ");
                }
            });
        }

    }

    /**
     * Joins the collected URLs with commas and no trailing comma, then posts them: ["a", "b", "c"]
     * becomes "a,b,c", and an empty list becomes "", which sends uploadInfo down its no-image
     * branch.
     */
    private void uploadImageToMyYun(){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i< keyLists.size(); i++){
            // A comma is added after every entry except the last one.
            if(i==keyLists.size()-1){
                sb.append(keyLists.get(i));
            }else {
               sb.append(keyLists.get(i)+",");
            }
        }
        uploadInfo(sb.toString());
    }

    /**
     * Sets the banner wording by argument (1 camera, 2 gallery; other values keep the previous
     * text), then checks ToolUtil.FILE_CAMERA_PERMISSIONS. All granted hides the banner, stores
     * true and returns true; otherwise it shows the banner, starts an EasyPermissions request and
     * returns false. The parameter hides the category field, so the selected category is never
     * touched here.
     */
    private boolean toCheckFileCameraPeimission(int type) {
        if(type==1){
            dataBindingUtil.permisstionTitle.setText("相机信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现拍照并上传功能，需要访问您的相机拍照和文件存储权限，您如果拒绝开启，将无法使用上述功能");
        }else if(type==2){
            dataBindingUtil.permisstionTitle.setText("文件读写信息授权提醒");
            dataBindingUtil.permissionDetail.setText("为了实现从相册读取并上传功能，需要访问您的相机拍照和文件存储权限，您如果拒绝开启，将无法使用上述功能");
        }
        // hasPermissions is true only when every permission in the set is granted.
        if (EasyPermissions.hasPermissions(this, ToolUtil.FILE_CAMERA_PERMISSIONS)) {
            Log.i(TAG, "toCheckPeimission: >=31 有权限");
            dataBindingUtil.permissRoot.setVisibility(View.GONE);
            // Storing true here keeps the flag checked right after this call in the chooser
            // consistent with the live grant state.
            SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(), true);
            return true;
        } else {
            Log.i(TAG, "toCheckPeimission: >=31 没有权限");
            // The banner stays visible while the system request is open; the callbacks below hide
            // it.
            dataBindingUtil.permissRoot.setVisibility(View.VISIBLE);
            // The result comes back through onRequestPermissionsResult, which hands it to
            // EasyPermissions and on to the callbacks below.
            EasyPermissions.requestPermissions(this, getString(R.string.camera_and_file_rationale), ToolUtil.FILE_CAMERA_RESULTCODE, ToolUtil.FILE_CAMERA_PERMISSIONS);
            return false;
        }
    }

    /**
     * Called by EasyPermissions for any request code forwarded from onRequestPermissionsResult,
     * including the camera and storage requests; it hides the banner and stores true if the flag
     * was not already set.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        Log.i(TAG, "toCheckPeimission 申请权限: onPermissionsGranted:" + requestCode);
        if (!SharedPreferencesUtil.getFileCameraOkPermission(MyApplication.getInstance())) {
            Log.i(TAG, "toCheckPeimission 申请权限: !SharedPreferencesUtil.getOkPermission");
            SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(), true);
        } else {
            Log.i(TAG, "toCheckPeimission 申请权限: SharedPreferencesUtil.getOkPermission");
        }
    }

    /**
     * Stores false so the chooser's stored-flag gate stops the next attempt, and hides the banner.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "toCheckPeimission onPermissionsDenied: "+requestCode);
        SharedPreferencesUtil.saveFileCameraOkPermission(MyApplication.getInstance(), false);
        dataBindingUtil.permissRoot.setVisibility(View.GONE);
        // When the user has chosen never to be asked again, the system dialog cannot reappear, so
        // an app-settings dialog is shown instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限提示")
                    .setRationale("请先确定打开相机和文件读写等权限后再使用")
                    .build()
                    .show();
        }
    }

    /**
     * Forwards every permission result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call keeps the default dispatch to fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (String permission : permissions) {

        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
