/*
 * Collects an ID card number and a real name and submits them, with the stored user id, for
 * identity verification. Confirm starts the request and leaves the dialog open. Only a successful
 * response shows a toast, calls OnSuccessListener if one is set, and closes the dialog; cancel
 * closes it at once.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.DialogRealnameLayoutBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RealNameDialog extends Dialog implements View.OnClickListener {

    DialogRealnameLayoutBinding binding;
    OnSuccessListener onSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Told after a successful verification, just before the dialog closes.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }

    public RealNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_realname_layout, null, false);
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    /**
     * Both fields are sent exactly as typed, untrimmed; an empty field is sent as an empty string.
     */
    private void userAuth() {
        Map<String, String> params = new HashMap<>();
        params.put("card", binding.etId.getText().toString());
        params.put("name", binding.etRealname.getText().toString());
        params.put("userId", SPFUtil.getStringValue("userId"));
        // Shows the app's loading dialog before the asynchronous request starts.
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.userAuth(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                ToastUtil.showMsg("实名认证成功");
                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess();
                }
                // Closing happens here, after the listener, so the caller can react while the
                // dialog is still showing.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm only starts the request; the dialog closes later, in the success
                // callback.
                userAuth();
                break;
        }
    }
}
