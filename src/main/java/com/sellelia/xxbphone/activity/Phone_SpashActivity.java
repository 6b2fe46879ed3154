/*
 * Shows the splash layout, then after a short delay opens onboarding, login or the home screen
 * depending on two saved flags, and closes itself. onDestroy clears the handler so leaving early
 * cancels the pending navigation.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.SpashActivityBinding;
import com.sellelia.xxbphone.tools.SharedPreferencesUtil;

public class Phone_SpashActivity extends BaseActivity<SpashActivityBinding>{
    /**
     * Created with the main thread's looper, so the delayed runnables run on the UI thread.
     */
    private Handler handler = new Handler();
    private final static String TAG = "SpashActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.spash_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The skip flag is tested first and wins over the login flag. Example: skip false and
        // first-login true, as left by sign-out on the settings screen, opens login after 1500 ms;
        // both false opens home after 1000 ms.
        if (SharedPreferencesUtil.getFirstSkipBool(getApplicationContext())) { //未跳过
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Phone_SpashActivity.this, Phone_OnboardingActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1500);
        } else if (SharedPreferencesUtil.getFirstLoginBool(getApplicationContext())) {  //是否登录过
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Phone_SpashActivity.this, Phone_LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1500);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Phone_SpashActivity.this, Phone_HpActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除handler的所有消息和回调
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
