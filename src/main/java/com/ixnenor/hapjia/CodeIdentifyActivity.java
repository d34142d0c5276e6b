/*
 * Screen that checks a phone number with an SMS code and then opens PayPwdActivity. The number
 * arrives as the "phone" intent extra and is shown in the input field. Tapping get-code asks the
 * server to send a code for the PAY_PWD purpose and, on success, starts a 60-second countdown on
 * that button. Tapping confirm sends the number and the typed code for checking. On success it
 * opens PayPwdActivity with menu "下一步" and closes itself; on failure it clears the hint and the
 * code field.
 */
package com.ixnenor.hapjia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.databinding.ActivityCodeIdentifyBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.ui.BaseActivity;
import com.ixnenor.hapjia.ui.PayPwdActivity;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class CodeIdentifyActivity extends BaseActivity implements View.OnClickListener {
    ActivityCodeIdentifyBinding binding;
    private String phone;
    /**
     * Created only when a code request succeeds, so it stays null until then, which is why
     * onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_code_identify);
        init();
    }

    private void init() {
        binding.topBar.setTitle("身份验证");
        // Read once here and reused by both requests; later edits to etPhone are never read back,
        // so they are not sent.
        phone = getIntent().getStringExtra("phone");
        binding.etPhone.setText(phone);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Only confirm checks for an empty code; get-code can be tapped at any time the
                // button is enabled.
                if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
                    ToastUtil.showMsg("验证码不能为空");
                    return;
                }

                identifyCode();

                break;

            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    private void identifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", binding.etCode.getText().toString());
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.identifyPwd(params)
                .enqueue(new RequestCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        Intent intent = new Intent(CodeIdentifyActivity.this, PayPwdActivity.class);
                        intent.putExtra("menu", "下一步");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(Response<HttpResult> response) {
                        super.onFailed(response);
                        // Clearing the hint and the typed code makes the user enter the code again
                        // after a rejected check.
                        binding.tvHint.setText("");
                        binding.etCode.setText("");
                    }
                });
    }

    public void getCode() {
        NetworkUtils.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("code", "PAY_PWD");
        params.put("phone", phone);
        HttpManager.getInstance().SERVICE.getCode(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                binding.tvHint.setText("验证码已发送至" + phone);
                // Runs 60000 ms with a tick every 1000 ms, and the label uses integer division:
                // for example 59400 ms left shows "59 s".
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button is disabled on every tick and enabled again only in onFinish,
                        // so it can't be tapped during the countdown.
                        binding.tvGetCode.setEnabled(false);
                        binding.tvGetCode.setText(millisUntilFinished / 1000 + " s");
                    }

                    @Override
                    public void onFinish() {
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setText("获取验证码");
                    }
                };
                // Cancelled in onDestroy so ticks stop touching the binding after the screen is
                // gone.
                countDownTimer.start();

            }
        });
    }


}
