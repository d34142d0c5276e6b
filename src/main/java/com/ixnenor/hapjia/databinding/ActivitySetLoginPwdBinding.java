/*
 * Abstract holder for a layout with an included top bar binding and two password entry fields. The
 * subclass supplies the views, and the references never change afterwards.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetLoginPwdBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final EditText etPwdOnce;
    public final EditText etPwdTwice;

    protected ActivitySetLoginPwdBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, EditText etPwdOnce, EditText etPwdTwice) {
        super(component, root, 0);
        this.topBar = topBar;
        this.etPwdOnce = etPwdOnce;
        this.etPwdTwice = etPwdTwice;
    }
}
