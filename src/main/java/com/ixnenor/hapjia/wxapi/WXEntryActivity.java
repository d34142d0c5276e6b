/*
 * Hosts WeChat's SDK callback: each incoming Intent, the first or a later one, is passed to
 * IWXAPI.handleIntent, which dispatches to onReq or onResp, and the activity then finishes. onResp
 * acts only on a successful login answer, and only when UserLoginActivity is the activity on top
 * of ActivityManager's stack; other answers are dropped.
 */
package com.ixnenor.hapjia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnenor.hapjia.BuildConfig;
import com.ixnenor.hapjia.ui.UserLoginActivity;
import com.ixnenor.hapjia.utils.ActivityManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answers, then closes. A granted login code goes to the open login screen's
 * LoginViewModel.wxlogin; WXPayEntryActivity handles pay answers.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app ID comes from BuildConfig; false turns off signature checking for this IWXAPI
        // instance.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WE_CHAT_APPID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest Intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Activity top = ActivityManager.peek();
        // All three conditions must hold: an auth answer, the OK code, and the login screen on
        // top; a cancelled or denied login does nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && top instanceof UserLoginActivity) {
            ((UserLoginActivity) top).getViewModel().wxlogin(((SendAuth.Resp) resp).code);
        }
    }
}
