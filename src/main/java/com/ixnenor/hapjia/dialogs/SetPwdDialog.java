/*
 * Plain dialog with one button that opens PayPwdActivity, passing the extra "menu", and then
 * closes itself.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.ui.PayPwdActivity;

public class SetPwdDialog extends Dialog {

    public SetPwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_setpaypwdhint_layout);
        // Only this button gets a handler; the dialog's cancel settings are left at the theme's
        // defaults.
        findViewById(R.id.tv_set_pay_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PayPwdActivity.class);
                intent.putExtra("menu", "下一步");
                getContext().startActivity(intent);
                // Dismissed after startActivity has been called, so the launch is already
                // requested when the dialog goes.
                dismiss();
            }
        });
    }
}
