/*
 * Abstract binding for a login layout that keeps ten view references (two text fields, three image
 * views, a row, a button and three text views) plus a LoginViewModel variable. The subclass
 * implements the setter to store the model and rebind, so its click listeners follow whichever
 * model is current.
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

import com.ixnenor.hapjia.viewmodel.LoginViewModel;

public abstract class ActivityUserLoginBinding extends ViewDataBinding {
    public final EditText etPhone;
    public final EditText etPwd;
    public final ImageView ivPassShow;
    public final LinearLayout llAgreement;
    public final ImageView ivAgreement;
    public final TextView tvPlatformAgreement;
    public final Button tvLogin;
    public final TextView tvRegister;
    public final TextView tvForgetPwd;
    public final TextView tvWxLogin;

    /**
     * Null until setViewmodel runs. The subclass reads it in executeBindings and clears every
     * listener it manages while the field is null.
     */
    protected LoginViewModel mViewmodel;

    protected ActivityUserLoginBinding(DataBindingComponent component, View root, EditText etPhone,
            EditText etPwd, ImageView ivPassShow, LinearLayout llAgreement, ImageView ivAgreement,
            TextView tvPlatformAgreement, Button tvLogin, TextView tvRegister, TextView tvForgetPwd,
            TextView tvWxLogin) {
        super(component, root, 0);
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.ivPassShow = ivPassShow;
        this.llAgreement = llAgreement;
        this.ivAgreement = ivAgreement;
        this.tvPlatformAgreement = tvPlatformAgreement;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
        this.tvForgetPwd = tvForgetPwd;
        this.tvWxLogin = tvWxLogin;
    }

    /**
     * Implementations store the model and request a rebind. Passing null detaches the click
     * listeners on the next pass.
     */
    public abstract void setViewmodel(LoginViewModel viewmodel);
}
