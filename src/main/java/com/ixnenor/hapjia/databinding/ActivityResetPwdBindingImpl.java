/*
 * Builds the binding from an inflated root by finding seven views by id, with no include to bind.
 * It then stores itself on the root and requests a rebind that sets nothing.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.R;

public class ActivityResetPwdBindingImpl extends ActivityResetPwdBinding {
    public ActivityResetPwdBindingImpl(DataBindingComponent component, View root) {
        // Each findViewById result is cast to the matching parameter type. A view of another class
        // under one of these ids fails with ClassCastException, and a missing id leaves the field
        // null.
        super(component, root, root.findViewById(R.id.ll_father_view), root.findViewById(R.id.et_phone),
                root.findViewById(R.id.et_code), root.findViewById(R.id.tv_get_code),
                root.findViewById(R.id.et_new_passwd), root.findViewById(R.id.iv_show_pass),
                root.findViewById(R.id.tv_confirm));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
