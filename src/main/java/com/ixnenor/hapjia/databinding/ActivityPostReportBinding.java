/*
 * Base binding exposing a layout's top bar include, a list, a text input and a submit button as
 * final fields, filled once by a subclass constructor.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPostReportBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final RecyclerView rvReason;
    public final EditText etContent;
    public final Button tvSubmit;

    protected ActivityPostReportBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, RecyclerView rvReason, EditText etContent, Button tvSubmit) {
        // Zero observed local fields; nothing here is tracked for changes.
        super(component, root, 0);
        this.topBar = topBar;
        this.rvReason = rvReason;
        this.etContent = etContent;
        this.tvSubmit = tvSubmit;
    }
}
