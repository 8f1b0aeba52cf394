/*
 * Shows each AreaModel by area_name in a spinner. simple_spinner_dropdown_item has a TextView
 * root, which NameListAdapter's cast needs, and a null list gives an empty spinner.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;

import com.briverex.hrbzwt.mine.model.AreaModel;

import java.util.List;

/**
 * 省市区下拉框的适配器，显示地区名称
 */
public class SpinnerAdapter extends NameListAdapter<AreaModel> {

    public SpinnerAdapter(Context context, List<AreaModel> list) {
        super(context, list, android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected String name(AreaModel model) {
        return model.getArea_name();
    }
}
