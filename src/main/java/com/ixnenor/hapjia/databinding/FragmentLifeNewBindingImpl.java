/*
 * Concrete binding for the new life layout. It finds nine views by id, passes them up in
 * constructor order and attaches itself to the root. No variables exist, so its binding methods do
 * no work.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnenor.hapjia.R;

public class FragmentLifeNewBindingImpl extends FragmentLifeNewBinding {
    public FragmentLifeNewBindingImpl(DataBindingComponent component, View root) {
        // The order of the ids must match the parent's parameters. A type mismatch throws
        // ClassCastException, and an absent id yields a null field.
        super(component, root, root.findViewById(R.id.tv_position), root.findViewById(R.id.ll_search),
                root.findViewById(R.id.et_search), root.findViewById(R.id.iv_clear),
                root.findViewById(R.id.iv_scan), root.findViewById(R.id.iv_msg),
                root.findViewById(R.id.rv_topic), root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.rv_data));
        root.setTag(null);
        setRootTag(root);
        // Requests the initial rebind, which applies nothing because executeBindings is empty.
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
