/*
 * Base binding exposing a layout's top bar include and two text views as final fields, set once by
 * a subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealNameBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvRealName;
    public final TextView tvIdCard;

    protected ActivityRealNameBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            TextView tvRealName, TextView tvIdCard) {
        // Zero observed local fields.
        super(component, root, 0);
        this.topBar = topBar;
        this.tvRealName = tvRealName;
        this.tvIdCard = tvIdCard;
    }
}
