/*
 * Replacement for the WheelPicker library, which no registry serves: a list of the items, where a
 * tapped item becomes the selected one (shown in the selected colour) and is reported.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ListView {
    private final List<Object> data = new ArrayList<>();
    private int selectedColor = Color.BLACK;
    private int itemColor = Color.GRAY;
    private int selected;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new Items());
        // Here only a tap selects an item and calls the listener; in the WheelPicker library,
        // selection comes from scrolling the wheel, and the listener fires when the scroll
        // settles.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(WheelPicker.this, data.get(position), position);
                }
            }
        });
    }

    public void setData(List data) {
        this.data.clear();
        this.data.addAll(data);
        selected = 0;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setItemTextColor(int color) {
        itemColor = color;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private class Items extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            tv.setText(String.valueOf(data.get(position)));
            tv.setTextColor(position == selected ? selectedColor : itemColor);
            return tv;
        }
    }
}
