package com.ixnenor.hapjia.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.ui.BindCardActivity;
import com.ixnenor.hapjia.ui.PayPwdActivity;
import com.ixnenor.hapjia.utils.SPFUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Opens each dialog and popup on a screen and reads what it shows; taps the button each job goes through. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(BindCardActivity.class).setup().get();

    @Test
    public void dialogsShowTheirTextsAndAnswerTheirButtons() {
        ServiceAgreementDialog agreement = show(new ServiceAgreementDialog(activity));
        assertTrue(shown(agreement, R.id.tv_content).startsWith("请务必谨慎阅读"));
        click(agreement, R.id.tv_agree);
        assertEquals("1", SPFUtil.getStringValue("agreement"));
        assertFalse(agreement.isShowing());

        UpdateVersionDialog update = show(new UpdateVersionDialog(activity, "1.0.7", "修复已知问题", true, "http://127.0.0.1/a.apk"));
        assertEquals("发现新版本 1.0.7", shown(update, R.id.tv_version));
        assertEquals("修复已知问题", shown(update, R.id.tv_describe));
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());

        boolean[] agreed = {false};
        PermissionDialog permission = show(new PermissionDialog(activity, "您已拒绝了本APP获取相机权限，请前往授权"));
        permission.setOnAgreeListener(() -> agreed[0] = true);
        assertEquals("您已拒绝了本APP获取相机权限，请前往授权", shown(permission, R.id.tv_content));
        click(permission, R.id.tv_agree);
        assertTrue(agreed[0]);

        assertEquals("确定删除该住户卡吗？", shown(show(new NormalDialog(activity, "确定删除该住户卡吗？")), R.id.tv_content));
        assertTrue(text(show(new RealNameDialog(activity)).getWindow().getDecorView()).contains("实名认证"));

        IntegralPayDialog integral = show(new IntegralPayDialog(activity, 120, "6201234567", 1));
        assertEquals("积分余额：120.0", shown(integral, R.id.tv_balance));
        assertEquals("6201234567", shown(integral, R.id.tv_code));
        assertTrue(((CompoundButton) integral.findViewById(R.id.id_switch)).isChecked());

        List<String> entered = new ArrayList<>();
        PayPwdDialog payPwd = new PayPwdDialog(activity);
        payPwd.setOnInputFinishListener(new PayPwdDialog.OnInputFinishListener() {
            public void finishPwd(String password) { entered.add(password); }

            public void onBack() { }
        });
        show(payPwd);
        assertEquals("忘记密码", shown(payPwd, R.id.tv_forget_pwd));
        ViewGroup keyboard = payPwd.findViewById(R.id.custom_key_board);
        for (int key : new int[]{0, 1, 2, 11, 2, 3, 4, 5}) {
            ((ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
        assertEquals(Collections.singletonList("123456"), entered);

        SetPwdDialog setPwd = show(new SetPwdDialog(activity));
        assertTrue(text(setPwd.getWindow().getDecorView()).contains("您还未设置支付密码"));
        click(setPwd, R.id.tv_set_pay_pwd);
        assertEquals(PayPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintPopsShowTheAgreementAndTheHouses() {
        View anchor = activity.findViewById(android.R.id.content);
        boolean[] agreed = {false};
        HintPop agree = new HintPop(activity);
        agree.setmCallBack(new HintPop.OnHintPopCallBack() {
            public void onRejectClick(View view) { }

            public void onAgreeClick(View view) { agreed[0] = true; }

            public void onPopDismiss() { }
        });
        agree.showAgreeHintPop(anchor);
        View content = latestPopup().getContentView();
        assertTrue(text(content).contains("《服务协议》和《隐私政策》"));
        content.findViewById(R.id.tv_agree).performClick();
        assertTrue(agreed[0]);

        UserHouseResponse house = new Gson().fromJson("{\"buildingName\":\"幸福小区\",\"building\":\"1栋\",\"unit\":\"2单元\",\"room\":\"301\"}", UserHouseResponse.class);
        new HintPop(activity).showSelectHouseHintPop(anchor, Collections.singletonList(house));
        RecyclerView list = latestPopup().getContentView().findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("幸福小区1栋2单元301", ((TextView) list.getChildAt(0).findViewById(R.id.tv_house_unit)).getText().toString());
    }

    private static <T extends Dialog> T show(T dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
