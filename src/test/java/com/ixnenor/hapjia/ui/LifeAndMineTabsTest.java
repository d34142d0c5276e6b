/*
 * Drives the Life and Mine tabs of MainActivity against the shared backend. tab() stores the
 * agreement flag, builds MainActivity, selects a bottom navigation item and waits until a fragment
 * of the given class has a view, then returns that view, and every lookup in a test starts from
 * it. tab() also sets the main field that clicked() needs, so each test calls tab before clicked.
 * The Life tests cover tag filtering, search, a rebuilt tab view that stays registered on EventBus
 * and scanning; the Mine test checks the account figures joined by text() and the screens its
 * entries open.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static com.ixnenor.hapjia.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.models.MyCardResponse;
import com.ixnenor.hapjia.ui.fragment.LifeFragment;
import com.ixnenor.hapjia.ui.fragment.MineFragment;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.king.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LifeAndMineTabsTest {
    private static final BackendServer server = TestSupport.server();
    /**
     * Set by tab(); clicked() and the scan test read starts from its shadow.
     */
    private MainActivity main;

    @After
    public void finishActivities() {
        TestSupport.finishActivities();
    }

    /** Starts the app past the agreement and selects a tab, as the user does. */
    private View tab(int tabId, Class<? extends Fragment> fragment) {
        // Without the stored agreement flag MainActivity would not go straight to its tabs.
        SPFUtil.saveStringValue("agreement", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tabId);
        // The fragment is added after the tab is selected and its view after that, so both are
        // waited for.
        awaitMain(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> fragment.isInstance(f) && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance).findFirst().get().getView();
    }

    private static List<String> goods(View life) {
        List<String> names = new ArrayList<>();
        // Each item is cast to GoodsResponse.ListBean, so this only suits the goods list.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) life.findViewById(R.id.rv_data)).getAdapter()).getData()) {
            names.add(((GoodsResponse.ListBean) item).getName());
        }
        return names;
    }

    /** The visibility of the first goods row's second tag. */
    private static int secondTagOfFirstRow(View life) {
        // Reads the visibility from the laid-out row, so a row reused for other goods shows the
        // new state.
        return row(life.findViewById(R.id.rv_data), 0).findViewById(R.id.tag_2).getVisibility();
    }

    private static String text(View root, int... ids) {
        StringBuilder text = new StringBuilder();
        // A bar follows each value, so ids with texts a and b give a|b| and an expected string
        // must end with a bar.
        for (int id : ids) text.append(((TextView) root.findViewById(id)).getText()).append('|');
        return text.toString();
    }

    private Intent clicked(View root, int viewId) {
        // Returns the start that click made, or null if it started nothing.
        root.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theLifeTabShowsTheGoodsOfTheChosenTagOrOfTheSearch() {
        View life = tab(R.id.tab_life, LifeFragment.class);
        RecyclerView tags = life.findViewById(R.id.rv_topic);
        // Three tags load and the goods list first shows one goods.
        awaitMain(() -> tags.getAdapter().getItemCount() == 3 && goods(life).equals(Arrays.asList("新鲜草莓")));
        assertEquals(View.VISIBLE, secondTagOfFirstRow(life));
        // The first tag row shows its title.
        assertEquals("生鲜", ((TextView) row(life.findViewById(R.id.rv_topic), 0).findViewById(R.id.tv_title)).getText().toString());

        // Clicking the third tag shows only the goods carrying that tag.
        row(life.findViewById(R.id.rv_topic), 2).performClick();
        awaitMain(() -> goods(life).equals(Arrays.asList("精致洗车", "家庭保洁")));
        // The first row now holds goods with one tag, so its second tag is hidden.
        assertEquals(View.GONE, secondTagOfFirstRow(life));
        // Clicking the chosen tag again clears the filter and all five goods come back.
        row(life.findViewById(R.id.rv_topic), 2).performClick();
        awaitMain(() -> goods(life).size() == 5);

        ((TextView) life.findViewById(R.id.et_search)).setText("礼盒");
        awaitMain(() -> goods(life).equals(Arrays.asList("坚果礼盒")));
        // While search text is typed the tag list is hidden.
        assertEquals(View.GONE, tags.getVisibility());
        // Clearing the search restores the default goods and shows the tags again.
        life.findViewById(R.id.iv_clear).performClick();
        awaitMain(() -> goods(life).equals(Arrays.asList("新鲜草莓")));
        assertEquals(View.VISIBLE, tags.getVisibility());

        // the tab's view built anew, as on a return from the back stack, keeps its one event subscription
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment tab = manager.getFragments().stream().filter(LifeFragment.class::isInstance).findFirst().get();
        // Detach and attach destroy and rebuild the fragment's view while the fragment stays.
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        // After the rebuild the fragment must still be registered on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void theLifeTabsScanOpensTheScannerAndAScannedPostCodeThatPost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View life = tab(R.id.tab_life, LifeFragment.class);
        Intent scanner = clicked(life, R.id.iv_scan);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanned post link comes back to MainActivity as the scanner's result.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, TestSupport.scanned(scanner, "https://app.example/h5/#/pages/postDetail?id=5101"));
        Intent post = shadowOf(main).getNextStartedActivity();
        // A post link opens the native post screen with the post id.
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5101", post.getStringExtra("id"));
    }

    @Test
    public void theMineTabShowsTheAccountAndOpensItsEntries() throws Exception {
        // The Mine tab figures belong to user 1001.
        TestSupport.login("13800000001", "hapjia2024");
        View mine = tab(R.id.tab_mine, MineFragment.class);
        JsonObject user = server.find("users", "id", "1001");
        // The points line uses %.2f, so an integral of 85 shows as 85.00; the other counts come
        // from the server's seeded data.
        String expected = user.get("nickName").getAsString() + "|1|2|2|20.|85元|余额: " + String.format("%.2f", user.get("integral").getAsDouble()) + "积分|2|1|1|10|5|";
        awaitMain(() -> expected.equals(text(mine, R.id.tv_nickname, R.id.tv_wait_num, R.id.tv_processing_num, R.id.tv_active_num, R.id.tv_one_amount,
                R.id.tv_two_amount, R.id.tv_integral, R.id.tv_exchange_num, R.id.tv_member_num, R.id.tv_coupon_num, R.id.tv_ratio_one, R.id.tv_ratio_two)));
        // The visibility of these four entries follows from user 1001's account data.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_evaluation_num).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_distribution_center).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_add_card).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_shop_banner).getVisibility());
        // The phone of the session is saved under the phone key.
        assertEquals("13800000001", SPFUtil.getStringValue("phone"));

        RecyclerView cards = mine.findViewById(R.id.rv_cards);
        assertEquals("洗车兑换券", ((TextView) row(cards, 0).findViewById(R.id.tv_card_name)).getText().toString());
        // Two voucher rows and one member card row are laid out.
        assertEquals(3, cards.getChildCount());
        assertEquals("已过期", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_card)).getText().toString());
        // The third item is a member card, so its row shows a validity period instead of a state.
        assertEquals(MyCardResponse.UserMemberCardVOBean.class, ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getItem(2).getClass());
        assertEquals("嘉园便利店会员卡", ((TextView) cards.getChildAt(2).findViewById(R.id.tv_card_name)).getText().toString());
        assertTrue(((TextView) cards.getChildAt(2).findViewById(R.id.tv_card)).getText().toString().matches("有效期：[1-9]\\d* 天后"));

        assertEquals(MyDataActivity.class.getName(), clicked(mine, R.id.rl_go_data).getComponent().getClassName());
        assertEquals(MyCardsActivity.class.getName(), clicked(mine, R.id.rl_my_bag).getComponent().getClassName());
        Intent orders = clicked(mine, R.id.ll_all_order);
        // The all-orders entry opens the web view with a relative order list path at progress 0.
        assertEquals("orderlist/orderlist?progress=0", orders.getStringExtra("url"));
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, orders).setup().get();
        // The address the WebView loaded, read from its shadow.
        String loaded = shadowOf(page.binding.webView).getLastLoadedUrl();
        // The page loads under the app's web base, with the status bar height added to the query.
        assertTrue(loaded.startsWith("https://app.example/h5/#/pages/orderlist/orderlist?progress=0&statusBarHeight="));
        // Query values for version status, user id and session id follow, so the page knows the
        // user.
        assertTrue(loaded.contains("&versionStatus=1&userId=1001&sessionId="));
        // The web screen hides its own top bar for this page.
        assertEquals(View.GONE, page.findViewById(R.id.rl_include).getVisibility());
    }
}
