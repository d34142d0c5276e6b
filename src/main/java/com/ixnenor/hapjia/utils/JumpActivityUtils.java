/*
 * Starts MyCardsActivity with a plain explicit Intent from the caller's context, passing no
 * extras.
 */
package com.ixnenor.hapjia.utils;

import android.content.Context;
import android.content.Intent;

import com.ixnenor.hapjia.ui.MyCardsActivity;

public class JumpActivityUtils {
    public static void intentMyCardBag(Context context) {
        context.startActivity(new Intent(context, MyCardsActivity.class));
    }
}
