/*
 * Abstract holder for a dialog layout with two text views, a ProgressBar, a LinearLayout and two
 * more text views, all set once through the constructor. Like the other dialog bindings here, it
 * registers no observable fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateVersionLayoutBinding extends ViewDataBinding {
    public final TextView tvVersion;
    public final TextView tvDescribe;
    public final ProgressBar progressBar;
    public final LinearLayout llBtns;
    public final TextView tvCancel;
    public final TextView tvUpdate;

    protected DialogUpdateVersionLayoutBinding(DataBindingComponent component, View root, TextView tvVersion,
            TextView tvDescribe, ProgressBar progressBar, LinearLayout llBtns, TextView tvCancel,
            TextView tvUpdate) {
        // Zero local field slots, so this binding never reacts to observable field changes on its
        // own.
        super(component, root, 0);
        this.tvVersion = tvVersion;
        this.tvDescribe = tvDescribe;
        this.progressBar = progressBar;
        this.llBtns = llBtns;
        this.tvCancel = tvCancel;
        this.tvUpdate = tvUpdate;
    }
}
