/*
 * Inflates fragment_home and nothing more. The camera methods below are reached only through
 * PermissionsDispatcher, which picks them by their annotations.
 */
package com.ixnenor.hapjia.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.FragmentHomeBinding;
import com.ixnenor.hapjia.ui.QRScannerActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The earlier home tab, which nothing opens; it holds what HomeFragmentPermissionsDispatcher calls: the
 * scanner opens once the camera permission is granted.
 */
@RuntimePermissions
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void needPermissions() {
        startActivity(new Intent(getContext(), QRScannerActivity.class));
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationale(PermissionRequest request) {
        request.proceed();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgain() {
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDenied() {
    }
}
