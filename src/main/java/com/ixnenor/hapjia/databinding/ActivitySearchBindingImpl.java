/*
 * Binds the search screen's root view to its view references by looking up four child views by id
 * and handing them to the parent binding. It has no variables and no observed fields, so every
 * rebind pass does nothing.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public ActivitySearchBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.et_keyword), root.findViewById(R.id.iv_clean),
                root.findViewById(R.id.cancel), root.findViewById(R.id.rv_list));
        // Clears any tag the inflated layout left on the root, so setRootTag can store this
        // binding there for later lookup.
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
