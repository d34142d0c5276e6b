package com.ixnenor.hapjia.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.FragmentHomeBinding;
import com.ixnenor.hapjia.dialogs.PermissionDialog;
import com.ixnenor.hapjia.ui.QRScannerActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The earlier home tab; its camera permission goes through HomeFragmentPermissionsDispatcher before the
 * scanner opens, as in HomeFragmentNew.
 */
@RuntimePermissions
public class HomeFragment extends Fragment {

    private final int SCAN_REQUEST_CODE = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void needPermissions() {
        startActivityForResult(new Intent(getContext(), QRScannerActivity.class), SCAN_REQUEST_CODE);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgain() {
        PermissionDialog permissionDialog = new PermissionDialog(getContext(), "您已拒绝了本APP获取相机权限，请前往授权");
        permissionDialog.setOnAgreeListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(intent, 1011);
            permissionDialog.dismiss();
        });
        permissionDialog.show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDenied() {
        HomeFragmentPermissionsDispatcher.needPermissionsWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
