package com.ixnenor.hapjia.wxapi;

import com.ixnenor.hapjia.models.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a pay request, posted as MessageEvent "wxpay_result" with its errCode
 * (0 paid, -1 failed, -2 cancelled).
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MessageEvent event = new MessageEvent("wxpay_result");
            event.setWxPayResultType(resp.errCode);
            EventBus.getDefault().post(event);
        }
    }
}
