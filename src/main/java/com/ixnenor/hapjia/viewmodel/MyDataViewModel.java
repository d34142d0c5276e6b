/*
 * Serves as the view model for the my-data screen. The constructor binds it to the layout and
 * calls init, and updateUserInfo posts a field map to the update-user-info endpoint with the
 * loading dialog shown.
 */
package com.ixnenor.hapjia.viewmodel;

import com.ixnenor.hapjia.databinding.ActivityMyDataBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.NetworkUtils;

import java.util.HashMap;

public class MyDataViewModel {

    ActivityMyDataBinding binding;

    public MyDataViewModel(ActivityMyDataBinding binding) {
        this.binding = binding;
        // Registers this instance with the binding before init runs.
        this.binding.setViewmodel(this);
        init();
    }



    private void updateUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.updateUserInfo(map).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult dataHttpResult) {

            }
        });
    }
    private void init() {
    }


}
