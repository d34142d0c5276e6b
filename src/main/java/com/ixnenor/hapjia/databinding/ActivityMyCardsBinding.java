/*
 * Holds the cards screen's views: the tvIntegral and tvPayCode text views and three lists, rvCard,
 * rvExchange and rvCoupon, together with the top bar binding. Every field is final and is set once
 * by the subclass constructor, which finds them in the inflated root. The parent receives 0, so no
 * field is observed.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyCardsBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvIntegral;
    public final TextView tvPayCode;
    public final RecyclerView rvCard;
    public final RecyclerView rvExchange;
    public final RecyclerView rvCoupon;

    protected ActivityMyCardsBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            TextView tvIntegral, TextView tvPayCode, RecyclerView rvCard, RecyclerView rvExchange,
            RecyclerView rvCoupon) {
        super(component, root, 0);
        this.topBar = topBar;
        this.tvIntegral = tvIntegral;
        this.tvPayCode = tvPayCode;
        this.rvCard = rvCard;
        this.rvExchange = rvExchange;
        this.rvCoupon = rvCoupon;
    }
}
