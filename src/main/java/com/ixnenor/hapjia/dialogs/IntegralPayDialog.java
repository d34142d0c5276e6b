/*
 * Bottom sheet that shows the points balance and a payment code as text, as a CODE_128 barcode and
 * as a QR code, plus a switch whose changes are sent to the server. The constructor only stores
 * the values; onCreate inflates the binding and init draws them. setCode can therefore refresh the
 * codes only after the dialog has been created.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.DialogIntegralPayLayoutBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegralPayDialog extends Dialog {

    private double integral;
    private String code;
    /**
     * Initial switch state; any non-zero value shows the switch on.
     */
    private int status;

    private DialogIntegralPayLayoutBinding binding;

    public IntegralPayDialog(Context context, double integral, String code, int status) {
        super(context, R.style.BottomDialog);
        this.integral = integral;
        this.code = code;
        this.status = status;
    }

    /**
     * Stores the new code and redraws the barcode (225 by 65 dp), the text and the QR code (160
     * dp). It uses binding, so onCreate must already have run.
     */
    public void setCode(String code) {
        this.code = code;
        Bitmap barCode = CodeUtils.createBarCode(code, BarcodeFormat.CODE_128, DensityUtil.dp2px(getContext(), 225), DensityUtil.dp2px(getContext(), 65));
        binding.ivCode.setImageBitmap(barCode);
        binding.tvCode.setText(code);
        Bitmap qrCode = CodeUtils.createQRCode(code, DensityUtil.dp2px(getContext(), 160));
        binding.ivQrCode.setImageBitmap(qrCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; the window params below set the size.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_integral_pay_layout, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Together with the BottomDialog style, this anchors the dialog to the lower edge of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        init();
    }

    private void init() {
        // The avatar is the app's splash image, cropped to a circle by Glide.
        Glide.with(getContext()).load(R.mipmap.splash_img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivAvatar);
        binding.tvBalance.setText("积分余额：" + integral);
        binding.tvCode.setText(code);
        Bitmap qrCode = CodeUtils.createQRCode(code, DensityUtil.dp2px(getContext(), 160));
        binding.ivQrCode.setImageBitmap(qrCode);
        Bitmap barCode = CodeUtils.createBarCode(code, BarcodeFormat.CODE_128, DensityUtil.dp2px(getContext(), 225), DensityUtil.dp2px(getContext(), 65));
        binding.ivCode.setImageBitmap(barCode);
        // Set before the listener is attached, so restoring the initial state sends no request.
        binding.idSwitch.setChecked(status != 0);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.idSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends "1", unchecked sends "0".
                updateSmallStatus(isChecked ? "1" : "0");
            }
        });
    }

    /**
     * Shows the app's loading dialog, then posts the switch state with the stored user id; enqueue
     * runs the request asynchronously.
     */
    private void updateSmallStatus(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("smallStatus", status);
        params.put("userId", SPFUtil.getStringValue("userId"));
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.updateSmallStatus(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {

            }
        });
    }
}
