/*
 * Edits one text field of the user profile and saves it. The title extra fills the top bar and the
 * left label, and that label later decides which server key receives the edited text. The content
 * extra pre-fills the input. Saving rejects text that is empty once spaces are removed; otherwise
 * it sends updateUserInfo and, on success, finishes with result code 200.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityNickOrNameBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NickOrNameActivity extends BaseActivity {


    private ActivityNickOrNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_nick_or_name);
        init();
    }

    private void init(){
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        binding.topBar.setTitle(title);
        binding.topBar.setMenu(getString(R.string.save));
        binding.topBar.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only plain spaces are stripped for this check. "   " is rejected, while any text
                // with another character is saved as typed, spaces included.
                if(TextUtils.isEmpty(binding.etNickname.getText().toString().replace(" ",""))){
                    ToastUtil.showMsg("昵称不能为空");
                }else{
                    updateUserInfo();
                }
            }
        });
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etNickname.setText("");
            }
        });

        // The label doubles as the key selector in updateUserInfo. It must hold one of the three
        // known labels for a field to be sent.
        binding.tvLeftTitle.setText(title);
        binding.etNickname.setText(content);
        // Puts the cursor at the end. The content extra is expected to be present, since its
        // length is read.
        binding.etNickname.setSelection(content.length());

    }
    /**更新个人信息*/
    public void updateUserInfo(){
        Map<String,String> map  = new HashMap<>();
        String label = binding.tvLeftTitle.getText().toString();
        // The three label texts map to nickName, realName and phoneNumber. Any other label leaves
        // the map empty, and the request is still sent.
        switch (label){
            case "昵称":map.put("nickName",binding.etNickname.getText().toString());
                break;
            case "真实姓名":map.put("realName",binding.etNickname.getText().toString());
                break;
            case "手机号":map.put("phoneNumber",binding.etNickname.getText().toString());
                break;
        }
        HttpManager.getInstance().SERVICE.updateUserInfo(map).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Result code 200 tells the caller the value changed. The screen closes only on
                // success.
                setResult(200);
                finish();
            }
        });
    }

}
