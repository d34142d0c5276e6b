/*
 * Wires the reset screen's get-code button to an SMS request. The phone field is checked for
 * emptiness and then for the mobile pattern, each failure shown as a toast, before the request is
 * sent under a loading dialog. Only a successful answer starts the countdown, which keeps the
 * button disabled and shows the remaining seconds until it re-enables with its original label.
 */
package com.ixnenor.hapjia.viewmodel;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.ixnenor.hapjia.databinding.ActivityResetPwdBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.RegularUtil;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the SMS code for a password reset, with the 60 s countdown on the get-code button.
 */
public class ResetPwdViewModel2 {
    ActivityResetPwdBinding binding;

    public ResetPwdViewModel2(ActivityResetPwdBinding in) {
        binding = in;
        // The listener is set in the constructor, so the binding must already hold tvGetCode when
        // the view model is created.
        binding.tvGetCode.setOnClickListener(this::getSmsCode);
    }

    public void getSmsCode(View view) {
        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMsg("请输入手机号码");
            return;
        }
        if (!RegularUtil.isPhoneNum(phone)) {
            ToastUtil.showMsg("手机号码格式错误");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("code", "RESET_PWD");
        param.put("phone", phone);
        // The dialog goes up before enqueue and is dismissed when the answer arrives, success or
        // not.
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getCode(param).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                ToastUtil.showMsg("验证码已发送");
                // 60 000 ms in 1 000 ms ticks; integer division floors the remaining time, so a
                // tick with 59 400 ms left shows "59 s".
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Disabling in each tick keeps the button off for the whole countdown,
                        // which begins with an immediate first tick.
                        binding.tvGetCode.setEnabled(false);
                        binding.tvGetCode.setText(millisUntilFinished / 1000 + " s");
                    }

                    @Override
                    public void onFinish() {
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setText("获取验证码");
                    }
                }.start();
            }
        });
    }
}
