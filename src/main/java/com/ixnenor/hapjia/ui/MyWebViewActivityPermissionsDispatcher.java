/*
 * Routes the activity's two permission flows, camera with write storage and coarse with fine
 * location, through one pattern. A ...WithPermissionCheck call runs the target's granted method at
 * once when every permission in the group is held. Otherwise it either hands the activity's
 * rationale hook a PermissionRequest or asks the system directly. The system's answer arrives in
 * onRequestPermissionsResult, which matches the request code and picks the granted,
 * never-ask-again or denied callback. The PermissionRequest objects hold the activity weakly, so a
 * pending one does nothing once the activity is gone.
 */
package com.ixnenor.hapjia.ui;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyWebViewActivityPermissionsDispatcher {
  /**
   * Request codes tell which group a system result belongs to. The two values must stay distinct,
   * and they are the only codes onRequestPermissionsResult acts on.
   */
  private static final int REQUEST_NEEDPERMISSIONSCAMERA = 6;

  private static final int REQUEST_NEEDPERMISSIONSLOCATION = 7;

  /**
   * Each group is checked and requested as a whole. Holding only one of the two entries counts as
   * not granted.
   */
  private static final String[] PERMISSION_NEEDPERMISSIONSCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_NEEDPERMISSIONSLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Holds only static helpers and is never instantiated.
   */
  private MyWebViewActivityPermissionsDispatcher() {
  }

  static void needPermissionsLocationWithPermissionCheck(MyWebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONSLOCATION)) {
      target.needPermissionsLocation();
    } else {
      // When the library reports that a rationale should be shown, the activity's hook decides
      // whether to proceed to the system prompt or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONSLOCATION)) {
        target.OnShowRationaleLocation(new MyWebViewActivityNeedPermissionsLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONSLOCATION, REQUEST_NEEDPERMISSIONSLOCATION);
      }
    }
  }

  static void needPermissionsCameraWithPermissionCheck(MyWebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONSCAMERA)) {
      target.needPermissionsCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONSCAMERA)) {
        target.OnShowRationaleCamera(new MyWebViewActivityNeedPermissionsCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONSCAMERA, REQUEST_NEEDPERMISSIONSCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(MyWebViewActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSIONSCAMERA:
      // verifyPermissions passes only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermissionsCamera();
      } else {
        // After a denial, if no rationale can be shown, the system will not prompt again, so the
        // activity is sent to its settings dialog. Otherwise it is an ordinary denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONSCAMERA)) {
          target.onNeverAskAgainCamera();
        } else {
          target.onPermissionDeniedCamera();
        }
      }
      break;
      case REQUEST_NEEDPERMISSIONSLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermissionsLocation();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONSLOCATION)) {
          target.onNeverAskAgainLocation();
        } else {
          target.onPermissionDeniedLocation();
        }
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }

  private static final class MyWebViewActivityNeedPermissionsCameraPermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a rationale request held elsewhere does not keep a finished activity
     * alive. proceed and cancel become no-ops once it is cleared.
     */
    private final WeakReference<MyWebViewActivity> weakTarget;

    private MyWebViewActivityNeedPermissionsCameraPermissionRequest(MyWebViewActivity target) {
      this.weakTarget = new WeakReference<MyWebViewActivity>(target);
    }

    @Override
    public void proceed() {
      MyWebViewActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same request code as the direct path, so the system result is routed the same
      // way.
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONSCAMERA, REQUEST_NEEDPERMISSIONSCAMERA);
    }

    @Override
    public void cancel() {
      MyWebViewActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling a rationale is handled exactly like a denial.
      target.onPermissionDeniedCamera();
    }
  }

  private static final class MyWebViewActivityNeedPermissionsLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<MyWebViewActivity> weakTarget;

    private MyWebViewActivityNeedPermissionsLocationPermissionRequest(MyWebViewActivity target) {
      this.weakTarget = new WeakReference<MyWebViewActivity>(target);
    }

    @Override
    public void proceed() {
      MyWebViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONSLOCATION, REQUEST_NEEDPERMISSIONSLOCATION);
    }

    @Override
    public void cancel() {
      MyWebViewActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedLocation();
    }
  }
}
