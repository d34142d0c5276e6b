/*
 * Binds the top bar and pushes its two strings into the text views. The setters store a value and
 * call invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then
 * writes both strings. setVariable sends the BR-keyed path to the setters.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.BR;
import com.ixnenor.hapjia.R;

public class IncludeTopBarBindingImpl extends IncludeTopBarBinding {
    /**
     * Set on invalidation and cleared when a pass starts. hasPendingBindings reports this flag.
     */
    private boolean mDirty;

    public IncludeTopBarBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.rl_include), root.findViewById(R.id.rl_back),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.menu));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // A null string shows as empty text on a TextView, so an unset title leaves the bar blank.
        tvTitle.setText(mTitle);
        menu.setText(mMenu);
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
    public void setTitle(String title) {
        mTitle = title;
        invalidateAll();
    }

    @Override
    public void setMenu(String menu) {
        // The parameter hides the menu TextView field, so inside this method menu means the
        // string.
        mMenu = menu;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id. A non-String value throws ClassCastException, and null
        // is accepted and clears the text.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.menu == variableId) {
            setMenu((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
