package com.ixnenor.hapjia.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PsdEditTextTest {

    @Test
    public void reportsOnceWhenTheSixthDigitArrives() {
        PsdEditText field = new PsdEditText(RuntimeEnvironment.getApplication());
        List<String> reported = new ArrayList<>();
        field.setOnPasswordFullListener(reported::add);
        for (String digit : "1234".split("")) {
            field.addPassword(digit);
        }
        field.deleteLastPassword();
        for (String digit : "4567".split("")) {
            field.addPassword(digit);
        }
        assertEquals("123456", field.getText().toString());
        assertEquals(1, reported.size());
        assertEquals("123456", reported.get(0));
    }
}
