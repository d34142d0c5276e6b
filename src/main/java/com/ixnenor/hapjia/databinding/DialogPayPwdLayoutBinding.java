/*
 * Abstract holder for a dialog layout's two text views plus two app widgets, a PsdEditText and a
 * CustomKeyboard. They are exposed as final fields set once by the subclass.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnenor.hapjia.widgets.CustomKeyboard;
import com.ixnenor.hapjia.widgets.PsdEditText;

public abstract class DialogPayPwdLayoutBinding extends ViewDataBinding {
    public final TextView ivBack;
    public final TextView tvForgetPwd;
    public final PsdEditText passwordEditText;
    public final CustomKeyboard customKeyBoard;

    /**
     * Parameter order decides which view lands in which field, so the subclass must pass them in
     * exactly this order.
     */
    protected DialogPayPwdLayoutBinding(DataBindingComponent component, View root, TextView ivBack,
            TextView tvForgetPwd, PsdEditText passwordEditText, CustomKeyboard customKeyBoard) {
        super(component, root, 0);
        this.ivBack = ivBack;
        this.tvForgetPwd = tvForgetPwd;
        this.passwordEditText = passwordEditText;
        this.customKeyBoard = customKeyBoard;
    }
}
