/*
 * Robolectric tests that walk the settings screens. A test builds SettingActivity, clicks a row
 * and checks that the intent recorded by the application shadow names the expected screen. It then
 * builds that screen from the same intent, so the screen gets the click's extras. Tests that
 * change a switch log in first and read the user row back from the shared BackendServer, while
 * page checks an H5 link's extras without building the web page.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.SPFUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Read back by the switch tests, which look up id 1001, the user their login belongs to.
     */
    private static final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the view and opens the screen that the click started. */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        // The start may come after the click returns, so wait until an intent is queued.
        awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so a later open or page call sees only what
        // its own click started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aboutUsShowsTheVersion() {
        AboutUsActivity about = open(settings(), R.id.rl_about_us, AboutUsActivity.class);
        assertEquals("版本 1.0.6", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void thePushSwitchShowsAndFlipsTheProfileSetting() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        Switch push = open(settings(), R.id.rl_push, PushSwitchActivity.class).findViewById(R.id.id_switch);
        // Waits for the loaded profile to turn the switch on, so this user starts with push
        // enabled.
        awaitMain(push::isChecked);
        push.performClick();
        // The click turns push off, which reaches the server as isPush "0".
        awaitMain(() -> "0".equals(server.find("users", "id", "1001").get("isPush").getAsString()));
    }

    @Test
    public void theAdSwitchIsStoredAndShownAgainWhilstTheRecommendationSwitchKeepsItsOwn() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        PrivacyAndAccountActivity privacy = open(settings(), R.id.rl_service_manager, PrivacyAndAccountActivity.class);
        // Both this row and the content-recommendation row open this activity;
        // isPersonalitySetting tells which setting it edits.
        PersonalitySettingActivity ad = open(privacy, R.id.rl_personality_ad, PersonalitySettingActivity.class);
        CompoundButton adSwitch = ad.findViewById(R.id.id_switch);
        assertTrue(ad.isPersonalitySetting && adSwitch.isChecked());
        adSwitch.performClick();
        // Checked with no wait, so the local PersonalitySetting value is written before
        // performClick returns; the server copy arrives later.
        assertEquals("0", SPFUtil.getStringValue("PersonalitySetting"));
        awaitMain(() -> "0".equals(server.find("users", "id", "1001").get("isAdPush").getAsString()));
        // A fresh screen from the same row starts unchecked, so the saved off setting is read back
        // on opening.
        assertFalse(((CompoundButton) open(privacy, R.id.rl_personality_ad, PersonalitySettingActivity.class).findViewById(R.id.id_switch)).isChecked());
        PersonalitySettingActivity content = open(privacy, R.id.rl_content_recommend, PersonalitySettingActivity.class);
        assertFalse(content.isPersonalitySetting);
        assertTrue(((CompoundButton) content.findViewById(R.id.id_switch)).isChecked());
    }

    @Test
    public void theAgreementAndCancellationLinksOpenTheirPagesWithoutTheSessionOnOtherHosts() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        SettingActivity settings = settings();
        MyWebViewActivity privacy = open(settings, R.id.rl_privacy, MyWebViewActivity.class);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        // The url is a full address on another host, so although a user is logged in it gains only
        // the status-bar height and versionStatus, with no session parameters.
        assertEquals("https://portal.example/h5/#/pages/privacyagreement/privacyagreement?statusBarHeight=" + DensityUtil.getStatusBarHeight(privacy)
                + "&versionStatus=1", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        assertEquals("服务协议 https://portal.example/h5/#/pages/serviceagreement/serviceagreement true", page(settings, R.id.rl_user_agreement));
        CancellationActivity cancellation = open(settings, R.id.rl_cancellation, CancellationActivity.class);
        assertEquals("客服电话 customer-service/index false", page(cancellation, R.id.tv_contact_service));
        assertEquals("注销协议 cancellation/cancellation true", page(cancellation, R.id.tv_cancellation_agreement));
    }

    /** The title, url and top bar of the H5 page that the click started. */
    private String page(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // There is no wait here, unlike open, so the click must start the screen within
        // performClick; otherwise the queue is empty and intent is null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // getBooleanExtra falls back to true, so an expected "true" also holds when no showTopBar
        // extra is sent.
        return intent.getStringExtra("title") + " " + intent.getStringExtra("url") + " " + intent.getBooleanExtra("showTopBar", true);
    }

    @Test
    public void aVerifiedUserSeesTheRealNameAndTheMaskedIdCard() throws Exception {
        TestSupport.login("13800000002", "shopowner88");
        RealNameActivity realName = open(settings(), R.id.rl_auth, RealNameActivity.class);
        // The name comes from the server after opening, so wait for any text first.
        awaitMain(() -> ((TextView) realName.findViewById(R.id.tv_real_name)).length() > 0);
        assertEquals("王立", ((TextView) realName.findViewById(R.id.tv_real_name)).getText().toString());
        // The 18-character number keeps its first three and last four characters, with eleven
        // asterisks between.
        assertEquals("110***********002X", ((TextView) realName.findViewById(R.id.tv_id_card)).getText().toString());
    }

    @Test
    public void continuingTheCancellationHandsOverToCustomerService() {
        CancellationActivity cancellation = open(settings(), R.id.rl_cancellation, CancellationActivity.class);
        ContinueCancellationActivity next = open(cancellation, R.id.tv_cancellation, ContinueCancellationActivity.class);
        next.findViewById(R.id.tv_contact_service).performClick();
        // This is the same relative path that the cancellation screen's own contact link sends.
        assertEquals("customer-service/index", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
