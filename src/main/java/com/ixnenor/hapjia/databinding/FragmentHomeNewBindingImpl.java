/*
 * Concrete binding for the new home layout. It resolves each of the nineteen views by id and
 * passes them up in the order the parent constructor declares, then attaches itself to the root.
 * Nothing is bound, so the rebind methods keep no state and report no pending work.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnenor.hapjia.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class FragmentHomeNewBindingImpl extends FragmentHomeNewBinding {
    public FragmentHomeNewBindingImpl(DataBindingComponent component, View root) {
        // Arguments must follow the parent's parameter order. findViewById takes its return type
        // from the parameter it fills, so swapping ids of different view types throws
        // ClassCastException at construction. Swapping two ids of the same type silently exchanges
        // the fields.
        super(component, root, root.findViewById(R.id.tv_position), root.findViewById(R.id.iv_switch_addr),
                root.findViewById(R.id.iv_weather), root.findViewById(R.id.tv_weather),
                root.findViewById(R.id.iv_search), root.findViewById(R.id.iv_scan),
                root.findViewById(R.id.iv_msg), root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.banner), root.findViewById(R.id.rv_navigation),
                root.findViewById(R.id.ll_marquee_view), root.findViewById(R.id.marquee_view),
                root.findViewById(R.id.ll_message), root.findViewById(R.id.tv_notic_num),
                root.findViewById(R.id.tv_new_msg), root.findViewById(R.id.b_message),
                root.findViewById(R.id.banner1), root.findViewById(R.id.rv_search_goods),
                root.findViewById(R.id.rv_goods));
        root.setTag(null);
        setRootTag(root);
        // Schedules the first rebind. With an empty executeBindings and hasPendingBindings
        // returning false, the pass does nothing.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
