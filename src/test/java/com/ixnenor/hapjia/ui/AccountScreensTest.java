/*
 * Drives the account screens under Robolectric against the shared BackendServer: a password login
 * through the agreement popup, refusal of an empty password, a password reset with an SMS code
 * read back from the server, and the WeChat login and pay answers. A test builds a screen, clicks
 * it, then takes the next activity started on the application shadow through started(). fromWeChat
 * packs a BaseResp into a Bundle and sends it with MMessageActV2, so the entry activities are
 * built from the intent that channel really starts. The pay test registers this instance on the
 * default EventBus so onPayEvent can store the posted MessageEvent in payEvent.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static com.ixnenor.hapjia.TestSupport.base64;
import static com.ixnenor.hapjia.TestSupport.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.http.ApiService;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.models.WXLoginResponse;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.viewmodel.LoginViewModel;
import com.ixnenor.hapjia.wxapi.WXEntryActivity;
import com.ixnenor.hapjia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Static, so one backend serves every test of the class; the tests read SMS codes and stored
     * rows back from it.
     */
    private static final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until onPayEvent runs, which happens only while this instance is registered on
     * EventBus.
     */
    private MessageEvent payEvent;

    /**
     * setup() takes the screen through create, start and resume before typing, so the fields and
     * click listener exist; the caller then inspects the toast, the popup or the finishing state.
     */
    private UserLoginActivity typeLogin(String phone, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    private Intent started() {
        // Waits on peek because getNextStartedActivity removes the intent, and a start made after
        // an answer arrives would otherwise be missed.
        awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Hands a response to the app through the SDK's own channel, as WeChat does. */
    private Intent fromWeChat(BaseResp resp, String entryClass) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entryClass;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The intent that send starts is taken back by started() and handed to the caller, which
        // builds the entry activity from it.
        MMessageActV2.send(app, args);
        return started();
    }

    @Test
    public void passwordLoginAfterTheAgreementStoresTheSessionAndAnswersTheCaller() {
        // These credentials belong to the backend's seeded user whose id, 1001, is checked below.
        UserLoginActivity login = typeLogin("13800000001", "hapjia2024");
        // Agreeing in the popup is what lets the login request go out; the test then waits for the
        // screen to finish.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_agree).performClick();
        awaitMain(login::isFinishing);
        // The session is stored as Gson JSON under the loginInfo key, so parsing it back yields
        // the server's user id.
        assertEquals("1001", new Gson().fromJson(SPFUtil.getStringValue("loginInfo"), LoginResponse.class).getUserId());
        assertEquals(LoginViewModel.RESULT_LOGIN_CODE, shadowOf(login).getResultCode());
    }

    @Test
    public void aMissingPasswordIsRefusedBeforeTheAgreement() {
        // An empty password must stop at the local check: a toast, no popup and a screen that
        // stays open.
        UserLoginActivity login = typeLogin("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPasswordIsResetWithTheSmsCodeAndThenLogsIn() throws Exception {
        String phone = "13911117001";
        ApiService api = HttpManager.getInstance().SERVICE;
        // The account is created straight through the API: an ADD_PHONE code is requested, read
        // from the server and used to register with a base64 password.
        api.getCode(map("code", "ADD_PHONE", "phone", phone)).execute();
        api.registered(map("code", server.smsCode(phone, "ADD_PHONE"), "mobile", phone, "password", base64("oldpass123"))).execute();

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, new Intent(app, ResetPwdActivity.class).putExtra("phone", phone)).setup().get();
        reset.findViewById(R.id.tv_get_code).performClick();
        // The code button turning disabled shows the RESET_PWD request has gone out, so the server
        // now holds that code.
        awaitMain(() -> !reset.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) reset.findViewById(R.id.et_code)).setText(server.smsCode(phone, "RESET_PWD"));
        ((EditText) reset.findViewById(R.id.et_new_passwd)).setText("newpass456");
        reset.findViewById(R.id.tv_confirm).performClick();
        // A confirmed reset opens the login screen and closes the reset screen.
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(reset.isFinishing());
        // The new password, base64 encoded as the API expects, now logs in with HTTP 200.
        assertEquals(200, api.userLogin(map("password", base64("newpass456"), "phoneNumber", phone, "lastLoginEquipment", "")).execute().code());
    }

    @Test
    public void aWeChatLoginAnswerOfANewWeChatUserLeadsToPhoneBinding() {
        // A login screen is alive, as when the user starts a WeChat login from it.
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code-1";
        // A null entry class is passed here; the pay test gives the class name instead.
        Intent answer = fromWeChat(resp, null);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        Intent bind = started();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind intent carries the backend's WeChat answer; its openid starts with o.
        assertTrue(((WXLoginResponse) bind.getSerializableExtra("wxresponse")).getOpenid().startsWith("o"));
    }

    @Test
    public void aWeChatPayAnswerIsPostedWithItsResult() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Registered before the pay entry is built, so the event posted during setup is caught.
        EventBus.getDefault().register(this);
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp, WXPayEntryActivity.class.getName())).setup();
        // Unregistered straight away so later tests post into no stale subscriber.
        EventBus.getDefault().unregister(this);
        assertEquals("wxpay_result", payEvent.getType());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, payEvent.getWxPayResultType());
    }

    /**
     * With the default threading mode EventBus calls this on the posting thread, so payEvent is
     * set before setup() returns.
     */
    @Subscribe
    public void onPayEvent(MessageEvent event) {
        payEvent = event;
    }
}
