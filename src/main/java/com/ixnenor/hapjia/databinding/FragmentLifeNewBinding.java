/*
 * Exposes the nine views of the new life layout as public final fields that the subclass fills by
 * id lookup. It declares no layout variables and passes zero observed fields to ViewDataBinding,
 * so the views are driven entirely by callers.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentLifeNewBinding extends ViewDataBinding {
    public final TextView tvPosition;
    public final LinearLayout llSearch;
    /**
     * etSearch is the only EditText here. ivClear, ivScan and ivMsg are TextView despite their
     * prefix.
     */
    public final EditText etSearch;
    public final TextView ivClear;
    public final TextView ivScan;
    public final TextView ivMsg;
    /**
     * Two RecyclerViews are kept, rvTopic and rvData, with refreshLayout stored separately from
     * them.
     */
    public final RecyclerView rvTopic;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvData;

    protected FragmentLifeNewBinding(DataBindingComponent component, View root, TextView tvPosition,
            LinearLayout llSearch, EditText etSearch, TextView ivClear, TextView ivScan, TextView ivMsg,
            RecyclerView rvTopic, SwipeRefreshLayout refreshLayout, RecyclerView rvData) {
        super(component, root, 0);
        this.tvPosition = tvPosition;
        this.llSearch = llSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivScan = ivScan;
        this.ivMsg = ivMsg;
        this.rvTopic = rvTopic;
        this.refreshLayout = refreshLayout;
        this.rvData = rvData;
    }
}
