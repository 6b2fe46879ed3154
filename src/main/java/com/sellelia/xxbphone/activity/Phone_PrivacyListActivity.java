/*
 * Menu screen with three entries, each opening Phone_PrivacyActivity with a different "type"
 * extra, and a back arrow that closes the menu.
 */
package com.sellelia.xxbphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.databinding.PrivacyListActivityBinding;

public class Phone_PrivacyListActivity extends BaseActivity<PrivacyListActivityBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.privacy_list_activity;
    }

    @Override
    protected void initData() {
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Types 1, 2 and 3 match the asset and title mapping in Phone_PrivacyActivity.initView. A
        // new entry needs a matching branch there, or it opens with an empty file name and the
        // default title.
        dataBindingUtil.privacy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Phone_PrivacyListActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        dataBindingUtil.privacy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Phone_PrivacyListActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        dataBindingUtil.privacy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Phone_PrivacyListActivity.this, Phone_PrivacyActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
