/*
 * Robolectric tests of MyWebViewActivity's JavaScript bridge. open builds the page from an intent
 * carrying url, title and showTopBar and keeps it in the page field, which every helper reads, so
 * open must come first in a test. call passes a payload encoded with PKCS7EncryptUtils to a
 * handler registered on the web view. It decodes the reply into a one-element array, which answer
 * waits on. Effects outside the web view are read from the activity shadow's started intents, the
 * WeChat SDK's log and the latest toast.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.PKCS7EncryptUtils;
import com.ixnenor.hapjia.viewmodel.LoginViewModel;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** H5 pages as their callers open them, and each bridge handler called by name as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    private static final BackendServer server = TestSupport.server();
    /**
     * The WeChat SDK logs this line when it turns a request down; the tests take it as proof that
     * the page built a request and handed it to the SDK.
     */
    private static final String WECHAT_REFUSED = "sendReq failed for wechat app signature check failed";
    /**
     * Shared payload: it is refused with a toast while logged out, and sent to WeChat once a user
     * is logged in.
     */
    private static final String SHARE_POSTER = "{\"shareType\":2,\"type\":1,\"title\":\"我的海报\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private MyWebViewActivity page;

    @After
    public void finishActivities() {
        // Closes the pages each test opened so none of them outlives its test.
        TestSupport.finishActivities();
    }

    private void open(String url, String title, boolean showTopBar) {
        page = Robolectric.buildActivity(MyWebViewActivity.class, new Intent(app, MyWebViewActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("showTopBar", showTopBar)).setup().get();
    }

    /** Calls the handler with the encoded payload (null for none); the array holds the decoded answer once given. */
    private JsonObject[] call(String handler, String json) {
        JsonObject[] answer = new JsonObject[1];
        // assertTrue fails when no handler of that name is registered. The reply callback may run
        // later, for example after a login or a payment result, and until then the slot stays
        // null.
        assertTrue(page.binding.webView.callRegisteredHandler(handler, json == null ? null : PKCS7EncryptUtils.encode(json),
                data -> answer[0] = new JsonParser().parse(PKCS7EncryptUtils.decode(data)).getAsJsonObject()));
        return answer;
    }

    private JsonObject answer(JsonObject[] answer) {
        awaitMain(() -> answer[0] != null);
        return answer[0];
    }

    private String started(String handler, String json) {
        call(handler, json);
        // Reads the started screen with no wait, so this helper suits only handlers that start it
        // within the call.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean weChatRefused() {
        // Reads the log only, so tests clear it first to tell one request from the one before.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> WECHAT_REFUSED.equals(log.msg));
    }

    @Test
    public void aPageOfTheLifeTabLoadsAndSetsItsBarAndOpensScreens() {
        open("customer-service/index", "客服电话", true);
        String height = String.valueOf(DensityUtil.getStatusBarHeight(page));
        // A relative path is placed under the app's own H5 base and gains the status-bar height
        // and versionStatus.
        assertEquals("https://app.example/h5/#/pages/customer-service/index?statusBarHeight=" + height + "&versionStatus=1",
                shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals("客服电话", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // This handler answers with the status-bar height as a string in data, the same number put
        // into the url.
        assertEquals(height, answer(call("48570a629443e5f5ae1c015090537e24", null)).get("data").getAsString());

        // needTitle "0" hides the native bar; "1" shows it again and sets the title from the
        // payload, which lands a little later, hence the wait.
        call("4a573dcaf57e06778b50e41f6b3b93aa", "{\"needTitle\":\"0\",\"title\":\"\"}");
        assertEquals(View.GONE, page.findViewById(R.id.rl_include).getVisibility());
        call("4a573dcaf57e06778b50e41f6b3b93aa", "{\"needTitle\":\"1\",\"title\":\"订单详情\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_include).getVisibility());
        awaitMain(() -> "订单详情".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));

        // The path before the query picks the screen, and each query parameter becomes a string
        // extra, so type=1 gives a type extra of "1".
        call("4a573dcaf57e06778b50e41f6b3b44ad", "{\"jumpUrl\":\"category/category?type=1&name=生鲜\"}");
        Intent category = shadowOf(page).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1生鲜", category.getStringExtra("type") + category.getStringExtra("name"));
        call("4a573dcaf57e06778b50e41f6b3b44ad", "{\"jumpUrl\":\"category/category?type=2&name=\"}");
        category = shadowOf(page).getNextStartedActivity();
        // An empty name= gives an empty string, not null, since null would make the sum "2null".
        assertEquals("2", category.getStringExtra("type") + category.getStringExtra("name"));
        // A path with no query still maps to its screen.
        assertEquals(MyCardsActivity.class.getName(), started("4a573dcaf57e06778b50e41f6b3b44ad", "{\"jumpUrl\":\"myCards\"}"));
        assertEquals(MyHouseActivity.class.getName(), started("4a573dcaf57e06778b50e41f6b3b93ac", null));
        assertEquals(MyCardsActivity.class.getName(), started("e5fc5f70c1b6fcbe13bc591e2e3cc48f", null));
        call("4a573dcaf57e06778b50e41f6b3b94b3", null);
        assertEquals("h5", shadowOf(page).getNextStartedActivity().getStringExtra("from"));

        call("969bf9d2137dca02fba573251e249b7c", null);
        // This handler closes the page itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLoggedOutPageAsksForTheLoginAndThenGetsTheSessionAndTheUser() throws Exception {
        open("orderlist/orderlist?progress=0", "我的订单", false);
        // With no user logged in, the loaded url carries no userId.
        assertFalse(shadowOf(page.binding.webView).getLastLoadedUrl().contains("userId="));
        // The session handler answers code "-1" while logged out.
        assertEquals("-1", answer(call("a7b53bd77c15d04b789c062979780fe2", null)).get("code").getAsString());
        call("e9e01176082ad83cac8b2708cb2024d6", SHARE_POSTER);
        // Sharing the poster with no user fails with a toast instead of a WeChat request.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // The login handler holds its answer while it starts UserLoginActivity for a result.
        JsonObject[] login = call("402d19e50fff44c827a4f3b608bd5812", null);
        Intent loginScreen = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), loginScreen.getComponent().getClassName());
        // The login is made before the result is delivered, so when RESULT_LOGIN_CODE reaches the
        // page the held login call can answer with this user's id.
        TestSupport.login("13800000001", "hapjia2024");
        shadowOf(page).receiveResult(loginScreen, LoginViewModel.RESULT_LOGIN_CODE, null);
        assertEquals("1001", answer(login).getAsJsonObject("data").get("userId").getAsString());

        assertEquals("1001", answer(call("a7b53bd77c15d04b789c062979780fe2", null)).getAsJsonObject("data").get("userId").getAsString());
        // The user handler's nickName matches the row on the server.
        assertEquals(server.find("users", "id", "1001").get("nickName").getAsString(), answer(call("4a573dcaf57e06778b50e41f6b3b93ab", null)).getAsJsonObject("data").get("nickName").getAsString());

        // A page on another host gets "-1" from the session handler even with a user logged in.
        open("https://shop.other.example/promo", "活动", true);
        assertEquals("-1", answer(call("a7b53bd77c15d04b789c062979780fe2", null)).get("code").getAsString());
    }

    /** Native graphics, so that a recycled bitmap fails as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payAndShareGoToTheirServicesAndThePayResultAnswersThePage() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        open("cart/cart?progress=1", "购物车", false);
        JsonObject alipay = answer(call("26b59f528b4b08dd102bf93025145179", "{\"type\":\"1\",\"parameter\":{\"jhOrderPayZfbSO\":{\"rsaPay\":\"app_id=2021&biz_content=order7001\"}}}"));
        // PayTask here answers resultStatus 6001, a cancelled payment, which the page receives as
        // code "0" with data "-2", read here as "0-2".
        assertEquals("0-2", alipay.get("code").getAsString() + alipay.get("data").getAsString());

        // Cleared so the refusal found next comes from the WeChat pay request.
        ShadowLog.clear();
        JsonObject[] wxpay = call("26b59f528b4b08dd102bf93025145179", "{\"type\":\"0\",\"parameter\":{\"jhOrderPayWxSO\":{\"appid\":\"YOUR_WECHAT_APP_ID\","
                + "\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\",\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264ILTKCH16CQ\","
                + "\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}}");
        assertTrue(weChatRefused());
        // The WeChat pay call is answered only when a wxpay_result event is posted on the default
        // EventBus; ERR_OK yields data "0".
        MessageEvent paid = new MessageEvent("wxpay_result");
        paid.setWxPayResultType(BaseResp.ErrCode.ERR_OK);
        EventBus.getDefault().post(paid);
        assertEquals("0", answer(wxpay).get("data").getAsString());

        ShadowLog.clear();
        // A link share with an empty shareImage still reaches the SDK.
        call("e9e01176082ad83cac8b2708cb2024d6", "{\"shareType\":1,\"type\":1,\"title\":\"新鲜草莓\",\"description\":\"当季现摘\","
                + "\"url\":\"https://app.example/h5/#/pages/goodsdetail/goodsdetail?id=8001\",\"shareImage\":\"\"}");
        assertTrue(weChatRefused());

        // the poster, once drawn, is shared as often as the page asks
        ShadowLog.clear();
        // Each pass asks again, and the loop ends at the first share that reaches the SDK once the
        // poster is drawn.
        awaitMain(() -> {
            call("e9e01176082ad83cac8b2708cb2024d6", SHARE_POSTER);
            return weChatRefused();
        });
        ShadowLog.clear();
        // The second share reuses the drawn poster; under native graphics a recycled bitmap would
        // fail here as on a device.
        call("e9e01176082ad83cac8b2708cb2024d6", SHARE_POSTER);
        assertTrue(weChatRefused());
    }

    @Test
    public void aPickedImageIsUploadedAndTheGpsLocationIsAnswered() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        // Granted up front so neither the picker nor the location lookup stops for a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Only GPS is enabled and has a last-known fix, so the coordinates checked below come from
        // the GPS provider.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open("addresslist/addresslist", "收货地址", false);

        // The upload handler opens the picture library's screen and holds its answer until a
        // picture is chosen.
        JsonObject[] upload = call("d5e6986a97f6494f072aebd43cca08c9", null);
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File picked = File.createTempFile("picked", ".jpg");
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // Feeds the pick to the library's static result listener, as the picker screen would after
        // a choice, which starts the upload.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        String url = answer(upload).get("data").getAsString();
        // The answer is a url under the server's files/ path, and fetching it gives back the exact
        // bytes written.
        assertTrue(url.startsWith(server.url() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }

        // The GPS handler answers the last-known latitude and longitude, compared within 1e-9.
        JsonObject gps = answer(call("cf879ed3f020fd9e925e0849ccf7405f", null)).getAsJsonObject("data");
        assertEquals(31.23, gps.get("latitude").getAsDouble(), 1e-9);
        assertEquals(121.47, gps.get("longitude").getAsDouble(), 1e-9);
    }
}
