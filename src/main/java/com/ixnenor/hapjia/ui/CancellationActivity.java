/*
 * Entry screen for account cancellation with three links: two open MyWebViewActivity with a title
 * and a page path, and the third moves on to ContinueCancellationActivity.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityCancellationBinding;

public class CancellationActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCancellationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancellation);
        init();
    }

    private void init() {
        binding.topBar.setTitle("注销账户");
        binding.tvContactService.setOnClickListener(this);
        binding.tvCancellation.setOnClickListener(this);
        binding.tvCancellationAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The service page is opened with showTopBar false and the agreement with true; the
            // url extra carries a page path, not a full address.
            case R.id.tv_contact_service:
                intent = new Intent();
                intent.setClass(this, MyWebViewActivity.class);
                intent.putExtra("title", "客服电话");
                intent.putExtra("url", "customer-service/index");
                intent.putExtra("showTopBar", false);
                startActivity(intent);
                break;
            case R.id.tv_cancellation_agreement:
                intent = new Intent();
                intent.setClass(this, MyWebViewActivity.class);
                intent.putExtra("title", "注销协议");
                intent.putExtra("url", "cancellation/cancellation");
                intent.putExtra("showTopBar", true);
                startActivity(intent);
                break;
            // Only starts the next screen; this one stays on the back stack, so returning from it
            // lands here again.
            case R.id.tv_cancellation:
                intent = new Intent(this, ContinueCancellationActivity.class);
                startActivity(intent);
                break;

        }
    }
}
