/*
 * Shows a swipeable introduction before login, with a row of dots that marks the current page.
 * getLayoutId sets the window's system UI flags before it returns the layout; on API 28 and later
 * it also lets content extend into the display cutout. initView builds shared margins for the
 * dots. initData wires the pager, draws the first indicator and registers the page listener, which
 * redraws the dots and swaps the skip and final buttons on the last page. Both buttons open the
 * login screen, store false through saveFirstSkipBool and close this screen.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.adapter.OnboardingAdapter;
import com.sellelia.xxbphone.databinding.ActivityOnboardingBinding;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;
import com.sellelia.xxbphone.tools.ToolUtil;

public class Phone_OnboardingActivity extends BaseActivity<ActivityOnboardingBinding> {
    private OnboardingAdapter viewPagerAdapter;
    /**
     * Built once in initView and reused for every dot, so each dot gets the same left and right
     * margin from ToolUtil.dp2px.
     */
    private LinearLayout.LayoutParams lp;
    private TextView[] dots;
    /**
     * These sizes go to setWidth and setHeight as pixels: the current dot is 40 by 17, the others
     * 17 by 17.
     */
    private final int dot_width = 40;
    private final int dot_height = 17;
    private final int dot_margin = 5;

    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field exists only from API 28, hence the version check.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.activity_onboarding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ToolUtil.dp2px(getApplicationContext(), dot_margin), 0, ToolUtil.dp2px(getApplicationContext(), dot_margin),0 );
    }

    @Override
    protected void initData() {
        // The skip and final buttons run the same steps; the flag is stored after the login screen
        // is started and before this one finishes.
        ToolUtil.throttleClick(dataBindingUtil.skipButton, unused -> {
            // 进入登录页
            Intent intent = new Intent(this, Phone_LoginActivity.class);
            startActivity(intent);
            SharedPreferencesUtil.saveFirstSkipBool(getApplicationContext(), false);
            finish();
        });
        ToolUtil.throttleClick(dataBindingUtil.finalButton, unused -> {
            // 进入登录页
            Intent intent = new Intent(this, Phone_LoginActivity.class);
            startActivity(intent);
            SharedPreferencesUtil.saveFirstSkipBool(getApplicationContext(), false);
            finish();
        });
        viewPagerAdapter = new OnboardingAdapter(this);
        dataBindingUtil.slideViewPager.setAdapter(viewPagerAdapter);
        // Draws the indicator for page 0 once, because the listener fires only on later page
        // changes.
        setUpIndicator(0);
        dataBindingUtil.slideViewPager.addOnPageChangeListener(viewListener);
    }

    /**
     * Rebuilds all three dots on each call: removeAllViews clears the old ones, then the dot at
     * position is drawn wide with shape_board_r and the others square with shape_board_o. Example:
     * position 1 gives small, wide, small.
     */
    public void setUpIndicator(int position){
        dots = new TextView[3];
        dataBindingUtil.indicatorLayout.removeAllViews();//清空所有点
        for(int i = 0; i < dots.length; i++){
            dots[i] =new TextView(this);//新建点
            if(position == i) {
                dots[i].setWidth(dot_width);
                dots[i].setHeight(dot_height);
                dots[position].setBackgroundResource(R.drawable.shape_board_r);
            } else {
                dots[i].setWidth(dot_height);
                dots[i].setHeight(dot_height);
                dots[i].setBackgroundResource(R.drawable.shape_board_o);
            }
            dots[i].setLayoutParams(lp);
            dataBindingUtil.indicatorLayout.addView(dots[i]);
        }
    }

    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            setUpIndicator(position);
            // dots.length - 1 is 2, so only page index 2 hides skip and shows the final button;
            // paging back shows skip again.
            if(position==dots.length-1) {
                dataBindingUtil.skipButton.setVisibility(View.INVISIBLE);
                dataBindingUtil.finalButton.setVisibility(View.VISIBLE);

            } else {
                dataBindingUtil.skipButton.setVisibility(View.VISIBLE);
                dataBindingUtil.finalButton.setVisibility(View.INVISIBLE);
            }
        }
    };
}
