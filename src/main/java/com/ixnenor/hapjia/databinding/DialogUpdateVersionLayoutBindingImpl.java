/*
 * Wraps the update-version dialog layout. The constructor looks up six views by id and hands them
 * to the parent constructor, which keeps them as fields. The layout declares no variables or
 * observed fields, so the binding methods only meet the ViewDataBinding contract.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.R;

public class DialogUpdateVersionLayoutBindingImpl extends DialogUpdateVersionLayoutBinding {
    public DialogUpdateVersionLayoutBindingImpl(DataBindingComponent component, View root) {
        // If an id is missing from the inflated layout, findViewById returns null and the matching
        // field stays null.
        super(component, root, root.findViewById(R.id.tv_version), root.findViewById(R.id.tv_describe),
                root.findViewById(R.id.progress_bar), root.findViewById(R.id.ll_btns),
                root.findViewById(R.id.tv_cancel), root.findViewById(R.id.tv_update));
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
