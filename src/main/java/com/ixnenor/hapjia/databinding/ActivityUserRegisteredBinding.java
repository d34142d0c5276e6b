/*
 * Abstract binding for a registration layout that keeps ten view references (four text fields, two
 * image views, two text views, a row and a button) and a RegisteredViewModel variable. The
 * subclass implements the setter to store the model and rebind the click listeners.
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

import com.ixnenor.hapjia.viewmodel.RegisteredViewModel;

public abstract class ActivityUserRegisteredBinding extends ViewDataBinding {
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvGetCode;
    public final EditText etPwdOnce;
    public final ImageView ivShowPass;
    public final EditText etPwdTwice;
    public final LinearLayout llAgreement;
    public final ImageView ivAgreement;
    public final TextView tvPlatformAgreement;
    public final Button tvRegister;

    /**
     * Null until setViewmodel is called. The subclass reads it on each rebind, and a null model
     * leaves the five action views without click listeners.
     */
    protected RegisteredViewModel mViewmodel;

    protected ActivityUserRegisteredBinding(DataBindingComponent component, View root, EditText etPhone,
            EditText etCode, TextView tvGetCode, EditText etPwdOnce, ImageView ivShowPass,
            EditText etPwdTwice, LinearLayout llAgreement, ImageView ivAgreement,
            TextView tvPlatformAgreement, Button tvRegister) {
        super(component, root, 0);
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.etPwdOnce = etPwdOnce;
        this.ivShowPass = ivShowPass;
        this.etPwdTwice = etPwdTwice;
        this.llAgreement = llAgreement;
        this.ivAgreement = ivAgreement;
        this.tvPlatformAgreement = tvPlatformAgreement;
        this.tvRegister = tvRegister;
    }

    /**
     * Takes effect on the next rebind pass rather than at once, because implementations only store
     * the value and request a rebind.
     */
    public abstract void setViewmodel(RegisteredViewModel viewmodel);
}
