/*
 * Gates MyDataActivity's avatar picker behind the CAMERA and WRITE_EXTERNAL_STORAGE permissions.
 * If both are already held, the check calls needPermissions directly. Otherwise it requests them,
 * going through the activity's onShowRationale when the system advises a rationale. The answer
 * arrives through the activity's onRequestPermissionsResult, which must forward it here. A grant
 * opens the picker, and a denial goes to onNeverAskAgain or onPermissionDenied.
 */
package com.ixnenor.hapjia.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyDataActivityPermissionsDispatcher {
  /**
   * Identifies this request batch; results under any other code are ignored.
   */
  private static final int REQUEST_NEEDPERMISSIONS = 5;

  private static final String[] PERMISSION_NEEDPERMISSIONS = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MyDataActivityPermissionsDispatcher() {
  }

  static void needPermissionsWithPermissionCheck(@NonNull MyDataActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONS)) {
      target.needPermissions();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONS)) {
        target.onShowRationale(new MyDataActivityNeedPermissionsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONS, REQUEST_NEEDPERMISSIONS);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull MyDataActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSIONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermissions();
        } else {
          // After a denial, a false rationale flag means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONS)) {
            target.onNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class MyDataActivityNeedPermissionsPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale request does not keep a finished activity alive; proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<MyDataActivity> weakTarget;

    private MyDataActivityNeedPermissionsPermissionRequest(@NonNull MyDataActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MyDataActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONS, REQUEST_NEEDPERMISSIONS);
    }

    @Override
    public void cancel() {
      MyDataActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
