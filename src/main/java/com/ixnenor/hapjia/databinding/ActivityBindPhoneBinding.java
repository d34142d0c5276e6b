/*
 * Holds the views of the bind phone screen: the top bar binding, the phone and code inputs, and
 * tvGetCode beside them. All are final and are set once by the subclass constructor; no fields are
 * observed.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvGetCode;

    protected ActivityBindPhoneBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            EditText etPhone, EditText etCode, TextView tvGetCode) {
        super(component, root, 0);
        this.topBar = topBar;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
    }
}
