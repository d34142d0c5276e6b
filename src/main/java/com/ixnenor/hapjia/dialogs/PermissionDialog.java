/*
 * Centered 300 dp prompt on a transparent window that shows optional text with cancel and agree
 * buttons. It behaves like NormalDialog but inflates dialog_permission_layout. Cancel closes it;
 * agree only calls onAgreeListener and leaves the dialog open.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.DialogPermissionLayoutBinding;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    /**
     * Replaces the tv_content text only when it is non-empty.
     */
    private String mContent;
    DialogPermissionLayoutBinding binding;

    /**
     * Stored by setOnNormalListener; the taps handled here go to onAgreeListener instead.
     */
    OnNormalDialogistener onSuccessListener;

    public void setOnNormalListener(OnNormalDialogistener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    public interface OnNormalDialogistener {
        void onSuccess();
    }

    OnNormalAgreeistener onAgreeListener;

    public void setOnAgreeListener(OnNormalAgreeistener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public interface OnNormalAgreeistener {
        void onAgree();
    }

    public PermissionDialog(Context context) {
        super(context);
    }

    public PermissionDialog(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_permission_layout, null, false);
        setContentView(binding.getRoot());
        // Outside taps are ignored, so the user must pick one of the two buttons or press back.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width from the dp_300 dimension; the height follows the content.
        params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        if (!TextUtils.isEmpty(mContent)) {
            binding.tvContent.setText(mContent);
        }
        binding.tvCancel.setOnClickListener(this);
        binding.tvAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_agree:
                // Requires setOnAgreeListener to have been called; the dialog is not dismissed
                // here.
                onAgreeListener.onAgree();
                break;
        }

    }

}
