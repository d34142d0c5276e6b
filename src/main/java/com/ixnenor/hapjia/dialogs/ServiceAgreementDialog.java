/*
 * Shows a consent dialog whose body text holds two tappable links, each opening MyWebViewActivity
 * with a title and a page URL. Tapping agree stores "1" under "agreement" through SPFUtil,
 * initializes the push SDK and closes the dialog. Tapping cancel closes it and then calls the
 * dialog's own OnCancelListener, if one was set.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.igexin.sdk.PushManager;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.DialogServiceAgreementLayoutBinding;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.utils.SPFUtil;

public class ServiceAgreementDialog extends Dialog implements View.OnClickListener {
    /**
     * The nested OnCancelListener type, not the platform DialogInterface one. setOnCancelListener
     * overloads Dialog's method, so a back-key cancel, which goes to the platform listener, never
     * reaches this field.
     */
    private OnCancelListener onCancelListener;
    private DialogServiceAgreementLayoutBinding binding;

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public ServiceAgreementDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_service_agreement_layout, null, false);
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(this);
        binding.tvAgree.setOnClickListener(this);
        binding.tvAgree.setTextColor(Color.BLUE);
        // Outside touches no longer close the dialog, but the back key still cancels it, and that
        // path skips the nested cancel listener.
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("请务必谨慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供家庭生活服务，我们需要搜集您的设备信息、浏览信息等内容。您可阅读《服务协议》和《隐私政策》，了解详细信息。如您同意，您点击“同意”，开始接受我们的服务。");
        // The start and end given below are end-exclusive character offsets into the text appended
        // above. Any change to that wording means recomputing both pairs, or the links will cover
        // other characters.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clearing the highlight colour stops the TextView from painting a selection
                // background behind the link after the tap.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(getContext(),MyWebViewActivity.class);
                intent.setClass(getContext(),MyWebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url","https://app.portal.example/h5/#/pages/serviceagreement/serviceagreement");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links take the TextView's link colour and drop the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 74, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the first span, opening the privacy page. Its offsets lie just after the
        // first link's range.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(getContext(),MyWebViewActivity.class);
                intent.setClass(getContext(),MyWebViewActivity.class);
                intent.putExtra("title","隐私协议");
                intent.putExtra("url","https://app.portal.example/h5/#/pages/privacyagreement/privacyagreement");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 81, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvContent.setText(sb);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick methods; without
        // it the links draw but do nothing.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(sb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Dismisses first, so the listener runs with the dialog already closing.
                dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                break;
            case R.id.tv_agree:
                // Agree notifies no listener; the choice is recorded only through this stored
                // value and the push initialization.
                SPFUtil.saveStringValue("agreement", "1");
                PushManager.getInstance().initialize(getContext());
                dismiss();
                break;
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
