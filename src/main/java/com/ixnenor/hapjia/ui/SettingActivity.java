/*
 * Settings screen that sends each row to its own screen and handles logout and the real-name
 * check. init makes this activity the click listener of nine views and keeps the "phone" extra,
 * which onClick forwards only to CodeIdentifyActivity from the password row. Logout asks for
 * confirmation, blanks the stored userId, loginInfo and phone values, and returns to MainActivity.
 * The verification row calls getUserInfo, which shows a loading dialog and, depending on the
 * returned verify status, opens RealNameActivity or a RealNameDialog.
 */
package com.ixnenor.hapjia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.CodeIdentifyActivity;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivitySettingBinding;
import com.ixnenor.hapjia.dialogs.RealNameDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySettingBinding binding;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        init();
    }

    private void init() {
        binding.topBar.setTitle("设置");
        // A row works only if it is registered here and also has a matching case in onClick.
        binding.rlAboutUs.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        binding.rlPwd.setOnClickListener(this);
        binding.rlAuth.setOnClickListener(this);
        binding.rlPrivacy.setOnClickListener(this);
        binding.rlUserAgreement.setOnClickListener(this);
        binding.rlPush.setOnClickListener(this);
        binding.rlCancellation.setOnClickListener(this);
        binding.rlServiceManager.setOnClickListener(this);
        Intent intent = getIntent();
        // If the caller passes no "phone" extra, this is null and CodeIdentifyActivity receives
        // null.
        phone = intent.getStringExtra("phone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pwd:
                Intent intent = new Intent(SettingActivity.this, CodeIdentifyActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("你确定退出吗？");
                // The positive button carries the cancel label and only dismisses the dialog. The
                // negative button carries the confirm label and performs the logout.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout writes empty strings to these keys rather than removing them;
                        // they are the same keys that SetLoginPwdActivity fills at sign-in.
                        SPFUtil.saveStringValue("userId", "");
                        SPFUtil.saveStringValue("loginInfo", "");
                        SPFUtil.saveStringValue("phone", "");

                        // Only this screen is finished after MainActivity is started.
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                        finish();
                    }
                });
                builder.create().show();
                break;

            case R.id.rl_auth:
                getUserInfo();
                break;
            case R.id.rl_privacy:
                Intent intent1 = new Intent();
                intent1.setClass(SettingActivity.this, MyWebViewActivity.class);
                // Both agreement rows open a fixed web page in MyWebViewActivity and pass the
                // screen title with it.
                intent1.putExtra("title", "隐私协议");
                intent1.putExtra("url", "https://portal.example/h5/#/pages/privacyagreement/privacyagreement");
                startActivity(intent1);
                break;
            case R.id.rl_user_agreement:
                Intent intent2 = new Intent();
                intent2.setClass(SettingActivity.this, MyWebViewActivity.class);
                intent2.putExtra("title", "服务协议");
                intent2.putExtra("url", "https://portal.example/h5/#/pages/serviceagreement/serviceagreement");
                startActivity(intent2);
                break;

            case R.id.rl_push:
                // The push settings screen is opened through its own static starter rather than an
                // intent built here.
                PushSwitchActivity.startPushSwitchActivity(SettingActivity.this);
                break;
            case R.id.rl_cancellation:
                Intent intentCancellation = new Intent();
                intentCancellation.setClass(SettingActivity.this, CancellationActivity.class);
                startActivity(intentCancellation);
                break;
            case R.id.rl_service_manager:
                Intent intentServiceManager = new Intent();
                intentServiceManager.setClass(SettingActivity.this, PrivacyAndAccountActivity.class);
                startActivity(intentServiceManager);
                break;
        }
    }

    public void getUserInfo() {
        // The loading dialog is shown before the user-info request is sent.
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoResponse> result) {
                UserInfoResponse userInfo = result.data;
                // Only a verify status of exactly "1" opens RealNameActivity. Null data, a null
                // status or any other value such as "0" shows RealNameDialog, and TextUtils.equals
                // accepts a null status without throwing.
                if (null != userInfo && TextUtils.equals(userInfo.getVerifyStatus(), "1")) {
                    startActivity(new Intent(SettingActivity.this, RealNameActivity.class));
                } else {
                    new RealNameDialog(SettingActivity.this).show();
                }
            }
        });
    }
}
