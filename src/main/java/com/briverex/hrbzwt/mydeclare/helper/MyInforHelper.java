/*
 * Static lookup that turns an area code back into a list index, for preselecting a region in a
 * picker.
 */
package com.briverex.hrbzwt.mydeclare.helper;

import com.briverex.hrbzwt.mine.model.AreaModel;

import java.util.List;

/**
 * 个人信息的辅助方法
 */
public class MyInforHelper {

    /**
     * 地区编码在列表中的位置，找不到时为 0
     */
    public static int getPosition(List<AreaModel> list, String code) {
        // Linear scan from the start, so the first matching entry wins. A code that is absent
        // gives 0, the same result as a match at index 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getArea_code().equals(code)) {
                return i;
            }
        }
        return 0;
    }
}
