/*
 * Abstract holder for a dialog layout with two text entry fields and two text views. The subclass
 * supplies them, and they are kept as final public fields for callers to use directly.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRealnameLayoutBinding extends ViewDataBinding {
    public final EditText etRealname;
    public final EditText etId;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    protected DialogRealnameLayoutBinding(DataBindingComponent component, View root, EditText etRealname,
            EditText etId, TextView tvCancel, TextView tvConfirm) {
        super(component, root, 0);
        this.etRealname = etRealname;
        this.etId = etId;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
