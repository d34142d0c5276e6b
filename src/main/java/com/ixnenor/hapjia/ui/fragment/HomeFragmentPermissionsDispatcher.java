/*
 * Guards HomeFragment's camera action behind the Android camera permission. It uses a three-way
 * flow: run the action when the permission is already granted, pass a PermissionRequest to the
 * fragment when a rationale is due, and otherwise ask the system under request code 0. The
 * fragment must forward its onRequestPermissionsResult here so that a grant or denial reaches
 * needPermissions, onNeverAskAgain or onPermissionDenied.
 */
package com.ixnenor.hapjia.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
    private static final int REQUEST_NEEDPERMISSIONS = 0;

    private static final String[] PERMISSION_NEEDPERMISSIONS = {"android.permission.CAMERA"};

    private HomeFragmentPermissionsDispatcher() {
    }

    static void needPermissionsWithPermissionCheck(HomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPERMISSIONS)) {
            target.needPermissions();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONS)) {
                target.onShowRationale(new HomeFragmentNeedPermissionsPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_NEEDPERMISSIONS, REQUEST_NEEDPERMISSIONS);
            }
        }
    }

    /**
     * A denial where no rationale is due means the system will not show the dialog again, hence
     * onNeverAskAgain; any request code other than 0 is ignored.
     */
    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissions();
                } else {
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

    private static final class HomeFragmentNeedPermissionsPermissionRequest implements PermissionRequest {
        /**
         * Weak so a pending rationale does not pin the fragment in memory; if the fragment is
         * gone, proceed and cancel are no-ops.
         */
        private final WeakReference<HomeFragment> weakTarget;

        private HomeFragmentNeedPermissionsPermissionRequest(HomeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_NEEDPERMISSIONS, REQUEST_NEEDPERMISSIONS);
        }

        @Override
        public void cancel() {
            HomeFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
