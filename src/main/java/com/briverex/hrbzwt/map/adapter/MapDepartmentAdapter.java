/*
 * Fills each row of the item_map_department layout with one department's service name, address and
 * phone. The shared MyListAdapter base inflates or reuses the row and calls bindView for each
 * position.
 */
package com.briverex.hrbzwt.map.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.map.model.MapDepartmentModel;
import com.briverex.hrbzwt.mine.adapter.MyListAdapter;

import java.util.List;

/**
 * 按部门查找：部门名称、地址、电话
 */
public class MapDepartmentAdapter extends MyListAdapter<MapDepartmentModel> {

    public MapDepartmentAdapter(Context context, List<MapDepartmentModel> list) {
        super(context, list, R.layout.item_map_department);
    }

    /**
     * Sets all three fields on every call, so a recycled row never keeps text from a previous
     * department.
     */
    @Override
    protected void bindView(View view, MapDepartmentModel model) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.getNameservice());
        ((TextView) view.findViewById(R.id.tv_address)).setText(model.getAddress());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(model.getPhone());
    }
}
