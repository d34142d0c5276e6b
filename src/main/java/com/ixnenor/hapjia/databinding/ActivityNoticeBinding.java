/*
 * Base binding giving direct access to a layout's top bar include, a swipe-to-refresh container
 * and a message list as final fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityNoticeBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView lvMessageAll;

    protected ActivityNoticeBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            SwipeRefreshLayout refreshLayout, RecyclerView lvMessageAll) {
        // Zero observed local fields, so nothing in this layout is tracked for changes.
        super(component, root, 0);
        this.topBar = topBar;
        this.refreshLayout = refreshLayout;
        this.lvMessageAll = lvMessageAll;
    }
}
