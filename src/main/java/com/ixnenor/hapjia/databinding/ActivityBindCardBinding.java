/*
 * An empty binding for the bind card screen: it exposes no views and passes 0 observed fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindCardBinding extends ViewDataBinding {
    protected ActivityBindCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
