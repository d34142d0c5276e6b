/*
 * Finds the dialog's four views by id, including the two custom widgets, and hands them to the
 * parent. It then records itself on the root and requests a rebind that runs an empty
 * executeBindings.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.widgets.CustomKeyboard;
import com.ixnenor.hapjia.widgets.PsdEditText;

public class DialogPayPwdLayoutBindingImpl extends DialogPayPwdLayoutBinding {
    public DialogPayPwdLayoutBindingImpl(DataBindingComponent component, View root) {
        // The views found for password_edit_text and custom_key_board must be PsdEditText and
        // CustomKeyboard instances, or the inferred cast fails when the binding is created.
        super(component, root, root.findViewById(R.id.iv_back), root.findViewById(R.id.tv_forget_pwd),
                root.findViewById(R.id.password_edit_text), root.findViewById(R.id.custom_key_board));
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
