/*
 * Lists the signed-in user's med training records. initData starts the request with the stored
 * login token, then sets up the back arrow, a vertical list and an adapter over the lists field.
 * The response replaces that list and switches between the list and a no-data view, and every
 * outcome hides the loading view. Tapping a record opens the report screen for it.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.XunlianRecordMedAdapter;
import com.sellelia.xxbphone.bean.MedRecordBean;
import com.sellelia.xxbphone.databinding.ActivityMedRecordBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Phone_MedRecordActivity extends BaseActivity<ActivityMedRecordBinding> {

    private static final String TAG = "RecordActivity";
    private XunlianRecordMedAdapter xunlianRecordMedAdapter;
    /**
     * Starts empty so the adapter can be created before any data arrives; getRecordList later
     * points this field at the response's list.
     */
    private List<MedRecordBean.DataDTO> lists = new ArrayList<>();

    @Override
    protected void initData() {
        // Runs before the adapter is created, but the response is delivered through the main
        // thread's looper, which runs only after initData returns, so onNext always finds the
        // adapter set.
        getRecordList();

        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.ringRecyclerview.setLayoutManager(linearLayoutManager);
        xunlianRecordMedAdapter = new XunlianRecordMedAdapter(Phone_MedRecordActivity.this, lists);
        // Opens the report in mode 2 with the record id as a string and a complete flag, which is
        // 1 when averageMed is non-empty and not "0.00" and 0 otherwise: "12.50" gives 1, while
        // "0.00" or an empty value gives 0.
        xunlianRecordMedAdapter.setOnItemAdapterListener(new XunlianRecordMedAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(MedRecordBean.DataDTO data) {
                Intent intent = new Intent(Phone_MedRecordActivity.this, Phone_ReportActivity.class);
                intent.putExtra("record_id",""+data.getGameRecordId());
                intent.putExtra("mode",2);
                if (!TextUtils.isEmpty(data.getAverageMed())&&!data.getAverageMed().equals("0.00")) {
                    intent.putExtra("complete",1);
                }else {
                    intent.putExtra("complete",0);
                }
                startActivity(intent);
            }
        });
        dataBindingUtil.ringRecyclerview.setAdapter(xunlianRecordMedAdapter);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_med_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void getRecordList() {
        // The loading view stays up during the request and is hidden on every outcome: after
        // onNext's try block, in onError and in onComplete.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        Log.i(TAG, "getRecordList");
        RetrofitInstanceUtils.getInstance()
                .getRetrofit()
                .create(RetrofitServicePhone.class)
                .getMedTrainList(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "getRecordList onSubscribe: "+d.toString());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsn = new JSONObject(jsonObject.toString());
                            Log.i(TAG, "getRecordList: " + jsn.toString());
                            int status = jsn.getInt("status");
                            jsn.getString("msg");
                            // Only status 1 changes the list; any other status leaves the views as
                            // they were, apart from hiding the loading view.
                            if (status == 1) {
                                MedRecordBean medRecordBean=new Gson().fromJson(jsonObject.toString(), MedRecordBean.class);
                                if (medRecordBean.getData().size()>0){
                                    // The old list is emptied before the field is pointed at the
                                    // response's list, which then goes to the adapter through
                                    // setNewData.
                                    if (lists.size()>0){
                                        lists.clear();
                                    }
                                    lists=medRecordBean.getData();
                                    xunlianRecordMedAdapter.setNewData(lists);
                                    dataBindingUtil.noData.setVisibility(View.GONE);
                                    dataBindingUtil.ringRecyclerview.setVisibility(View.VISIBLE);
                                    dataBindingUtil.listRoot.setVisibility(View.VISIBLE);
                                    dataBindingUtil.loadView.setVisibility(View.GONE);
                                }else {
                                    dataBindingUtil.listRoot.setVisibility(View.GONE);
                                    dataBindingUtil.loadView.setVisibility(View.GONE);
                                    dataBindingUtil.noData.setVisibility(View.VISIBLE);
                                    dataBindingUtil.ringRecyclerview.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                        Log.i(TAG, "getRecordList onError: "+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dataBindingUtil.loadView.setVisibility(View.GONE);
                    }
                });
    }
}
