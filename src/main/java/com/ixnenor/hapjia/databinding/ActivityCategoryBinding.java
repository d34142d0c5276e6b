/*
 * Holds the category screen's three lists, rvLeft, rvTop and rvGoods, together with the top bar
 * binding. Each field is final and is set once by the subclass, with no observed fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final RecyclerView rvLeft;
    public final RecyclerView rvTop;
    public final RecyclerView rvGoods;

    protected ActivityCategoryBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            RecyclerView rvLeft, RecyclerView rvTop, RecyclerView rvGoods) {
        super(component, root, 0);
        this.topBar = topBar;
        this.rvLeft = rvLeft;
        this.rvTop = rvTop;
        this.rvGoods = rvGoods;
    }
}
