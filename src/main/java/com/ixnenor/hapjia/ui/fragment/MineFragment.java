/*
 * Shows the logged-in user's profile page: order badges, pending activation count, pending
 * settlement amount, coupon and card counts, a preview of up to four cards, the avatar and
 * commission ratios. Each onResume checks the stored "userId". When it is present, onResume starts
 * six independent asynchronous requests whose callbacks write straight into the data-bound views;
 * when it is absent, the login and register panel is shown. onCreateView must run first, because
 * init builds the binding and adapter those callbacks use. Most clicks route through onClick,
 * which opens a native screen or a web page path in MyWebViewActivity.
 */
package com.ixnenor.hapjia.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.CardAdapter;
import com.ixnenor.hapjia.databinding.FragmentMineBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.CouponsResponse;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MyCardResponse;
import com.ixnenor.hapjia.models.OrderNumRepsonse;
import com.ixnenor.hapjia.models.SettleAmountResponse;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.ui.MyCardsActivity;
import com.ixnenor.hapjia.ui.MyDataActivity;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.ui.SettingActivity;
import com.ixnenor.hapjia.ui.UserLoginActivity;
import com.ixnenor.hapjia.ui.UserRegisteredActivity;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineFragment extends Fragment implements View.OnClickListener{

    /**
     * Created in onCreateView; onResume and every request callback dereference it without a null
     * check.
     */
    private FragmentMineBinding binding;
    public MineFragment() {
    }

    /**
     * Handed to CardAdapter in init and refilled in place by getCardList, never reassigned, so the
     * adapter and the fragment work on the same list.
     */
    List<MyCardResponse.UserVoucherVOBean> cardList = new ArrayList<>();
    CardAdapter cardAdapter;
    /**
     * Null until getUserInfo gets a response; while null, the banner click does nothing and
     * settings opens without a phone extra.
     */
    UserInfoResponse data;

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back from login switches to the info panel and
        // refreshes all counts.
        if (!TextUtils.isEmpty(SPFUtil.getStringValue("userId"))) {
            binding.llLogin.setVisibility(View.GONE);
            binding.rlInfo.setVisibility(View.VISIBLE);
            getOrderInfo();
            getActiveNum();
            settleAmount();
            getUserInfo();
            getCardList();
            getCoupons();
        } else {
            // Same value getCardList sets when the user has no cards, so logged-out users see the
            // add-card entry.
            binding.setShowAddCard(1);
            binding.llLogin.setVisibility(View.VISIBLE);
            binding.rlInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        // Runs before the view is returned, so the adapter and listeners exist before onResume
        // fires any request.
        init();
        return binding.getRoot();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rvCards.setLayoutManager(manager);
        cardAdapter = new CardAdapter(cardList);
        binding.rvCards.setAdapter(cardAdapter);
        binding.rlMyBag.setOnClickListener(this);
        binding.tvLoanMore.setOnClickListener(this);
        binding.rlAddCard.setOnClickListener(this);
        binding.llJudge.setOnClickListener(this);
        binding.llAllOrder.setOnClickListener(this);
        binding.llWaitPay.setOnClickListener(this);
        binding.llProcessing.setOnClickListener(this);
        binding.llCategoryCart.setOnClickListener(this);
        binding.rlDistributionCenter.setOnClickListener(this);
        binding.rlGoData.setOnClickListener(this);
        binding.ivShopBanner.setOnClickListener(this);
        binding.tvCheckData.setOnClickListener(this);
        binding.rlReceiveAddress.setOnClickListener(this);
        binding.ivService.setOnClickListener(this);
        binding.llCard.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        // Login and register use their own lambdas, so they bypass the logged-in gate in onClick.
        binding.tvLogin.setOnClickListener(view -> {
            toLogin();
        });
        binding.tvRegist.setOnClickListener(view -> {
            toRegist();
        });
        // Decoded on each view creation, then given corners of 10dp, converted to pixels for the
        // device density.
        Bitmap banner = BitmapFactory.decodeResource (getResources(), R.mipmap.mine_shop_banner);
        Bitmap circleCornerBmp = ImageUtils.toRoundCorner(banner, SizeUtils.dp2px(10));
        binding.ivShopBanner.setImageBitmap(circleCornerBmp);
    }

    @Override
    public void onClick(View view) {
        // Every view registered with this listener in init sends a logged-out user to login,
        // whatever was tapped.
        if (TextUtils.isEmpty(SPFUtil.getStringValue("userId"))) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            return;
        }
        // One Intent is shared by the cases below; each case sets its own target class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_shop_banner:
                // user info not loaded yet
                if (data == null) {
                    break;
                }
                intent.setClass(getContext(), MyWebViewActivity.class);
                // The page path and query are built by plain concatenation; phone and real name
                // are inserted without encoding.
                intent.putExtra("url", "be-business/be-business?mobile="+data.getPhoneNumber()
                        +"&realName="+data.getRealName());
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.rl_go_data:
            case R.id.tv_check_data:
                intent.setClass(getContext(), MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_loan_more:
            case R.id.ll_card:
            case R.id.rl_my_bag:
                // This case builds a fresh Intent and ignores the shared one.
                startActivity(new Intent(getActivity(), MyCardsActivity.class));
                break;
            case R.id.ll_all_order:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "我的订单");
                // The progress value differs by entry: 0 for all orders, 1 shared by wait-pay and
                // processing, 2 for the judge entry.
                intent.putExtra("url", "orderlist/orderlist?progress=0");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.ll_wait_pay:
            case R.id.ll_processing:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "我的订单");
                intent.putExtra("url","orderlist/orderlist?progress=1");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.ll_judge:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "我的订单");
                intent.putExtra("url","orderlist/orderlist?progress=2");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.ll_category_cart:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "购物车");
                intent.putExtra("url","cart/cart?progress=1");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.rl_add_card:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "添加卡");
                intent.putExtra("url", "coupon-activation/index");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.rl_distribution_center:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "分销中心");
                intent.putExtra("url", "distribution-summary/index");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.rl_receive_address:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "收货地址");
                intent.putExtra("url", "addresslist/addresslist");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.iv_service:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "客服电话");
                intent.putExtra("url", "customer-service/index");
                // The service page is the only web page opened here with the top bar shown.
                intent.putExtra("showTopBar", true);
                startActivity(intent);
                break;
            case R.id.iv_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                if (data != null) {
                    intent.putExtra("phone", data.getPhoneNumber());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 跳转到登录界面
     */
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getContext(), UserLoginActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到注册界面
     */
    public void toRegist() {
        Intent intent = new Intent();
        intent.setClass(getContext(), UserRegisteredActivity.class);
        startActivity(intent);
    }

    /**
     * 获取个人订单数量
     */
    public void getOrderInfo() {
        HttpManager.getInstance().SERVICE.orderNum()
                .enqueue(new RequestCallback<HttpResult<OrderNumRepsonse>>() {
                    @Override
                    public void onSuccess(HttpResult<OrderNumRepsonse> result) {
                        // A null payload leaves the badges exactly as they were.
                        OrderNumRepsonse orderNumRepsonse = result.data;
                        if (orderNumRepsonse != null) {
                            // Each badge is hidden when its count is 0 or less, but its text is
                            // still set; for example, a wait-pay count of 2 shows "2" and a count
                            // of 0 hides the badge.
                            binding.tvWaitNum.setVisibility(orderNumRepsonse.getWaitPayNum()>0?View.VISIBLE:View.GONE);
                            binding.tvWaitNum.setText(String.valueOf(orderNumRepsonse.getWaitPayNum()));
                            binding.tvEvaluationNum.setVisibility(orderNumRepsonse.getWaitEvaluate()>0?View.VISIBLE:View.GONE);
                            binding.tvEvaluationNum.setText(String.valueOf(orderNumRepsonse.getWaitEvaluate()));
                            binding.tvProcessingNum.setVisibility(orderNumRepsonse.getProcessingNum()>0?View.VISIBLE:View.GONE);
                            binding.tvProcessingNum.setText(String.valueOf(orderNumRepsonse.getProcessingNum()));
                        }
                    }
                });
    }

    /**
     * 查询待激活数量
     */
    private void getActiveNum() {
        HttpManager.getInstance().SERVICE.activationNum()
                .enqueue(new RequestCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        try {
                            // The untyped payload must be a boxed Double for this cast. Any other
                            // type, or null, throws here, is caught, and leaves the old text. For
                            // example, 3.0 is shown as "3".
                            double num = (double)result.data;
                            binding.tvActiveNum.setText(String.valueOf((int)num));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 待入账
     */
    private void settleAmount() {
        HttpManager.getInstance().SERVICE.settleAmount()
                .enqueue(new RequestCallback<HttpResult<SettleAmountResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<SettleAmountResponse> result) {
                        SettleAmountResponse response = result.data;
                        if (response != null) {
                            try {
                                // Rounds half-up to two places, then splits on the dot. For
                                // example, 12.345 becomes "12.35元", split into "12" and "35元", so
                                // tvOneAmount shows "12." and tvTwoAmount shows "35元". A value
                                // BigDecimal cannot take throws, is caught, and leaves both labels
                                // unchanged.
                                String amount = String.format(Locale.US, "%.2f", new BigDecimal(response.getBeSettle())
                                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"元";
                                // Locale.US keeps the '.' in whatever language the device uses, so
                                // split[1] exists.
                                String[] split = amount.split("\\.");
                                binding.tvOneAmount.setText(split[0]+".");
                                binding.tvTwoAmount.setText(split[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 查询用户满减卡
     */
    private void getCoupons() {
        // Read at call time, so the query always uses the currently stored user.
        String userId = SPFUtil.getStringValue("userId");
        HttpManager.getInstance().SERVICE.queryUserFullReduction(userId)
                .enqueue(new RequestCallback<HttpResult<CouponsResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<CouponsResponse> result) {
                        CouponsResponse response = result.data;
                        // A null payload, a null list or an empty list all show "0"; otherwise the
                        // size is shown, for example 3 coupons show "3".
                        if (response != null && response.getList() != null
                                && response.getList().size()>0) {
                            binding.tvCouponNum.setText(""+response.getList().size());
                        } else {
                            binding.tvCouponNum.setText("0");
                        }
                    }
                });
    }

    /**
     * 获取我的卡卡包列表
     */
    public void getCardList() {
        HttpManager.getInstance().SERVICE.getUserCardList()
                .enqueue(new RequestCallback<HttpResult<MyCardResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<MyCardResponse> result) {
                        MyCardResponse response = result.data;
                        if (response != null) {
                            // The same two-decimal value fills both labels; for example, 12.5
                            // shows "余额: 12.50积分" and "12.50".
                            binding.tvIntegral.setText("余额: " + String.format("%.2f",Double.valueOf(response.getIntegral()))+"积分");
                            binding.myIntegral.setText(String.format("%.2f",Double.valueOf(response.getIntegral())));//账户余额
                            List<MyCardResponse.UserVoucherVOBean> userVoucherVO = response.getUserVoucherVO();//兑换券列表
                            List<MyCardResponse.UserMemberCardVOBean> userMemberCard = response.getUserMemberCardVO();//会员卡列表
                            // Raw list so voucher beans and member-card beans can share it;
                            // vouchers go first, then member cards.
                            List userCards = new ArrayList<>();
                            if (userVoucherVO != null && userVoucherVO.size() > 0) {
                                userCards.addAll(userVoucherVO);
                                // Counts show the full list sizes, even though the preview below
                                // is cut to four items.
                                binding.tvExchangeNum.setText(""+userVoucherVO.size());
                            } else {
                                binding.tvExchangeNum.setText("0");
                            }
                            if(userMemberCard != null && userMemberCard.size()>0) {
                                userCards.addAll(userMemberCard);
                                binding.tvMemberNum.setText(""+userMemberCard.size());
                            } else {
                                binding.tvMemberNum.setText("0");
                            }
                            // Caps the preview at four. For example, 3 vouchers and 2 member cards
                            // make 5 items, so the preview keeps all 3 vouchers and the first
                            // member card, while the labels still read 3 and 2.
                            if (userCards.size()>4) {
                                userCards = userCards.subList(0,4);
                            }
                            // The subList view is copied into the shared list before the adapter
                            // is told to redraw.
                            cardList.clear();
                            cardList.addAll(userCards);
                            cardAdapter.notifyDataSetChanged();
                            // Shows the add-card entry only when both lists are null or empty.
                            if ((userVoucherVO == null || userVoucherVO.size()==0)
                                    && (userMemberCard == null || userMemberCard.size()==0)) {
                                binding.setShowAddCard(1);
                            } else {
                                binding.setShowAddCard(0);
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Does nothing when no user is stored.
        if (!TextUtils.isEmpty(SPFUtil.getStringValue("userId"))) {
            HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
                @Override
                public void onSuccess(HttpResult<UserInfoResponse> result) {
                    // Assigned even when the payload is null, so a null response clears earlier
                    // info and disables the banner click.
                    data = result.data;
                    if (data != null) {
                        // A merchant value of 1 hides the shop banner; any other value shows it.
                        if (data.getMerchant() != 1) {//不是商家显示banner
                            binding.ivShopBanner.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivShopBanner.setVisibility(View.GONE);
                        }
                        // A tab that was closed before the answer has no context left to load into.
                        if (getContext() != null) {
                            Glide.with(getContext()).load(data.getAvatarUrl())
                                    .error(R.mipmap.avatar_default)
                                    .placeholder(R.mipmap.avatar_default)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivAvatar);
                        }
                        // Falls back to the phone number when the nickname is empty.
                        binding.tvNickname.setText(TextUtils.isEmpty(data.getNickName())? data.getPhoneNumber():data.getNickName());
                        binding.tvRatioOne.setText(String.valueOf(data.getFirstCommissionRatio()));
                        binding.tvRatioTwo.setText(String.valueOf(data.getSecondCommissionRatio()));
                        // Saves the phone number on its own key. If a cached "loginInfo" JSON
                        // exists, it is also rewritten with the latest avatar and phone; if none
                        // exists, only "phone" is saved.
                        String loginInfo = SPFUtil.getStringValue("loginInfo");
                        SPFUtil.saveStringValue("phone", data.getPhoneNumber());
                        if (!TextUtils.isEmpty(loginInfo)) {
                            LoginResponse loginResponse = new Gson().fromJson(loginInfo, LoginResponse.class);
                            if (loginResponse != null) {
                                loginResponse.setAvatarUrl(data.getAvatarUrl());
                                loginResponse.setPhone(data.getPhoneNumber());
                                SPFUtil.saveStringValue("loginInfo", new Gson().toJson(loginResponse));
                            }
                        }
                        // The distributor flag goes to the binding, which decides what the layout
                        // shows for it.
                        binding.setShowDistributor(data.getDistributor());
                    }
                }
            });
        }
    }
}
