/*
 * Holds the feedback screen state: category labels, a chosen index string and the picture list.
 * List building is delegated to OpinIonRepository. initTypeData and initOpinionData replace the
 * contentData and fileDatas fields with the repository's LiveData objects, so they must run before
 * a view observes getContentData or getFileDatas; an observer attached earlier stays on the
 * discarded object. Later picture adds get the same object back from the repository, so observers
 * keep working after init.
 */
package com.sellelia.xxbphone.adapter;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.bean.Opinion;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class OpinIonViewModel extends AndroidViewModel {
    private MutableLiveData<List<String>> contentData = new MutableLiveData<>();

    /**
     * Set only through initIndexData.
     */
    private MutableLiveData<String> contentIndex = new MutableLiveData<>();

    private OpinIonRepository repository = new OpinIonRepository();

    private MutableLiveData<List<Opinion>> fileDatas = new MutableLiveData<>();



    public OpinIonViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getContentIndex() {
        return contentIndex;
    }

    public void initIndexData(String index) {
        contentIndex.setValue(index);
    }

    public MutableLiveData<List<String>> getContentData() {
        return contentData;
    }

    public void initTypeData(Context context) {
        contentData = repository.getInitData(context);
    }


    public MutableLiveData<List<Opinion>> getFileDatas() {
        return fileDatas;
    }

    public void initOpinionData(Context context) {
        fileDatas = repository.getInitOpinionData(context);
    }
    /**
     * Requires initOpinionData to have run, so the list is non-empty. With [picture, camera], the
     * last entry is dropped here, then the repository appends the new picture and, under its
     * limit, a fresh camera entry.
     */
    public void addOpinionData(Context context, Bitmap bitmap){
        //获取旧数据
        List<Opinion> lists = fileDatas.getValue();
        //删除最后一条摄像头数据
        lists.remove(lists.size() - 1);
        fileDatas = repository.addOpinionData(context, lists,bitmap);
    }

    /**
     * 添加图片，总数不足4项时在末尾补上拍照入口
     */
    public void addOpinionDataYijian(Context context, Bitmap bitmap){
        //获取旧数据
        List<Opinion> lists = fileDatas.getValue();
        //删除最后一条摄像头数据
        lists.remove(lists.size() - 1);
        // Follows the same flow as addOpinionData, but the repository applies its limit of 4.
        fileDatas = repository.addOpinionDataYijian(context, lists,bitmap);
    }
    /**
     * Appends a camera entry to the current list and republishes it directly on fileDatas, without
     * going through the repository. It appends unconditionally, so calling it twice yields two
     * camera entries.
     */
    public void addOpinionDataByRemoveCamera(Context context){
        List<Opinion> lists = fileDatas.getValue();
        Opinion opinion = new Opinion();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.opin_camera);
        opinion.setBitmap(bitmap);
        opinion.setType(0);
        lists.add(opinion);
        fileDatas.setValue(lists);
    }
}
