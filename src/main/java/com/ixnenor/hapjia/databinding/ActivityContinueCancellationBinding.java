package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContinueCancellationBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;

    protected ActivityContinueCancellationBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar) {
        super(component, root, 0);
        this.topBar = topBar;
    }
}
