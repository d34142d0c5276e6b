/*
 * Base binding that exposes one layout's top bar include, list and add button as final fields,
 * filled once by a subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyHouseBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final RecyclerView rvList;
    public final Button ivAddHouse;

    protected ActivityMyHouseBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            RecyclerView rvList, Button ivAddHouse) {
        // Zero tells the base class that this layout observes no local fields.
        super(component, root, 0);
        this.topBar = topBar;
        this.rvList = rvList;
        this.ivAddHouse = ivAddHouse;
    }
}
