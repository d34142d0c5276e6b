package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityContinueCancellationBinding;

/**
 * The confirming step of account cancellation. The app has no cancellation request of its own, so
 * the step hands the user to customer service, who carry it out.
 */
public class ContinueCancellationActivity extends BaseActivity {

    private ActivityContinueCancellationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_continue_cancellation);
        binding.topBar.setTitle("注销账户");
        binding.tvContactService.setOnClickListener(v -> {
            Intent intent = new Intent(this, MyWebViewActivity.class);
            intent.putExtra("title", "客服电话");
            intent.putExtra("url", "customer-service/index");
            intent.putExtra("showTopBar", false);
            startActivity(intent);
        });
    }
}
