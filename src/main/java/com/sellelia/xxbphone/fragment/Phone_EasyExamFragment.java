/*
 * Training tab that fetches the home data and fills three lists: devices, easy courses and mindful
 * courses. initData, called once by BaseFragment when the view is created, wires each RecyclerView
 * to its adapter. onResume and onHiddenChanged then call getHomeInfo, which requests on an io
 * thread, parses on the main thread and replaces the adapters' data. Both callbacks also call
 * BleRingOperator's initBle with argument 1. A tap on a device row opens
 * Phone_DetailConcentrationActivity with that device's sn and id, and the static isJump_DetailMed
 * flag blocks any tap that comes while it is set.
 */
package com.sellelia.xxbphone.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.activity.Phone_DetailConcentrationActivity;
import com.sellelia.xxbphone.adapter.EasyExamAdapter;
import com.sellelia.xxbphone.adapter.EasyMedAdapter;
import com.sellelia.xxbphone.adapter.TrainToyAdapter;
import com.sellelia.xxbphone.ble.BleRingOperator;
import com.sellelia.xxbphone.bean.HomeInfoBean;
import com.sellelia.xxbphone.databinding.HptrainFragmentBinding;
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

/**
 * Training tab: the user's devices, whose tap starts a concentration session, and the easy and
 * mindful course lists, all from api/v1/home.
 */
public class Phone_EasyExamFragment extends BaseFragment<HptrainFragmentBinding> {
    /**
     * Tag for the Log.i calls in getHomeInfo.
     */
    private static final String TAG = "HpEasyExamFragment";
    /**
     * True while a session started from here is open, so a second tap does not start another;
     * Phone_DetailConcentrationActivity sets it back to false when it closes.
     */
    public static boolean isJump_DetailMed = false;
    /**
     * Each successful reply replaces this list, and the same list is handed to trainToyAdapter, so
     * a clicked position indexes the rows the user sees.
     */
    private List<HomeInfoBean.DataDTO.EquipmentDTO> equipmentDTOList = new ArrayList<>();
    private TrainToyAdapter trainToyAdapter;
    private EasyExamAdapter easyExamAdapter;
    private EasyMedAdapter easyMedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hptrain_fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible through show or hide; hiding it fetches nothing.
        // onResume handles the first display and returns from other screens, so a fetch can happen
        // from both callbacks.
        if (!hidden) {
            getHomeInfo();
            // A session disconnects the ring when it ends; shown again, the tab connects it for the next.
            BleRingOperator.getInstance(MyApplication.getInstance()).initBle(MyApplication.getInstance(), 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getHomeInfo();
        BleRingOperator.getInstance(MyApplication.getInstance()).initBle(MyApplication.getInstance(), 1);
    }

    @Override
    protected void initData() {
        // initData runs inside onCreateView, before onResume, so the adapters exist when
        // getHomeInfo's first reply arrives.
        dataBindingUtil.deviceRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        trainToyAdapter = new TrainToyAdapter(getContext());
        trainToyAdapter.setOnItemClickListener(new TrainToyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The flag is set before startActivity, so a second tap that arrives before the
                // activity opens is already refused.
                if (isJump_DetailMed) {
                    return;
                }
                isJump_DetailMed = true;
                // position comes from trainToyAdapter and indexes equipmentDTOList, the same list
                // that adapter was given.
                String sn = equipmentDTOList.get(position).getSn();
                Intent intent = new Intent(getActivity(), Phone_DetailConcentrationActivity.class);
                // A ring's sn holds "AI"; any other device is a toy driven through the ring.
                intent.putExtra("isToy", !sn.contains("AI"));
                // The full sn goes out as toyCode for both kinds. For example, "AI01" gives isToy
                // false and "T01" gives isToy true, and each is sent unchanged as toyCode.
                intent.putExtra("toyCode", sn);
                // The toy's power is not known here; the session asks the toy for it every 3 s.
                intent.putExtra("toyPower", 0);
                // The device's server id goes along with the sn, so the session can refer to the
                // device by either.
                intent.putExtra("device_id", equipmentDTOList.get(position).getId());
                startActivity(intent);
            }
        });
        dataBindingUtil.deviceRecyclerview.setAdapter(trainToyAdapter);

        dataBindingUtil.easyRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        easyExamAdapter = new EasyExamAdapter(getContext());
        dataBindingUtil.easyRecyclerview.setAdapter(easyExamAdapter);

        dataBindingUtil.medRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        easyMedAdapter = new EasyMedAdapter(getContext());
        dataBindingUtil.medRecyclerview.setAdapter(easyMedAdapter);
    }

    private void getHomeInfo() {
        // The spinner shows until onNext, onError or onComplete hides it.
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        // A service proxy is created from the shared Retrofit instance on each call; the login
        // token is read fresh from preferences just below.
        RetrofitServicePhone retrofitService = RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class);
        String token = SharedPreferencesUtil.getLoginToken(MyApplication.getInstance());
        // The request runs on Schedulers.io, and the callbacks run on the main thread, so they can
        // touch the adapters and loadView directly.
        retrofitService.getHomeTrainInfoRx(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getHomeInfo onSubscribe: " + d.toString());
            }

            @Override
            public void onNext(JsonObject json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Log.i(TAG, "getHomeInfo: " + object.toString());
                    // getInt throws JSONException if status is missing or not numeric. The catch
                    // then skips the list update, but the spinner is still hidden afterwards.
                    int status = object.getInt("status");
                    // The value is discarded, but getString still throws JSONException when msg is
                    // absent, which skips the update the same way.
                    object.getString("msg");
                    // Other replies (no baby yet, expired token) are handled by the home tab.
                    if (status == 1) {
                        // Gson parses the same text a second time into HomeInfoBean; the org.json
                        // pass above only read status and msg.
                        HomeInfoBean homeInfoBean = new Gson().fromJson(json.toString(), HomeInfoBean.class);
                        equipmentDTOList = homeInfoBean.getData().getEquipment();
                        trainToyAdapter.setData(equipmentDTOList);
                        easyExamAdapter.setData(homeInfoBean.getData().getSubject().getEasyLists());
                        easyMedAdapter.setData(homeInfoBean.getData().getSubject().getMindfulLists());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both after a successful update and after a caught JSONException.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the lists keep whatever they showed before; only the spinner
                // is hidden.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // After onNext the spinner is already gone, so this matters only when the stream
                // completes without emitting an item.
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
    }
}
