/*
 * Gives each string in the list a row of the notification item layout; convert sets no view from
 * the string, so every row shows the layout as inflated.
 */
package com.ixnenor.hapjia.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;

import java.util.List;

public class HomeNotificationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeNotificationAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_notification_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

    }
}
