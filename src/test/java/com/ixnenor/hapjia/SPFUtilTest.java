package com.ixnenor.hapjia;

import static org.junit.Assert.assertEquals;

import com.ixnenor.hapjia.utils.SPFUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPFUtilTest {
    @Test
    public void savesAndReadsThroughTheApplication() {
        assertEquals("", SPFUtil.getStringValue("userId"));
        SPFUtil.saveStringValue("userId", "42");
        assertEquals("42", SPFUtil.getStringValue("userId"));
        SPFUtil.cleanAll("userId");
        assertEquals("", SPFUtil.getStringValue("userId"));
    }
}
