/*
 * Abstract holder for a dialog layout's three text views, with fields fixed by the subclass
 * constructor. It has the same shape as the normal and permission dialog bindings.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogServiceAgreementLayoutBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvAgree;

    protected DialogServiceAgreementLayoutBinding(DataBindingComponent component, View root,
            TextView tvContent, TextView tvCancel, TextView tvAgree) {
        super(component, root, 0);
        this.tvContent = tvContent;
        this.tvCancel = tvCancel;
        this.tvAgree = tvAgree;
    }
}
