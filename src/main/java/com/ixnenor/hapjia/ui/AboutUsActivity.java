/*
 * Shows an about page with a fixed title and the app's version name from DensityUtil after a
 * label.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityAboutUsBinding;
import com.ixnenor.hapjia.utils.DensityUtil;

public class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run first, since it inflates the views the binding fields point to.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        binding.topBar.setTitle("关于我们");
        binding.tvVersion.setText("版本 " + DensityUtil.getAppVersionName(this));
    }
}
