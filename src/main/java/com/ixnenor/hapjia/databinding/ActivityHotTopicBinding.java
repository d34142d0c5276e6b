/*
 * Holds the hot topic screen's top bar binding and its rvTops list. Both are final and set once by
 * the subclass constructor, and 0 observed fields are passed to the parent.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHotTopicBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final RecyclerView rvTops;

    protected ActivityHotTopicBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            RecyclerView rvTops) {
        super(component, root, 0);
        this.topBar = topBar;
        this.rvTops = rvTops;
    }
}
