package com.ixnenor.hapjia.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an order's pay request to WeChat. The order is the server's JSON with WeChat's app-pay
 * fields: appid, partnerid, prepayid, package, noncestr, timestamp, sign. WeChat answers through
 * wxapi.WXPayEntryActivity.
 */
public class WXPayUtil {
    private final Context context;
    private final String order;

    public WXPayUtil(Context context, String order) {
        this.context = context;
        this.order = order;
    }

    public void pay() throws JSONException {
        JSONObject json = new JSONObject(order);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, true);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
