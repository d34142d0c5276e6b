/*
 * Helpers for checking network state and for building a provider authority from the application
 * context and application id.
 */
package com.ixnenor.hapjia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnenor.hapjia.base.MyApplication;

public class Util {
    /**
     * Returns null when the connectivity service is unavailable or the check fails.
     */
    public static Boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                // No active network counts as disconnected and returns false; only a missing
                // service or an exception returns null.
                return networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception unused) {
        }
        return null;
    }


    public static String getAuthority() {
        // Builds the authority from the application id, so an id of a.b gives
        // a.b.new.ApkFileProvider.
        return MyApplication.getAppId()+".new.ApkFileProvider";
    }
}
