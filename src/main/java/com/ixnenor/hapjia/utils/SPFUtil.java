/*
 * Reads and writes string values in one private SharedPreferences file, reached through the
 * application instance so callers need no Context.
 */
package com.ixnenor.hapjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnenor.hapjia.base.MyApplication;

public class SPFUtil {
    /**
     * Name of the single preferences file that every method here opens.
     */
    private final static String FILE_NAME = "spf_data";

    public static void saveStringValue(String key, String value){
        SharedPreferences sp = MyApplication.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key,value);
        // commit writes synchronously before returning; its boolean result is ignored.
        edit.commit();
    }

    public static String getStringValue(String key){
        SharedPreferences sp = MyApplication.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // An absent key returns the supplied default rather than null.
        return sp.getString(key, "");
    }

    public static void cleanAll(String key){
        MyApplication.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
