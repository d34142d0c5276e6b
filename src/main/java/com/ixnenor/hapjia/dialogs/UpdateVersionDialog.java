/*
 * Offers an app update and, once asked, downloads the package with DownloadManager while showing
 * progress in the dialog. The buttons only report to a DialogButtonClickListener. The download
 * starts when downApp is called, which enqueues the request and registers a one-shot completion
 * receiver and a ContentObserver on the downloads provider. The observer reads the download's row
 * on each change and moves the progress bar. On success or failure it unregisters itself and swaps
 * the bar back for the buttons. Forced updates hide cancel and keep the dialog open even after a
 * successful download.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.DialogUpdateVersionLayoutBinding;
import com.ixnenor.hapjia.models.UpdateVersionResponse;
import com.ixnenor.hapjia.receiver.UpdateCompleteReceiver;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.io.File;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {
    private String newVersion;
    private String describe;
    private boolean isForce;
    private String downloadUrl;

    private DialogUpdateVersionLayoutBinding binding;
    /**
     * Must be set before either button is tapped, since onClick calls it without a null check.
     */
    DialogButtonClickListener listener;

    public void setListener(DialogButtonClickListener listener) {
        this.listener = listener;
    }

    public UpdateVersionDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public UpdateVersionDialog(@NonNull Context context, String newVersion, String describe, boolean isForce, String downloadUrl) {
        super(context, R.style.CustomDialog);
        this.newVersion = newVersion;
        this.describe = describe;
        this.isForce = isForce;
        this.downloadUrl = downloadUrl;
    }

    /**
     * Takes the same four values as the constructor above, read from a server response;
     * isIsForceUpdate supplies isForce.
     */
    public UpdateVersionDialog(@NonNull Context context, UpdateVersionResponse updateVersionResponse) {
        super(context, R.style.CustomDialog);
        this.newVersion = updateVersionResponse.getNewVersion();
        this.describe = updateVersionResponse.getDescribe();
        this.isForce = updateVersionResponse.isIsForceUpdate();
        this.downloadUrl = updateVersionResponse.getDownloadUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_update_version_layout, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        // With a transparent window background, only the inflated layout's own drawing is visible,
        // not the theme's window background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from the dp_300 dimension resource and height wraps the content.
        // setAttributes must follow for the changed params to take effect.
        params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        binding.tvCancel.setOnClickListener(this);
        binding.tvUpdate.setOnClickListener(this);
        binding.tvVersion.setText("发现新版本 " + newVersion);
        setCanceledOnTouchOutside(false);
        // With both settings off, neither outside taps nor the back key close the dialog. A forced
        // update, whose cancel button is hidden, therefore has no user path to dismiss it.
        setCancelable(false);
        if (!TextUtils.isEmpty(describe)) {
            binding.tvDescribe.setVisibility(View.VISIBLE);
            binding.tvDescribe.setText(describe);
        } else {
            binding.tvDescribe.setVisibility(View.GONE);
        }
        binding.tvCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel notifies before dismissing. Update only notifies and leaves the dialog
                // open, which downApp's progress display relies on.
                listener.onCancel();
                dismiss();
                break;
            case R.id.tv_update:
                listener.onConfirm();
                break;
        }
    }

    /**
     * Switches the dialog to its progress state, then enqueues the download. Any exception, such
     * as for a URL DownloadManager rejects, shows a toast and dismisses. It touches binding, so it
     * must run after onCreate.
     */
    public void downApp() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvDescribe.setText("请稍等一会儿");
        binding.llBtns.setVisibility(View.GONE);
        try {
            //创建下载任务
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(
                    downloadUrl));
            //mkdir
            File file = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            // Creates the public Downloads directory if missing; the result is not checked, since
            // an existing directory also yields false.
            file.mkdir();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xingfujia.apk");//存储路径
            request.setTitle(getContext().getText(R.string.app_name));
            request.setDescription(getContext().getText(R.string.app_name));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The returned id is what the observer's query and the broadcast extra both use to
            // pick out this download.
            long id = downloadManager.enqueue(request);

            // commit writes synchronously, so the id is stored before the receiver and observer
            // are registered.
            getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE)
                    .edit().putLong("downloadId", id).commit();

            Log.d("=====", "开始下载的downloadId: " + id);

            // One receiver per download: it goes once the completion has reached it.
            UpdateCompleteReceiver downloadApkreceiver = new UpdateCompleteReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    getContext().unregisterReceiver(this);
                    super.onReceive(context, intent);
                }
            };
            // The anonymous subclass unregisters itself before handing the intent to
            // UpdateCompleteReceiver. The intent may come from the system or from the broadcast
            // the observer sends on success.
            getContext().registerReceiver(downloadApkreceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadChangeObserver downloadChangeObserver = new DownloadChangeObserver(mHandler, getContext(), id);
            // The whole downloads URI is watched with notifyForDescendants true, so onChange fires
            // for changes to any download; the observer's id filter narrows it to this one.
            getContext().getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, downloadChangeObserver); // 添加下载进度的监听
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMsg("下载地址错误");
            dismiss();
        }

    }

    /**
     * Callbacks are posted through mHandler, which uses the looper of the thread that built the
     * dialog. onChange therefore runs on that thread, where it touches the binding views.
     */
    private class DownloadChangeObserver extends ContentObserver {
        private Context mContext;
        private Cursor cursor;
        private int progress;
        private long downId;
        private DownloadManager mDownloadManager;
        private DownloadManager.Query query;
        private Handler mHandler;

        public DownloadChangeObserver(Handler mHandler, Context context, long downId) {
            super(mHandler);
            this.mHandler = mHandler;
            mContext = context;
            mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            query = new DownloadManager.Query().setFilterById(downId);// 一直监听这个downID的变化
            this.downId = downId;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            cursor = mDownloadManager.query(query);
            // No row (the download was removed, e.g. cancelled from its notification) or a failed
            // download: the buttons come back and this observer goes.
            if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                cursor.close();
                mContext.getContentResolver().unregisterContentObserver(this);
                showButtons();
                return;
            }
            long downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Multiplying by the long 100L first keeps the product in long range. For 2,500,000 of
            // 10,000,000 bytes this gives 250,000,000 / 10,000,000 = 25. In int arithmetic, a file
            // over about 21.5 million bytes would overflow at this step.
            progress = (int) (downloaded * 100L / cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
            Log.d("down", "=====onChange progress:" + progress);
            binding.progressBar.setProgress(progress);
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Log.d("down", "=====onDownload success");
                // Done: later changes in the downloads provider no longer concern this download.
                mContext.getContentResolver().unregisterContentObserver(this);
                Intent intent = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                intent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downId);
                // Sends the completion broadcast itself with this download's id. The receiver
                // handles whichever completion broadcast reaches it first, then unregisters.
                mContext.sendBroadcast(intent);
                showButtons();
                // A forced update keeps the dialog up with the buttons back and cancel still
                // hidden; otherwise the dialog closes.
                if (!isForce) {
                    dismiss();
                }
            }
            cursor.close();
        }

        /** The download has ended: the buttons and the description take the progress bar's place. */
        private void showButtons() {
            binding.llBtns.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.tvDescribe.setText(describe);
        }
    }

    /**
     * Serves only as the observer's callback thread; it handles no messages of its own.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * onConfirm comes from the update button. onCancel comes from the cancel button and is called
     * just before the dialog dismisses itself.
     */
    public interface DialogButtonClickListener {
        void onCancel();

        void onConfirm();
    }
}
