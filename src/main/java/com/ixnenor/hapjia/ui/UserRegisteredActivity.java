/*
 * Registration screen whose form logic lives in RegisteredViewModel. The activity binds the
 * layout, sets a white status bar, hands the binding to the model and pre-fills the phone field
 * from the "phone" extra. When the screen is destroyed, it cancels the model's countdown timer if
 * one is set.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityUserRegisteredBinding;
import com.ixnenor.hapjia.utils.StatusBarUtils;
import com.ixnenor.hapjia.viewmodel.RegisteredViewModel;

public class UserRegisteredActivity extends BaseActivity {

    private String phone;
    private RegisteredViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserRegisteredBinding activityUserRegisteredBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_registered);
        StatusBarUtils.setStatusBar(Color.WHITE, this);
        model = new RegisteredViewModel(activityUserRegisteredBinding);
        // 获取传递过来的信息
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        activityUserRegisteredBinding.etPhone.setText(phone);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model's timer can be null, so cancel is called only when one exists; cancelling it
        // stops any further ticks once the activity is gone.
        if (model.countDownTimer != null) {
            model.countDownTimer.cancel();
        }
    }
}
