/*
 * Binds the my data screen's views found by id and tracks one model variable, viewmodel.
 * invalidateAll sets mDirty and requests a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports it, so pending work shows between those two calls. setViewmodel and
 * setVariable both route into invalidateAll.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.BR;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.viewmodel.MyDataViewModel;

public class ActivityMyDataBindingImpl extends ActivityMyDataBinding {
    /**
     * Starts true, because the constructor calls invalidateAll.
     */
    private boolean mDirty;

    public ActivityMyDataBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.rl_back), root.findViewById(R.id.title),
                root.findViewById(R.id.rl_avatar), root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.rl_nick), root.findViewById(R.id.tv_nickname),
                root.findViewById(R.id.rl_name), root.findViewById(R.id.tv_realname),
                root.findViewById(R.id.iv_real_name_arrow), root.findViewById(R.id.tv_phone_num),
                root.findViewById(R.id.rl_birth), root.findViewById(R.id.tv_birth),
                root.findViewById(R.id.rl_community), root.findViewById(R.id.tv_community));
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
    public void setViewmodel(MyDataViewModel viewmodel) {
        mViewmodel = viewmodel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewmodel == variableId) {
            // A non-null value of another type throws ClassCastException here, while null passes
            // the cast and clears the model.
            setViewmodel((MyDataViewModel) variable);
        } else {
            return false;
        }
        // True tells the caller the id was handled; any id other than BR.viewmodel gets false.
        return true;
    }
}
