/*
 * Abstract holder for a settings layout: an included top bar binding, eight text views and a
 * logout button. The subclass passes them in, and they are kept as final public fields for callers
 * to reach directly.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView rlPwd;
    public final TextView rlAuth;
    public final TextView rlPush;
    public final TextView rlUserAgreement;
    public final TextView rlPrivacy;
    public final TextView rlServiceManager;
    public final TextView rlCancellation;
    public final TextView rlAboutUs;
    /**
     * The view found for this field must be a Button or a subclass of it, while the eight fields
     * above only need to be TextViews.
     */
    public final Button tvLogout;

    protected ActivitySettingBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            TextView rlPwd, TextView rlAuth, TextView rlPush, TextView rlUserAgreement, TextView rlPrivacy,
            TextView rlServiceManager, TextView rlCancellation, TextView rlAboutUs, Button tvLogout) {
        // Passing 0 registers no observable fields, which matches the subclass, whose
        // onFieldChange always returns false.
        super(component, root, 0);
        this.topBar = topBar;
        this.rlPwd = rlPwd;
        this.rlAuth = rlAuth;
        this.rlPush = rlPush;
        this.rlUserAgreement = rlUserAgreement;
        this.rlPrivacy = rlPrivacy;
        this.rlServiceManager = rlServiceManager;
        this.rlCancellation = rlCancellation;
        this.rlAboutUs = rlAboutUs;
        this.tvLogout = tvLogout;
    }
}
