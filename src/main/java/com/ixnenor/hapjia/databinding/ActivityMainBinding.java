/*
 * Holds the main screen's two views, the container frame and the bottom navigation bar; unlike
 * most bindings here, it has no top bar. Both are final, and no fields are observed.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final BottomNavigationView bottomNavigation;

    protected ActivityMainBinding(DataBindingComponent component, View root, FrameLayout container,
            BottomNavigationView bottomNavigation) {
        super(component, root, 0);
        this.container = container;
        this.bottomNavigation = bottomNavigation;
    }
}
