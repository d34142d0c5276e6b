/*
 * Drives MainActivity under Robolectric against the shared test backend. It covers the agreement
 * dialog that holds back the tabs on first start, tab switching by click and by an "index" extra
 * on new intents, and a fresh mine fragment on each visit. It also covers the update dialog's
 * download, cancel and install flow, and the path to the app settings when storage is refused.
 * startAgreed stores the agreement flag before building the activity so that the dialog is
 * skipped. shownTab idles the main looper first so that fragment transactions queued by clicks or
 * new intents have run before hidden state is read.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.dialogs.ServiceAgreementDialog;
import com.ixnenor.hapjia.dialogs.UpdateVersionDialog;
import com.ixnenor.hapjia.ui.fragment.HomeFragmentNew;
import com.ixnenor.hapjia.ui.fragment.LifeFragment;
import com.ixnenor.hapjia.ui.fragment.MineFragment;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/** The tab host: the agreement on first start, the tabs, and the update offered by the version check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started once for the class; the tests read seeded rows and the base url from it.
     */
    private static final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void finishActivities() {
        TestSupport.finishActivities();
    }

    /**
     * The "agreement" value must be written before setup, because the first test shows that
     * without it the activity opens the ServiceAgreementDialog and shows no tab.
     */
    static ActivityController<MainActivity> startAgreed() {
        SPFUtil.saveStringValue("agreement", "1");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The one tab that is not hidden. */
    private static Fragment shownTab(MainActivity main) {
        // Runs the fragment transactions that clicks and newIntent queued, so the hidden flags
        // read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isHidden()) continue;
            // Fails if a second visible tab turns up, so at most one tab is shown at a time; the
            // helper returns null when every tab is hidden or none has been added yet.
            assertNull(shown);
            shown = tab;
        }
        return shown;
    }

    @Test
    public void acceptingTheAgreementStoresItAndBuildsTheTabs() {
        // No agreement is stored before this setup, so the agreement dialog must appear instead of
        // the tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof ServiceAgreementDialog && agreement.isShowing());
        assertNull(shownTab(main));

        // Accepting must dismiss the dialog, store "1" under "agreement" and only then make the
        // home tab the visible one.
        agreement.findViewById(R.id.tv_agree).performClick();
        assertFalse(agreement.isShowing());
        assertEquals("1", SPFUtil.getStringValue("agreement"));
        assertTrue(shownTab(main) instanceof HomeFragmentNew);
    }

    @Test
    public void theTabsSwitchAndTheIndexExtraSelectsOne() {
        ActivityController<MainActivity> controller = startAgreed();
        MainActivity main = controller.get();
        assertTrue(shownTab(main) instanceof HomeFragmentNew);
        main.findViewById(R.id.tab_life).performClick();
        Fragment life = shownTab(main);
        assertTrue(life instanceof LifeFragment);

        // Each newIntent goes through the activity's new-intent handling: 2 selects the mine tab,
        // 1 the life tab and 0 the home tab.
        controller.newIntent(new Intent().putExtra("index", 2));
        assertTrue(shownTab(main) instanceof MineFragment);
        controller.newIntent(new Intent().putExtra("index", 1));
        // The life tab comes back as the very instance the click created, unlike the mine tab in
        // the next test.
        assertSame(life, shownTab(main));
        controller.newIntent(new Intent().putExtra("index", 0));
        assertTrue(shownTab(main) instanceof HomeFragmentNew);
    }

    @Test
    public void eachVisitToTheMineTabReplacesItsFragment() throws Exception {
        // Logs in with the seeded account so that the mine tab has profile data to load.
        TestSupport.login("13800000001", "hapjia2024");
        MainActivity main = startAgreed().get();
        FragmentManager manager = main.getSupportFragmentManager();
        main.findViewById(R.id.tab_mine).performClick();
        // Commits the tab click so the MineFragment is already in the manager's list when it is
        // searched.
        manager.executePendingTransactions();
        Fragment first = manager.getFragments().stream().filter(MineFragment.class::isInstance).findFirst().get();
        // left and opened again before its answers arrive
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_mine).performClick();
        manager.executePendingTransactions();
        List<Fragment> mine = manager.getFragments().stream().filter(MineFragment.class::isInstance).collect(Collectors.toList());
        // After leaving and returning, exactly one MineFragment remains and it is a new instance,
        // so the first one was removed rather than hidden.
        assertEquals(1, mine.size());
        assertNotSame(first, mine.get(0));
        TextView nickname = mine.get(0).getView().findViewById(R.id.tv_nickname);
        // The expected nickname comes from the server's row for user id 1001, so the check follows
        // the seeded data.
        String expected = server.find("users", "id", "1001").get("nickName").getAsString();
        // Waits until the replacement fragment's own view shows the nickname, which proves the
        // answers reached the new fragment rather than only the discarded one.
        awaitMain(() -> expected.equals(nickname.getText().toString()));
    }

    @Test
    public void aNewerVersionOnTheServerIsDownloadedAndInstalled() {
        // With storage granted, tapping update starts the download at once instead of asking for
        // the permission, as the last test does.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Downloads folder lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        startAgreed();
        // The version check answers asynchronously, so this waits until the update dialog has been
        // shown.
        awaitMain(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_cancel).getVisibility());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri changes = Uri.parse("content://downloads/");
        // the first download is cancelled from its notification, which the system tells as its end: the buttons come back
        update.findViewById(R.id.tv_update).performClick();
        // While a download runs, the button row is hidden.
        assertEquals(View.GONE, update.findViewById(R.id.ll_btns).getVisibility());
        // The download id is stored in the preferences file named after the package under
        // "downloadId"; -1 means none was stored.
        long cancelled = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getLong("downloadId", -1);
        downloads.remove(cancelled);
        app.getContentResolver().notifyChange(changes, null);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, cancelled));
        shadowOf(Looper.getMainLooper()).idle();
        // The buttons return, and no content observer is left on the downloads uri, so the dialog
        // unregistered its watcher when the download ended.
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_btns).getVisibility());
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(changes).isEmpty());

        update.findViewById(R.id.tv_update).performClick();
        long id = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getLong("downloadId", -1);
        // The second tap enqueues a new request, and its uri must point at the server's apk file
        // for 2.1.0.
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(server.url() + "files/hapjia-2.1.0.apk", shadowOf(request).getUri().toString());
        // Marks the request as successful before the completion broadcast, so the dialog handles
        // this as a finished download rather than a cancelled one.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // A finished download starts an ACTION_VIEW intent for the apk through the app's file
        // provider, with the package-archive mime type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.ixnenor.hapjia.new.ApkFileProvider/download/xingfujia.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the completion told a second time (the dialog's watcher and the system both tell it) installs nothing more
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // A repeated completion for an already installed id starts no second activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storageRefusedForGoodLeadsFromTheUpdateToTheAppSettings() {
        // No storage permission is granted here, so tapping update must ask for it.
        MainActivity main = startAgreed().get();
        awaitMain(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Feeds a denial back with the request code and permissions the activity actually asked
        // for.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("您已拒绝了本APP获取存储权限，请前往授权", ((TextView) refused.findViewById(R.id.tv_content)).getText().toString());
        // Agreeing in the refusal dialog closes it and starts the system app-details screen for
        // result, aimed at this package through a "package:" uri.
        refused.findViewById(R.id.tv_agree).performClick();
        assertFalse(refused.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
