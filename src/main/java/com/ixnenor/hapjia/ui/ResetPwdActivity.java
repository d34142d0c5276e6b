/*
 * Lets a user reset their password with a phone number, an SMS verification code and a new
 * password. onCreate binds the layout, hands the binding to ResetPwdViewModel2 and pre-fills the
 * phone field from the "phone" intent extra. onClick either toggles whether the new password is
 * visible, or, on confirm, copies the form into an SMSPasswordBean through getSMSData and passes
 * it to submitSMSHttp. submitSMSHttp validates the fields in a fixed order and calls the
 * resetPassword service only when every check passes; on success it opens the login screen.
 */
package com.ixnenor.hapjia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityResetPwdBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.SMSPasswordBean;
import com.ixnenor.hapjia.utils.ActivityManager;
import com.ixnenor.hapjia.utils.RegularUtil;
import com.ixnenor.hapjia.utils.ToastUtil;
import com.ixnenor.hapjia.viewmodel.ResetPwdViewModel2;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    private ResetPwdViewModel2 viewmodel;
    private ActivityResetPwdBinding binding;
    /**
     * Created lazily on the first confirm and then reused, with all three fields overwritten on
     * each tap so it always mirrors the form at that moment.
     */
    SMSPasswordBean bean;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pwd);
        viewmodel = new ResetPwdViewModel2(binding);
        // Raises llFatherView above its siblings in its parent's drawing order.
        binding.llFatherView.bringToFront();
        // 获取传递过来的信息
        Intent intent = getIntent();
        // Without a "phone" extra this is null and the phone field starts empty.
        phone = intent.getStringExtra("phone");
        binding.etPhone.setText(phone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pass:
                // The icon's selected state is the only visibility flag: selected means the
                // password is shown as plain text and the hide icon is offered.
                binding.ivShowPass.setSelected(!binding.ivShowPass.isSelected());
                if (binding.ivShowPass.isSelected()) {
                    binding.ivShowPass.setImageResource(R.mipmap.icon_hide_pass);
                    binding.etNewPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivShowPass.setImageResource(R.mipmap.icon_show_pass);
                    binding.etNewPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor at the end of the text after the transformation method is
                // swapped.
                binding.etNewPasswd.setSelection(binding.etNewPasswd.getText().toString().length());
                break;
            case R.id.tv_confirm:
                submitSMSHttp(getSMSData());
                break;
        }
    }

    public SMSPasswordBean getSMSData() {
        if (bean == null) bean = new SMSPasswordBean();
        bean.setPhone(binding.etPhone.getText().toString());
        bean.setVerificationCode(binding.etCode.getText().toString());
        bean.setPasswd(binding.etNewPasswd.getText().toString());
        return bean;
    }

    /**
     * 重设密码
     */
    private void submitSMSHttp(SMSPasswordBean bean) {
        // Checks stop at the first failure and show a single toast. Only minimum lengths are
        // enforced, so a code "12345" fails the length check and a 7-character password is
        // rejected while 8 or more characters pass.
        if (TextUtils.isEmpty(bean.getPhone())) {
            ToastUtil.showMsg("请输入手机号码");
        } else if (!RegularUtil.isPhoneNum(bean.getPhone())) {
            ToastUtil.showMsg("手机号码格式错误");
        } else if (TextUtils.isEmpty(bean.getVerificationCode())) {
            ToastUtil.showMsg("请输入验证码");
        } else if (bean.getVerificationCode().length() < 6) {
            ToastUtil.showMsg("请输入6位验证码");
        } else if (TextUtils.isEmpty(bean.getPasswd())) {
            ToastUtil.showMsg("请输入密码");
        } else if (bean.getPasswd().length() < 8) {
            ToastUtil.showMsg("密码应为8位以上");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("code", bean.getVerificationCode());
            map.put("mobile", bean.getPhone());
            // The password goes out Base64-encoded with NO_WRAP, so there are no line breaks; for
            // example "abcdefgh" is sent as "YWJjZGVmZ2g=".
            map.put("password", new String(Base64.encode(bean.getPasswd().getBytes(), Base64.NO_WRAP)));
            HttpManager.getInstance().SERVICE.resetPassword(map).enqueue(new RequestCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    ToastUtil.showMsg(result.message);
                    // Takes the context from the binding's root view to start the login screen.
                    Context context = binding.getRoot().getContext();
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    // Closes the activity that ActivityManager.peek returns rather than calling
                    // finish on this instance directly.
                    ActivityManager.peek().finish();
                }
            });
        }
    }
}
