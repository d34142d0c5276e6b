/*
 * Creates the binding for that dialog by looking up the seven views by id and passing them to the
 * parent in constructor order. Nothing is bound afterward, since executeBindings is empty and no
 * variables are accepted.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixnenor.hapjia.R;

public class DialogIntegralPayLayoutBindingImpl extends DialogIntegralPayLayoutBinding {
    public DialogIntegralPayLayoutBindingImpl(DataBindingComponent component, View root) {
        // A view whose id matches but whose class differs fails the cast here with
        // ClassCastException. An id absent from the layout leaves its field null.
        super(component, root, root.findViewById(R.id.iv_close), root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.tv_balance), root.findViewById(R.id.iv_code),
                root.findViewById(R.id.tv_code), root.findViewById(R.id.iv_qr_code),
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
