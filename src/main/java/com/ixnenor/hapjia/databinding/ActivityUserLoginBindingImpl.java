/*
 * Connects the login layout's views to a LoginViewModel. Setting the model marks the binding dirty
 * and requests a rebind, and executeBindings then installs one click listener per action view as a
 * method reference into the model. hasPendingBindings reports the dirty flag, so it is true from
 * construction until the first pass runs.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.BR;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.viewmodel.LoginViewModel;

public class ActivityUserLoginBindingImpl extends ActivityUserLoginBinding {
    /**
     * True between invalidateAll and the next executeBindings. No finer state is tracked, so any
     * change rebinds all seven listeners.
     */
    private boolean mDirty;

    public ActivityUserLoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.et_phone), root.findViewById(R.id.et_pwd),
                root.findViewById(R.id.iv_pass_show), root.findViewById(R.id.ll_agreement),
                root.findViewById(R.id.iv_agreement), root.findViewById(R.id.tv_platform_agreement),
                root.findViewById(R.id.tv_login), root.findViewById(R.id.tv_register),
                root.findViewById(R.id.tv_forget_pwd), root.findViewById(R.id.tv_wx_login));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        LoginViewModel vm = mViewmodel;
        // Each method reference needs a model method that accepts the clicked View. With no model,
        // the listener is set to null, which removes the previous one.
        ivPassShow.setOnClickListener(vm == null ? null : vm::showPass);
        llAgreement.setOnClickListener(vm == null ? null : vm::clickAgreement);
        tvPlatformAgreement.setOnClickListener(vm == null ? null : vm::clickPlatformAgreement);
        tvLogin.setOnClickListener(vm == null ? null : vm::beforeLogin);
        tvRegister.setOnClickListener(vm == null ? null : vm::goRegisterAct);
        tvForgetPwd.setOnClickListener(vm == null ? null : vm::resetPwdAct);
        tvWxLogin.setOnClickListener(vm == null ? null : vm::beforeWXLogin);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewmodel(LoginViewModel viewmodel) {
        mViewmodel = viewmodel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewmodel == variableId) {
            // The cast throws ClassCastException if the variable is not a LoginViewModel. A null
            // value passes the cast and clears the model.
            setViewmodel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
