/*
 * Bottom sheet for typing a payment password on an in-app keyboard. CustomKeyboard taps arrive in
 * click and delete, which append to or trim the PsdEditText. When that field reports it is full,
 * passwordFull passes the password to OnInputFinishListener. The dialog cannot be cancelled, so
 * the back icon is the way out: it calls onBack and then dismisses.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.CodeIdentifyActivity;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.DialogPayPwdLayoutBinding;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.widgets.CustomKeyboard;
import com.ixnenor.hapjia.widgets.PsdEditText;

public class PayPwdDialog extends Dialog implements CustomKeyboard.CustomerKeyboardClickListener, PsdEditText.PasswordFullListener, View.OnClickListener {

    DialogPayPwdLayoutBinding binding;

    OnInputFinishListener onInputFinishListener;

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * finishPwd receives the complete password; onBack is called when the back icon is tapped.
     */
    public interface OnInputFinishListener {
        void finishPwd(String password);

        void onBack();
    }

    public PayPwdDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    /**
     * Empties the password field. Before onCreate, binding is null; the resulting exception is
     * caught and printed, so an early call only logs it.
     */
    public void clear() {
        try {
            binding.passwordEditText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_pay_pwd_layout, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        binding.customKeyBoard.setOnCustomerKeyboardClickListener(this);
        // Disabled so the system keyboard never opens; characters come only from the custom
        // keyboard.
        binding.passwordEditText.setEnabled(false);
        binding.passwordEditText.setOnPasswordFullListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // The back key and outside taps do not close this dialog.
        setCancelable(false);
    }
    @Override
    public void click(String text) {
        // Each key press is appended as one password character.
        binding.passwordEditText.addPassword(text);
    }

    @Override
    public void delete() {
        binding.passwordEditText.deleteLastPassword();
    }


    @Override
    public void passwordFull(String password) {
        if (onInputFinishListener != null) {
            onInputFinishListener.finishPwd(password);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens CodeIdentifyActivity with the phone number stored under "phone"; the dialog
            // stays open.
            case R.id.tv_forget_pwd:
                String userPhone = SPFUtil.getStringValue("phone");
                Intent intent = new Intent(getContext(), CodeIdentifyActivity.class);
                intent.putExtra("phone", userPhone);
                getContext().startActivity(intent);
                break;
            case R.id.iv_back:
                // The listener is told before dismiss; if no listener is set, the dialog still
                // closes.
                if (onInputFinishListener != null) {
                    onInputFinishListener.onBack();
                }
                dismiss();
                break;
        }
    }
}
