/*
 * Department entry whose toString returns its service name for display in lists.
 */
package com.briverex.hrbzwt.map;

import com.briverex.hrbzwt.map.model.MapDepartmentModel;

/**
 * 地图服务下拉列表中的机构，列表显示其名称
 */
public class MapDepartmentListModel extends MapDepartmentModel {

    @Override
    public String toString() {
        return getNameservice();
    }
}
