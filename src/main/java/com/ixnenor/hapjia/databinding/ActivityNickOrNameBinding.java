/*
 * Base binding exposing a layout's top bar include, left title text, nickname input and clear
 * control as final fields, each set once by a subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNickOrNameBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvLeftTitle;
    public final EditText etNickname;
    public final TextView ivClear;

    protected ActivityNickOrNameBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, TextView tvLeftTitle, EditText etNickname, TextView ivClear) {
        // Zero observed local fields, so no observer ever triggers onFieldChange.
        super(component, root, 0);
        this.topBar = topBar;
        this.tvLeftTitle = tvLeftTitle;
        this.etNickname = etNickname;
        this.ivClear = ivClear;
    }
}
