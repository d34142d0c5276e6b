/*
 * Base binding exposing a layout's outer container, phone, code and new password inputs, the
 * get-code control, a show-password icon and a confirm button as final fields. It has no top bar
 * include.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityResetPwdBinding extends ViewDataBinding {
    public final LinearLayout llFatherView;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvGetCode;
    public final EditText etNewPasswd;
    public final ImageView ivShowPass;
    public final Button tvConfirm;

    /**
     * Parameter order must match the subclass's lookups. The three EditText arguments share a type
     * and could be swapped without any compile error.
     */
    protected ActivityResetPwdBinding(DataBindingComponent component, View root, LinearLayout llFatherView,
            EditText etPhone, EditText etCode, TextView tvGetCode, EditText etNewPasswd, ImageView ivShowPass,
            Button tvConfirm) {
        // Zero observed local fields.
        super(component, root, 0);
        this.llFatherView = llFatherView;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.etNewPasswd = etNewPasswd;
        this.ivShowPass = ivShowPass;
        this.tvConfirm = tvConfirm;
    }
}
