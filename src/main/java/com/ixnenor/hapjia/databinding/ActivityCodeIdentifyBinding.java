/*
 * Holds the views of the code identify screen: a hint text, phone and code inputs, tvGetCode, and
 * the tvConfirm button, together with the top bar binding. Fields are final and set once by the
 * subclass constructor, and 0 is passed as the observed field count, so no field is watched.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCodeIdentifyBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvHint;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvGetCode;
    public final Button tvConfirm;

    protected ActivityCodeIdentifyBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, TextView tvHint, EditText etPhone, EditText etCode,
            TextView tvGetCode, Button tvConfirm) {
        super(component, root, 0);
        this.topBar = topBar;
        this.tvHint = tvHint;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.tvConfirm = tvConfirm;
    }
}
