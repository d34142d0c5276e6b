package com.ixnenor.hapjia.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

public class BitmapUtil {
    /** JPEG bytes of the bitmap, as WeChat takes share thumbnails. */
    public static byte[] bmpToByteArray(Bitmap bitmap) {
        return ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 85);
    }
}
