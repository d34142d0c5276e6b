/*
 * Base binding holding a layout's top bar include and a single code input field, set once by a
 * subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPayPwdBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final EditText codeEdittext;

    protected ActivityPayPwdBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            EditText codeEdittext) {
        // Zero means no observed local fields.
        super(component, root, 0);
        this.topBar = topBar;
        this.codeEdittext = codeEdittext;
    }
}
