package com.ixnenor.hapjia.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityUserLoginBinding;
import com.ixnenor.hapjia.viewmodel.LoginViewModel;

/**
 * Login screen; LoginViewModel sets RESULT_LOGIN_CODE on it after a login. WeChat's answer reaches
 * its view model through wxapi.WXEntryActivity.
 */
public class UserLoginActivity extends BaseActivity {

    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_user_login);
        viewModel = new LoginViewModel(binding);
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }
}
