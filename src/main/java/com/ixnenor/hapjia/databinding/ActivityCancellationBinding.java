/*
 * Holds the views of the cancellation screen: the top bar binding, two text views for the
 * agreement and for contacting service, and tvCancellation, which is a Button. The fields are
 * final and are filled once by the subclass constructor, and 0 observed fields are passed to the
 * parent.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCancellationBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final TextView tvCancellationAgreement;
    public final TextView tvContactService;
    public final Button tvCancellation;

    protected ActivityCancellationBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, TextView tvCancellationAgreement, TextView tvContactService,
            Button tvCancellation) {
        super(component, root, 0);
        this.topBar = topBar;
        this.tvCancellationAgreement = tvCancellationAgreement;
        this.tvContactService = tvContactService;
        this.tvCancellation = tvCancellation;
    }
}
