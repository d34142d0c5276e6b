/*
 * Base type for the life fragment's binding. It has no view fields and observes zero fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLifeBinding extends ViewDataBinding {
    protected FragmentLifeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
