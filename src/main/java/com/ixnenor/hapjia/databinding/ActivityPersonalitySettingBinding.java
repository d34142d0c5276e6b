/*
 * Base binding exposing a layout's back control, title, content text, switch label and switch as
 * final fields; it has no top bar include.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonalitySettingBinding extends ViewDataBinding {
    public final TextView rlBack;
    public final TextView title;
    public final TextView content;
    public final TextView tvSwitchName;
    public final Switch idSwitch;

    protected ActivityPersonalitySettingBinding(DataBindingComponent component, View root, TextView rlBack,
            TextView title, TextView content, TextView tvSwitchName, Switch idSwitch) {
        // Zero observed local fields, so no observer ever reaches onFieldChange in the subclass.
        super(component, root, 0);
        this.rlBack = rlBack;
        this.title = title;
        this.content = content;
        this.tvSwitchName = tvSwitchName;
        this.idSwitch = idSwitch;
    }
}
