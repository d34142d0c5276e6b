/*
 * Shows a completed payment's details from the serializable "result" extra: used and remaining
 * integral, shop name and pay time.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityPayFinishBinding;
import com.ixnenor.hapjia.models.PushPayResultModel;

public class PayFinishActivity extends BaseActivity {

    private ActivityPayFinishBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_pay_finish);
        init();
    }

    private void init(){
        binding.topBar.setTitle("支付成功");
        PushPayResultModel result = (PushPayResultModel)getIntent().getSerializableExtra("result");
        // Without the extra, the fields keep their layout defaults. The two integral values are
        // converted with String.valueOf before display.
        if(result != null){
            binding.tvUsedIntegral.setText(String.valueOf(result.integral));
            binding.tvCompany.setText(result.shopName);
            binding.tvLeftIntegral.setText(String.valueOf(result.integralLeft));
            binding.tvPayTime.setText(result.payTime);
        }
    }
}
