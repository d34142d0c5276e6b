/*
 * Base binding for a selection popup, holding a list view and a background view, with no
 * variables.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupSelectHintLayoutBinding extends ViewDataBinding {
    public final RecyclerView rvList;
    /**
     * Typed as plain View, so any view type under that id fits this field.
     */
    public final View viewBg;

    protected PopupSelectHintLayoutBinding(DataBindingComponent component, View root, RecyclerView rvList,
            View viewBg) {
        super(component, root, 0);
        this.rvList = rvList;
        this.viewBg = viewBg;
    }
}
