/*
 * Collects a payment password in two passes, using two instances of this same screen. The first
 * instance is launched with menu "下一步". It checks the entry and then starts a second instance for
 * a result, passing menu "保存" and the typed value in the "pwd" extra. The second instance compares
 * the re-entry with that extra, sends it Base64-encoded to the server, and on success returns
 * result code 1000. That code makes the first instance finish as well.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityPayPwdBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayPwdActivity extends BaseActivity {
    private ActivityPayPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_pwd);
        init();
    }

    private void init() {
        KeyboardUtils.showSoftInput(binding.codeEdittext);
        // The menu extra decides both the title and what a menu tap does; any value other than
        // "保存" gets the setup title.
        String menu = getIntent().getStringExtra("menu");
        // This is set only for the confirming instance. It is null in the first instance, where it
        // is never read.
        String pwd = getIntent().getStringExtra("pwd");
        if ("保存".equals(menu)) {
            binding.topBar.setTitle("确认支付密码");
        } else {
            binding.topBar.setTitle("设置支付密码");
        }
        binding.topBar.setMenu(menu);
        binding.topBar.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.codeEdittext.getText().toString())) {
                    ToastUtil.showMsg("密码不能为空");
                    return;
                }
                // Only a minimum length is enforced, so "12345" is rejected while "1234567"
                // passes.
                if (binding.codeEdittext.getText().toString().length() < 6) {
                    ToastUtil.showMsg("密码应为6位数字");
                    return;
                }
                if ("下一步".equals(menu)) {
                    Intent intent = new Intent(PayPwdActivity.this, PayPwdActivity.class);
                    intent.putExtra("menu", "保存");
                    intent.putExtra("pwd", binding.codeEdittext.getText().toString());
                    // Request code 100 is not checked on return; onActivityResult looks only at
                    // the result code.
                    startActivityForResult(intent, 100);
                }
                if ("保存".equals(menu)) {
                    if (!binding.codeEdittext.getText().toString().equals(pwd)) {
                        ToastUtil.showMsg("两次输入密码不一致");
                        return;
                    }
                    setCardPwd();
                }

            }
        });
    }

    private void setCardPwd() {
        NetworkUtils.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // NO_WRAP keeps the encoded value on one line; for example, "123456" becomes "MTIzNDU2".
        String cardPwd = new String(Base64.encode(binding.codeEdittext.getText().toString().getBytes(), Base64.NO_WRAP));
        params.put("pwd", cardPwd);
        HttpManager.getInstance().SERVICE.setCardPwd(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Code 1000 is the signal the first instance watches for to close itself.
                setResult(1000);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the first instance once the confirming one has saved. A back press from the
        // confirm screen returns RESULT_CANCELED, which leaves this screen open for another try.
        if (resultCode == 1000) {
            finish();
        }

    }
}
