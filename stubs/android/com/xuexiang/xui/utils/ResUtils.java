// Stand-in for XUI's ResUtils (com.github.xuexiangjys:XUI), which no registry serves: the members the app calls.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public class ResUtils {
    /** The application's resources. */
    public static Resources getResources() {
        return Utils.getApp().getResources();
    }
}
