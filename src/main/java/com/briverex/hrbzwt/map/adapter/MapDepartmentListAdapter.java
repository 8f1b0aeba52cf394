/*
 * Shows service organisations in a plain one-line list: ArrayAdapter puts each item's toString()
 * into the single text view of simple_list_item_1.
 */
package com.briverex.hrbzwt.map.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.briverex.hrbzwt.map.MapDepartmentListModel;

import java.util.List;

/**
 * 地图服务机构下拉列表，每行显示机构名称
 */
public class MapDepartmentListAdapter extends ArrayAdapter<MapDepartmentListModel> {

    public MapDepartmentListAdapter(Context context, List<MapDepartmentListModel> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
