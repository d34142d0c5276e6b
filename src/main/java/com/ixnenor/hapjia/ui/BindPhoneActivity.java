/*
 * Binds a phone number to a WeChat login. The WeChat profile arrives as an intent extra.
 * getSmsCode requests a verification code and starts a 60-second resend lock, and checkUser then
 * submits the phone, code and profile together. A reply without an id sends the user on to set a
 * login password. A reply with an id is stored in preferences as the logged-in session, and the
 * app moves to MainActivity.
 */
package com.ixnenor.hapjia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.base.MyApplication;
import com.ixnenor.hapjia.databinding.ActivityBindPhoneBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.models.WXLoginResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.RegularUtil;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    private ActivityBindPhoneBinding binding;
    /**
     * Current resend countdown; kept as a field so that onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    WXLoginResponse wxResponse;

    public static void startBindPhoneActivity(Context context, WXLoginResponse wxLoginResponse) {
        // The intent is built against the application context but started from the caller's
        // context; the profile travels as a Serializable extra that init reads back under the same
        // "wxresponse" key.
        Intent intent = new Intent(MyApplication.instance, BindPhoneActivity.class);
        intent.putExtra("wxresponse", wxLoginResponse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        init();
    }

    private void init() {
        binding.topBar.setTitle("绑定手机号");

        wxResponse = (WXLoginResponse) getIntent().getSerializableExtra("wxresponse");
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, bad phone format, empty
     * code, then a code shorter than six characters; a longer code passes through to the server.
     */
    public void checkUser(View view) {
        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMsg("请输入手机号码");
            return;
        }
        if (!RegularUtil.isPhoneNum(phone)) {
            ToastUtil.showMsg("手机号码格式错误");
            return;
        }

        if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
            ToastUtil.showMsg("请输入验证码");
            return;
        }
        if (binding.etCode.getText().toString().length() < 6) {
            ToastUtil.showMsg("请输入6位验证码");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Relies on wxResponse having been read in init from the launching intent.
        paramsMap.put("headimgurl", wxResponse.getHeadimgurl());
        paramsMap.put("nickname", wxResponse.getNickname());
        paramsMap.put("openid", wxResponse.getOpenid());
        paramsMap.put("phone_number", binding.etPhone.getText().toString());
        paramsMap.put("code", binding.etCode.getText().toString());
        HttpManager.getInstance().SERVICE.checkUser(paramsMap).enqueue(new RequestCallback<HttpResult<WXLoginResponse>>() {
            @Override
            public void onSuccess(HttpResult<WXLoginResponse> result) {
                WXLoginResponse vo = result.data;
                if (vo != null) {
                    if (TextUtils.isEmpty(vo.getId())) {//注册新用户
                        SetLoginPwdActivity.startLoginPwdActivity(BindPhoneActivity.this, vo, binding.etPhone.getText().toString());
                    } else {//直接登录
                        // Saves the user id, then a LoginResponse built from the reply and
                        // serialised with Gson under "loginInfo", before announcing the change and
                        // opening MainActivity.
                        SPFUtil.saveStringValue("userId", vo.getId());
                        LoginResponse response = new LoginResponse();
                        response.setSessionId(vo.getSessionId());
                        response.setNickName(vo.getNickname());
                        response.setUserId(vo.getId());
                        response.setAvatarUrl(vo.getHeadimgurl());
                        response.setPhone(binding.etPhone.getText().toString());
                        SPFUtil.saveStringValue("loginInfo", new Gson().toJson(response));
                        EventBus.getDefault().post(new MessageEvent("change_community"));
                        startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                        finish();
                    }

                }
            }
        });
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
        Map<String, String> paramsMap = new HashMap<>();
        // Fixed purpose tag sent with the phone; the same phone checks as checkUser run before the
        // request.
        paramsMap.put("code", "BINDING_PHONE");
        paramsMap.put("phone", binding.etPhone.getText().toString());
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getCode(paramsMap).
                enqueue(new RequestCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.showMsg("验证码已发送");
                        // Counts down 60 seconds in one-second ticks; each tick keeps the button
                        // disabled and shows whole seconds by integer division, so 42,300 ms left
                        // shows "42 s".
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                binding.tvGetCode.setEnabled(false);
                                binding.tvGetCode.setText(millisUntilFinished / 1000 + " s");
                            }

                            @Override
                            public void onFinish() {
                                // Re-enables the button and restores its label once the minute is
                                // over.
                                binding.tvGetCode.setEnabled(true);
                                binding.tvGetCode.setText("获取验证码");
                            }
                        };
                        countDownTimer.start();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever requested; cancelling it stops ticks from updating
        // the binding after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
