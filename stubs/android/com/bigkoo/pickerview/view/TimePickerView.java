// Stand-in for Android-PickerView's TimePickerView (com.contrarywind), which no registry serves: picks a date, today to begin with.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        // The platform DatePicker replaces the library's wheel views, and the chosen date comes
        // back at local midnight.
        datePicker = new DatePicker(options.context);
        setContent(datePicker);
    }

    @Override
    protected void returnData(View submit) {
        if (options.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            options.timeSelectListener.onTimeSelect(calendar.getTime(), submit);
        }
    }
}
