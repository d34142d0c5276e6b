/*
 * Holds the views of the my data screen and the MyDataViewModel the layout binds to. Unlike the
 * other screens, it has no included top bar: rlBack and title are plain TextView fields found
 * directly. The avatar, nick, name, birth and community rows are RelativeLayouts paired with the
 * views that show their values, while tvPhoneNum stands alone.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnenor.hapjia.viewmodel.MyDataViewModel;

public abstract class ActivityMyDataBinding extends ViewDataBinding {
    public final TextView rlBack;
    public final TextView title;
    public final RelativeLayout rlAvatar;
    public final ImageView ivAvatar;
    public final RelativeLayout rlNick;
    public final TextView tvNickname;
    public final RelativeLayout rlName;
    public final TextView tvRealname;
    public final TextView ivRealNameArrow;
    public final TextView tvPhoneNum;
    public final RelativeLayout rlBirth;
    public final TextView tvBirth;
    public final RelativeLayout rlCommunity;
    public final TextView tvCommunity;

    /**
     * Set by the subclass's setViewmodel and null until then.
     */
    protected MyDataViewModel mViewmodel;

    protected ActivityMyDataBinding(DataBindingComponent component, View root, TextView rlBack,
            TextView title, RelativeLayout rlAvatar, ImageView ivAvatar, RelativeLayout rlNick,
            TextView tvNickname, RelativeLayout rlName, TextView tvRealname, TextView ivRealNameArrow,
            TextView tvPhoneNum, RelativeLayout rlBirth, TextView tvBirth, RelativeLayout rlCommunity,
            TextView tvCommunity) {
        super(component, root, 0);
        this.rlBack = rlBack;
        this.title = title;
        this.rlAvatar = rlAvatar;
        this.ivAvatar = ivAvatar;
        this.rlNick = rlNick;
        this.tvNickname = tvNickname;
        this.rlName = rlName;
        this.tvRealname = tvRealname;
        this.ivRealNameArrow = ivRealNameArrow;
        this.tvPhoneNum = tvPhoneNum;
        this.rlBirth = rlBirth;
        this.tvBirth = tvBirth;
        this.rlCommunity = rlCommunity;
        this.tvCommunity = tvCommunity;
    }

    /**
     * Implemented by the subclass, which stores the model and marks the binding dirty so that a
     * rebind is scheduled.
     */
    public abstract void setViewmodel(MyDataViewModel viewmodel);
}
