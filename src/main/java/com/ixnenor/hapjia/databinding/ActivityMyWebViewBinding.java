/*
 * Base binding for a layout with a top bar include and a bridged web view, plus a view model slot
 * that subclasses fill through setViewmodel.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnenor.hapjia.viewmodel.WebViewViewModel;
import wendu.webviewjavascriptbridge.WVJBWebView;

public abstract class ActivityMyWebViewBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final WVJBWebView webView;

    /**
     * Defaults to null; the shown subclass sets it only in setViewmodel.
     */
    protected WebViewViewModel mViewmodel;

    protected ActivityMyWebViewBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            WVJBWebView webView) {
        super(component, root, 0);
        this.topBar = topBar;
        this.webView = webView;
    }

    public abstract void setViewmodel(WebViewViewModel viewmodel);
}
