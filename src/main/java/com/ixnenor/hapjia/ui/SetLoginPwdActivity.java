/*
 * Finishes account setup for a user who arrives with a WXLoginResponse and a phone number by
 * having them choose a login password. startLoginPwdActivity packs both into the intent and init
 * reads them back. checkUser validates the two password fields, then sends the profile fields from
 * the response, the phone and the password to the checkUser service. When the reply carries a user
 * id, it stores the id and a LoginResponse as JSON, posts a "change_community" event, opens
 * MainActivity and finishes.
 */
package com.ixnenor.hapjia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.base.MyApplication;
import com.ixnenor.hapjia.databinding.ActivitySetLoginPwdBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.models.WXLoginResponse;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetLoginPwdActivity extends BaseActivity {
    private WXLoginResponse wxResponse;
    private String phone;
    private ActivitySetLoginPwdBinding binding;

    public static void startLoginPwdActivity(Context context, WXLoginResponse response, String phone) {
        // The intent is built on the application instance, and the caller's context starts it.
        Intent intent = new Intent(MyApplication.instance, SetLoginPwdActivity.class);
        // The response travels as a Serializable extra and is read back with getSerializableExtra
        // in init.
        intent.putExtra("wxresponse", response);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_login_pwd);
        init();
    }

    private void init() {
        binding.topBar.setTitle("设置登录密码");
        // The cast expects a WXLoginResponse under "wxresponse"; if the extra is absent,
        // wxResponse is null, and checkUser reads its fields once validation passes.
        wxResponse = (WXLoginResponse) getIntent().getSerializableExtra("wxresponse");
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * Validation runs in order: both fields must be filled, both must have at least 8 characters,
     * and then they must be equal. For example, "abcdefgh" and "abcdefg" fails the length check
     * before any mismatch is reported.
     */
    public void checkUser(View view) {
        if (TextUtils.isEmpty(binding.etPwdOnce.getText().toString()) || TextUtils.isEmpty(binding.etPwdTwice.getText().toString())) {
            ToastUtil.showMsg("请输入密码");
        } else if (binding.etPwdOnce.getText().toString().length() < 8 || binding.etPwdTwice.getText().toString().length() < 8) {
            ToastUtil.showMsg("密码应为8位以上");
        } else if (!binding.etPwdOnce.getText().toString().equals(binding.etPwdTwice.getText().toString())) {
            ToastUtil.showMsg(getString(R.string.pwd_not_same));
        } else {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("headimgurl", wxResponse.getHeadimgurl());
            paramsMap.put("nickname", wxResponse.getNickname());
            paramsMap.put("openid", wxResponse.getOpenid());
            paramsMap.put("phone_number", phone);
            // Sends the first field as typed; by this point it is equal to the second.
            paramsMap.put("password", binding.etPwdOnce.getText().toString());
            HttpManager.getInstance().SERVICE.checkUser(
                    paramsMap
            ).enqueue(new RequestCallback<HttpResult<WXLoginResponse>>() {
                @Override
                public void onSuccess(HttpResult<WXLoginResponse> result) {
                    WXLoginResponse weixin = result.data;
                    // A reply with no data or an empty id leaves the user on this screen, and this
                    // method shows no message.
                    if (null != weixin && !TextUtils.isEmpty(weixin.getId())) {
                        SPFUtil.saveStringValue("userId", weixin.getId());
                        LoginResponse response = new LoginResponse();
                        response.setSessionId(weixin.getSessionId());
                        response.setNickName(weixin.getNickname());
                        response.setUserId(weixin.getId());
                        response.setAvatarUrl(weixin.getHeadimgurl());
                        // The phone comes from the intent extra, not from the reply.
                        response.setPhone(phone);
                        // Saved under "userId" and "loginInfo", the same keys SettingActivity
                        // blanks on logout.
                        SPFUtil.saveStringValue("loginInfo", new Gson().toJson(response));
                        //动态刷新社区
                        EventBus.getDefault().post(new MessageEvent("change_community"));
                        startActivity(new Intent(SetLoginPwdActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
        }
    }

}
