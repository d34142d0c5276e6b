/*
 * Base binding exposing a layout's top bar include and two text views as final fields, set once by
 * a subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyAndAccountBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView rlPersonalityAd;
    public final TextView rlContentRecommend;

    protected ActivityPrivacyAndAccountBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, TextView rlPersonalityAd, TextView rlContentRecommend) {
        // Zero observed local fields, so no change listeners are registered.
        super(component, root, 0);
        this.topBar = topBar;
        this.rlPersonalityAd = rlPersonalityAd;
        this.rlContentRecommend = rlContentRecommend;
    }
}
