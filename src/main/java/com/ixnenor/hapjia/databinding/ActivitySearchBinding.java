/*
 * Base binding exposing a layout's keyword input, clean and cancel text controls and a list as
 * final fields, with no top bar include.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    public final EditText etKeyword;
    public final TextView ivClean;
    public final TextView cancel;
    public final RecyclerView rvList;

    protected ActivitySearchBinding(DataBindingComponent component, View root, EditText etKeyword,
            TextView ivClean, TextView cancel, RecyclerView rvList) {
        // Zero observed local fields; data binding does not watch the keyword input.
        super(component, root, 0);
        this.etKeyword = etKeyword;
        this.ivClean = ivClean;
        this.cancel = cancel;
        this.rvList = rvList;
    }
}
