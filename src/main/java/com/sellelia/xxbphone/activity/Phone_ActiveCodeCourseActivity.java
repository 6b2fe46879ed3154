/*
 * Shows a grid of course subjects passed in by the caller and opens a video study screen for the
 * one tapped. initView copies the parcelable list in the intent extra "lists" into subjectLists.
 * initData hands the list object that subjectLists holds at that moment to the adapter. A tap
 * checks connectivity first: with no network only a toast is shown and nothing opens.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sellelia.xxbphone.MyApplication;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.ActiveCodeCourseAdapter;
import com.sellelia.xxbphone.adapter.HomeCustomGridManager;
import com.sellelia.xxbphone.bean.MyInfoBean;
import com.sellelia.xxbphone.databinding.HaveCodeActivityBinding;
import com.sellelia.xxbphone.tools.MyToast;
import com.sellelia.xxbphone.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class Phone_ActiveCodeCourseActivity extends BaseActivity<HaveCodeActivityBinding> {
    /**
     * Starts as an empty list, so the adapter gets a non-null list when no intent is present.
     * initView replaces this reference instead of filling the list.
     */
    private List<MyInfoBean.DataDTO.SubjectDTO> subjectLists = new ArrayList<>();

    private ActiveCodeCourseAdapter activeCodeCourseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.have_code_activity;
    }

    @Override
    protected void initData() {
        HomeCustomGridManager homeCustomGridManager = new HomeCustomGridManager(this, 2);
        dataBindingUtil.codeRecyclerview.setLayoutManager(homeCustomGridManager);
        activeCodeCourseAdapter = new ActiveCodeCourseAdapter(this);
        activeCodeCourseAdapter.setData(subjectLists);
        activeCodeCourseAdapter.setOnItemClickListener(new ActiveCodeCourseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
                    MyToast.showModelToast(Phone_ActiveCodeCourseActivity.this, getResources().getString(R.string.train_nonetwork));
                } else {
                    Intent intent = new Intent(Phone_ActiveCodeCourseActivity.this, Phone_StudyVideoViewActivity.class);
                    // The clicked position indexes subjectLists directly, so the adapter's
                    // positions must follow this list's order. Id, name and introduction are
                    // forwarded as extras, with is_money_status fixed at 2.
                    intent.putExtra("id", subjectLists.get(i).getId());
                    intent.putExtra("name", subjectLists.get(i).getName());
                    intent.putExtra("introduction", subjectLists.get(i).getIntroduction());
                    intent.putExtra("is_money_status", 2);
                    startActivity(intent);
                }
            }
        });
        dataBindingUtil.codeRecyclerview.setAdapter(activeCodeCourseAdapter);

        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            subjectLists = intent.getParcelableArrayListExtra("lists");
        }
    }
}
