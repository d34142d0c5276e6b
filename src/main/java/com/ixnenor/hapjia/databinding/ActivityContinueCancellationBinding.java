/*
 * Holds the two views of the continue cancellation screen, the top bar binding and the
 * tvContactService button. Both are set once by the subclass constructor, with no observed fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContinueCancellationBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final Button tvContactService;

    protected ActivityContinueCancellationBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, Button tvContactService) {
        super(component, root, 0);
        this.topBar = topBar;
        this.tvContactService = tvContactService;
    }
}
