package com.ixnenor.hapjia.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs Alipay's PayTask for the signed order string off the main thread, then hands the result
 * (msg.obj, the Map of resultStatus, result and memo) to the listener on the main thread.
 */
public class AliPayUtil {
    private final Activity activity;
    private final String orderInfo;
    private AliPayResultListener aliPayResultListener;

    public interface AliPayResultListener {
        void payFinishListener(Message msg);
    }

    public AliPayUtil(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void setAliPayResultListener(AliPayResultListener aliPayResultListener) {
        this.aliPayResultListener = aliPayResultListener;
    }

    public void pay() {
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            if (aliPayResultListener != null) {
                aliPayResultListener.payFinishListener(msg);
            }
            return true;
        });
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            handler.obtainMessage(1, result).sendToTarget();
        }).start();
    }
}
