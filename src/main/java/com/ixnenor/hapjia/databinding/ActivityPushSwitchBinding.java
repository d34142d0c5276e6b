/*
 * Base binding holding a layout's top bar include and a single switch, set once by a subclass
 * constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPushSwitchBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final Switch idSwitch;

    protected ActivityPushSwitchBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, Switch idSwitch) {
        // Zero observed local fields.
        super(component, root, 0);
        this.topBar = topBar;
        this.idSwitch = idSwitch;
    }
}
