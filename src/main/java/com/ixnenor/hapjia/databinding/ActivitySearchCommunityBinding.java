/*
 * Abstract holder of view references for a search layout: an included top bar with its own
 * binding, a text field, two text views and a result list. All of them are fixed once the
 * constructor runs.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchCommunityBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final EditText etSearch;
    public final TextView ivClear;
    public final TextView tvCancel;
    public final RecyclerView rvSearchResults;

    protected ActivitySearchCommunityBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, EditText etSearch, TextView ivClear, TextView tvCancel,
            RecyclerView rvSearchResults) {
        // Zero local field slots means this binding observes no observable fields, so field
        // changes never trigger a rebind.
        super(component, root, 0);
        this.topBar = topBar;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
        this.rvSearchResults = rvSearchResults;
    }
}
