/*
 * Holds the views of the area screen: the top bar binding, four rows (community, lou, unit, room),
 * each a RelativeLayout paired with a TextView, the radio buttons rbOwner and rbRent, and the save
 * button tvSave. All fields are final and are set once by the subclass constructor from views it
 * finds in the inflated root.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAreaBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final RelativeLayout rlCommunity;
    public final TextView tvCommunity;
    public final RelativeLayout rlLou;
    public final TextView tvLou;
    public final RelativeLayout rlUnit;
    public final TextView tvUnit;
    public final RelativeLayout rlRoom;
    public final TextView tvRoom;
    public final RadioButton rbOwner;
    public final RadioButton rbRent;
    public final Button tvSave;

    protected ActivityAreaBinding(DataBindingComponent component, View root, IncludeTopBarBinding topBar,
            RelativeLayout rlCommunity, TextView tvCommunity, RelativeLayout rlLou, TextView tvLou,
            RelativeLayout rlUnit, TextView tvUnit, RelativeLayout rlRoom, TextView tvRoom,
            RadioButton rbOwner, RadioButton rbRent, Button tvSave) {
        // The count 0 tells the parent that no observable fields exist, so nothing here is ever
        // watched for changes.
        super(component, root, 0);
        this.topBar = topBar;
        this.rlCommunity = rlCommunity;
        this.tvCommunity = tvCommunity;
        this.rlLou = rlLou;
        this.tvLou = tvLou;
        this.rlUnit = rlUnit;
        this.tvUnit = tvUnit;
        this.rlRoom = rlRoom;
        this.tvRoom = tvRoom;
        this.rbOwner = rbOwner;
        this.rbRent = rbRent;
        this.tvSave = tvSave;
    }
}
