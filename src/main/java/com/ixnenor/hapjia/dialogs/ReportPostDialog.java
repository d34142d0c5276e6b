/*
 * Shows a bottom-anchored, full-width dialog with two actions. Report forwards to an optional
 * listener, and cancel closes the dialog. The listener is read when the click happens, so it may
 * be set before or after the dialog is shown.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.ixnenor.hapjia.R;

/**
 * Bottom sheet offering to report a post; the listener decides what reporting does.
 */
public class ReportPostDialog extends Dialog {
    private ReportClickListener reportClickListener;

    public interface ReportClickListener {
        void onReport();
    }

    public ReportPostDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    public void setReportClickListener(ReportClickListener reportClickListener) {
        this.reportClickListener = reportClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_post_layout);
        // Window settings are applied after setContentView in onCreate, so the window exists and
        // the layout is in place. The result is pinned to the bottom, full width and as tall as
        // its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_report).setOnClickListener(v -> {
            // With no listener set, a report tap does nothing. The dialog is not dismissed here
            // either way, so a listener that wants it closed must do so itself.
            if (reportClickListener != null) {
                reportClickListener.onReport();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
