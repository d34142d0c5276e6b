/*
 * Hosts the app's bottom-tab screen, swapping the home, life and mine fragments in one container,
 * and also checks for an app update and handles double-back exit. On first start a service
 * agreement dialog must be accepted: cancelling exits the process, and dismissing it builds the
 * tabs. If the stored flag is already "1", the push SDK is initialised and the tabs are built
 * directly. Confirming an update goes through MainActivityPermissionsDispatcher, which calls back
 * into needPermission, onShowRationale, onPermissionDenied or onNeverAskAgain.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.igexin.sdk.PushManager;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityMainBinding;
import com.ixnenor.hapjia.dialogs.PermissionDialog;
import com.ixnenor.hapjia.dialogs.ServiceAgreementDialog;
import com.ixnenor.hapjia.dialogs.UpdateVersionDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.UpdateVersionResponse;
import com.ixnenor.hapjia.ui.fragment.HomeFragmentNew;
import com.ixnenor.hapjia.ui.fragment.LifeFragment;
import com.ixnenor.hapjia.ui.fragment.MineFragment;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import permissions.dispatcher.PermissionRequest;

public class MainActivity extends BaseActivity {
    ActivityMainBinding binding;
    Fragment homeFragment;
    Fragment lifeFragment;
    Fragment mineFragment;
    Fragment buyCarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        init();
    }

    private void init() {
        // Only the exact stored string "1" skips the agreement; a missing value or any other value
        // shows the dialog.
        if (!"1".equals(SPFUtil.getStringValue("agreement"))) {
            ServiceAgreementDialog agreementDialog = new ServiceAgreementDialog(this);
            agreementDialog.setOnCancelListener(() -> System.exit(0));
            agreementDialog.show();
            // With cancel disabled, back or an outside touch cannot close the dialog; only its own
            // buttons can end it.
            agreementDialog.setCancelable(false);
            agreementDialog.setOnDismissListener(dialog -> intView());
        } else {
            PushManager.getInstance().initialize(getApplication());
            intView();
        }
    }

    private void intView() {
        homeFragment = new HomeFragmentNew();
        addFragment(homeFragment);
        // Labels are always shown, and a null tint list makes the icons draw in their own colours
        // instead of the theme tint.
        binding.bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                SPFUtil.getStringValue("userId");
                switch (item.getItemId()) {
                    case R.id.tab_home:
                        switchFragment(homeFragment);
                        break;
                    case R.id.tab_mine:
                        // The mine tab always gets a fresh MineFragment. The earlier instance is
                        // removed from the fragment manager first.
                        if (mineFragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(mineFragment).commit();
                            mineFragment = null;
                        }
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                        }
                        switchFragment(mineFragment);
                        break;
                    case R.id.tab_life:
                        // The life fragment is created on first selection and then reused, so it
                        // keeps its state across tab switches.
                        if (lifeFragment == null) {
                            lifeFragment = new LifeFragment();
                        }
                        switchFragment(lifeFragment);
                        break;
                }
                // Returning true lets the navigation view mark the tapped item as selected.
                return true;
            }
        });
        getVersion();
    }

    /**
     * Hides every other visible fragment the manager holds, each in its own transaction, then
     * shows f. Each fragment therefore stays attached between switches rather than being
     * recreated.
     */
    private void switchFragment(Fragment f) {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (!fragment.equals(f) && !fragment.isHidden()) {
                manager.beginTransaction().hide(fragment).commit();
            }
        }
        // A fragment that is already added is only shown; otherwise it is added to the container
        // for the first time.
        if (f.isAdded()) {
            manager.beginTransaction().show(f).commit();
        } else {
            manager.beginTransaction().add(R.id.container, f).commit();
        }
    }

    /**
     * Kept in fields because the download starts later from needPermission, after the permission
     * flow, through updateDialog.
     */
    private UpdateVersionResponse data;
    private UpdateVersionDialog updateDialog;

    private void getVersion() {
        // The current version name is sent, and the server's needUpdate flag decides whether the
        // dialog appears.
        HttpManager.getInstance().SERVICE.checkVersion(DensityUtil.getAppVersionName(this)).enqueue(new RequestCallback<HttpResult<UpdateVersionResponse>>() {
            @Override
            public void onSuccess(HttpResult<UpdateVersionResponse> result) {
                data = result.data;
                if (data != null && data.isNeedUpdate()) {
                    updateDialog = new UpdateVersionDialog(MainActivity.this, data);
                    updateDialog.setListener(new UpdateVersionDialog.DialogButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm does not download directly; it goes through the storage
                            // permission check, which calls needPermission once write access is
                            // granted.
                            MainActivityPermissionsDispatcher.needPermissionWithPermissionCheck(MainActivity.this);
                        }

                        @Override
                        public void onCancel() {
                            updateDialog.dismiss();
                        }
                    });
                    updateDialog.show();
                }
            }
        });
    }

    /**
     * Same add-or-show step as switchFragment, but without hiding the others; it is used for the
     * first fragment.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The "index" extra selects the tab: 1 is life, 2 is mine, and 0, a missing extra or
            // any other value is home. setSelectedItemId fires the listener, which switches
            // fragments.
            int jumpType = intent.getIntExtra("index", 0);
            switch (jumpType) {
                case 0:
                    binding.bottomNavigation.setSelectedItemId(R.id.tab_home);
                    break;
                case 1:
                    binding.bottomNavigation.setSelectedItemId(R.id.tab_life);
                    break;
                case 2:
                    binding.bottomNavigation.setSelectedItemId(R.id.tab_mine);
                    break;
                default:
                    binding.bottomNavigation.setSelectedItemId(R.id.tab_home);
                    break;
            }
        }
    }

    private static boolean mBackKeyPressed = false;//记录是否有首次按键

    // 在onBackPressed()方法里实现双击退出功能
    @Override
    public void onBackPressed() {
        // The first press shows a toast and arms the flag, and a Timer clears it after 2000 ms. A
        // second press inside that window finishes and ends the process. For example, presses at 0
        // s and 1.5 s exit, while a press at 2.5 s shows the toast again.
        if (!mBackKeyPressed) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // 延时两秒，如果超出则擦除第一次按键记录
                    mBackKeyPressed = false;
                }
            }, 2000);
        } else {//退出程序
            finish();
            System.exit(0);
        }
    }

    /**
     * Called by the dispatcher once storage write permission is held; it relies on updateDialog
     * having been created in getVersion.
     */
    void needPermission() {
        updateDialog.downApp();
    }

    /**
     * The rationale step proceeds at once, so the system prompt is requested without showing an
     * explanation first.
     */
    void onShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /*被拒绝的时候*/
    public void onPermissionDenied() {
        // A denial re-runs the check, which asks again, directly or via rationale and proceed,
        // until the permission is granted or never-ask is chosen.
        MainActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }


    /*禁止后不再询问时，做出提示*/
    void onNeverAskAgain() {
        gotoPermission("存储");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can route request code 4 to the callbacks
        // above.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    private void gotoPermission(String permission) {
        // Agreeing opens the system app details settings for this package, started with request
        // code 1011.
        PermissionDialog dialog = new PermissionDialog(this, "您已拒绝了本APP获取" + permission + "权限，请前往授权");
        dialog.setOnAgreeListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); //系统权限管理页面
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 1011);
            dialog.dismiss();
        });
        dialog.show();
    }
}
