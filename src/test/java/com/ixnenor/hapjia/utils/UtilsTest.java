package com.ixnenor.hapjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixnenor.hapjia.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void acceptsOnlyMainlandMobileNumbers() {
        for (String phone : new String[]{"13812345678", "15000000000", "19912345678"}) {
            assertTrue(phone, RegularUtil.isPhoneNum(phone));
        }
        for (String phone : new String[]{"12812345678", "1381234567", "138123456789", "23812345678", "1381234567a", "", null}) {
            assertFalse(phone, RegularUtil.isPhoneNum(phone));
        }
    }

    @Test
    public void formatsBirthdaysAndCountsDaysLeft() throws Exception {
        assertEquals("1990-05-06", DateUtil.getDateStr(new GregorianCalendar(1990, 4, 6).getTime()));
        long now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-01-01 08:00:00").getTime();
        assertEquals(3, DateUtil.equation(now, "2024-01-03 20:00:00"));
        assertEquals(1, DateUtil.equation(now, "2024-01-01"));
        assertEquals(0, DateUtil.equation(now, "soon"));
    }

    @Test
    public void bridgePayloadsRoundTripAndForgedOnesDoNot() {
        String json = "{\"code\":\"0\",\"message\":\"成功\",\"data\":\"24\"}";
        String payload = PKCS7EncryptUtils.encode(json);
        assertNotEquals(json, payload);
        assertEquals(json, PKCS7EncryptUtils.decode(payload));
        char[] forged = payload.toCharArray();
        forged[2] = forged[2] == 'A' ? 'B' : 'A';
        assertNotEquals(json, PKCS7EncryptUtils.decode(new String(forged)));
        assertEquals("", PKCS7EncryptUtils.decode("not a payload"));
    }

    @Test
    public void peekGivesTheNewestActivityThatIsStillAlive() {
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).setup();
        assertSame(second.get(), ActivityManager.peek());
        second.get().finish();
        assertSame(first.get(), ActivityManager.peek());
        first.pause().stop().destroy();
        assertNotSame(first.get(), ActivityManager.peek());
    }
}
