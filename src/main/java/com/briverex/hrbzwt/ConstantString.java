/*
 * Keeps process-wide mutable state in public static fields that any class may read or overwrite:
 * the chosen service area, the signed-in user, the department and item choice, pages opened during
 * authorization, map details, parameters carried in by an external launch, and the built-in FAQ
 * texts. Values last as long as the loaded class, since nothing here resets them. No access is
 * synchronized, so writers and readers must agree on when a field is filled.
 */
package com.briverex.hrbzwt;

import android.app.Activity;

import com.briverex.hrbzwt.service.model.DepartmentChooseCallBackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量
 */
public class ConstantString {
    /**
     * 当前服务区域，未选择区域时为默认值
     */
    public static String area_id = "00000000-0000-0000-0000-000000000000";
    public static String area_name = "";
    /**
     * "0" 为市级区域
     */
    public static String AREA_TYPE = "0";
    public static String vmcityout = "";
    public static String img_path = "";
    public static int GRID_POSITION = 0;
    public static String department_id = "";

    /**
     * 拍照保存路径
     */
    public static String PIC_LOCATE = "";
    public static int ID_CARD_FAIL_COUNT = 0;
    public static boolean IS_FIRST_IN = true;
    public static String USER_NAME = "";
    public static String USER_TYPE = "";

    /**
     * 部门、咨询事项选择结果
     */
    public static DepartmentChooseCallBackModel chooseCallBackModel = new DepartmentChooseCallBackModel();

    public static final String LETPI_APP_KEY = "YOUR_APP_KEY";
    public static final String NOTIC_TAG = "notices";

    /**
     * 授权流程打开的页面
     */
    public static List<Activity> AUTHORITY_ACTIVITIES = new ArrayList<>();

    public static String MAP_AREA_INFO = "";
    public static String MAP_DEPARTMENT_INFO = "";
    public static String MAP_DEPARTMENT_INTRUDUCTION = "";
    public static String MAP_DEPARTMENT_PHONE = "";

    /**
     * 外部链接打开应用时带的参数
     */
    public static String flowkey_out = "";
    public static String online_out = "";
    public static String processKey_out = "";
    public static String processTag_out = "";
    public static String sp_object_out = "";
    public static String processKeyHouseholdPolitics = "";

    /**
     * 常见问题
     */
    public static final String[] STR_QUESTIONES = {
            "如何查询办件进度？",
            "忘记密码怎么办？"
    };
    /**
     * Each answer belongs to the question at the same index in STR_QUESTIONES, so the two arrays
     * must keep the same length and order.
     */
    public static final String[] STR_ANSWERS = {
            "在服务页点击办件进度，输入申请号和查询密码即可查询。",
            "在登录页点击忘记密码，可通过手机号或密保问题找回。"
    };
}
