/*
 * Shows evaluation options as checkbox rows and records which ones are ticked in indexCheck, a
 * public map from row position to checked state. The constructor fills the map with false for
 * every position. getView restores each checkbox from the map, writes changes back, and switches
 * the row border to match.
 */
package com.briverex.hrbzwt.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.model.EvaluateModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交评价弹出框显示的评价内容
 */

public class EvaluteInfoAdapter extends BaseAdapter {

    private Context context;
    private List<EvaluateModel> list;
    /**
     * Keys are the positions 0 to list.size()-1 set in the constructor. getView unboxes
     * indexCheck.get(position), so a position missing from the map would throw.
     */
    public Map<Integer, Boolean> indexCheck = new HashMap<>();

    public EvaluteInfoAdapter(Context context, List<EvaluateModel> list) {
        this.context = context;
        this.list = list;
        indexCheck.clear();
        for (int i = 0; i < list.size(); i++) {
            //默认全部不选中
            indexCheck.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is ignored, so no holder is
        // ever reused. The holder is final so the listener can reach ll_border.
        final ViewHoder viewHoder = new ViewHoder();
        view= LayoutInflater.from(context).inflate(R.layout.item_evaluate_submit,null);
        viewHoder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        viewHoder.tv_content = (TextView) view.findViewById(R.id.tv_title);
        viewHoder.ll_border = (LinearLayout) view.findViewById(R.id.ll_border);
        viewHoder.tv_content.setText(list.get(position).getEvaluationInfo().toString());
        // The state is restored before the listener is attached, so restoring it neither fires the
        // listener nor rewrites the map.
        viewHoder.checkBox.setChecked(indexCheck.get(position));
        viewHoder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //将checkbox的状态放入集合保存
                indexCheck.put(position, b);
                // A ticked row gets the orange border and an unticked row gets the plain one.
                if (b){
                    viewHoder.ll_border.setBackgroundResource(R.drawable.shape_circle_corner_bg_white_small_border_orange);
                }else {
                    viewHoder.ll_border.setBackgroundResource(R.drawable.shape_circle_corner_bg_white_small_border);
                }
            }
        });
        return view;
    }

    class ViewHoder{
        CheckBox checkBox;
        TextView tv_content;
        LinearLayout ll_border;
    }

}
