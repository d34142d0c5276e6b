/*
 * Drives the login screen through its data binding and offers both password login and WeChat
 * login. For password login, beforeLogin checks both fields and then shows an agreement popup
 * whose agree button calls login. For WeChat, beforeWXLogin leads to goWXLogin, which sends an
 * authorization request, and wxlogin later takes the returned code to the server. Each successful
 * path stores userId and a JSON loginInfo through SPFUtil, posts a change_community event, and
 * then sets RESULT_LOGIN_CODE on the activity ActivityManager.peek() returns and finishes it.
 */
package com.ixnenor.hapjia.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.ixnenor.hapjia.BuildConfig;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityUserLoginBinding;
import com.ixnenor.hapjia.dialogs.HintPop;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.models.WXLoginResponse;
import com.ixnenor.hapjia.ui.BindPhoneActivity;
import com.ixnenor.hapjia.ui.MainActivity;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.ui.ResetPwdActivity;
import com.ixnenor.hapjia.ui.UserRegisteredActivity;
import com.ixnenor.hapjia.utils.ActivityManager;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginViewModel {

    ActivityUserLoginBinding binding;

    /**
     * Result code passed to setResult after a successful login; RegisteredViewModel reuses it.
     */
    public static final int RESULT_LOGIN_CODE = 0x21;
    public LoginViewModel(ActivityUserLoginBinding in) {
        binding = in;
        // Registers this instance as the layout's viewmodel variable, so the layout's bound
        // expressions can reach its public methods.
        binding.setViewmodel(this);
        // Seeds the tag that clickAgreement unboxes; with no tag set, the first toggle would unbox
        // null and throw.
        binding.ivAgreement.setTag(false);
    }



    /**
     * Asks for agreement in a HintPop first. Only the agree button goes on to goWXLogin; rejecting
     * just closes the popup.
     */
    public void beforeWXLogin(View view) {
        HintPop hintPop = new HintPop(binding.getRoot().getContext());
        hintPop.setmCallBack(new HintPop.OnHintPopCallBack() {
            @Override
            public void onRejectClick(View view) {
                hintPop.dismissHintPop();
            }

            @Override
            public void onAgreeClick(View view) {
                goWXLogin();
                hintPop.dismissHintPop();
            }

            @Override
            public void onPopDismiss() {

            }
        });
        hintPop.showAgreeHintPop(binding.getRoot());
    }

    /**
     * Sends a SendAuth request for the snsapi_userinfo scope through an IWXAPI created with the
     * build's WeChat app id. Nothing here waits for the reply.
     */
    public void goWXLogin(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        IWXAPI api = WXAPIFactory.createWXAPI(binding.getRoot().getContext(), BuildConfig.WE_CHAT_APPID, true);
        api.sendReq(req);
    }
    /**
     * An empty phone or an empty password stops here with a toast, so login runs only when both
     * fields are filled.
     */
    public void beforeLogin(View view){
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())){
            ToastUtil.showMsg("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(binding.etPwd.getText().toString())){
            ToastUtil.showMsg("请输入密码");
            return;
        }
        HintPop hintPop = new HintPop(binding.getRoot().getContext());
        hintPop.setmCallBack(new HintPop.OnHintPopCallBack() {
            @Override
            public void onRejectClick(View view) {
                hintPop.dismissHintPop();
            }

            @Override
            public void onAgreeClick(View view) {
                login(view);
                hintPop.dismissHintPop();
            }

            @Override
            public void onPopDismiss() {

            }
        });
        hintPop.showAgreeHintPop(binding.getRoot());
    }
    /**
     * Shows the loading dialog, then posts the phone, the encoded password and a device
     * description to userLogin.
     */
    public void login(View view) {
        Map<String, String> param = new HashMap<>();
        // Encodes the password bytes as single-line Base64 (NO_WRAP), so for example "abc" becomes
        // "YWJj".
        param.put("password", new String(Base64.encode(binding.etPwd.getText().toString().getBytes(),Base64.NO_WRAP)));
        param.put("phoneNumber",binding.etPhone.getText().toString());
        // Format is "Android <SDK version name> | App <app version name>", for example "Android 10
        // | App 1.2.0".
        param.put("lastLoginEquipment", "Android " + DeviceUtils.getSDKVersionName() + " | App " +  AppUtils.getAppVersionName());

        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.userLogin(param).enqueue(new RequestCallback<HttpResult<LoginResponse>>() {
            @Override
            public void onSuccess(HttpResult<LoginResponse> dataHttpResult) {

                // A success that carries no data does nothing and leaves the screen open.
                if (dataHttpResult.data != null){
                    // Stores userId under its own key and the whole response as Gson JSON under
                    // loginInfo.
                    SPFUtil.saveStringValue("userId",dataHttpResult.data.getUserId());
                    SPFUtil.saveStringValue("loginInfo",new Gson().toJson(dataHttpResult.data));
                    ToastUtil.showMsg("登录成功");
                    //刷新地址
                    EventBus.getDefault().post(new MessageEvent("change_community"));
                    // setResult must come before finish so that the starting activity receives
                    // RESULT_LOGIN_CODE.
                    ActivityManager.peek().setResult(RESULT_LOGIN_CODE);
                    ActivityManager.peek().finish();
                }

            }
        });
    }

    /**
     * Exchanges a WeChat authorization code, together with the same device string, through
     * wxuserLogin. If the returned id is empty, the response goes to BindPhoneActivity; otherwise
     * it is stored as if it were a password login.
     */
    public void wxlogin(String code) {

        HttpManager.getInstance().SERVICE.wxuserLogin(code, "Android " + DeviceUtils.getSDKVersionName() + " | App " +  AppUtils.getAppVersionName())
                .enqueue(new RequestCallback<HttpResult<WXLoginResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<WXLoginResponse> dataHttpResult) {

                        WXLoginResponse loginResponse = dataHttpResult.data;
                        if (loginResponse != null){
                            if (TextUtils.isEmpty(loginResponse.getId())){
                                BindPhoneActivity.startBindPhoneActivity(binding.getRoot().getContext(),loginResponse);
                            }else {
                                SPFUtil.saveStringValue("userId",loginResponse.getId());
                                // Maps the WeChat fields onto LoginResponse so loginInfo keeps the
                                // same JSON shape as after password login; nickname becomes
                                // nickName and headimgurl becomes avatarUrl.
                                LoginResponse response = new LoginResponse();
                                response.setSessionId(loginResponse.getSessionId());
                                response.setNickName(loginResponse.getNickname());
                                response.setUserId(loginResponse.getId());
                                response.setAvatarUrl(loginResponse.getHeadimgurl());
                                response.setPhone(binding.etPhone.getText().toString());
                                SPFUtil.saveStringValue("loginInfo",new Gson().toJson(response));
                                // Unlike password login, this path also starts MainActivity before
                                // finishing the top activity.
                                binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), MainActivity.class));
                                //刷新地址
                                EventBus.getDefault().post(new MessageEvent("change_community"));
                                ActivityManager.peek().setResult(RESULT_LOGIN_CODE);
                                ActivityManager.peek().finish();
                            }

                        }

                    }
                });

    }

    /**
     * Toggles the agreement tick. A tag of false becomes VISIBLE with a tag of true, and a tag of
     * true becomes GONE with a tag of false.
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
     * Opens MyWebViewActivity with a title extra and a platform-agreement URL extra.
     */
    public void clickPlatformAgreement(View view) {
        Intent intent = new Intent(binding.getRoot().getContext(), MyWebViewActivity.class);
        intent.putExtra("title","衣食住行使用须知");
        intent.putExtra("url","https://app.community.example/jhh5/#/pages/platformagreement/platformagreement");
        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * Flips the eye icon's selected state. When selected, the password shows as plain text with
     * the hide icon; when unselected, it is masked with the show icon.
     */
    public void showPass(View view) {
        binding.ivPassShow.setSelected(!binding.ivPassShow.isSelected());

        if (binding.ivPassShow.isSelected()){
            binding.ivPassShow.setImageResource(R.mipmap.icon_hide_pass);
            binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            binding.ivPassShow.setImageResource(R.mipmap.icon_show_pass);
            binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Moves the cursor to the end after the transformation changes, so typing resumes after
        // the last character.
        binding.etPwd.setSelection(binding.etPwd.getText().toString().length());
    }

    /**
     * Opens registration with whatever phone is typed, possibly empty, then finishes the activity
     * ActivityManager.peek() returns.
     */
    public void goRegisterAct(View view) {
        Intent intent = new Intent(binding.getRoot().getContext(), UserRegisteredActivity.class);
        intent.putExtra("phone",binding.etPhone.getText().toString());
        binding.getRoot().getContext().startActivity(intent);
        ActivityManager.peek().finish();
    }

    /**
     * Same hand-off as goRegisterAct, but to the reset-password screen.
     */
    public void resetPwdAct(View view) {
        Intent intent = new Intent(binding.getRoot().getContext(), ResetPwdActivity.class);
        intent.putExtra("phone",binding.etPhone.getText().toString());
        binding.getRoot().getContext().startActivity(intent);
        ActivityManager.peek().finish();
    }
}
