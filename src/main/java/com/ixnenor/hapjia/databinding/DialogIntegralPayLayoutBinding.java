/*
 * Abstract holder for a dialog layout's seven views: three text views, three image views and a
 * Switch. The subclass passes them in, and they are exposed as final public fields.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogIntegralPayLayoutBinding extends ViewDataBinding {
    /**
     * Typed as TextView, so the view with id iv_close must be a TextView or a subclass of it.
     */
    public final TextView ivClose;
    public final ImageView ivAvatar;
    public final TextView tvBalance;
    public final ImageView ivCode;
    public final TextView tvCode;
    public final ImageView ivQrCode;
    public final Switch idSwitch;

    protected DialogIntegralPayLayoutBinding(DataBindingComponent component, View root, TextView ivClose,
            ImageView ivAvatar, TextView tvBalance, ImageView ivCode, TextView tvCode, ImageView ivQrCode,
            Switch idSwitch) {
        super(component, root, 0);
        this.ivClose = ivClose;
        this.ivAvatar = ivAvatar;
        this.tvBalance = tvBalance;
        this.ivCode = ivCode;
        this.tvCode = tvCode;
        this.ivQrCode = ivQrCode;
        this.idSwitch = idSwitch;
    }
}
