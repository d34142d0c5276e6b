package com.ixnenor.hapjia.ui;

import com.king.zxing.CaptureActivity;

/**
 * The scanner screen. zxing-lite's CaptureActivity finishes with RESULT_OK and the scanned text in
 * extra CameraScan.SCAN_RESULT ("SCAN_RESULT") when onScanResultCallback leaves the result to it.
 */
public class QRScannerActivity extends CaptureActivity {
}
