/*
 * Finds the top bar and the three lists of the category screen by id and passes them up in the
 * parent's order. Rebinds change nothing because the layout has no variables.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.R;

public class ActivityCategoryBindingImpl extends ActivityCategoryBinding {
    public ActivityCategoryBindingImpl(DataBindingComponent component, View root) {
        // If an id is missing from the layout, findViewById returns null and the matching final
        // field stays null for the binding's life.
        super(component, root, DataBindingUtil.bind(root.findViewById(R.id.top_bar)),
                root.findViewById(R.id.rv_left), root.findViewById(R.id.rv_top),
                root.findViewById(R.id.rv_goods));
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
