/*
 * Declares the view fields and two integer layout variables for the personal-page layout. The
 * subclass looks up thirty-six views by id and passes them here in parameter order, which stores
 * each one unchanged. mShowAddCard and mShowDistributor are plain ints rather than observables, so
 * their values reach the views only through the abstract setters. Those setters store the value
 * and schedule a rebind, which then applies it as view visibility.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * ivService and ivSetting are TextView, while ivAvatar and ivShopBanner are ImageView. The
     * prefix alone does not tell the type.
     */
    public final TextView ivService;
    public final TextView ivSetting;
    public final LinearLayout llLogin;
    public final TextView tvLogin;
    public final TextView tvRegist;
    /**
     * Fields with the rl prefix are of mixed types: rlInfo, rlGoData, rlMyBag and
     * rlDistributionCenter are LinearLayout, and rlAddCard and rlReceiveAddress are TextView.
     */
    public final LinearLayout rlInfo;
    public final LinearLayout rlGoData;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvCheckData;
    public final ImageView ivShopBanner;
    public final LinearLayout rlMyBag;
    public final TextView tvLoanMore;
    public final TextView tvIntegral;
    public final LinearLayout llCard;
    public final TextView myIntegral;
    public final TextView tvExchangeNum;
    public final TextView tvMemberNum;
    public final TextView tvCouponNum;
    public final TextView tvActiveNum;
    public final RecyclerView rvCards;
    /**
     * The subclass sets the visibility of this view from mShowAddCard on every rebind.
     */
    public final TextView rlAddCard;
    public final LinearLayout llAllOrder;
    public final LinearLayout llWaitPay;
    public final TextView tvWaitNum;
    public final LinearLayout llProcessing;
    public final TextView tvProcessingNum;
    public final LinearLayout llJudge;
    public final TextView tvEvaluationNum;
    public final LinearLayout llCategoryCart;
    /**
     * The subclass sets the visibility of this view from mShowDistributor on every rebind.
     */
    public final LinearLayout rlDistributionCenter;
    public final TextView tvOneAmount;
    public final TextView tvTwoAmount;
    public final TextView tvRatioOne;
    public final TextView tvRatioTwo;
    public final TextView rlReceiveAddress;

    /**
     * Only the value 1 makes rlAddCard visible. Any other value, including the default 0 before a
     * setter runs, hides it with GONE.
     */
    protected int mShowAddCard;
    /**
     * Same rule for rlDistributionCenter: 1 shows it, and every other value, 0 by default, hides
     * it.
     */
    protected int mShowDistributor;

    protected FragmentMineBinding(DataBindingComponent component, View root, TextView ivService,
            TextView ivSetting, LinearLayout llLogin, TextView tvLogin, TextView tvRegist,
            LinearLayout rlInfo, LinearLayout rlGoData, ImageView ivAvatar, TextView tvNickname,
            TextView tvCheckData, ImageView ivShopBanner, LinearLayout rlMyBag, TextView tvLoanMore,
            TextView tvIntegral, LinearLayout llCard, TextView myIntegral, TextView tvExchangeNum,
            TextView tvMemberNum, TextView tvCouponNum, TextView tvActiveNum, RecyclerView rvCards,
            TextView rlAddCard, LinearLayout llAllOrder, LinearLayout llWaitPay, TextView tvWaitNum,
            LinearLayout llProcessing, TextView tvProcessingNum, LinearLayout llJudge,
            TextView tvEvaluationNum, LinearLayout llCategoryCart, LinearLayout rlDistributionCenter,
            TextView tvOneAmount, TextView tvTwoAmount, TextView tvRatioOne, TextView tvRatioTwo,
            TextView rlReceiveAddress) {
        // Zero observed fields. The two ints are not observables, so assigning them directly skips
        // the rebind that the setters request.
        super(component, root, 0);
        this.ivService = ivService;
        this.ivSetting = ivSetting;
        this.llLogin = llLogin;
        this.tvLogin = tvLogin;
        this.tvRegist = tvRegist;
        this.rlInfo = rlInfo;
        this.rlGoData = rlGoData;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvCheckData = tvCheckData;
        this.ivShopBanner = ivShopBanner;
        this.rlMyBag = rlMyBag;
        this.tvLoanMore = tvLoanMore;
        this.tvIntegral = tvIntegral;
        this.llCard = llCard;
        this.myIntegral = myIntegral;
        this.tvExchangeNum = tvExchangeNum;
        this.tvMemberNum = tvMemberNum;
        this.tvCouponNum = tvCouponNum;
        this.tvActiveNum = tvActiveNum;
        this.rvCards = rvCards;
        this.rlAddCard = rlAddCard;
        this.llAllOrder = llAllOrder;
        this.llWaitPay = llWaitPay;
        this.tvWaitNum = tvWaitNum;
        this.llProcessing = llProcessing;
        this.tvProcessingNum = tvProcessingNum;
        this.llJudge = llJudge;
        this.tvEvaluationNum = tvEvaluationNum;
        this.llCategoryCart = llCategoryCart;
        this.rlDistributionCenter = rlDistributionCenter;
        this.tvOneAmount = tvOneAmount;
        this.tvTwoAmount = tvTwoAmount;
        this.tvRatioOne = tvRatioOne;
        this.tvRatioTwo = tvRatioTwo;
        this.rlReceiveAddress = rlReceiveAddress;
    }

    /**
     * Stores the value and schedules a rebind. The view changes only when the next pass runs.
     */
    public abstract void setShowAddCard(int showAddCard);

    /**
     * Same pattern as setShowAddCard, but for the distributor view.
     */
    public abstract void setShowDistributor(int showDistributor);
}
