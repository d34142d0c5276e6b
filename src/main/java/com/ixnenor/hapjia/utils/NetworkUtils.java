/*
 * Keeps at most one loading dialog in a static field, tied to whichever activity was on top of
 * ActivityManager's stack when it was shown. showLoadingDialog replaces any earlier dialog, and
 * dismissCutscenes both hides it and clears the field, so the next show starts fresh.
 */
package com.ixnenor.hapjia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown over the top activity while a request runs; RequestCallback dismisses
 * it when the answer arrives.
 */
public class NetworkUtils {
    private static Dialog loadingDialog;

    public static void showLoadingDialog() {
        Activity activity = ActivityManager.peek();
        if (activity == null) {
            return;
        }
        // A second show for the same top activity while its dialog is up does nothing, so
        // overlapping requests share one spinner.
        if (loadingDialog != null && loadingDialog.getOwnerActivity() == activity && loadingDialog.isShowing()) {
            return;
        }
        // A dialog left on another activity is removed first, so the field never loses track of a
        // dialog that is still showing.
        dismissCutscenes();
        Dialog dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void dismissCutscenes() {
        if (loadingDialog == null) {
            return;
        }
        Activity owner = loadingDialog.getOwnerActivity();
        // dismiss is skipped when the owner is finishing or destroyed, since its window is already
        // going away; the field is cleared in every case.
        if (loadingDialog.isShowing() && !owner.isFinishing() && !owner.isDestroyed()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
