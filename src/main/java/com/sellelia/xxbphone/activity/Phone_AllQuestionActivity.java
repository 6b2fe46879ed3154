/*
 * Hosts three fixed pages in a ViewPager2 that is driven by a TabLayout with custom tab views.
 * initData builds the pager adapter and the tabs, then wires the back button to close the screen.
 * Two listeners keep tabs and pager in step: selecting a tab moves the pager, and a page change
 * selects the matching tab. Swiping is turned off, so the user changes pages only through the
 * tabs.
 */
package com.sellelia.xxbphone.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.AllQuestionAdapter;
import com.sellelia.xxbphone.databinding.AllQuestionActivityBinding;
import com.sellelia.xxbphone.tools.ToolUtil;

import rx.functions.Action1;

public class Phone_AllQuestionActivity extends BaseActivity<AllQuestionActivityBinding> {

    private AllQuestionAdapter allQuestionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.all_question_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        initTabLayout();

        ToolUtil.throttleClick(dataBindingUtil.backImg, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                finish();
            }
        });
    }

    private void initTabLayoutLabel() {
        // Tab order must match the page order of AllQuestionAdapter, because a tab's position is
        // passed straight to setCurrentItem.
        String[] mTitles = {"使用教程", "产品原理", "脑科学科普"};
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab mTab = dataBindingUtil.tabLayout.newTab();
            mTab.setCustomView(R.layout.tab_item);
            dataBindingUtil.tabLayout.addTab(mTab);
            View view = mTab.getCustomView();
            TextView textView = view.findViewById(R.id.tab_text);
            textView.setText(mTitles[i]);
            // TabLayout selects the first tab added by itself, and the selection listener is
            // attached only after this loop. Tab 0 is therefore given the selected style here by
            // hand, and the others get the grey unselected style.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#151515"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }

        }
        dataBindingUtil.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabText = view.findViewById(R.id.tab_text);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTextColor(Color.parseColor("#151515"));
                tabText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                // Tapping the tab at position 2 shows page 2. The pager callback then calls
                // selectTab on the tab that is already selected, which goes to the empty
                // onTabReselected, so the two listeners do not call each other in a loop.
                dataBindingUtil.viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabText = view.findViewById(R.id.tab_text);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        allQuestionAdapter = new AllQuestionAdapter(fragmentManager, getLifecycle());
        // The adapter is set before initTabLayoutLabel adds the tabs, so the pager already has its
        // pages when tab selections start calling setCurrentItem.
        dataBindingUtil.viewPager2.setAdapter(allQuestionAdapter);
//        禁止ViewPager滑动
        dataBindingUtil.viewPager2.setUserInputEnabled(false);
        initTabLayoutLabel();
        //viewPager2的监听
        dataBindingUtil.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip matching the pager when the page is changed by code rather
                // than by a tab tap.
                dataBindingUtil.tabLayout.selectTab(dataBindingUtil.tabLayout.getTabAt(position));

            }
        });
    }
}
