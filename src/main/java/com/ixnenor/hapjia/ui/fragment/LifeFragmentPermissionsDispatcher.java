/*
 * Gates LifeFragment's needPermissions call behind the CAMERA runtime permission.
 * needPermissionsWithPermissionCheck calls it at once when the permission is held. When the system
 * asks for an explanation, it passes a retryable request to onShowRationale. Otherwise it asks the
 * system directly. The fragment must forward its permission results to onRequestPermissionsResult,
 * which routes request code 3 to needPermissions, onNeverAskAgain or onPermissionDenied.
 */
package com.ixnenor.hapjia.ui.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs LifeFragment's camera permission flow under the request code REQUEST_NEEDPERMISSIONS.
 */
final class LifeFragmentPermissionsDispatcher {
	private static final int REQUEST_NEEDPERMISSIONS = 3;
	private static final String[] PERMISSION_NEEDPERMISSIONS = {"android.permission.CAMERA"};

	private LifeFragmentPermissionsDispatcher() {
	}

	static void needPermissionsWithPermissionCheck(@NonNull  LifeFragment target) {
		if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPERMISSIONS)) {
			target.needPermissions();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONS)) {
			target.onShowRationale(new LifeFragmentNeedPermissionsPermissionRequest(target));
		} else {
			target.requestPermissions(PERMISSION_NEEDPERMISSIONS, REQUEST_NEEDPERMISSIONS);
		}
	}

	static void onRequestPermissionsResult(@NonNull  LifeFragment target, int requestCode, int[] grantResults) {
		// Only request code 3 is handled; results for any other code fall through and do nothing.
		switch (requestCode) {
			case REQUEST_NEEDPERMISSIONS:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.needPermissions();
				} else {

					// After a denial, a false rationale flag is taken to mean the user chose not
					// to be asked again, so that case goes to onNeverAskAgain instead of
					// onPermissionDenied.
					if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONS)) {
						target.onNeverAskAgain();
					} else {
						target.onPermissionDenied();
					}
				}
				break;
		}
	}

	private static final class LifeFragmentNeedPermissionsPermissionRequest implements PermissionRequest {
		/**
		 * Held weakly so a pending rationale request does not keep a destroyed fragment alive;
		 * proceed and cancel both do nothing once it has been collected.
		 */
		private final WeakReference<LifeFragment> weakTarget;

		private LifeFragmentNeedPermissionsPermissionRequest(LifeFragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		public void proceed() {
			LifeFragment target = this.weakTarget.get();
			if (target == null) {
				return;
			} else {
				target.requestPermissions(PERMISSION_NEEDPERMISSIONS, REQUEST_NEEDPERMISSIONS);
			}
		}

		public void cancel() {
			LifeFragment target = this.weakTarget.get();
			if (target == null) {
				return;
			} else {
				target.onPermissionDenied();
			}
		}
	}
}
