/*
 * Exercises the category, product list, wallet and post screens against the shared backend; each
 * test builds an activity from its intent extras and waits until adapter data matches the server's
 * rows. goodsNames reads the BaseQuickAdapter's data rather than views, so a check passes as soon
 * as the adapter holds the items. Two tests bind a held ViewHolder to another position to check
 * that per-row visibility is reset when a row is reused. The wallet test charges the displayed pay
 * code on the server and advances the main looper so timed work on it can see the charge.
 * finishActivities runs after each test so no screen survives into the next.
 */
package com.ixnenor.hapjia.ui;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static com.ixnenor.hapjia.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.dialogs.IntegralPayDialog;
import com.ixnenor.hapjia.dialogs.ReportPostDialog;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.models.PushPayResultModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsCardsAndPostsTest {
    /**
     * Static, so all tests share one backend; they read rows such as users and posts back from it
     * with find.
     */
    private static final BackendServer server = TestSupport.server();

    /** Activities of one test stay alive under Robolectric; the loading dialog must not find them in the next one. */
    @After
    public void finishActivities() {
        TestSupport.finishActivities();
    }

    private static void clickItem(RecyclerView list, int position) {
        // row comes from TestSupport and gives the row view at that adapter position; the click
        // reaches its listener.
        row(list, position).performClick();
    }

    private static List<String> goodsNames(Activity activity, int listId) {
        List<String> names = new ArrayList<>();
        // Each item is cast to GoodsResponse.ListBean, so this only suits lists of goods; another
        // item type throws ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData()) {
            names.add(((GoodsResponse.ListBean) item).getName());
        }
        return names;
    }

    private static Intent nextStarted(Activity activity) {
        // Removes the intent it returns, so a second call gives the next start, or null if there
        // is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aLeftCategoryShowsTheGoodsOfItsFirstSubCategory() {
        // The type extra is sent as 1; until a left category is clicked the goods list shows the
        // first subcategory's goods.
        Activity activity = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("type", "1")).setup().get();
        awaitMain(() -> goodsNames(activity, R.id.rv_goods).equals(Arrays.asList("新鲜草莓")));
        // Picking the left category at index 1 replaces the goods with those of its own first
        // subcategory.
        clickItem(activity.findViewById(R.id.rv_left), 1);
        awaitMain(() -> goodsNames(activity, R.id.rv_goods).equals(Arrays.asList("精致洗车")));
    }

    @Test
    public void theProductListShowsTheGoodsOfItsTag() {
        // The list loads the goods carrying tag 62, two of them, in the server's order.
        Activity activity = Robolectric.buildActivity(ProductListActivity.class, new Intent().putExtra("tagId", "62")).setup().get();
        awaitMain(() -> goodsNames(activity, R.id.rv_goods).equals(Arrays.asList("新鲜草莓", "坚果礼盒")));
        // the first row, with two tags, recycled for goods with one, hides its second tag
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        // The first goods has two tags, so its row shows the second one.
        View secondTag = row(goods, 0).findViewById(R.id.tag_2);
        assertEquals(View.VISIBLE, secondTag.getVisibility());
        // Binding position 1, a goods with one tag, into the same holder must hide the second tag;
        // without that the reused row would keep the old tag.
        goods.getAdapter().bindViewHolder(goods.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.GONE, secondTag.getVisibility());
    }

    @Test
    public void theWalletShowsThePointsPayCodeAndAChargedCodeOpensPayFinish() throws Exception {
        // The wallet needs a session; user 1001's credentials are used.
        TestSupport.login("13800000001", "hapjia2024");
        // The showIntegralDialog extra of 1 makes the screen open the points pay dialog on start.
        Activity activity = Robolectric.buildActivity(MyCardsActivity.class, new Intent().putExtra("showIntegralDialog", "1")).setup().get();
        awaitMain(() -> ShadowDialog.getLatestDialog() instanceof IntegralPayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This pay code is the one charged on the server further down.
        String code = ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_balance)).getText().toString().startsWith("积分余额："));
        RecyclerView memberCards = activity.findViewById(R.id.rv_card);
        awaitMain(() -> memberCards.getAdapter().getItemCount() == 1);
        // The regex asks for a whole number of days with no leading zero, so 0 or 07 would fail.
        assertTrue(((TextView) row(memberCards, 0).findViewById(R.id.tv_valid_period)).getText().toString().matches("有效期：[1-9]\\d* 天后"));
        // a coupon whose rules are open is shown closed again when its row is bound anew
        RecyclerView coupons = activity.findViewById(R.id.rv_coupon);
        awaitMain(() -> coupons.getAdapter().getItemCount() == 1);
        View rules = row(coupons, 0).findViewById(R.id.ll_rules);
        row(coupons, 0).findViewById(R.id.iv_arrow).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        // Rebinding the same position must close the rules again.
        coupons.getAdapter().bindViewHolder(coupons.findViewHolderForAdapterPosition(0), 0);
        assertEquals(View.GONE, rules.getVisibility());
        // A second click opens them again, so the toggle is not stuck after the rebind.
        row(coupons, 0).findViewById(R.id.iv_arrow).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());

        // Charges 80.5 at shop 5001 against the code the dialog shows.
        server.chargePayCode(code, "5001", 80.5);
        // Runs main-looper tasks due in the next two seconds so delayed work can see the charge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitMain(() -> !dialog.isShowing());
        Intent finish = nextStarted(activity);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        PushPayResultModel result = (PushPayResultModel) finish.getSerializableExtra("result");
        assertEquals("嘉园便利店", result.shopName);
        // The points left in the result must equal the user's integral after the charge.
        assertEquals(server.find("users", "id", "1001").get("integral").getAsString(), result.integralLeft);
    }

    @Test
    public void aPostIsReadLikedCommentedAndReported() throws Exception {
        TestSupport.login("13800000001", "hapjia2024");
        // The test reads this object again later and expects it to change, so it is the server's
        // own row, not a copy.
        JsonObject stored = server.find("posts", "id", "5102");
        // The read count before opening; opening the post must raise it by one.
        int reads = stored.get("readNum").getAsInt();
        Activity activity = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra("id", "5102")).setup().get();
        TextView likes = activity.findViewById(R.id.tv_like_num);
        awaitMain(() -> "0".equals(likes.getText().toString()) && stored.get("readNum").getAsInt() == reads + 1);
        assertEquals("#宠物交流", ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());

        activity.findViewById(R.id.iv_zan).performClick();
        awaitMain(() -> "1".equals(likes.getText().toString()));
        // The like is stored under the user's id, 1001.
        assertTrue(stored.getAsJsonArray("likes").toString().contains("1001"));

        ((TextView) activity.findViewById(R.id.et_comment)).setText("我也想一起");
        activity.findViewById(R.id.tv_send).performClick();
        RecyclerView comments = activity.findViewById(R.id.rv_comment);
        awaitMain(() -> comments.getAdapter().getItemCount() == 1);
        // The new comment is stored against post 5102, the post that was open.
        assertEquals("5102", server.find("comments", "content", "我也想一起").get("postId").getAsString());

        activity.findViewById(R.id.iv_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReportPostDialog);
        // The dialog's report entry opens the report screen with the post id.
        dialog.findViewById(R.id.tv_report).performClick();
        Intent report = nextStarted(activity);
        assertEquals("5102", report.getStringExtra("postId"));

        Activity reportActivity = Robolectric.buildActivity(PostReportActivity.class, report).setup().get();
        RecyclerView reasons = reportActivity.findViewById(R.id.rv_reason);
        // Waits for more than one reason so that index 1 exists.
        awaitMain(() -> reasons.getAdapter().getItemCount() > 1);
        clickItem(reasons, 1);
        reportActivity.findViewById(R.id.tv_submit).performClick();
        awaitMain(reportActivity::isFinishing);
        // The reason at index 1 is the one stored with the report.
        assertEquals("色情低俗", server.find("reports", "postId", "5102").get("reason").getAsString());
    }
}
