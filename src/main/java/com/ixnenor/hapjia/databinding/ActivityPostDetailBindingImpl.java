/*
 * Builds the binding by finding thirteen views by id and binding the included top bar in an
 * inflated root. It then stores itself on the root and schedules a rebind that sets nothing,
 * because the binding has no variables.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.R;

public class ActivityPostDetailBindingImpl extends ActivityPostDetailBinding {
    public ActivityPostDetailBindingImpl(DataBindingComponent component, View root) {
        // The include is bound with DataBindingUtil.bind, so topBar is a full binding of its own
        // rather than a bare view. The other thirteen ids map one to one, in order, onto the
        // constructor's parameters.
        super(component, root, DataBindingUtil.bind(root.findViewById(R.id.top_bar)),
                root.findViewById(R.id.iv_avatar), root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_time), root.findViewById(R.id.iv_report),
                root.findViewById(R.id.tv_topic), root.findViewById(R.id.tv_content),
                root.findViewById(R.id.rv_img), root.findViewById(R.id.tv_comment_num),
                root.findViewById(R.id.iv_zan), root.findViewById(R.id.tv_like_num),
                root.findViewById(R.id.rv_comment), root.findViewById(R.id.et_comment),
                root.findViewById(R.id.tv_send));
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
