/*
 * Holds the views of the about screen: the included top bar's own binding and the version text
 * view. It passes 0 to the parent, so no fields are observed.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvVersion;

    protected ActivityAboutUsBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            TextView tvVersion) {
        super(component, root, 0);
        this.topBar = topBar;
        this.tvVersion = tvVersion;
    }
}
