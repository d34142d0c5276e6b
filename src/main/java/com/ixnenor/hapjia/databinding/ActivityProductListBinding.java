/*
 * Base binding holding a layout's top bar include and one goods list, both final and set once by a
 * subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityProductListBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final RecyclerView rvGoods;

    protected ActivityProductListBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, RecyclerView rvGoods) {
        // Zero observed local fields.
        super(component, root, 0);
        this.topBar = topBar;
        this.rvGoods = rvGoods;
    }
}
