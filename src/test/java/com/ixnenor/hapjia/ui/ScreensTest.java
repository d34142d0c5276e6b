/*
 * Opens screens with the extras their callers pass and checks what they show by joining the text
 * of several views in a fixed order, plus two list screens filled from the backend's seeded data.
 * open builds an explicit intent for the class with the given extras, runs setup, then advances
 * the main looper by one second so that delayed work has run. shown concatenates the texts of the
 * given ids with no separator, so each check compares one string.
 */
package com.ixnenor.hapjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixnenor.hapjia.CodeIdentifyActivity;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.models.PushPayResultModel;
import com.ixnenor.hapjia.models.UserHouseResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Opens each screen through its data-bound layout, with the extras its callers pass, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @BeforeClass
    public static void startBackend() {
        // Only starts the shared backend before any screen requests data; the returned server is
        // not kept.
        TestSupport.server();
    }

    @Test
    public void screensShowWhatTheirExtrasAndLayoutsHold() {
        // The house passed as the "room" extra is built from JSON so that the screen receives the
        // same model type its callers send.
        Activity area = open(AreaActivity.class, new Intent().putExtra("room", new Gson().fromJson(
                "{\"buildingName\":\"幸福小区\",\"building\":\"1栋\",\"unit\":\"2单元\",\"room\":\"301\",\"userType\":\"1\"}",
                UserHouseResponse.class)));
        // Title, community, building, unit and room are read in that order and joined.
        assertEquals("所在小区幸福小区1栋2单元301", shown(area, R.id.tv_title, R.id.tv_community, R.id.tv_lou, R.id.tv_unit, R.id.tv_room));
        // userType "1" must leave the rent option checked.
        assertTrue(((CompoundButton) area.findViewById(R.id.rb_rent)).isChecked());

        // Only opened, to show that the screen starts with no extras.
        open(BindCardActivity.class, new Intent());
        assertEquals("身份验证13800000001", shown(open(CodeIdentifyActivity.class, new Intent().putExtra("phone", "13800000001")),
                R.id.tv_title, R.id.et_phone));
        assertEquals("昵称昵称小明保存", shown(open(NickOrNameActivity.class, new Intent().putExtra("title", "昵称").putExtra("content", "小明")),
                R.id.tv_title, R.id.tv_left_title, R.id.et_nickname, R.id.menu));

        PushPayResultModel result = new PushPayResultModel();
        result.shopName = "幸福超市";
        // Points values are strings and are shown exactly as given.
        result.integral = "80.5";
        result.integralLeft = "1199.5";
        result.payTime = "2024-06-05 10:00:00";
        assertEquals("支付成功幸福超市80.51199.52024-06-05 10:00:00", shown(open(PayFinishActivity.class, new Intent().putExtra("result", result)),
                R.id.tv_title, R.id.tv_company, R.id.tv_used_integral, R.id.tv_left_integral, R.id.tv_pay_time));
        assertEquals("设置支付密码下一步", shown(open(PayPwdActivity.class, new Intent().putExtra("menu", "下一步")), R.id.tv_title, R.id.menu));
        assertEquals("个性化广告管理", shown(open(PersonalitySettingActivity.class, new Intent().putExtra("isPersonalitySetting", true)), R.id.title));
        assertEquals("所在小区", shown(open(SearchCommunityActivity.class, new Intent()), R.id.tv_title));

        Activity topics = open(HotTopicActivity.class, new Intent());
        RecyclerView list = topics.findViewById(R.id.rv_tops);
        // Waits for the two seeded topics, then measures and lays out the list, since RecyclerView
        // creates no child rows before layout.
        TestSupport.awaitMain(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("热门话题邻里互助", shown(topics, R.id.tv_title) + ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText());
        list.getChildAt(0).performClick();
        // Tapping a topic sets RESULT_TOPIC with its id and title in the result and finishes the
        // screen; id "51" and the title are joined for one check.
        assertEquals(HotTopicActivity.RESULT_TOPIC, shadowOf(topics).getResultCode());
        assertEquals("51邻里互助", shadowOf(topics).getResultIntent().getStringExtra("topicId") + shadowOf(topics).getResultIntent().getStringExtra("topicTitle"));
        assertTrue(topics.isFinishing());
    }

    @Test
    public void anInteractionMessageShowsTheReplyAndOpensItsPost() throws Exception {
        // Logs in so that the message list loads this account's interaction messages.
        TestSupport.login("13800000001", "hapjia2024");
        Activity messages = open(InteractiveMsgActivity.class, new Intent());
        RecyclerView list = messages.findViewById(R.id.rv_msgs);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        TestSupport.awaitMain(() -> !items.isEmpty());
        list.measure(0, 0);
        // A tall layout lets the last item be bound so that its view holder can be found by
        // adapter position.
        list.layout(0, 0, 1000, 3000);
        // The last item in the data is the seeded reply, which must open PostDetailActivity with
        // post id "5101".
        View seeded = list.findViewHolderForAdapterPosition(items.size() - 1).itemView;
        assertEquals("好的，已登记", ((TextView) seeded.findViewById(R.id.tv_content)).getText().toString());
        seeded.performClick();
        Intent post = shadowOf(messages).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5101", post.getStringExtra("id"));
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        // putExtras copies the given intent's extras into an explicit intent for the screen.
        Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
        // Moves the main looper's clock one second ahead, which runs main-thread tasks scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String shown(Activity activity, int... ids) {
        StringBuilder text = new StringBuilder();
        // Each id must be a TextView on the activity; texts are appended in argument order with no
        // separator.
        for (int id : ids) text.append(((TextView) activity.findViewById(id)).getText());
        return text.toString();
    }
}
