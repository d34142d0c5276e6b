/*
 * An empty binding for the new cards screen: it holds no views and passes 0 observed fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyCardsNewBinding extends ViewDataBinding {
    protected ActivityMyCardsNewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
