/*
 * Wires the registration layout to a RegisteredViewModel. setViewmodel stores the model and marks
 * the binding dirty, and the later executeBindings pass sets five click listeners as method
 * references into that model. The other five views get no listener from this binding.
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
import com.ixnenor.hapjia.viewmodel.RegisteredViewModel;

public class ActivityUserRegisteredBindingImpl extends ActivityUserRegisteredBinding {
    /**
     * Set by invalidateAll and cleared at the start of executeBindings. hasPendingBindings returns
     * it, so it is true from construction until the first pass.
     */
    private boolean mDirty;

    public ActivityUserRegisteredBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.et_phone), root.findViewById(R.id.et_code),
                root.findViewById(R.id.tv_get_code), root.findViewById(R.id.et_pwd_once),
                root.findViewById(R.id.iv_show_pass), root.findViewById(R.id.et_pwd_twice),
                root.findViewById(R.id.ll_agreement), root.findViewById(R.id.iv_agreement),
                root.findViewById(R.id.tv_platform_agreement), root.findViewById(R.id.tv_register));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        RegisteredViewModel vm = mViewmodel;
        // Each referenced model method must accept the clicked View. When no model is set, every
        // listener is replaced with null, so handlers from an earlier model no longer fire.
        tvGetCode.setOnClickListener(vm == null ? null : vm::getSmsCode);
        ivShowPass.setOnClickListener(vm == null ? null : vm::showPass);
        llAgreement.setOnClickListener(vm == null ? null : vm::clickAgreement);
        tvPlatformAgreement.setOnClickListener(vm == null ? null : vm::clickPlatformAgreement);
        tvRegister.setOnClickListener(vm == null ? null : vm::registered);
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
    public void setViewmodel(RegisteredViewModel viewmodel) {
        mViewmodel = viewmodel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewmodel == variableId) {
            setViewmodel((RegisteredViewModel) variable);
        } else {
            // Returns false for any other id and leaves the model unchanged.
            return false;
        }
        return true;
    }
}
