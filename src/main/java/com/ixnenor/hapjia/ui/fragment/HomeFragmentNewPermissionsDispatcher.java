/*
 * Guards HomeFragmentNew's camera and location actions behind Android runtime permissions. Each
 * ...WithPermissionCheck call runs the action at once when every listed permission is already
 * held. When a rationale is due, it hands the fragment a PermissionRequest instead; otherwise it
 * asks the system directly. The system's answer comes back through onRequestPermissionsResult,
 * which the fragment must forward along with the request code. Request codes 1 and 2 are the only
 * link between an ask and its answer, so they must stay distinct from each other and from any
 * other request this fragment makes.
 */
package com.ixnenor.hapjia.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentNewPermissionsDispatcher {
    private static final int REQUEST_NEEDPERMISSIONSCAMERA = 1;

    private static final String[] PERMISSION_NEEDPERMISSIONSCAMERA = {"android.permission.CAMERA"};

    private static final int REQUEST_NEEDPERMISSIONSLOCATION = 2;

    /**
     * Both location permissions are asked for together, and the action runs only when all of them
     * are granted.
     */
    private static final String[] PERMISSION_NEEDPERMISSIONSLOCATION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private HomeFragmentNewPermissionsDispatcher() {
    }

    static void needPermissionsCameraWithPermissionCheck(HomeFragmentNew target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPERMISSIONSCAMERA)) {
            target.needPermissionsCamera();
        } else {
            // In the rationale case the fragment decides through the request object: proceed asks
            // the system again under the same code, and cancel counts as a plain denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONSCAMERA)) {
                target.onShowRationaleCamera(new HomeFragmentNewNeedPermissionsCameraPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_NEEDPERMISSIONSCAMERA, REQUEST_NEEDPERMISSIONSCAMERA);
            }
        }
    }

    static void needPermissionsLocationWithPermissionCheck(HomeFragmentNew target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDPERMISSIONSLOCATION)) {
            target.needPermissionsLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONSLOCATION)) {
                target.onShowRationaleLocation(new HomeFragmentNewNeedPermissionsLocationPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_NEEDPERMISSIONSLOCATION, REQUEST_NEEDPERMISSIONSLOCATION);
            }
        }
    }

    /**
     * A denial with no rationale due means the system will no longer show the dialog, so the
     * never-ask-again path runs; otherwise it is a plain denial. Codes other than 1 and 2 fall to
     * default and are ignored, which lets unrelated requests on the same fragment pass through.
     */
    static void onRequestPermissionsResult(HomeFragmentNew target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSIONSCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionsCamera();
                } else {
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
            default:
                break;
        }
    }

    private static final class HomeFragmentNewNeedPermissionsCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed fragment alive; once the
         * fragment is collected, proceed and cancel do nothing.
         */
        private final WeakReference<HomeFragmentNew> weakTarget;

        private HomeFragmentNewNeedPermissionsCameraPermissionRequest(HomeFragmentNew target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeFragmentNew target = weakTarget.get();
            if (target == null) return;
            // Reuses code 1 so the answer lands in the camera branch of
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_NEEDPERMISSIONSCAMERA, REQUEST_NEEDPERMISSIONSCAMERA);
        }

        @Override
        public void cancel() {
            HomeFragmentNew target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedCamera();
        }
    }

    private static final class HomeFragmentNewNeedPermissionsLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<HomeFragmentNew> weakTarget;

        private HomeFragmentNewNeedPermissionsLocationPermissionRequest(HomeFragmentNew target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeFragmentNew target = weakTarget.get();
            if (target == null) return;
            // Reuses code 2 so both location grants are checked together in the location branch.
            target.requestPermissions(PERMISSION_NEEDPERMISSIONSLOCATION, REQUEST_NEEDPERMISSIONSLOCATION);
        }

        @Override
        public void cancel() {
            HomeFragmentNew target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedLocation();
        }
    }
}
