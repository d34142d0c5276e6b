/*
 * Binds the personal-page layout and applies its two integer variables as visibility. The setters
 * store a value and call invalidateAll, which raises a dirty flag and asks the library for a
 * rebind. The rebind then runs executeBindings to show or hide the two views. setVariable sends
 * the generic BR-keyed path to the same setters.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.BR;
import com.ixnenor.hapjia.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    /**
     * True from an invalidation until the next executeBindings. hasPendingBindings returns it, so
     * the library knows whether a pass has work.
     */
    private boolean mDirty;

    public FragmentMineBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.iv_service), root.findViewById(R.id.iv_setting),
                root.findViewById(R.id.ll_login), root.findViewById(R.id.tv_login),
                root.findViewById(R.id.tv_regist), root.findViewById(R.id.rl_info),
                root.findViewById(R.id.rl_go_data), root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.tv_nickname), root.findViewById(R.id.tv_check_data),
                root.findViewById(R.id.iv_shop_banner), root.findViewById(R.id.rl_my_bag),
                root.findViewById(R.id.tv_loan_more), root.findViewById(R.id.tv_integral),
                root.findViewById(R.id.ll_card), root.findViewById(R.id.my_integral),
                root.findViewById(R.id.tv_exchange_num), root.findViewById(R.id.tv_member_num),
                root.findViewById(R.id.tv_coupon_num), root.findViewById(R.id.tv_active_num),
                root.findViewById(R.id.rv_cards), root.findViewById(R.id.rl_add_card),
                root.findViewById(R.id.ll_all_order), root.findViewById(R.id.ll_wait_pay),
                root.findViewById(R.id.tv_wait_num), root.findViewById(R.id.ll_processing),
                root.findViewById(R.id.tv_processing_num), root.findViewById(R.id.ll_judge),
                root.findViewById(R.id.tv_evaluation_num), root.findViewById(R.id.ll_category_cart),
                root.findViewById(R.id.rl_distribution_center), root.findViewById(R.id.tv_one_amount),
                root.findViewById(R.id.tv_two_amount), root.findViewById(R.id.tv_ratio_one),
                root.findViewById(R.id.tv_ratio_two), root.findViewById(R.id.rl_receive_address));
        root.setTag(null);
        setRootTag(root);
        // The first rebind applies the default values, so both controlled views start out GONE
        // until a setter passes 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are touched. A setter called after this point raises it again
        // and requests another pass.
        mDirty = false;
        // For example, mShowAddCard 1 gives VISIBLE, while 0 or 2 gives GONE. Both views are set
        // on every pass, even if only one variable changed.
        rlAddCard.setVisibility(mShowAddCard == 1 ? View.VISIBLE : View.GONE);
        rlDistributionCenter.setVisibility(mShowDistributor == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        // Flag first, then request, so that when the scheduled pass checks for pending work it
        // sees true. Several setter calls before that pass share one rebind.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShowAddCard(int showAddCard) {
        // The value is not compared with the old one, so every call schedules a rebind.
        mShowAddCard = showAddCard;
        invalidateAll();
    }

    @Override
    public void setShowDistributor(int showDistributor) {
        mShowDistributor = showDistributor;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two known BR ids. The value must be an Integer: another type
        // throws ClassCastException, and null fails when unboxed.
        if (BR.showAddCard == variableId) {
            setShowAddCard((Integer) variable);
        } else if (BR.showDistributor == variableId) {
            setShowDistributor((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
