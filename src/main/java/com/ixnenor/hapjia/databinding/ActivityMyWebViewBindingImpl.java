/*
 * Looks up the top bar and the web view in an inflated root and keeps one dirty flag for the view
 * model variable. Setting the model or invalidating marks the flag, and the next executeBindings
 * clears it.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.BR;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.viewmodel.WebViewViewModel;
import wendu.webviewjavascriptbridge.WVJBWebView;

public class ActivityMyWebViewBindingImpl extends ActivityMyWebViewBinding {
    /**
     * True from invalidateAll until executeBindings runs; hasPendingBindings reports it.
     */
    private boolean mDirty;

    public ActivityMyWebViewBindingImpl(DataBindingComponent component, View root) {
        super(component, root, DataBindingUtil.bind(root.findViewById(R.id.top_bar)),
                root.findViewById(R.id.web_view));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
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
    public void setViewmodel(WebViewViewModel viewmodel) {
        mViewmodel = viewmodel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewmodel id is accepted. For example, setVariable(BR.viewmodel, model) stores
        // the model and returns true, any other id returns false, and a value that is not a
        // WebViewViewModel throws ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((WebViewViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
