/*
 * Shows the logged-in user's training record list with summary figures, and opens a report for a
 * tapped row. initData wires the back button and the RecyclerView, and calls getRecord. getRecord
 * fetches the list on the io scheduler and fills the views on the main thread. The lists field is
 * handed to the adapter when it is built and is replaced on each non-empty response, after which
 * the adapter gets the new list. A tap starts Phone_ReportActivity with the record id, a report
 * mode chosen from the facility id, and a completion flag chosen from the real time.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.XunlianRecordHelperAdapter;
import com.sellelia.xxbphone.bean.NewRingRecordBean;
import com.sellelia.xxbphone.databinding.ActivityRecordBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Phone_RecordActivity extends BaseActivity<ActivityRecordBinding> {

    private static final String TAG = "RecordActivity";
    /**
     * Starts empty so the adapter built in initData has a list; a successful fetch points this
     * field at the response's list instead of refilling it.
     */
    private List<NewRingRecordBean.DataDTO.BrainListDTO> lists = new ArrayList<>();
    private XunlianRecordHelperAdapter xunlianRecordHelperAdapter;

    /*获取列表数据*/
    private void getRecord() {
        // onNext, onError and onComplete each hide this spinner again.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);

        //创建一个接口实例
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String loginToken = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        Log.i(TAG, "getRecord");

        Observable<JsonObject> recordList = retrofitService.getGameListInfoRx(loginToken);
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can change views directly.
        recordList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getRecord onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    // Re-parses the Gson tree with org.json to read status; a missing key or
                    // malformed text throws JSONException, which is caught below and leaves the
                    // views as they were.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getRecord: " + jsonObject1.toString());

                    int status = jsonObject1.getInt("status");
                    // The value is discarded, but a missing msg key still throws and skips the
                    // whole update.
                    jsonObject1.getString("msg");
                    // Any status other than 1 leaves the list and summary untouched; only the
                    // spinner is hidden.
                    if (status == 1) {
                        Gson gson = new Gson();
                        NewRingRecordBean newRingRecordBean = gson.fromJson(jsonObject.toString(), NewRingRecordBean.class);
                        // An empty list takes the no-data branch, and the summary figures are then
                        // not filled in.
                        if (newRingRecordBean.getData().getBrainList().size() > 0) {
                            if (lists.size() > 0) {
                                lists.clear();
                            }
                            // lists now refers to the response's list, which is then handed to the
                            // adapter.
                            lists = newRingRecordBean.getData().getBrainList();
                            xunlianRecordHelperAdapter.setNewData(lists);
                            dataBindingUtil.noData.setVisibility(View.GONE);
                            dataBindingUtil.ringRecyclerview.setVisibility(View.VISIBLE);
                            dataBindingUtil.listRoot.setVisibility(View.VISIBLE);

                            // Adds a space after each hour, minute and second marker, e.g. 1时20分5秒
                            // becomes "1时 20分 5秒 ".
                            dataBindingUtil.totalTime.setText("" + newRingRecordBean.getData().getBrainInfo().getTime().replace("时", "时 ")
                                    .replace("分", "分 ").replace("秒", "秒 "));
                            dataBindingUtil.recordCount.setText("" + newRingRecordBean.getData().getBrainInfo().getTotal());
                            // The bar takes the height truncated to an int, e.g. 72.6 fills it to
                            // 72, while the text beside it shows 72.6%.
                            dataBindingUtil.attRecordProgressBar.setProgress(newRingRecordBean.getData().getBrainInfo().getHeight().intValue());
                            dataBindingUtil.attRecordTextView.setText(newRingRecordBean.getData().getBrainInfo().getHeight() + "%");

                            String average = "" + newRingRecordBean.getData().getBrainInfo().getAverage();
                            Log.i(TAG, "onNedxt: " + average);
                            // Splits the average at its decimal point: the whole part keeps full
                            // size and the point plus decimals shrink to 35%, e.g. "86.25" shows
                            // "86" large and ".25" small.
                            int indexOf = average.indexOf(".");
                            SpannableString spannableString = new SpannableString(average);
                            spannableString.setSpan(new RelativeSizeSpan(1f), 0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new RelativeSizeSpan(0.35f), indexOf, average.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            dataBindingUtil.average.setText(spannableString);

                            dataBindingUtil.loadView.setVisibility(View.GONE);
                        } else {
                            // Hides the list area and shows the no-data view in its place.
                            dataBindingUtil.listRoot.setVisibility(View.GONE);
                            dataBindingUtil.loadView.setVisibility(View.GONE);
                            dataBindingUtil.noData.setVisibility(View.VISIBLE);
                            dataBindingUtil.ringRecyclerview.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both branches and after a caught JSONException, so the spinner is
                // hidden whatever the status.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only hides the spinner and logs; the list keeps whatever it
                // showed before.
                dataBindingUtil.loadView.setVisibility(View.GONE);
                Log.i(TAG, "getRecord onError: " + e.toString());
            }

            @Override
            public void onComplete() {
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Called before the adapter is created below; because initData runs on the main thread and
        // results are posted to it, the adapter exists by the time onNext uses it.
        getRecord();

        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataBindingUtil.ringRecyclerview.setLayoutManager(linearLayoutManager);
        // Built over the still-empty lists; getRecord later passes the adapter the response's
        // list.
        xunlianRecordHelperAdapter = new XunlianRecordHelperAdapter(this, lists);
        xunlianRecordHelperAdapter.setOnItemAdapterListener(new XunlianRecordHelperAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(NewRingRecordBean.DataDTO.BrainListDTO brainListDTO) {
                Intent intent = new Intent(Phone_RecordActivity.this, Phone_ReportActivity.class);
                intent.putExtra("record_id", "" + brainListDTO.getGameRecordId());
                // Facility id 10 or 0 gives mode 2, which Phone_ReportActivity shows as the relax
                // report; every other id gives mode 1, the focus report.
                if (brainListDTO.getFacilityId() == 10 || brainListDTO.getFacilityId() == 0) {
                    /*正念报告*/
                    intent.putExtra("mode", 2);
                } else {
                    /*专注力报告*/
                    intent.putExtra("mode", 1);
                }
                // A real time under 15 marks the record incomplete, e.g. 14 gives complete 0 and
                // 15 gives 1; with 0, Phone_ReportActivity shows its no-record view and never
                // loads the page.
                if (brainListDTO.getRealTime() < 15) {
                    /*未完成*/
                    intent.putExtra("complete", 0);

                } else {
                    /*完成*/
                    intent.putExtra("complete", 1);
                }
                startActivity(intent);
            }
        });

        dataBindingUtil.ringRecyclerview.setAdapter(xunlianRecordHelperAdapter);
    }


}
