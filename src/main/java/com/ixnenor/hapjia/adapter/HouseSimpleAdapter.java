/*
 * A compact house list with no settings mode and no delete action. Each row shows the building
 * name, building, unit and room run together and a default marker. Tapping the marker sends a
 * set-default request; on success it posts a "set" HouseEvent on the default EventBus. The
 * adapter's own list is left unchanged, and any refresh is up to that event's subscribers.
 */
package com.ixnenor.hapjia.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.HouseEvent;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HouseSimpleAdapter extends BaseQuickAdapter<UserHouseResponse, BaseViewHolder> {

    public HouseSimpleAdapter(@Nullable List<UserHouseResponse> data) {
        super(R.layout.adapter_house_simple_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHouseResponse item) {

        // The four parts are joined with no separators, so each row is a single unbroken string.
        helper.setText(R.id.tv_house_unit, item.getBuildingName() + item.getBuilding() + item.getUnit() + item.getRoom());

        // TextUtils.equals handles null, so anything but "1" shows the gray unchecked icon, and
        // the icon is set on every bind so a reused row is reset.
        if (TextUtils.equals(item.getEnabled(), "1")) {
            helper.setImageResource(R.id.iv_default, R.mipmap.icon_house_checked_dot);
        } else {
            helper.setImageResource(R.id.iv_default, R.mipmap.icon_house_uncheck_gray);
        }

        helper.getView(R.id.iv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setDefault(item);
            }
        });
    }


    /**
     * Shows the loading dialog, then queues the request with the house id under "id"; only
     * onSuccess is overridden, and it posts the "set" event.
     */
    private void setDefault(UserHouseResponse item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.setDefaultHouse(map).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                EventBus.getDefault().post(new HouseEvent("set"));
            }
        });
    }
}
