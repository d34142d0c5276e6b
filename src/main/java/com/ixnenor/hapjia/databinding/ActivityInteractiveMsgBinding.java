/*
 * Holds the interactive message screen's views: the top bar binding, a SwipeRefreshLayout and the
 * rvMsgs list. All three are final and set once by the subclass constructor, and no fields are
 * observed.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityInteractiveMsgBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvMsgs;

    protected ActivityInteractiveMsgBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, SwipeRefreshLayout swipeRefresh, RecyclerView rvMsgs) {
        super(component, root, 0);
        this.topBar = topBar;
        this.swipeRefresh = swipeRefresh;
        this.rvMsgs = rvMsgs;
    }
}
