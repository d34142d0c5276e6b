/*
 * Builds the area screen's binding by finding eleven views and the top bar in the inflated root,
 * then schedules one rebind. Because the layout has no variables, that rebind applies nothing.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;

public class ActivityAreaBindingImpl extends ActivityAreaBinding {
    public ActivityAreaBindingImpl(DataBindingComponent component, View root) {
        // Arguments go in the parent constructor's order. Swapping two ids of the same type would
        // still compile but bind the wrong view, and an id absent from the layout yields null.
        super(component, root, DataBindingUtil.bind(root.findViewById(R.id.top_bar)),
                root.findViewById(R.id.rl_community), root.findViewById(R.id.tv_community),
                root.findViewById(R.id.rl_lou), root.findViewById(R.id.tv_lou),
                root.findViewById(R.id.rl_unit), root.findViewById(R.id.tv_unit),
                root.findViewById(R.id.rl_room), root.findViewById(R.id.tv_room),
                root.findViewById(R.id.rb_owner), root.findViewById(R.id.rb_rent),
                root.findViewById(R.id.tv_save));
        root.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the scheduled rebind sees a complete binding.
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
