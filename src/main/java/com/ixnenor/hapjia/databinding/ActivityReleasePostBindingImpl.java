/*
 * Registers itself on an inflated root that has no child views to find and no variables, so each
 * requested rebind runs an empty executeBindings.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityReleasePostBindingImpl extends ActivityReleasePostBinding {
    public ActivityReleasePostBindingImpl(DataBindingComponent component, View root) {
        // No lookups are made, so the root is the only view reachable through this binding.
        super(component, root);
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
