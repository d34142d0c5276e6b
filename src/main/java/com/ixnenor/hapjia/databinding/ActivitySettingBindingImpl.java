/*
 * Creates the settings binding by binding the included top bar and finding the eight row views and
 * the logout button by id. They are passed in the same order as the parent constructor's
 * parameters.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    public ActivitySettingBindingImpl(DataBindingComponent component, View root) {
        // Argument order must match the parent constructor exactly. Swapping two of the eight
        // TextView ids would still compile but silently attach fields to the wrong rows, since
        // they all share one type.
        super(component, root, DataBindingUtil.bind(root.findViewById(R.id.top_bar)),
                root.findViewById(R.id.rl_pwd), root.findViewById(R.id.rl_auth),
                root.findViewById(R.id.rl_push), root.findViewById(R.id.rl_user_agreement),
                root.findViewById(R.id.rl_privacy), root.findViewById(R.id.rl_service_manager),
                root.findViewById(R.id.rl_cancellation), root.findViewById(R.id.rl_about_us),
                root.findViewById(R.id.tv_logout));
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
