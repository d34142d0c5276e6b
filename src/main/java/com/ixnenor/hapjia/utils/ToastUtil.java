/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.ixnenor.hapjia.utils;

import android.widget.Toast;

import com.ixnenor.hapjia.base.MyApplication;

public class ToastUtil {
    public static void showMsg(String msg){
        Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
