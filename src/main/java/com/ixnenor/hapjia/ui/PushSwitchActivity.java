/*
 * Reads the user profile once to set the switch, then sends a toggle request each time the user
 * flips it. The toggle request carries no on or off value, and its answer is not read.
 */
package com.ixnenor.hapjia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityPushSwitchBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.UserInfoResponse;

/**
 * Push notifications on or off. The switch shows the profile's isPush; each toggle asks the server
 * to flip it.
 */
public class PushSwitchActivity extends BaseActivity {

    private ActivityPushSwitchBinding binding;

    public static void startPushSwitchActivity(Context context) {
        context.startActivity(new Intent(context, PushSwitchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_switch);
        binding.topBar.setTitle("消息推送");
        HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoResponse> result) {
                if (result.data == null) {
                    return;
                }
                // Only "0" shows the switch off; any other value, null included, shows it on.
                binding.idSwitch.setChecked(!"0".equals(result.data.getIsPush()));
                // The listener is attached after setChecked, so setting the first state does not
                // itself send a toggle. Until the profile answer arrives, flipping the switch
                // sends nothing.
                binding.idSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setIsPush());
            }
        });
    }

    private void setIsPush() {
        HttpManager.getInstance().SERVICE.setIsPush().enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {

            }
        });
    }
}
