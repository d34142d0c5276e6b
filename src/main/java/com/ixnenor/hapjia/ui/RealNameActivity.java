/*
 * Fetches the user's verification record once on create, with the loading dialog shown while it
 * runs, and writes the name and ID number into two text views.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityRealNameBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.RealNameResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;

/**
 * The verified real name and ID card number (the server masks the number).
 */
public class RealNameActivity extends BaseActivity {

    private ActivityRealNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name);
        binding.topBar.setTitle("实名认证");
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getUserAuth().enqueue(new RequestCallback<HttpResult<RealNameResponse>>() {
            @Override
            public void onSuccess(HttpResult<RealNameResponse> result) {
                // With null data both fields keep what the layout gives them. Otherwise the values
                // are shown exactly as the server sends them.
                if (result.data != null) {
                    binding.tvRealName.setText(result.data.getRealName());
                    binding.tvIdCard.setText(result.data.getIdCard());
                }
            }
        });
    }
}
