/*
 * Loads the user's points, member cards and vouchers from one request and coupons from another
 * each time the screen resumes, filling three lists that the adapters show. The pay code path runs
 * showPayCode, which fetches the code and opens IntegralPayDialog, then getPayResult, which the
 * main-thread handler reruns while the dialog stays open and the server has no result yet. payCode
 * and payDialog are shared by these two methods. The dialog's dismiss listener and onDestroy both
 * cancel the queued poll.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.CouponAdapter;
import com.ixnenor.hapjia.adapter.ExchangeAdapter;
import com.ixnenor.hapjia.adapter.MyCardAdapter;
import com.ixnenor.hapjia.databinding.ActivityMyCardsBinding;
import com.ixnenor.hapjia.dialogs.IntegralPayDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.CouponsResponse;
import com.ixnenor.hapjia.models.MyCardResponse;
import com.ixnenor.hapjia.models.PayInfoResponse;
import com.ixnenor.hapjia.models.PushPayResultModel;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Card wallet: points, member cards, exchange vouchers and coupons. The points pay code (also opened
 * at once with String extra showIntegralDialog "1") asks for the pay result until a shop has charged
 * it, then shows PayFinishActivity.
 */
public class MyCardsActivity extends BaseActivity {
    /**
     * Delay in milliseconds before each poll. The next poll is posted only from the answer to the
     * previous one, so requests never overlap: with a 2000 ms delay and a 500 ms reply, the code
     * is checked about every 2.5 seconds.
     */
    private static final long PAY_RESULT_INTERVAL = 2000;

    private ActivityMyCardsBinding binding;
    private final List<MyCardResponse.UserVoucherVOBean> cardList = new ArrayList<>();
    private final List<MyCardResponse.UserVoucherVOBean> exchangeList = new ArrayList<>();
    private final List<CouponsResponse.CouponBean> couponList = new ArrayList<>();
    private MyCardAdapter cardAdapter;
    private ExchangeAdapter exchangeAdapter;
    private CouponAdapter couponAdapter;
    private IntegralPayDialog payDialog;
    private String payCode;
    /**
     * Bound to the main looper so getPayResult and its dialog checks run on the UI thread.
     * payResultTask is one fixed Runnable, so removeCallbacks can find every post of it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable payResultTask = this::getPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_cards);
        binding.topBar.setTitle("我的卡包");
        cardAdapter = new MyCardAdapter(cardList);
        binding.rvCard.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCard.setAdapter(cardAdapter);
        exchangeAdapter = new ExchangeAdapter(exchangeList);
        binding.rvExchange.setLayoutManager(new LinearLayoutManager(this));
        binding.rvExchange.setAdapter(exchangeAdapter);
        couponAdapter = new CouponAdapter(couponList);
        binding.rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCoupon.setAdapter(couponAdapter);
        binding.tvPayCode.setOnClickListener(v -> showPayCode());
        // A missing extra gives null, and "1".equals(null) is false, so only the exact string "1"
        // opens the pay code on start.
        if ("1".equals(getIntent().getStringExtra("showIntegralDialog"))) {
            showPayCode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, not only on create, so points and cards spent while
        // PayFinishActivity was on top show new values when the user comes back.
        getCardList();
        getCoupons();
    }

    @Override
    protected void onDestroy() {
        // Drops a queued poll so the handler does not call back into a destroyed screen; a request
        // already sent is not cancelled here.
        handler.removeCallbacks(payResultTask);
        super.onDestroy();
    }

    private void getCardList() {
        HttpManager.getInstance().SERVICE.getUserCardList().enqueue(new RequestCallback<HttpResult<MyCardResponse>>() {
            @Override
            public void onSuccess(HttpResult<MyCardResponse> result) {
                MyCardResponse response = result.data;
                // Null data leaves the previous points and lists as they were; only a real answer
                // clears and refills them.
                if (response != null) {
                    binding.tvIntegral.setText("积分：" + response.getIntegral());
                    cardList.clear();
                    // A null card list inside a real answer leaves the cards empty, because the
                    // clear above has already run.
                    if (response.getUserMemberCardVO() != null) {
                        cardList.addAll(response.getUserMemberCardVO());
                    }
                    cardAdapter.notifyDataSetChanged();
                    exchangeList.clear();
                    if (response.getUserVoucherVO() != null) {
                        exchangeList.addAll(response.getUserVoucherVO());
                    }
                    exchangeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getCoupons() {
        HttpManager.getInstance().SERVICE.queryUserFullReduction(SPFUtil.getStringValue("userId"))
                .enqueue(new RequestCallback<HttpResult<CouponsResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<CouponsResponse> result) {
                        // Same rule as getCardList: null data keeps the coupons shown, and a null
                        // list inside it empties them.
                        if (result.data != null) {
                            couponList.clear();
                            if (result.data.getList() != null) {
                                couponList.addAll(result.data.getList());
                            }
                            couponAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void showPayCode() {
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.userPayInfo(SPFUtil.getStringValue("userId"))
                .enqueue(new RequestCallback<HttpResult<PayInfoResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<PayInfoResponse> result) {
                        PayInfoResponse info = result.data;
                        if (info != null) {
                            // Stored in a field because getPayResult, run later by the handler,
                            // asks the server about this code. A second tap replaces both the code
                            // and the dialog reference.
                            payCode = info.getCode();
                            payDialog = new IntegralPayDialog(MyCardsActivity.this, info.getIntegral(), payCode, info.getSmallStatus());
                            // Closing the dialog by hand cancels only the queued poll. An answer
                            // already on its way is dropped by the isShowing check in
                            // getPayResult.
                            payDialog.setOnDismissListener(dialog -> handler.removeCallbacks(payResultTask));
                            payDialog.show();
                            // The first poll waits one full interval after the dialog appears.
                            handler.postDelayed(payResultTask, PAY_RESULT_INTERVAL);
                        }
                    }
                });
    }

    private void getPayResult() {
        HttpManager.getInstance().SERVICE.getPayResult(payCode).enqueue(new RequestCallback<HttpResult<PushPayResultModel>>() {
            @Override
            public void onSuccess(HttpResult<PushPayResultModel> result) {
                // Ends the polling chain: once the dialog is gone, nothing posts the task again.
                if (payDialog == null || !payDialog.isShowing()) {
                    return;
                }
                // No data means the code has not been charged yet, so the same task is queued
                // again for another interval.
                if (result.data == null) {
                    handler.postDelayed(payResultTask, PAY_RESULT_INTERVAL);
                    return;
                }
                // Dismissing first also runs the dismiss listener, which removes any pending poll
                // before the result screen opens with the model as extra result.
                payDialog.dismiss();
                Intent intent = new Intent(MyCardsActivity.this, PayFinishActivity.class);
                intent.putExtra("result", result.data);
                startActivity(intent);
            }
        });
    }
}
