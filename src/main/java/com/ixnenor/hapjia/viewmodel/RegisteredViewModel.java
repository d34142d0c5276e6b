/*
 * Drives the registration screen. getSmsCode requests a verification code and starts a 60-second
 * resend countdown, and registered validates the form before showing an agreement popup. Agreeing
 * calls goRegist, and its success calls login with the same phone and password, so the new account
 * is signed in straight away. A successful login stores userId and loginInfo through SPFUtil, then
 * sets LoginViewModel.RESULT_LOGIN_CODE on the activity ActivityManager.peek() returns and
 * finishes it.
 */
package com.ixnenor.hapjia.viewmodel;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityUserRegisteredBinding;
import com.ixnenor.hapjia.dialogs.HintPop;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.utils.ActivityManager;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.RegularUtil;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisteredViewModel {
    ActivityUserRegisteredBinding binding;

    public RegisteredViewModel(ActivityUserRegisteredBinding in) {
        binding = in;
        binding.setViewmodel(this);
        // Seeds the Boolean tag that clickAgreement unboxes; with no tag set, the first toggle
        // would unbox null and throw.
        binding.ivAgreement.setTag(false);
    }

    /**
     * Requires a non-empty phone that passes RegularUtil.isPhoneNum before asking getCode for a
     * code tagged ADD_PHONE.
     */
    public void getSmsCode(View view) {

        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showMsg("请输入手机号码");
            return;
        }

        if (!RegularUtil.isPhoneNum(phone)){
            ToastUtil.showMsg("手机号码格式错误");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("code","ADD_PHONE");
        param.put("phone",binding.etPhone.getText().toString());

        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getCode(param).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult dataHttpResult) {

                ToastUtil.showMsg("验证码已发送");
                // Counts down 60000 ms in 1000 ms ticks, keeping the button disabled and showing
                // whole seconds; for example, 45300 ms left shows "45 s". onFinish re-enables the
                // button and restores its get-code label.
                countDownTimer = new CountDownTimer(60000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvGetCode.setEnabled(false);
                        binding.tvGetCode.setText(millisUntilFinished/1000+" s");
                    }

                    @Override
                    public void onFinish() {
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setText("获取验证码");
                    }
                };
                countDownTimer.start();
            }
        });


    }
    /**
     * Holds the timer created by the latest successful code request and stays null until then.
     */
    public CountDownTimer countDownTimer;

    /**
     * Validates in this order: phone present, phone format, code present, code length, password
     * present, password length, then both password fields equal. The first failure shows a toast
     * and stops.
     */
    public void registered(View view) {
        String phone = binding.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showMsg("请输入手机号码");
            return;
        }

        if (!RegularUtil.isPhoneNum(phone)){
            ToastUtil.showMsg("手机号码格式错误");
            return;
        }

        if (TextUtils.isEmpty(binding.etCode.getText().toString())){
            ToastUtil.showMsg("请输入验证码");
            return;
        }


        // Checks length only, so 5 characters is rejected and 6 or more pass.
        if (binding.etCode.getText().toString().length()<6){
            ToastUtil.showMsg("请输入6位验证码");
            return;
        }

        if (TextUtils.isEmpty(binding.etPwdOnce.getText().toString())){
            ToastUtil.showMsg("请输入8位以上密码");
            return;
        }

        // A 7-character password fails here, while 8 passes.
        if (binding.etPwdOnce.getText().toString().length()<8){
            ToastUtil.showMsg("密码应为8位以上");
            return;
        }

        if (!pwdIsSame()){
            ToastUtil.showMsg(binding.getRoot().getContext().getString(R.string.pwd_not_same));
            return;
        }

        HintPop hintPop = new HintPop(binding.getRoot().getContext());
        hintPop.setmCallBack(new HintPop.OnHintPopCallBack() {
            @Override
            public void onRejectClick(View view) {
                // Rejecting closes the popup and shows a reminder, so no request is sent.
                hintPop.dismissHintPop();
                ToastUtil.showMsg("请阅读并同意协议内容");
            }

            @Override
            public void onAgreeClick(View view) {
                goRegist();
                hintPop.dismissHintPop();
            }

            @Override
            public void onPopDismiss() {

            }
        });
        hintPop.showAgreeHintPop(binding.getRoot());
    }

    /**
     * Posts code, mobile and the encoded password to the registered endpoint, and on success
     * chains straight into login.
     */
    public void goRegist() {
        Map<String, String> param = new HashMap<>();
        param.put("code",binding.etCode.getText().toString());
        param.put("mobile",binding.etPhone.getText().toString());
        // Uses the same single-line Base64 encoding as login, so both requests carry the same
        // password text.
        param.put("password",new String(Base64.encode(binding.etPwdOnce.getText().toString().getBytes(),Base64.NO_WRAP)));

        HttpManager.getInstance().SERVICE.registered(param).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult dataHttpResult) {
                login();
            }
        });
    }

    /**
     * Mirrors LoginViewModel.login but reads the password from etPwdOnce and posts no
     * change_community event on success.
     */
    public void login() {
        Map<String, String> param = new HashMap<>();
        param.put("password", new String(Base64.encode(binding.etPwdOnce.getText().toString().getBytes(),Base64.NO_WRAP)));
        param.put("phoneNumber",binding.etPhone.getText().toString());
        param.put("lastLoginEquipment", "Android " + DeviceUtils.getSDKVersionName() + " | App " +  AppUtils.getAppVersionName());

        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.userLogin(param).enqueue(new RequestCallback<HttpResult<LoginResponse>>() {
            @Override
            public void onSuccess(HttpResult<LoginResponse> dataHttpResult) {

                // Without data nothing is stored and the screen stays open.
                if (dataHttpResult.data != null){
                    SPFUtil.saveStringValue("userId",dataHttpResult.data.getUserId());
                    SPFUtil.saveStringValue("loginInfo",new Gson().toJson(dataHttpResult.data));
                    ToastUtil.showMsg("登录成功");
                    // setResult must come before finish so that the starting activity receives the
                    // result code.
                    ActivityManager.peek().setResult(LoginViewModel.RESULT_LOGIN_CODE);
                    ActivityManager.peek().finish();
                }

            }
        });
    }

    /**
     * Flips ivShowPass's selected state: selected reveals etPwdOnce as plain text, unselected
     * masks it. etPwdTwice is left as it is.
     */
    public void showPass(View view) {
        binding.ivShowPass.setSelected(!binding.ivShowPass.isSelected());

        if (binding.ivShowPass.isSelected()){
            binding.ivShowPass.setImageResource(R.mipmap.icon_hide_pass);
            binding.etPwdOnce.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            binding.ivShowPass.setImageResource(R.mipmap.icon_show_pass);
            binding.etPwdOnce.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Keeps the cursor at the end of the text after the transformation changes.
        binding.etPwdOnce.setSelection(binding.etPwdOnce.getText().toString().length());
    }




    /**
     * Compares the two password fields as exact strings, so "abc" and "abc " differ.
     */
    private boolean pwdIsSame() {
        return binding.etPwdOnce.getText().toString().equals(binding.etPwdTwice.getText().toString());
    }

    /**
     * Same tag toggle as on the login screen: true shows the tick and false hides it.
     */
    public void clickAgreement(View view) {
        if ((boolean) binding.ivAgreement.getTag()){
            binding.ivAgreement.setVisibility(View.GONE);
            binding.ivAgreement.setTag(false);
        }else {
            binding.ivAgreement.setVisibility(View.VISIBLE);
            binding.ivAgreement.setTag(true);
        }
    }

    /**
     * Opens the platform agreement in MyWebViewActivity with a title extra and a URL extra.
     */
    public void clickPlatformAgreement(View view) {
        Intent intent = new Intent(binding.getRoot().getContext(), MyWebViewActivity.class);
        intent.putExtra("title","衣食住行使用须知");
        intent.putExtra("url","https://app.community.example/jhh5/#/pages/platformagreement/platformagreement");
        binding.getRoot().getContext().startActivity(intent);
    }
}
