/*
 * Builds the binding from an inflated root by finding five views by id, with no include to bind,
 * then registers itself on the root and schedules an empty rebind.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.R;

public class ActivityPersonalitySettingBindingImpl extends ActivityPersonalitySettingBinding {
    public ActivityPersonalitySettingBindingImpl(DataBindingComponent component, View root) {
        // Each lookup is a plain findViewById whose result is cast to the parameter's view type. A
        // view of another type under the same id therefore throws ClassCastException.
        super(component, root, root.findViewById(R.id.rl_back), root.findViewById(R.id.title),
                root.findViewById(R.id.content), root.findViewById(R.id.tv_switch_name),
                root.findViewById(R.id.id_switch));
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
