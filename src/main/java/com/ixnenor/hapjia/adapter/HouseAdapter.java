/*
 * Lists the user's houses. Each row shows a house number based on its position, the owner or
 * tenant role, the address, a default marker and a settings area that setSetting shows or hides
 * for the whole list. Tapping the marker asks the server to make that house the default. Tapping
 * delete opens a confirm dialog and, on agreement, asks the server to delete the house. Neither
 * request changes the adapter's list: on success each posts a HouseEvent, "set" or "delete", to
 * the default EventBus, and any refresh is up to whoever receives that event.
 */
package com.ixnenor.hapjia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.dialogs.NormalDialog;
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

public class HouseAdapter extends BaseQuickAdapter<UserHouseResponse, BaseViewHolder> {

    /**
     * One flag shared by every row; when true, each row's settings area is shown. It changes only
     * through setSetting.
     */
    private boolean isSetting = false;

    public HouseAdapter(@Nullable List<UserHouseResponse> data) {
        super(R.layout.adapter_house_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHouseResponse item) {
        // getItemPosition is zero-based, so one is added: the third item reads " 房子3". User type "0" means
        // owner, anything else tenant. Building, unit and room are joined with no separator.
        helper.setText(R.id.tv_local, item.getBuildingName())
                .setText(R.id.tv_house_num, " 房子" + (getItemPosition(item) + 1))
                .setText(R.id.tv_actor, TextUtils.equals(item.getUserType(), "0") ? "业主" : "租户")
                .setText(R.id.tv_house_unit, item.getBuilding() + item.getUnit() + item.getRoom());

        // TextUtils.equals handles null, so a missing enabled value, or anything other than "1",
        // shows the unchecked icon.
        if (TextUtils.equals(item.getEnabled(), "1")) {
            helper.setImageResource(R.id.iv_default, R.mipmap.icon_house_checked);
        } else {
            helper.setImageResource(R.id.iv_default, R.mipmap.icon_house_uncheck);
        }

        helper.setVisible(R.id.rl_set, isSetting);
        // Listeners are set again on every bind so that they capture this row's current item, not
        // the item a reused row showed before.
        helper.getView(R.id.iv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setDefault(item);
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created for each tap; deletion runs only from its agree
                // callback, which then dismisses the dialog.
                NormalDialog dialog = new NormalDialog(getContext());
                dialog.setOnAgreeListener(new NormalDialog.OnNormalAgreeistener() {
                    @Override
                    public void onAgree() {
                        deleteHouse(item);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // setVisible above only switches between visible and invisible, which keeps the area's
        // space; this call makes it GONE with zero size when settings are off.
        setVisibility(isSetting, helper.getView(R.id.rl_set));
    }

    /**
     * The view's layout params must be LinearLayout params, or the cast throws. Showing sets
     * wrap-content height and match-parent width; hiding sets GONE and zero width and height. The
     * params are set again so the new size takes effect.
     */
    public void setVisibility(boolean visibility, View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (visibility) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Switches the mode for all rows at once and rebinds the whole list so every row reads the new
     * flag.
     */
    public void setSetting(boolean flag) {
        isSetting = flag;
        notifyDataSetChanged();
    }

    /**
     * The house id is sent under the key "areaId". The loading dialog is shown before the request
     * is queued, and only success is handled here, by posting a "delete" event.
     */
    private void deleteHouse(UserHouseResponse item) {
        Map<String, String> map = new HashMap<>();
        map.put("areaId", item.getId());
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.deleteHouse(map).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                EventBus.getDefault().post(new HouseEvent("delete"));
            }
        });
    }

    /**
     * Sends the house id under "id" to the set-default call after showing the loading dialog; on
     * success it posts a "set" event for listeners to react to.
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
