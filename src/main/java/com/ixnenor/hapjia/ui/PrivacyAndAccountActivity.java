/*
 * Both rows open PersonalitySettingActivity through the single onClick below; only the extra
 * differs.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityPrivacyAndAccountBinding;

/**
 * Leads to the personalised ad and content recommendation switches (PersonalitySettingActivity).
 */
public class PrivacyAndAccountActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPrivacyAndAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_and_account);
        binding.topBar.setTitle("隐私与账号");
        binding.rlPersonalityAd.setOnClickListener(this);
        binding.rlContentRecommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, PersonalitySettingActivity.class);
        // True for the personalised ad row and false for the content recommendation row, because
        // any clicked view id other than rl_personality_ad gives false.
        intent.putExtra("isPersonalitySetting", v.getId() == R.id.rl_personality_ad);
        startActivity(intent);
    }
}
