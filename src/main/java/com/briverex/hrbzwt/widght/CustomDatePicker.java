/*
 * Date chooser, with optional time, built on the platform dialogs. The constructor fixes the
 * allowed range, and show opens a DatePickerDialog clamped to that range. onDateSet either reports
 * the date at once or chains a TimePickerDialog and reports date and time. Both listeners share
 * the selected Calendar, so the time picker opens on the hour of the initial time. specificTime is
 * read when the date is set, so showSpecificTime takes effect even after show.
 */
package com.briverex.hrbzwt.widght;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择对话框：只能选 startDate 到 endDate（yyyy-MM-dd）之间的日期，
 * 选好后以 "yyyy-MM-dd HH:mm"（showSpecificTime(true)）或 "yyyy-MM-dd" 交给 ResultHandler
 */
public class CustomDatePicker {
    private final Context context;
    private final ResultHandler handler;
    /**
     * Bounds for the date picker; a bound string that fails to parse leaves that bound at the
     * moment of construction.
     */
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    private boolean specificTime;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        startTime.setTime(parse(startDate));
        endTime.setTime(parse(endDate));
    }

    /**
     * Tries the longer patterns first. "2020-05-06" fails the first pattern and matches the
     * second; "2020-05" matches only the third, giving the 1st of May. A null string throws
     * NullPointerException, which is caught like a parse error, and anything unparseable falls
     * back to now.
     */
    private static Date parse(String time) {
        String[] formats = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        for (String format : formats) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(time);
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return new Date();
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    /**
     * 年月日滚轮不循环滚动也能选到整个范围，此处只保留调用
     */
    public void setIsLoop(boolean isLoop) {
    }

    /**
     * 选择器总显示日，结果的前 7 位即年月
     */
    public void showDay(boolean show) {
    }

    public void show(String time) {
        // Starts from the given time, or now if it does not parse, so both dialogs open on that
        // date and time.
        final Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time));
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selected.set(year, month, dayOfMonth);
                // Without specific time, the hour and minute left in selected are dropped by the
                // date-only format.
                if (!specificTime) {
                    handler.handle(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selected.getTime()));
                    return;
                }
                // The time dialog runs in 24-hour mode (last argument true) and opens on the hour
                // and minute of the initial time.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selected.set(Calendar.MINUTE, minute);
                        handler.handle(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(selected.getTime()));
                    }
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show();
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // The range is set on the picker before show, so dates outside startDate to endDate cannot
        // be picked.
        dialog.getDatePicker().setMinDate(startTime.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(endTime.getTimeInMillis());
        dialog.show();
    }
}
