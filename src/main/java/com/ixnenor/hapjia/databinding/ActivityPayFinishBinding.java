/*
 * Base binding exposing a layout's top bar include and four text views as final fields, each set
 * once by a subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPayFinishBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvUsedIntegral;
    public final TextView tvCompany;
    public final TextView tvLeftIntegral;
    public final TextView tvPayTime;

    /**
     * Arguments follow the field order. All four text views share one type, so swapping two of
     * them would compile but fill the wrong fields.
     */
    protected ActivityPayFinishBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            TextView tvUsedIntegral, TextView tvCompany, TextView tvLeftIntegral, TextView tvPayTime) {
        super(component, root, 0);
        this.topBar = topBar;
        this.tvUsedIntegral = tvUsedIntegral;
        this.tvCompany = tvCompany;
        this.tvLeftIntegral = tvLeftIntegral;
        this.tvPayTime = tvPayTime;
    }
}
