/*
 * Shows the bind-card layout through data binding and adds nothing beyond what BaseActivity does
 * on create.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityBindCardBinding;

public class BindCardActivity extends BaseActivity {

    ActivityBindCardBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_card);
    }
}
