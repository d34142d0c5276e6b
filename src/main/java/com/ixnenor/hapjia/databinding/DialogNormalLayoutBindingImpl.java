/*
 * Concrete binding that finds the three text views by id, stores itself on the root view and
 * schedules a rebind. Since it handles no variables, any content must be set through the exposed
 * fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.R;

public class DialogNormalLayoutBindingImpl extends DialogNormalLayoutBinding {
    public DialogNormalLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.tv_content), root.findViewById(R.id.tv_cancel),
                root.findViewById(R.id.tv_agree));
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
        // Always false, because nothing in this binding is ever marked dirty.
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
