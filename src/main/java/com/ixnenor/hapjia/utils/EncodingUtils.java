package com.ixnenor.hapjia.utils;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

public class EncodingUtils {
    /**
     * zxing-lite's square QR code of the content, widthPix wide (callers pass the same height), with the
     * logo (if any) drawn in its centre at a fifth of its width; null when the content cannot be encoded.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        return CodeUtils.createQRCode(content, widthPix, logo);
    }
}
