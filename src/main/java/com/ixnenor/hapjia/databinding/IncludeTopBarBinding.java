/*
 * Base binding for the shared top bar, with four views and two string variables, title and menu,
 * that the subclass writes into tvTitle and menu.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTopBarBinding extends ViewDataBinding {
    public final RelativeLayout rlInclude;
    public final TextView rlBack;
    public final TextView tvTitle;
    public final TextView menu;

    /**
     * Plain strings, not observables. Changes reach the bar only through setTitle and setMenu.
     */
    protected String mTitle;
    protected String mMenu;

    protected IncludeTopBarBinding(DataBindingComponent component, View root, RelativeLayout rlInclude,
            TextView rlBack, TextView tvTitle, TextView menu) {
        super(component, root, 0);
        this.rlInclude = rlInclude;
        this.rlBack = rlBack;
        this.tvTitle = tvTitle;
        this.menu = menu;
    }

    public abstract void setTitle(String title);

    public abstract void setMenu(String menu);
}
