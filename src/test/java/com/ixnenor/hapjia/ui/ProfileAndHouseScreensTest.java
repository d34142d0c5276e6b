/*
 * Runs the account and house flows through real screens against the backend: registration, logout,
 * profile edits, adding a house, making it the default and deleting it, switching houses from the
 * life tab, real-name verification and the payment password. The helpers chain screens as a user
 * would. A click records a started intent, open checks its target class and builds that activity
 * from the same intent, and answer waits for the callee to finish and hands its result back to the
 * caller. newUser registers and logs in through the API directly, reading the SMS code from the
 * server, so each test begins with a fresh account under its own phone number. The checks look at
 * both the screens and the rows stored on the server.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static com.ixnenor.hapjia.TestSupport.row;
import static com.ixnenor.hapjia.TestSupport.base64;
import static com.ixnenor.hapjia.TestSupport.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnenor.hapjia.CodeIdentifyActivity;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.dialogs.RealNameDialog;
import com.ixnenor.hapjia.http.ApiService;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.ui.fragment.LifeFragment;
import com.ixnenor.hapjia.ui.fragment.MineFragment;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Registration, logout, profile, houses, real name and payment password, each from the screen a user starts it on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndHouseScreensTest {
    private static final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests call this API synchronously through execute() to set up state, apart from the
     * screens.
     */
    private final ApiService api = HttpManager.getInstance().SERVICE;

    @After
    public void finishActivities() {
        TestSupport.finishActivities();
    }

    /** A new account, logged in; returns its server row. */
    private JsonObject newUser(String phone) throws Exception {
        // Requests an ADD_PHONE code, reads back the code the server issued for that phone and
        // kind, and registers with the password base64-encoded, then logs in with the plain
        // password.
        api.getCode(map("code", "ADD_PHONE", "phone", phone)).execute();
        api.registered(map("code", server.smsCode(phone, "ADD_PHONE"), "mobile", phone, "password", base64("password8"))).execute();
        TestSupport.login(phone, "password8");
        // Callers later read fields of this same object after the screens save, to check what the
        // server stored.
        return server.find("users", "phoneNumber", phone);
    }

    private void addHouse(String roomId) throws Exception {
        // Links the room to the logged-in user with userType "0" and an empty areaId; anything but
        // HTTP 200 fails the setup.
        assertEquals(200, api.updateUserInfo(map("roomId", roomId, "userType", "0", "areaId", "")).execute().code());
    }

    /**
     * Stores the agreement first so the tabs exist, clicks the tab, and idles so the fragment's
     * view is created before it is looked up; if no fragment of that type is found, the test
     * fails.
     */
    private View tab(int tabId, Class<? extends Fragment> type) {
        SPFUtil.saveStringValue("agreement", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type + " not shown");
    }

    private Intent started() {
        // Waits until some activity start has been recorded, then takes it off the queue, so
        // consecutive calls return consecutive starts.
        awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T open(Intent intent, Class<T> expected) {
        // The screen is built from the very intent it was started with, so the extras its caller
        // put in reach it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private <T extends Activity> T open(View clicked, Class<T> expected) {
        clicked.performClick();
        return open(started(), expected);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void answer(Activity caller, Intent request, Activity callee) {
        // Waits for the callee to finish before taking its result code and data, then delivers
        // them to the caller as the answer to that request.
        awaitMain(callee::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static UserHouseResponse house(RecyclerView list, int position) {
        // Reads the bound item at that position from the adapter's data list, not from a row view.
        return (UserHouseResponse) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /** The picker stand-in's dialog once it shows: title bar (取消, title, 确定), divider, wheel. */
    private static ViewGroup picker() {
        // Child 0 of the returned layout is the title bar, whose child 2 is the confirm button;
        // child 2 of the layout is the wheel.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing or its content is not a LinearLayout, which lets
        // callers wait on it.
        View content = dialog == null || !dialog.isShowing() ? null : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return content instanceof LinearLayout ? (ViewGroup) content : null;
    }

    private static void choose(Activity area, int rowId, int index) {
        // Clicks the row, waits for the picker dialog, moves its wheel to the index and confirms
        // with the title bar's third child.
        area.findViewById(rowId).performClick();
        awaitMain(() -> picker() != null);
        ((NumberPicker) picker().getChildAt(2)).setValue(index);
        ((ViewGroup) picker().getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void registeringFromTheMineTabCreatesTheAccountAndStoresItsLogin() {
        // Every test registers a different phone number, so the accounts never collide on the
        // server.
        String phone = "13922220401";
        UserRegisteredActivity register = open(tab(R.id.tab_mine, MineFragment.class).findViewById(R.id.tv_regist), UserRegisteredActivity.class);
        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_get_code).performClick();
        // The get-code button turning disabled marks that the code request has been handled, so
        // the SMS code can now be read from the server.
        awaitMain(() -> !register.findViewById(R.id.tv_get_code).isEnabled());
        type(register, R.id.et_code, server.smsCode(phone, "ADD_PHONE"));
        type(register, R.id.et_pwd_once, "pass123");
        register.findViewById(R.id.tv_register).performClick();
        // A 7-character password is rejected by a toast before any popup opens.
        assertEquals("密码应为8位以上", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());

        type(register, R.id.et_pwd_once, "pass12345");
        // Passwords of valid length that differ are rejected the same way.
        type(register, R.id.et_pwd_twice, "pass12346");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
        type(register, R.id.et_pwd_twice, "pass12345");
        register.findViewById(R.id.tv_register).performClick();
        // Valid input opens the agreement popup, and registration goes on only after it is
        // accepted there.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_agree).performClick();
        awaitMain(register::isFinishing);
        String userId = server.find("users", "phoneNumber", phone).get("id").getAsString();
        // The stored userId and the userId inside the stored loginInfo JSON must both match the
        // new server row.
        assertEquals(userId, SPFUtil.getStringValue("userId"));
        assertEquals(userId, new Gson().fromJson(SPFUtil.getStringValue("loginInfo"), LoginResponse.class).getUserId());
    }

    @Test
    public void loggingOutInTheSettingsClearsTheStoredLoginAndRestartsTheHome() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        View mine = tab(R.id.tab_mine, MineFragment.class);
        // Waits until the mine tab has stored the phone, so that logging out has a value to clear.
        awaitMain(() -> "13800000001".equals(SPFUtil.getStringValue("phone")));
        SettingActivity settings = open(mine.findViewById(R.id.iv_setting), SettingActivity.class);
        settings.findViewById(R.id.tv_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // This dialog puts its confirm label on the negative button, which is why the negative
        // button is clicked.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The three values are joined and compared with "", so every one of them must be empty; a
        // null would add the text "null" and fail.
        assertEquals("", SPFUtil.getStringValue("userId") + SPFUtil.getStringValue("loginInfo") + SPFUtil.getStringValue("phone"));
    }

    @Test
    public void theProfileShowsTheServersDataAndSavesNicknameBirthdayAndAvatar() throws Exception {
        String phone = "13922221001";
        JsonObject user = newUser(phone);
        // left before the profile has come: its answer reaches a closed screen
        Robolectric.buildActivity(MyDataActivity.class).create().start().resume().pause().stop().destroy();
        TestSupport.awaitEarlierAnswers();

        MyDataActivity profile = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        View root = profile.getWindow().getDecorView();
        awaitMain(() -> phone.equals(text(root, R.id.tv_phone_num)));

        profile.findViewById(R.id.rl_nick).performClick();
        // The request intent is kept so that the nickname screen's result can be handed back to
        // the profile for it.
        Intent nickRequest = started();
        NickOrNameActivity nick = open(nickRequest, NickOrNameActivity.class);
        type(nick, R.id.et_nickname, "新邻居");
        nick.findViewById(R.id.menu).performClick();
        answer(profile, nickRequest, nick);
        // The nickname screen finishes with result code 200, and the server row then holds the new
        // nickname.
        assertEquals(200, shadowOf(nick).getResultCode());
        awaitMain(() -> "新邻居".equals(text(root, R.id.tv_nickname)));
        assertEquals("新邻居", user.get("nickName").getAsString());

        // DatePicker months are zero-based, so updateDate(1995, 2, 8) picks March 8 and is saved
        // as "1995-03-08".
        profile.findViewById(R.id.rl_birth).performClick();
        ((DatePicker) picker().getChildAt(2)).updateDate(1995, 2, 8);
        ((ViewGroup) picker().getChildAt(0)).getChildAt(2).performClick();
        awaitMain(() -> "1995-03-08".equals(user.get("birthday").getAsString()));
        assertEquals("1995-03-08", text(root, R.id.tv_birth));

        // Camera and storage are granted so that the avatar row opens the picture selector
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.rl_avatar).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), started().getComponent().getClassName());
        File image = File.createTempFile("avatar", ".png");
        try (OutputStream out = new FileOutputStream(image)) {
            // Writes an 8x8 PNG to a temporary file to serve as the picked image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // Calls the selector's result listener directly, as the selector would after the image is
        // picked.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Waits until the avatar url points at an uploaded file on the server, then checks that
        // the downloaded bytes equal the local file's bytes.
        awaitMain(() -> user.get("avatarUrl").getAsString().startsWith(server.url() + "files/avatar-"));
        try (InputStream in = new URL(user.get("avatarUrl").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aHouseIsAddedThroughTheCommunitySearchMadeDefaultAndDeleted() throws Exception {
        JsonObject user = newUser("13922221101");
        // The account starts with one house, in room 3043.
        addHouse("3043");
        MyHouseActivity houses = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
        RecyclerView list = houses.findViewById(R.id.rv_list);
        awaitMain(() -> list.getAdapter().getItemCount() == 1);
        String firstId = house(list, 0).getId();

        houses.findViewById(R.id.iv_add_house).performClick();
        // Both request intents are kept so that each screen's result can be handed back to the
        // screen that started it.
        Intent areaRequest = started();
        AreaActivity area = open(areaRequest, AreaActivity.class);
        area.findViewById(R.id.rl_community).performClick();
        Intent searchRequest = started();
        SearchCommunityActivity search = open(searchRequest, SearchCommunityActivity.class);
        type(search, R.id.et_search, "阳光");
        RecyclerView results = search.findViewById(R.id.rv_search_results);
        // Searching for this text yields exactly one community, and tapping it returns it to the
        // area screen.
        awaitMain(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        answer(area, searchRequest, search);
        assertEquals("阳光花园", text(area.getWindow().getDecorView(), R.id.tv_community));
        // Picking building index 1, unit 0 and room 0 here ends up as room 3034 on the server, as
        // checked below.
        choose(area, R.id.rl_lou, 1);
        choose(area, R.id.rl_unit, 0);
        choose(area, R.id.rl_room, 0);
        area.findViewById(R.id.tv_save).performClick();
        answer(houses, areaRequest, area);
        awaitMain(() -> list.getAdapter().getItemCount() == 2);
        // The new house is the second row and is labelled with a leading space.
        assertEquals(" 房子2", text(row(list, 1), R.id.tv_house_num));
        String addedId = house(list, 1).getId();
        JsonObject added = server.find("houses", "id", addedId);
        // Owner and room are joined into one string so that a single assertion checks both.
        assertEquals(user.get("id").getAsString() + "/3034", added.get("userId").getAsString() + "/" + added.get("roomId").getAsString());

        row(list, 1).findViewById(R.id.iv_default).performClick();
        awaitMain(() -> "1".equals(house(list, 1).getEnabled()));
        // Making the new house the default clears the first: enabled is "0" for the first and "1"
        // for the added one, joined as "01".
        assertEquals("01", server.find("houses", "id", firstId).get("enabled").getAsString() + added.get("enabled").getAsString());

        houses.findViewById(R.id.menu).performClick();
        // The menu is clicked before the delete control on row 0 is used, and the delete then
        // needs confirming in a dialog.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        awaitMain(() -> list.getAdapter().getItemCount() == 1);
        // find returns null once the house row is gone from the server.
        assertNull(server.find("houses", "id", firstId));
    }

    @Test
    public void theLifeTabSwitchesTheDefaultHouseFromItsPopup() throws Exception {
        newUser("13922221201");
        // Two houses in different communities give the popup two rows to switch between.
        addHouse("3031");
        addHouse("3043");
        View life = tab(R.id.tab_life, LifeFragment.class);
        // Waits until the life tab shows the first community's name before opening the popup.
        awaitMain(() -> "阳光花园".equals(text(life, R.id.tv_position)));
        life.findViewById(R.id.tv_position).performClick();
        awaitMain(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        RecyclerView houses = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        // Tapping the default icon of the second row must switch the shown community, save enabled
        // "1" for that house and close the popup.
        row(houses, 1).findViewById(R.id.iv_default).performClick();
        awaitMain(() -> "幸福里".equals(text(life, R.id.tv_position)));
        assertEquals("1", server.find("houses", "id", house(houses, 1).getId()).get("enabled").getAsString());
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void anUnverifiedUserIsVerifiedThroughTheRealNameDialog() throws Exception {
        JsonObject user = newUser("13922221301");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The account is new and unverified, so the auth row opens the real-name dialog.
        settings.findViewById(R.id.rl_auth).performClick();
        awaitMain(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_realname)).setText("李华");
        ((TextView) dialog.findViewById(R.id.et_id)).setText("110105199003071239");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Waits for the dialog to close; afterwards the success toast is shown and the server row
        // holds verifyStatus "1" with the entered name.
        awaitMain(() -> !dialog.isShowing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1李华", user.get("verifyStatus").getAsString() + user.get("realName").getAsString());
    }

    @Test
    public void thePaymentPasswordIsSetAfterTheSmsCheckAndConfirmed() throws Exception {
        String phone = "13922221401";
        JsonObject user = newUser(phone);
        // The phone extra is passed on to the code screen, whose hint then names that phone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class).putExtra("phone", phone)).setup().get();
        CodeIdentifyActivity identify = open(settings.findViewById(R.id.rl_pwd), CodeIdentifyActivity.class);
        identify.findViewById(R.id.tv_get_code).performClick();
        awaitMain(() -> ("验证码已发送至" + phone).equals(text(identify.getWindow().getDecorView(), R.id.tv_hint)));
        // Uses the PAY_PWD code the server issued for this phone.
        type(identify, R.id.et_code, server.smsCode(phone, "PAY_PWD"));
        identify.findViewById(R.id.tv_confirm).performClick();
        // Confirming the code opens the first password screen and finishes the code screen.
        PayPwdActivity first = open(started(), PayPwdActivity.class);
        assertTrue(identify.isFinishing());
        type(first, R.id.code_edittext, "246810");
        first.findViewById(R.id.menu).performClick();
        // The first entry starts a second PayPwdActivity for a result, where the password must be
        // typed again.
        Intent confirmRequest = started();
        PayPwdActivity confirm = open(confirmRequest, PayPwdActivity.class);
        type(confirm, R.id.code_edittext, "246801");
        confirm.findViewById(R.id.menu).performClick();
        // A differing second entry is refused with a toast and does not finish the screen.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.code_edittext, "246810");
        confirm.findViewById(R.id.menu).performClick();
        // A matching entry finishes the confirmation screen; its result makes the first screen
        // finish, and the server stores the password.
        answer(first, confirmRequest, confirm);
        assertTrue(first.isFinishing());
        assertEquals("246810", user.get("payPwd").getAsString());
    }
}
