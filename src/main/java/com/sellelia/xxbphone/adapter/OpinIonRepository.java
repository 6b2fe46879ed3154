/*
 * Builds the LiveData lists behind the feedback screens: six category labels from string
 * resources, and a picture list of Opinion entries where type 0 is the camera entry and type 1 is
 * a picked picture. Each method sets a new value on one of two LiveData fields and returns that
 * same field object, so repeated calls reuse one LiveData. The add methods take a list whose
 * trailing camera entry has already been removed. They append the new picture and add a camera
 * entry back only while the list is under a limit.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.Opinion;

import java.util.ArrayList;
import java.util.List;

public class OpinIonRepository {

    /**
     * The LiveData that getInitData fills and returns.
     */
    private MutableLiveData<List<String>> contentData = new MutableLiveData<>();

    /**
     * Shared by the three picture-list methods, so each of them returns the same LiveData
     * instance.
     */
    private MutableLiveData<List<Opinion>> fileDatas = new MutableLiveData<>();


    private String[] texts = new String[6];
    private static final String TAG = "OpinIonRepository";

    public MutableLiveData<List<String>> getInitData(Context context) {
        List<String> lists = new ArrayList<>();
        // The order here is the order the labels are shown. The array is rebuilt on every call.
        texts = new String[]{context.getResources().getString(R.string.gnjy),
                context.getResources().getString(R.string.czty),
                context.getResources().getString(R.string.jmsm),
                context.getResources().getString(R.string.ymst),
                context.getResources().getString(R.string.zhwt),
                context.getResources().getString(R.string.qtfk)};
        for (int i = 0; i < texts.length; i++) {
            lists.add(texts[i]);
        }
        contentData.setValue(lists);
        return contentData;
    }

    /**
     * 获取初始数据
     */
    public MutableLiveData<List<Opinion>> getInitOpinionData(Context context) {
        List<Opinion> lists = new ArrayList<>();
        Opinion opinion = new Opinion();
        // The first list holds only the camera entry, so the screen starts with just the add tile.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.opin_camera);
        opinion.setBitmap(bitmap);
        opinion.setType(0);
        lists.add(opinion);
        fileDatas.setValue(lists);
        return fileDatas;
    }

    public MutableLiveData<List<Opinion>> addOpinionData(Context context, List<Opinion> lists, Bitmap bitmap) {

        Log.i(TAG, "addOpinionData: "+lists.size());
        Opinion opinion = new Opinion();
        opinion.setBitmap(bitmap);
        opinion.setType(1);
        // Mutates the caller's list in place, then publishes that same list object.
        lists.add(opinion);
        // Uses a limit of 10 entries. If the list holds 9 pictures after the add, 9 < 10 appends a
        // camera entry, giving 10 items. A 10th picture leaves no camera entry.
        if (lists.size() < 10) {
            Opinion opinion1 = new Opinion();
            Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.opin_camera);
            opinion1.setBitmap(bitmap1);
            opinion1.setType(0);
            lists.add(opinion1);
        }
        // setValue must run on the main thread, as LiveData requires.
        fileDatas.setValue(lists);
        return fileDatas;
    }

    /**
     * 添加图片，总数不足4项时在末尾补上拍照入口
     */
    public MutableLiveData<List<Opinion>> addOpinionDataYijian(Context context, List<Opinion> lists, Bitmap bitmap) {

        Log.i(TAG, "addOpinionData: "+lists.size());
        Opinion opinion = new Opinion();
        opinion.setBitmap(bitmap);
        opinion.setType(1);
        lists.add(opinion);
        // Uses a limit of 4. After a third picture, 3 < 4 appends the camera entry. After a fourth
        // picture, none is added.
        if (lists.size() < 4) {
            Opinion opinion1 = new Opinion();
            Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.opin_camera);
            opinion1.setBitmap(bitmap1);
            opinion1.setType(0);
            lists.add(opinion1);
        }
        fileDatas.setValue(lists);
        return fileDatas;
    }


}
