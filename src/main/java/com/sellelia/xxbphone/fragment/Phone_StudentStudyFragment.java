/*
 * Shows a study page with a horizontal list of policy articles and a vertical list of education
 * news, both filled from one article-list request. initData creates the two RecyclerViews and
 * adapters. getKetangInfo sends the stored login token on an io thread and, back on the main
 * thread, gives the parsed lists to those adapters. The request starts on each onResume and each
 * unhide, unless the isUpdate flag shows one already running. Tapping an item while online opens
 * Phone_H5NewsActivity with that article's id.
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
import com.sellelia.xxbphone.activity.Phone_H5NewsActivity;
import com.sellelia.xxbphone.adapter.KetangCenterAdapter;
import com.sellelia.xxbphone.adapter.KetangTopAdapter;
import com.sellelia.xxbphone.bean.ArticleBean;
import com.sellelia.xxbphone.databinding.StudentStudyFragmentBinding;
import com.sellelia.xxbphone.manage.RetrofitInstanceUtils;
import com.sellelia.xxbphone.manage.RetrofitServicePhone;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Phone_StudentStudyFragment extends BaseFragment<StudentStudyFragmentBinding>{
    private static final String TAG = "HpStudentStudyFragment";
    private KetangCenterAdapter ketangCenterAdapter;
    private KetangTopAdapter ketangTopAdapter;
    /**
     * The click handlers index into these lists by position, so they must be the same lists the
     * adapters were given.
     */
    private List<ArticleBean.DataDTO.PolicyDTO> topLists = new ArrayList<>();//最新政策
    private List<ArticleBean.DataDTO.EducationDTO> centerLists = new ArrayList<>();//最新资讯
    /**
     * True while a request is in flight. getKetangInfo sets it; onNext, onError and onComplete
     * clear it.
     */
    private boolean isUpdate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.student_study_fragment;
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
        Log.i(TAG, "onHiddenChanged: "+hidden);
        //正在加载时不重复请求
        if (!hidden && !isUpdate) {
            getKetangInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //正在加载时不重复请求
        if (!isUpdate) {
            getKetangInfo();
        }
    }

    @Override
    protected void initData() {

        //====================入学政策
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        dataBindingUtil.ketangTopRecyclerview.setLayoutManager(topLayoutManager);
        ketangTopAdapter = new KetangTopAdapter(getContext());
        ketangTopAdapter.setOnItemClickListener(new KetangTopAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // With no network a toast is shown and the detail page is not opened.
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())){
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                // The adapter supplies the position, and it was given this same list in onNext, so
                // the index matches the tapped item.
                jumpNewsActivity(topLists.get(position).getId());
            }
        });
        dataBindingUtil.ketangTopRecyclerview.setAdapter(ketangTopAdapter);

        //===========最新资讯
        LinearLayoutManager centerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        dataBindingUtil.ketangCenterRecyclerview.setLayoutManager(centerLayoutManager);
        ketangCenterAdapter = new KetangCenterAdapter(getContext());
        ketangCenterAdapter.setOnItemClickListener(new KetangCenterAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())){
                    MyToast.showModelToast(getActivity(), getResources().getString(R.string.train_nonetwork));
                    return;
                }
                jumpNewsActivity(centerLists.get(position).getId());
            }
        });
        dataBindingUtil.ketangCenterRecyclerview.setAdapter(ketangCenterAdapter);
    }

    /**
     * 获取课堂相关信息
     */
    private void getKetangInfo() {
        // Set before subscribing, so if onResume or onHiddenChanged fires during the load, they
        // skip starting a second request.
        isUpdate = true;
        dataBindingUtil.loadView.setVisibility(View.VISIBLE);
        // The request runs on an io thread and is observed on the main thread, which the adapter
        // and view updates in the callbacks need. The adapters are used in onNext, so initData
        // must have run before a response arrives.
        RetrofitInstanceUtils.getInstance().getRetrofit().create(RetrofitServicePhone.class)
                .getArticleList(SharedPreferencesUtil.getLoginToken(MyApplication.getInstance())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "getKetangInfo onSubscribe: "+d.toString());
                // The subscription is kept in the inherited disposables container rather than in
                // this class.
                disposables.add(d);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    // The Gson tree is re-parsed as org.json to read status and msg. A missing or
                    // non-integer field throws JSONException, which skips the list update but
                    // still reaches the reset below.
                    JSONObject statusMsg = new JSONObject(jsonObject.toString());
                    Log.i(TAG, "getKetangInfo onNext: "+statusMsg.toString());
                    int status = statusMsg.getInt("status");
                    String msg = statusMsg.getString("msg");
                    // Only status 1 replaces the lists. Any other status leaves the previous
                    // content on screen.
                    if (status == 1){
                        ArticleBean articleBean = new Gson().fromJson(jsonObject.toString(), ArticleBean.class);
                        if (topLists.size() > 0){
                            topLists.clear();
                        }
                        // The field is reassigned to the parsed list, and that same object goes to
                        // the adapter, which keeps click positions aligned with what is shown.
                        topLists = articleBean.getData().getPolicy();
                        ketangTopAdapter.setData(topLists);

                        if (centerLists.size() > 0){
                            centerLists.clear();
                        }
                        centerLists = articleBean.getData().getEducation();
                        ketangCenterAdapter.setData(centerLists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success and after a parse failure, so the loader hides and later
                // refreshes are allowed again.
                isUpdate = false;
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "getKetangInfo onError: "+e.toString());
                // The flag must also be reset on error. Otherwise isUpdate would stay true and
                // every later onResume or unhide would skip the request.
                isUpdate = false;
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "getKetangInfo onComplete: ");
                isUpdate = false;
                dataBindingUtil.loadView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 跳转新闻详情页面
     * @param id
     */
    private void jumpNewsActivity(int id) {
        // The article id goes under the "id" extra for the detail activity.
        Intent intent = new Intent(getActivity(), Phone_H5NewsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
