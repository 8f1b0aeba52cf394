package com.briverex.hrbzwt.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * 日期时间选择框：年、月、日（可隐藏）、时、分（可隐藏），范围由开始、结束日期限定；
 * 点击确定后以 "yyyy-MM-dd HH:mm" 回调选中的时间
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Dialog dialog;
    private final ResultHandler handler;
    private final NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        year = picker(context, row, Integer.parseInt(startDate.substring(0, 4)), Integer.parseInt(endDate.substring(0, 4)));
        month = picker(context, row, 1, 12);
        day = picker(context, row, 1, 31);
        hour = picker(context, row, 0, 23);
        minute = picker(context, row, 0, 59);
        root.addView(row);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year.getValue(), month.getValue(),
                        day.getValue(), hour.getValue(), minute.getValue()));
            }
        });
        root.addView(ok);
        dialog.setContentView(root);
    }

    private static NumberPicker picker(Context context, LinearLayout row, int min, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /**
     * 显示选择框，time 为初始时间 "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"
     */
    public void show(String time) {
        year.setValue(Integer.parseInt(time.substring(0, 4)));
        month.setValue(Integer.parseInt(time.substring(5, 7)));
        day.setValue(Integer.parseInt(time.substring(8, 10)));
        if (time.length() >= 16) {
            hour.setValue(Integer.parseInt(time.substring(11, 13)));
            minute.setValue(Integer.parseInt(time.substring(14, 16)));
        }
        dialog.show();
    }

    public void showSpecificTime(boolean show) {
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showDay(boolean show) {
        day.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean loop) {
        year.setWrapSelectorWheel(loop);
        month.setWrapSelectorWheel(loop);
        day.setWrapSelectorWheel(loop);
        hour.setWrapSelectorWheel(loop);
        minute.setWrapSelectorWheel(loop);
    }
}
