/*
 * Covers the home tab of MainActivity and the screens it opens, against the shared backend's
 * seeded data. home() starts MainActivity past the agreement through MainActivityTest.startAgreed
 * and waits until the goods list has items. next() waits for the next start on the application
 * shadow, removes it and checks its class, so each call consumes one start. scan() clicks the scan
 * icon, takes the scanner intent and returns a result built by TestSupport.scanned to
 * MainActivity. Several tests call TestSupport.login between steps, so one MainActivity answers
 * clicks under different sessions; finishActivities ends each test.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static com.ixnenor.hapjia.TestSupport.map;
import static com.ixnenor.hapjia.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.models.HomeNavigationResponse;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** The home tab inside MainActivity, as a user sees it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Static, so one backend serves every test in the class.
     */
    private static final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void finishActivities() {
        TestSupport.finishActivities();
    }

    /** MainActivity after the agreement, once the home tab shows the server's goods. */
    private static MainActivity home() {
        MainActivity main = MainActivityTest.startAgreed().get();
        // The goods list may not exist until the home tab's view is built, hence the null check
        // before reading its adapter.
        awaitMain(() -> main.findViewById(R.id.rv_goods) != null && !items(main, R.id.rv_goods).isEmpty());
        return main;
    }

    private static List<?> items(Activity activity, int listId) {
        // The adapter's data list, not the rows, so it can hold items that are not laid out yet.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    private static List<String> names(Activity activity, int listId) {
        List<String> names = new ArrayList<>();
        for (Object item : items(activity, listId)) {
            // The navigation list holds HomeNavigationResponse and the goods lists hold ListBean;
            // any other item type throws ClassCastException.
            names.add(item instanceof HomeNavigationResponse ? ((HomeNavigationResponse) item).getTitle() : ((GoodsResponse.ListBean) item).getName());
        }
        return names;
    }

    private static void clickItem(Activity activity, int listId, int position) {
        row(activity.findViewById(listId), position).performClick();
    }

    private Intent next(Class<? extends Activity> expected) {
        awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A null component gives a null name, so an implicit intent fails this check rather than
        // throwing NullPointerException.
        assertEquals(expected.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private void scan(MainActivity main, String code) throws Exception {
        main.findViewById(R.id.iv_scan).performClick();
        Intent scanner = next(QRScannerActivity.class);
        // Delivers the scan result to MainActivity as the answer to that scanner intent.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, TestSupport.scanned(scanner, code));
    }

    @Test
    public void homeShowsTheServersContentAndANavigationItemOpensItsTarget() {
        MainActivity main = home();
        // Waits for all five navigation items and the single marquee notice before checking any
        // content.
        awaitMain(() -> names(main, R.id.rv_navigation).size() == 5 && ((MarqueeView) main.findViewById(R.id.marquee_view)).getChildCount() == 1);
        assertEquals(Arrays.asList("我的卡包", "积分", "个人资料", "生鲜", "物业缴费"), names(main, R.id.rv_navigation));
        assertEquals(Arrays.asList("新鲜草莓", "坚果礼盒", "家庭保洁", "时令蔬菜包"), names(main, R.id.rv_goods));
        // The two banners get two items and one item from the server.
        assertEquals(2, ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount());
        assertEquals(1, ((Banner<?, ?>) main.findViewById(R.id.banner1)).getRealCount());

        // a row without tags, recycled for goods with tags, shows them
        RecyclerView goods = main.findViewById(R.id.rv_goods);
        // The fourth goods has no tags, so its tag view starts hidden.
        TextView tag = row(goods, 3).findViewById(R.id.tv_tag);
        assertEquals(View.GONE, tag.getVisibility());
        // Binding goods 0, which has tags, into the same holder must show the tag view again.
        goods.getAdapter().bindViewHolder(goods.findViewHolderForAdapterPosition(3), 0);
        assertEquals(View.VISIBLE, tag.getVisibility());
        // Both of goods 0's tags are shown in one view, joined by a slash.
        assertEquals("生鲜/团购", tag.getText().toString());
        assertEquals("端午节社区活动报名开始啦", ((TextView) ((MarqueeView) main.findViewById(R.id.marquee_view)).getCurrentView()).getText().toString());

        clickItem(main, R.id.rv_navigation, 3);
        // Navigation item 3 opens the product list with its tag, 61.
        assertEquals("61", next(ProductListActivity.class).getStringExtra("tagId"));
    }

    @Test
    public void homeRebuiltBeforeItsAnswersCameShowsTheAnswersOfTheNewOne() {
        // A stored agreement flag lets MainActivity start without the agreement step.
        SPFUtil.saveStringValue("agreement", "1");
        // turned, say, while home is loading: the old tab's answers come after it was closed
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // Recreate is called before any answer has come, so the answers of the first home tab are
        // still pending.
        controller.recreate();
        TestSupport.awaitEarlierAnswers();
        MainActivity main = controller.get();
        // Only the new activity's views are checked: its goods and weather must still be filled.
        awaitMain(() -> names(main, R.id.rv_goods).size() == 4 && ((TextView) main.findViewById(R.id.tv_weather)).length() > 0);
    }

    @Test
    public void navigationItemsAskForALoginAndAHouseByTheirLevel() throws Exception {
        MainActivity main = home();
        awaitMain(() -> names(main, R.id.rv_navigation).size() == 5);
        // Item 0 needs a session, so with none it opens the login screen with a toast.
        clickItem(main, R.id.rv_navigation, 0);
        next(UserLoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // This user has a session but no house, so item 4 opens the house screen with a toast.
        TestSupport.login("13800000002", "shopowner88");
        clickItem(main, R.id.rv_navigation, 4);
        next(MyHouseActivity.class);
        assertEquals("请先添加房子信息", ShadowToast.getTextOfLatestToast());

        // User 1001 has a house, so item 4 opens its web page with title and address.
        TestSupport.login("13800000001", "hapjia2024");
        clickItem(main, R.id.rv_navigation, 4);
        Intent page = next(MyWebViewActivity.class);
        assertEquals("物业缴费", page.getStringExtra("title"));
        assertEquals("https://app.example/h5/#/pages/property/index", page.getStringExtra("url"));
    }

    @Test
    public void thePositionLabelShowsTheHouseAndOpensTheHouses() throws Exception {
        // Logged in before home is built, so the label can show this user's house.
        TestSupport.login("13800000001", "hapjia2024");
        MainActivity main = home();
        TextView position = main.findViewById(R.id.tv_position);
        awaitMain(() -> "阳光花园".equals(position.getText().toString()));
        position.performClick();
        next(MyHouseActivity.class);
    }

    @Test
    public void searchFromHomeListsTheMatchingGoodsAndOpensOne() {
        home().findViewById(R.id.iv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next(SearchActivity.class)).setup().get();
        TextView keyword = search.findViewById(R.id.et_keyword);
        // typed on before the first answer came: that answer, for the earlier text, never fills the list
        AtomicBoolean stale = new AtomicBoolean();
        ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // compareAndSet from false keeps the flag true once set, even if later changes
                // drop that goods.
                stale.compareAndSet(false, names(search, R.id.rv_list).contains("坚果礼盒"));
            }
        });
        keyword.setText("礼盒");
        // Set right after the first text, before its answer can arrive.
        keyword.setText("草莓");
        awaitMain(() -> names(search, R.id.rv_list).equals(Arrays.asList("新鲜草莓")));
        assertFalse(stale.get());
        clickItem(search, R.id.rv_list, 0);
        // A goods row opens the web view with a relative detail path carrying the goods id.
        assertEquals("goodsdetail/goodsdetail?id=8001&itemType=1", next(MyWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void noticesFromHomeAreListedAndMarkedReadOnLeaving() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        MainActivity main = home();
        TextView unread = main.findViewById(R.id.tv_notic_num);
        // User 1001's community has three unread notices.
        awaitMain(() -> "3".equals(unread.getText().toString()));
        main.findViewById(R.id.tv_new_msg).performClick();
        Intent intent = next(NoticeActivity.class);
        // The notice screen gets the community id, 3001.
        assertEquals("3001", intent.getStringExtra("communityId"));

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        RecyclerView list = notices.findViewById(R.id.lv_message_all);
        awaitMain(() -> list.getAdapter().getItemCount() == 3);
        clickItem(notices, R.id.lv_message_all, 0);
        assertEquals("announcement-detail/announcement-detail?id=4004", next(MyWebViewActivity.class).getStringExtra("url"));
        // Leaving the notice screen is what marks the notices read on the server.
        notices.onBackPressed();
        // Polls the API until the unread count is 0; the condition cannot throw checked
        // exceptions, so a failed call is rethrown as AssertionError.
        awaitMain(() -> {
            try {
                return "0".equals(HttpManager.getInstance().SERVICE.getMessage(map("communityId", "3001")).execute().body().data.getNums());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void scannedLinksOpenThePageAndMerchantCodesTheirWriteOff() throws Exception {
        // The camera permission lets the scan icon start the scanner instead of asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = home();
        scan(main, "https://app.example/h5/#/pages/activity/index");
        assertEquals("https://app.example/h5/#/pages/activity/index", next(MyWebViewActivity.class).getStringExtra("url"));
        // A post link opens the native post screen with its id, not the web view.
        scan(main, "https://app.example/h5/#/pages/postDetail?id=5101");
        assertEquals("5101", next(PostDetailActivity.class).getStringExtra("id"));
        scan(main, "VC92010001");
        // Without a session a voucher code opens the login screen.
        next(UserLoginActivity.class);

        TestSupport.login("13800000001", "hapjia2024");
        // The pay code of user 1001 is fetched while that user is logged in.
        String payCode = HttpManager.getInstance().SERVICE.userPayInfo("1001").execute().body().data.getCode();
        // Switches to the shop owner, whose scans open the write-off pages.
        TestSupport.login("13800000002", "shopowner88");
        scan(main, "VC92010001");
        Intent voucher = next(MyWebViewActivity.class);
        // Each text value in the write-off address is encoded with Uri.encode.
        assertEquals("write-off/write-off?barCode=VC92010001&shopId=5001&ticketName=" + Uri.encode("洗车兑换券") + "&shopName=" + Uri.encode("嘉园便利店")
                + "&voucherRemark=" + Uri.encode("到店出示券码"), voucher.getStringExtra("url"));
        // The write-off page is opened with showTopBar set to false.
        assertFalse(voucher.getBooleanExtra("showTopBar", true));
        scan(main, payCode);
        assertEquals("write-off-integral/write-off-integral?barCode=" + payCode + "&shopId=5001&shopName=" + Uri.encode("嘉园便利店"),
                next(MyWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theWeatherOnHomeIsTheServersForTheDevicesLocation() throws Exception {
        // Both location permissions are granted so the weather can use the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(45.75);
        here.setLongitude(126.63);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The last known network location gives the coordinates the home tab sends for the
        // weather.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        TextView weather = home().findViewById(R.id.tv_weather);
        awaitMain(() -> weather.getText().length() > 0);
        // The expected text is the API's temperature for the same coordinates, followed by the
        // degree sign.
        assertEquals(HttpManager.getInstance().SERVICE.getWeather(map("latitude", "45.75", "longitude", "126.63")).execute().body().data.getTemp() + "℃", weather.getText().toString());

        weather.performClick();
        Intent page = next(MyWebViewActivity.class);
        assertEquals("天气", page.getStringExtra("title"));
        // The weather page gets the same latitude and longitude in its address.
        assertEquals("https://app.example/h5/#/pages/weather/weather?latitude=45.75&longitude=126.63", page.getStringExtra("url"));
    }
}
