/*
 * Base binding for the hint popup. It keeps a content text view and two action text views, with no
 * variables and zero observed fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The popup's text and both action views are set by callers directly, since the binding itself
 * writes nothing to them.
 */
public abstract class PopupHintLayoutBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvReject;
    public final TextView tvAgree;

    protected PopupHintLayoutBinding(DataBindingComponent component, View root, TextView tvContent,
            TextView tvReject, TextView tvAgree) {
        super(component, root, 0);
        this.tvContent = tvContent;
        this.tvReject = tvReject;
        this.tvAgree = tvAgree;
    }
}
