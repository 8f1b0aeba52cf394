/*
 * Holds the network addresses the app uses, as static String fields with no behaviour of their
 * own. Two kinds sit side by side: absolute addresses that name scheme and host and are complete
 * on their own, and relative paths that begin with a slash, carry no host, and need some base
 * joined in front before they can be requested. Most fields are static final and set from
 * literals, so they are compile-time constants copied into every class that reads them, and
 * changing one means recompiling those readers. A few are plain static, so they are read from the
 * field each time and can be reassigned while the app runs. The banner comments group the fields
 * by feature area; the order of fields has no effect.
 */
package com.briverex.hrbzwt;

/**
 * Has only static members and declares no constructor, so the implicit public constructor still
 * allows instances, but an instance holds no state of its own.
 */
public class ConstantUrl {


    /**
     * Not final, so this value is not copied into callers at compile time: an assignment to
     * ConstantUrl.BASE_URL is seen by every later read of the field, while a value already copied
     * into a local keeps the old text.
     */
    public static String BASE_URL = "http://zwfw.harbin.gov.cn/root_service";

    /**
     * A second reassignable base on the same host but a different root path. DATA_SERVICE,
     * MAP_SERVICE, BIANMIN_SERVICE, PUBLIC_PAY, INDEX_JT and PERSONAL_LICENCE_URL begin with this
     * same prefix written out as separate literals, so reassigning this field does not change
     * them.
     */
    public static String BASE_URL_WEB_VIEW = "http://zwfw.harbin.gov.cn/hz_root";

    /**
     * Absolute, so neither base field has any effect on it.
     */
    public final static String DATA_SERVICE = "http://zwfw.harbin.gov.cn/hz_root/keyStatis/governmentService";

    /**
     * Relative and carries no version segment, unlike the many paths under the v2 and v3 prefixes;
     * which base it is joined with is left to the caller.
     */
    public final static String DEPARTMENT_LIST_URL = "/PL3app/toDeptList";

    /**
     * Absolute page address. The relative MAP_DEPARTMENT_LIST ends in the same final segment but
     * sits under the versioned account map prefix, so the two are not interchangeable.
     */
    public final static String MAP_SERVICE = "http://zwfw.harbin.gov.cn/hz_root/map/minglu";

    //地图区县目录
    public final static String MAP_AREA_LIST = "/v2/account/map/qxmulu";

    //地图部门名录
    public final static String MAP_DEPARTMENT_LIST = "/v2/account/map/minglu";

    //咨询
    public final static String CONSLUTE_APPOITMENT_NUM = "/v2/serve/getApplyVideoCount";

    //获取所有区
    public final static String GET_AREA_AREA = "/v2/reg_areas/districts";

    //获取所有市
    public final static String GET_AREA_CITY = "/v2/reg_areas/cities";

    //获取所有省
    public final static String GET_AREA_PROVINCE = "/v2/reg_areas/provinces";

    /**
     * Plain static like BASE_URL, so it can be reassigned at run time. It names its own host and
     * port rather than either base host.
     */
    public static String URL_WENTI = "http://app.example:8080/service/staticHtml/help/iphone/helplist.html";

    /**
     * Also plain static and on the same host and port as URL_WENTI; reassigning one does not
     * change the other.
     */
    public static String URL_SHENGMING = "http://app.example:8080/service/staticHtml/statement.html";

    //上传文件
    public final static String UPLOAD_FILES_URL = "/v2/approvals/upload_attach";

    /**
     * Relative under the enterPrise prefix with no version segment; it shares that prefix with
     * PERSONAL_BUSSINESS_UNIVERSAL below, and each is its own literal.
     */
    public final static String  PERSONAL_BUSSINESS_UNIVERSAL_DETAIL="/enterPrise/detilListByPhone";//黑龙江省个体户详情

    public final static String  PERSONAL_BUSSINESS_UNIVERSAL="/enterPrise/getInfo";//黑龙江省个体户

    /**
     * Unlike its neighbours this field is absolute and not final, so it can be reassigned while
     * the app runs, and it points at a static HTML page under the second base's root.
     */
    public static String  PERSONAL_LICENCE_URL="http://zwfw.harbin.gov.cn/hz_root/parts/yssm/yssm.html";//黑龙江个人营商执照服务

    /**
     * PROFIT_COMPANY_PROCESSURL below begins with this same path plus a further segment, but it is
     * written out as a separate literal, so editing this value leaves the other one unchanged.
     */
    public final static String PROFIT_COMPANY_URL = "/profitCompany";

    public final static String PROFIT_COMPANY_PROCESSURL = "/profitCompany/profitCompanyProcesstagsListByPhone";

    /**
     * Absolute, under the same root as BASE_URL_WEB_VIEW but not built from that field.
     */
    public final static String BIANMIN_SERVICE = "http://zwfw.harbin.gov.cn/hz_root/bmfw/index";

    //公共缴费
    public final static String PUBLIC_PAY = "http://zwfw.harbin.gov.cn/hz_root/pay/bmpay.html?depid=00000000-0000-0000-0000-000000000000";
    //公共服务
    public final static String PUBLIC_SERVICE = "http://www.hrbxzsp.gov.cn/www/bill/bill_list.jsp";

    //管家服务
    public final static String MANAGEMENT_PLATFORM_URL = "http://203.0.113.10:8888/hz_ggfw_ml/login.jsp";

    //马上办地图
    public final static String GET_MAP_DEPARTMENT_LIST = "/v2/projects/getMap";
    //获取流程信息
    public final static String GET_FLOWKEY = "/qyfg/getFlowInfo";

    //获取附件列表
    public final static String GET_FILES_LIST = "/v2/approvals/attachs";

    /**
     * Ends in an open query parameter whose value is empty, so a caller has to append the value
     * right after the equals sign; putting another question mark or ampersand first would change
     * the query.
     */
    public final static String GET_NUM_URL = "http://zwfw.harbin.gov.cn/hz_intemac/lineQh/home_page?type=App&id_crad=";
    //开放场所
    public final static String OPEN_AREA = "/v2/extra/open_areas";

    /**
     * Host and root with no trailing slash, so any path appended to it needs its own leading
     * slash, as the relative paths in this class have. GET_NUM_URL begins with this same prefix as
     * a separate literal.
     */
    public static final String LI_SI_QUAN_URL = "http://zwfw.harbin.gov.cn/hz_intemac";

    //车辆年检免检服务
    public static final String EXEMPTION_OF_VEHICLE_INSPECTION_SUBMIT_URL = "https://bght.hrbga.gov.cn:8553/hbgweb/carsix_yearsave";

    //主席信箱
    public final static String GOVERNOR_MAILBOX="http://www.hljxf.gov.cn/mail/bin/index.html";
    //上访信箱
    public final static String PETITONWEB="http://www.hljxfj.gov.cn/PetitionWeb/bin/index.html";

    /**
     * Absolute and using https, like the vehicle inspection address above, while most absolute
     * entries here use plain http.
     */
    public static final String TRAFFIC_SEARCH = "https://hl.122.gov.cn/views/inquiry.html";

    //中介服务
    public static final String INTERMEDIARY_SERVICES = "http://xzql.hljorg.gov.cn/NewPowerHome.aspx";

    /**
     * Absolute page on a different host from both base fields.
     */
    public static final String LIVE_CARD_URL = "http://www.harbin.gov.cn/col/col15964/index.html";

    //入学报名
    public static final String SIGHN_IN_SCHOOL_URL = "http://www.hrbedu.gov.cn/";

    //安装包下载地址
    public static final String DOWNLOAD_THE_APK = "http://tzxm.hljzwzx.gov.cn/hz_tzxm_root_hlj/file/HLJTZXM.apk";

    /**
     * Already carries a fixed query parameter, so any further parameter must be joined with an
     * ampersand rather than a question mark.
     */
    public static final String INDEX_JT = "http://zwfw.harbin.gov.cn/hz_root/wchart/toyy?sign=hrb";

    /**
     * Absolute page with its own fixed query parameter, the same joining rule as INDEX_JT.
     */
    public static final String HRB_TOURIST_URL = "http://www.hrblyj.com.cn/home.do?event=init";
    /**
     * Absolute with an explicit port and its own root, independent of both base fields.
     */
    public static final String RIGHT_PROCESS = "http://203.0.113.20:8080/hz_qlqd_root/gs/getCityIndexDate";







    /******************************* 用户信息部分接口路径 **********************/

    public final static String REGISTER_URL = "/v2/account/register";

    /**
     * Relative under the v2 account prefix shared by REGISTER_URL and most of the paths in this
     * block.
     */
    public final static String LOGIN_URL = "/v2/account/login";

    //验证
    public final static String GET_VALIDATE_URL = "/v2/extra/authenticode";

    //修改个人信息
    public final static String MODIIFY_PROFILE_URL = "/v2/personal/modify_profile";

    //获取个人信息
    public final static String MY_PROFILE_URL = "/v2/personal/my_profile";

    //绑定电话
    public final static String BIND_PHONE_URL = "/v2/account/bind_phone";

    //解绑电话
    public final static String UNTIE_PHONE_URL = "/v2/account/untie_phone";

    //密码+电话取回密码
    public final static String PASSWORD_PHONE_URL = "/v2/account/password_phone";

    //密码+问题
    public final static String PASSWORD_QIESTION_URL = "/v2/account/password_question";
    //密码+答案
    public final static String PASSWORD_ANSWER_URL = "/v2/account/forget_answer";

    //密码+问题+问题
    public final static String PASSWORD_PROTECT_URL = "/v2/account/password_protect";

    //判断用户是否登录
    public final static String CHECK_TOKEN_URL = "/v2/account/check_token";

    //修改密码
    public final static String CHANGE_PASSWORD_URL = "/v2/account/change_password";

    //重置密码
    public final static String RESET_PASSWORD_URL = "/v2/account/reset_password";

    /**
     * 获取项目信息
     */
    public final static String APPLY_ONLINE_V3 = "/basicform/getProInfo";

    /******************************* 咨询部分接口路径 **********************/

    //获取城市（本地）
    public final static String QUERY_CITY_URL = "/ToQuick/appToDealList";

    //获取城市项
    public final static String QUERY_ITEM_URL = "/ToQuick/queryItem";

    //切换当前城市
    public final static String SWITCH_AREA_URL = "/ToQuick/qiehuanArea";

    //查询子项
    public final static String QUERY_CHILD_URL = "/ToQuick/queryChild";

    //提交我要办事
    public final static String ONE_ONLINE_URL = "/PL3app/publicity";

    //提交我要办事
    public final static String ONE_ONLINE_URL_V3 = "/PL3app/publicityES";

    //智能问答列表
    public final static String INTELLIGENT_QUESTION_URL = "/PL3app/toQAList";

    //智能问答列表详情
    public final static String INTELLIGENT_QUESTION_DETAIL_URL = "/PL3app/toQAInfo";

    //提交评价
    public final static String EVALUATE_SUBMIT_URL = "/evaluation/saveEvaluation";

    //评价页面信息
    public final static String EVALUATE_INFO_URL = "/evaluation/getPageInfo";

    //评价列表
    public final static String EVALUATE_LIST_URL = "/evaluation/getEvaList";

    //提交错误特征
    public final static String SUBMIT_ERROR_ADVOIC_URL = "/onlinequestion/APPcreateAdvise";

    //注册推送
    public final static String PUSH_URL = "/user/changeChannel";

    //服务事项
    public final static String ITEMLIST = "/msx/itemList";

    //自动匹配
    public final static String AUTOMATIC_MATCHING_URL = "/automaticMatching";

    /******************************* 事项申报部分接口路径 **********************/

    //我的申请
    public final static String MY_DECLARE_LIST_URL = "/v2/personal/items";

    //我的收藏
    public final static String FAVORITES_URL = "/v2/personal/favorites";

    //我的收藏
    public final static String FAVORITES_URL_V3 = "/v3/personal/favorites";

    //我的收藏新增
    public final static String CREATE_FAVORITE_URL_V3 = "/v3/personal/create_favorite";

    //我的收藏删除
    public final static String DESTROY_FAVORITE_URL_V3 = "/v3/personal/destroy_favorite";

    //我收藏的
    public final static String FAVORITED_URL_V3 = "/v3/personal/favorited";

    //咨询历史
    public final static String CONSULTS_URL = "/v2/personal/consults";

    //投诉历史
    public final static String COMPLAINTS_URL = "/v2/personal/complaints";

    //评价历史
    public final static String RATES_URL = "/v2/personal/rates";

    //清空撤销列表
    public final static String DELETE_APPLY_URL = "/v2/approvals/remove_item";

    //事项查询
    public final static String ITEMS_URL = "/v2/personal/items";

    //获取导办
    public final static String GET_ITEM_INFO_URL = "/towHouse/getItemInfo";

    //房产证号查询
    public final static String BDCSEARCH = "/v2/account/realEstateList";

    //获取不动产信息
    public final static String GET_BDCHY_URL = "/towHouse/getbdchy";

    //不动产绑定
    public final static String GET_HOUSE_AEAA_URL = "/towHouse/getAeaa";

    //申请受理
    public final static String APP_SAVE_SQSQ_INFO_URL = "/towHouse/appSaveSqsqInfo";

    //住房业务
    public final static String APP_TOW_HOUSE_INFO_URL = "/towHouse/appTowHouseInfo";

    //住房网签接口
    public final static String APPTOWHOUSEXY_URL = "/towHouse/appTowHousexy";

    //上传档案
    public final static String APP_TOWHOUSE_PZSQ_URL = "/towHouse/appTowHousePzsq";

    //更新档案
    public final static String APP_UPDPZSQ_INFO_URL = "/towHouse/appUpdPzsqInfo";

    //进度查询接口
    public final static String HOUSE_QUERY_JD_URL = "/towHouse/appQueryjd";

    //补税接口
    public final static String APP_TOWHOUSEBSZN_URL = "/towHouse/appTowHousebszn";

    //添加领证人
    public final static String ADD_GRANT_LIST_URL = "/grant/addGrantList";

    //领证列表
    public final static String GRANT_LIST_CARD_URL = "/grant/GrantListCard";

    //受理列表
    public final static String AGREE_USER_LIST_URL = "/grant/agreeUserList";

    //确定受理
    public final static String GRANT_LOG_URL = "/grant/agreeLog";

    //领取列表
    public final static String GRANT_USER_LIST_URL = "/grant/grantUserList";

    //猜你关注
    public final static String GUESS_YOUR_ATTENTION = "/cngz/appCngzItems";

    /******************************* 电子证照服务部分接口路径 **********************/


    //主界面列表
    public final static String LICENCE_URL = "/licence/selectLicence";

    //已申领的电子证照列表
    public final static String SELECTNUM_URL = "/licence/selectNum";
    /**
     * The wdkzPhone and wdzmPhone paths come in pairs with the same final segment:
     * MY_CARD_LIST_MAIN_URL with MY_CARD_LIST_MAIN_URL2, AUTHE_ALL_LICENCE_URL with
     * AUTHE_ALL_LICENCE_WC_URL, AUTHE_LICENCE_URL with AUTHE_LICENCE_WC_URL, and
     * PREVIEW_LICENCE_URL with PREVIEW_LICENCE_URL2.
     */
    public final static String MY_CARD_LIST_MAIN_URL = "/wdkzPhone/selLicenceList";
    /**
     * Partner of the entry above under the wdzmPhone prefix; a change to one prefix does not carry
     * over to the other.
     */
    public final static String MY_CARD_LIST_MAIN_URL2 = "/wdzmPhone/selLicenceList";
    /**
     * List call that pairs with the single-item AUTHE_LICENCE_URL under the same wdkzPhone prefix.
     */
    public final static String AUTHE_ALL_LICENCE_URL = "/wdkzPhone/autheLicenceList";
    /**
     * Partner of AUTHE_ALL_LICENCE_URL under the wdzmPhone prefix.
     */
    public final static String AUTHE_ALL_LICENCE_WC_URL = "/wdzmPhone/autheLicenceList";

    /*生成上传电子证照*/
    public final static String AUTHE_LICENCE_URL = "/wdkzPhone/autheLicence";
    /**
     * Partner of AUTHE_LICENCE_URL under the wdzmPhone prefix.
     */
    public final static String AUTHE_LICENCE_WC_URL = "/wdzmPhone/autheLicence";

    /**
     * A third prefix, wdlzPhone, has its own autheLicence, selLicenceList and selectNum paths.
     * LICENCE_SELECTNUM_URL and SELECTNUM_URL share a final segment but differ in prefix, so they
     * reach different paths.
     */
    public final static String LICENCE_AUTHE_LICENCE_URL = "/wdlzPhone/autheLicence";

    /**
     * Same final segment as MY_CARD_LIST_MAIN_URL and MY_CARD_LIST_MAIN_URL2, but under the
     * wdlzPhone prefix.
     */
    public final static String GET_REAL_NAME_SHOW_CARD_LIST_URL = "/wdlzPhone/selLicenceList";
    /*电子证照预览整页信息*/
    public final static String PREVIEW_LICENCE_URL = "/wdkzPhone/previewLicence";

    /**
     * PREVIEWLICENCE_URL just below differs from PREVIEW_LICENCE_URL only by one underscore in its
     * name, yet it uses the licence prefix, so taking the wrong one calls a different path with
     * the same final segment.
     */
    public final static String PREVIEW_LICENCE_URL2 = "/wdzmPhone/previewLicence";
    //电子证照预览图片信息
    public final static String PREVIEWLICENCE_URL = "/licence/previewLicence";

    /**
     * Shares the licence preview prefix with PREVIEWWSXKZ_URL and PREVIEWHYDJSM_URL further down.
     */
    public final static String PREVIEWYYZZ_URL = "/licence/previewYyzz";
    /**
     * Same licence prefix; the selectIdCard path further down lists identity cards, while this one
     * previews.
     */
    public final static String PREVIEWSFZ_URL = "/licence/previewSfz";

    /**
     * Uses the showPermit prefix also used by the two record paths further down in this block.
     */
    public final static String GET_SUPPORT_SHOW_CARD_LIST_URL = "/showPermit/allPermit";
    /**
     * Pairs with LICENCE_AUTHE_LICENCE_URL and GET_REAL_NAME_SHOW_CARD_LIST_URL under the
     * wdlzPhone prefix.
     */
    public final static String LICENCE_SELECTNUM_URL = "/wdlzPhone/selectNum";


    //身份证信息采集
    public final static String IDENTITY_CARD_SAVE_URL = "/v2/identity/saveidentity";

    //身份证验证
    public final static String IDENTITY_CARD_VARIFY_URL = "/v2/identity/yanzheng";

    //营业执照
    public final static String SELECTBUSINESS_URL = "/licence/selectBusiness";

    //卫生许可证
    public final static String SELECTHYGIENE_URL = "/licence/selectHygiene";

    //身份证
    public final static String SELECTIDCARD_URL = "/licence/selectIdCard";

    //婚姻证书
    public final static String SELECTMARRIAGE_URL = "/licence/selectMarriage";

    //卫生许可证预览
    public final static String PREVIEWWSXKZ_URL = "/licence/previewWsxkz";

    //婚姻登记预览
    public final static String PREVIEWHYDJSM_URL = "/licence/previewHydjsm";

    //领证记录
    public final static String LICENCE_SHOW_PERMIT_RECORD_URL = "/showPermit/showPermitRecord";

    //记录列表
    public final static String LICENCE_SHOW_PERMIT_LOG_RECORD_URL = "/showPermit/showPermitLog";

    //评价详情
    public final static String EVALUATE_DETAIL_URL = "/evaluation/getEvaInfo";

    //场所记录
    public final static String OPEN_AREA_RISK_PROVE_APPLY = "/risk/selArea";

    /**
     * A second path under the same risk prefix as OPEN_AREA_RISK_PROVE_APPLY; the two differ only
     * in their final segment.
     */
    public final static String OPEN_AREA_RISK_PROVE_APPLY2 = "/risk/selXZJD";


    /******************************* 查询预约部分接口路径 **********************/

    //获取个人空间列表
    public final static String PROJECT_ITEMS = "/v2/projects/items";

    //个人空间详情
    public final static String PROJECT_ITEMS_V3 = "/v3/projects/items";

    //获取办理时限
    public final static String GET_APPOINTMENT_LIMIT_URL = "/v2/appnhjk/projects/getNum";

    //提交预约
    public final static String APPOINTMENT_SAVE_MSG = "/v2/appnhjk/projects/add_appointment";

    //查询预约
    public final static String APPOINTMENT_GET_MSG = "/v2/appnhjk/projects/set_appointment";

    //我的预约
    public final static String APPOINTMENT_MY_APPOINTMENT = "/v2/appnhjk/projects/user_appointment";

    /******************************* 公共部门接口路径 **********************/

    //检查更新
    public final static String VERSIONUPDATE = "/v2/extra/bbsj";

    //获取更新公告
    public final static String ANNOUNCEMNTS = "/v3/extra/announcements";

    /**
     * Uses the v3 projects prefix, like SUBJECT_CLASS_V3 and PROJECT_ITEMS_V3.
     */
    public final static String POWER_CLASS = "/v3/projects/power_class";
    /**
     * Holds exactly the same path as ANNOUNCEMNTS, which already uses the v3 prefix, so both names
     * reach one path. MY_DECLARE_LIST_URL and ITEMS_URL likewise share one path.
     */
    public final static String ANNOUNCEMNTS_V3 = "/v3/extra/announcements";

    //部门列表
    public final static String DEPARTMENTS = "/v2/departments/departments";

    /**
     * Differs from DEPARTMENTS only in its version segment.
     */
    public final static String DEPARTMENTS_V3 = "/v3/departments/departments";

    /**
     * Relative under the v2 extra prefix, like VERSIONUPDATE and GET_VALIDATE_URL.
     */
    public static final String RUNMOSTONCE = "/v2/extra/zdpyc";
    /******************************* 主题部分接口路径******************************/

    public final static String HOT_ITEMS_URL = "/v2/projects/hot_items";

    /**
     * The v2 projects prefix is shared by HOT_ITEMS_URL, QUERRY_NUM_URL and the publicity, item
     * and class paths that follow.
     */
    public final static String PUBLICITY_URL = "/v2/projects/publicity";

    //办件进度查询
    public final static String QUERRY_NUM_URL = "/v2/projects/progress";

    /**
     * Shares the publicity suffix with PUBLICITY_URL and BLACKLIST_PUBLICITY_URL; only the leading
     * word of the final segment tells them apart.
     */
    public final static String PUNISH_PUBLICITY_URL = "/v2/projects/punish_publicity";

    /**
     * Third publicity path under the v2 projects prefix.
     */
    public final static String BLACKLIST_PUBLICITY_URL = "/v2/projects/blacklist_publicity";

    /**
     * Relative; it sits next to the project list paths but has its own final segment.
     */
    public final static String SUB_ITEMS_URL = "/v2/projects/sub_items";

    /**
     * v2 partner of SUBJECT_CLASS_V3; the two differ only in version.
     */
    public final static String SUBJECT_CLASS = "/v2/projects/subject_class";

    /**
     * v3 partner of SUBJECT_CLASS.
     */
    public final static String SUBJECT_CLASS_V3 = "/v3/projects/subject_class";

    /**
     * The v2 laws prefix appears nowhere else in this class.
     */
    public final static String LAWS_URL = "/v2/laws/laws";

    /**
     * The v2 serve paths split into list, query and submit calls for consultations here and for
     * complaints further down.
     */
    public final static String CONSULT_LIST_URL = "/v2/serve/consults";

    /**
     * Query call of the consultation group.
     */
    public final static String QUERRY_CONSLUT_URL = "/v2/serve/consult_query";

    /**
     * Submit call of the consultation group.
     */
    public final static String SUBMIT_CONSLUT_URL = "/v2/serve/consult";

    /**
     * Rating call under the same serve prefix, separate from the evaluation paths that use their
     * own unversioned prefix.
     */
    public final static String SERVICE_EVALUATE_URL = "/v2/serve/rate";

    /**
     * The complaints prefix carries no version segment, while the complaint query and submit paths
     * below sit under v2 serve.
     */
    public final static String COMPLAINTS_GETAREAANGDEPT_URL = "/complaints/getAreaAngDept";

    /**
     * Same unversioned complaints prefix as the entry above.
     */
    public final static String COMPLAINTS_GETTHEME_URL = "/complaints/getTheme";

    /**
     * Same unversioned complaints prefix; it differs from the entry above only in its final
     * segment.
     */
    public final static String COMPLAINTS_GETTHEMEITEM_URL = "/complaints/getThemeItem";

    /**
     * Query call of the complaint group under v2 serve.
     */
    public final static String QUERRY_COMPLAIN_URL = "/v2/serve/complaint_query";

    /**
     * Submit call of the complaint group under v2 serve.
     */
    public final static String SUBMIT_COMPLAIN_URL = "/v2/serve/complaint";

    //语音搜索
    public final static String VOICE_SEARCH_URL = "/v2/identity/yyss";

    //语音搜索
    public final static String VOICE_SEARCH_URL_V3 = "/v3/identity/yyss_ljm";
    //大家都在搜
    public final static String EVERYONE_SEARCH_URL = "/v2/identity/yyss_search_popular";

    //查询手机号的用户是哪个用户
    public final static String GET_USER_UID_BY_USERNAME_OR_PHONE = "/v2/identity/is_login_name";

    //查询企业名称
    public final static String COMPANY_INFO_SEARCH_URL = "/v2/identity/is_business_name";

    //人脸登录
    public final static String FACE_COMPARE_URL = "/v2/identity/face_login";

    //人脸比对
    public final static String FACE_COMPAIRSON_URL = "http://192.168.1.74:81/face/comparison";


    /******************************* 公积金查询部分接口路径******************************/
    //获取凭证
    public final static String GET_CREDIT_URL = "/v2/accumulationFund/getCredit";

    /**
     * Most paths in this block share the v2 accumulationFund prefix.
     */
    public final static String ACCUMULATION_FUND_LINEUP_URL = "/v2/accumulationFund/can_inquire_region";

    /**
     * Same accumulationFund prefix as the entries around it.
     */
    public final static String ACCUMULATION_FUND_CONTRACT_NUMBER_SEARCH_URL = "/v2/accumulationFund/contract_number_query";

    /**
     * Same accumulationFund prefix; a query by area.
     */
    public final static String ACCUMULATION_FUND_LINEUP_PERSON_NUM_URL = "/v2/accumulationFund/area_line_number_query";

    /**
     * Sits under the v2 account houseFund prefix, not the accumulationFund prefix used by most of
     * this block.
     */
    public final static String ACCUMULATION_FUND_DETAIL_URL = "/v2/account/houseFund/houseFund";

    /**
     * Repayment plan and repayment detail are separate paths under the same prefix.
     */
    public final static String ACCUMULATION_FUND_REPAYMENT_PLAN_QUERY_URL = "/v2/accumulationFund/repayment_plan_query";

    /**
     * Detail path paired with the repayment plan path above.
     */
    public final static String ACCUMULATION_FUND_REPAYMENT_DETAIL_URL = "/v2/accumulationFund/reimbursement_detail_query";

    /**
     * Longest final segment in this block; still under the accumulationFund prefix.
     */
    public final static String ACCUMULATION_FUND_PERSONAL_INFO_URL = "/v2/accumulationFund/basic_information_extraction_according_to_the_contract";

    /**
     * Area list path; the detail path below shares its leading words.
     */
    public final static String ACCUMULATION_FUND_FOR_BUILDING_AREA_URL = "/v2/accumulationFund/for_building_area";

    /**
     * Detail path paired with the area list path above.
     */
    public final static String ACCUMULATION_FUND_FOR_BUILDING_AREA_DETAIL_URL = "/v2/accumulationFund/for_building_a_detailed_information";

    /**
     * Approval query under the accumulationFund prefix.
     */
    public final static String ACCUMULATION_FUND_Accoumd_Personal_URL = "/v2/accumulationFund/loan_approvals";

    /**
     * Shares the v2 account houseFund prefix with ACCUMULATION_FUND_DETAIL_URL.
     */
    public final static String ACCUMULATION_FUND_LOGIN_URL = "/v2/account/houseFund/doLogin";

    /**************************** 妥投件********************************/
    public final static String GET_FOLDER_LIST_URL = "/v2/personal/attachs";

    /**
     * The folder paths share the v2 attachs prefix, while GET_FOLDER_LIST_URL above lists them
     * under v2 personal.
     */
    public final static String CREATE_FOLDER_URL = "/v2/attachs/create_folder";

    /**
     * Same attachs prefix as the folder paths around it.
     */
    public final static String RENAME_FOLDER_URL = "/v2/attachs/rename_folder";

    /**
     * Same attachs prefix as the folder paths around it.
     */
    public final static String DELETE_FOLDER_URL = "/v2/attachs/remove_folder";

    /**
     * Same attachs prefix; it ends in create_archive rather than a folder operation.
     */
    public final static String GET_PASS_HISTORY_FILE_URL = "/v2/attachs/create_archive";

    /**
     * Ends in the same segment as DELETE_FILE further down, but under the attachs prefix rather
     * than approvals, so the two reach different paths.
     */
    public final static String DELETE_FILE_URL = "/v2/attachs/remove_attach";

    //引用文件
    public final static String QUOTE_ATTACH_URL = "/v2/account/getFileList";

    //导入文件
    public final static String IMPORT_FILE_URL = "/v2/attachs/import";

    /**
     * Read half of a pair with SAVE_GET_WAY below, both under the v2 approvals prefix.
     */
    public final static String GET_OPTION_GAIN_TYPE = "/v2/approvals/gain_type";

    /**
     * Write half of the pair with GET_OPTION_GAIN_TYPE above.
     */
    public final static String SAVE_GET_WAY = "/v2/approvals/save_gain";

    /**
     * Differs from the next entry only in its version segment.
     */
    public final static String GET_ALL_GUID_INFO_URL = "/v2/account/basicform/attempt";
    /**
     * v3 partner of GET_ALL_GUID_INFO_URL.
     */
    public final static String GET_ALL_GUID_INFO_URL_V3 = "/v3/account/basicform/attempt";
    /**
     * Same v2 approvals prefix as the entries around it.
     */
    public final static String GET_ALTER_REASON = "/v2/approvals/item_reject_reason";

    /**
     * Same approvals prefix as QUERY_THINGS_INFO below.
     */
    public final static String REVERT_APPLY_URL = "/v2/approvals/revoke_item";
    /**
     * Same approvals prefix as REVERT_APPLY_URL above.
     */
    public final static String QUERY_THINGS_INFO = "/v2/approvals/item_info";

    /**
     * Renames an attachment under approvals, while RENAME_FOLDER_URL renames a folder under
     * attachs.
     */
    public final static String RENAME_FILE = "/v2/approvals/rename_attach";

    /**
     * Approvals-prefix partner of DELETE_FILE_URL, which ends in the same segment under attachs.
     */
    public final static String DELETE_FILE = "/v2/approvals/remove_attach";

    /**
     * Same approvals prefix as the other item paths in this block.
     */
    public final static String SUBMIT_THINGS_URL = "/v2/approvals/submit_item";

    /*************************** 脚本升级 **********************************/
    public final static String UPDATE_DATABASE_TIME = "/v2/token/tokenStamp";

    /**
     * 公共服务升级
     **/
    public final static String CONVENIENT_PAYMENT_URL = "/v2/icbc/getPayItem";

    /**
     * Shares the v2 payment prefix with CONVENIENT_PAYMENT_URL.
     */
    public final static String CONVENIENT_PAYMENT_GET_ICBC_URL = "/v2/icbc/pay";

    /**
     * The only entry under the v3 publicFile prefix.
     */
    public final static String PUBLIC_FILE = "/v3/publicFile/publicFile";

    /**
     * Relative under the Intelligent prefix, with no version segment.
     */
    public final static String BMFW_URL = "/Intelligent/toBMFW";

    /**
     * Shares the PL3app prefix with ONE_ONLINE_URL and the case file path below.
     */
    public final static String WHOLE_LINE_CASE_URL = "/PL3app/items";

    /**
     * Same PL3app prefix as WHOLE_LINE_CASE_URL.
     */
    public final static String WHOLE_LINE_CASE_FILE_LIST_URL = "/PL3app/appendView";
    //物流查询url
    public final static String LOGISTICS_QUERY_MODELURL = "/PL3app/tracepl3";

    /************************** 导办部分 ***********************/
    public final static String GUID_WORK_MAIN_URL = "/theme/getMore";

    /**
     * The theme paths share one unversioned prefix; each differs only in its final segment.
     */
    public final static String GUIDE_WORK_DETAIL_URL = "/theme/toChooseByPhone";

    /**
     * Same theme prefix; it asks for the next step after the detail path above.
     */
    public final static String GUIDE_WORK_DETAIL_DEEP_URL = "/theme/getNext";

    /**
     * Same theme prefix as the paths above.
     */
    public final static String GUIDE_WORK_GET_THINGS_URL = "/theme/getThing";

    /************************** 资源挂接部分 ***********************/
    public final static String BSZN_CONSULTING_V3 = "/v3/account/bszn/consulting";

    /**
     * v2 partner of BSZN_CONSULTING_V3; the evaluation path below exists only in v2.
     */
    public final static String BSZN_CONSULTING = "/v2/account/bszn/consulting";

    /**
     * Only a v2 form exists for this path.
     */
    public final static String BSZN_EVALUATE = "/v2/account/bszn/evaluation";

    /************************** 账户部分 ***********************/
    public final static String BANK_BALANCE = "/v2/icbcEWalletQuery/settlementAccountBalanceQuery";

    /**
     * Shares the account query prefix with BANK_BALANCE and BANKCARD_BILL.
     */
    public final static String BANKCARD = "/v2/icbcEWalletQuery/settlementAccountbindingQuery";

    /**
     * Uses the payment prefix rather than the wallet query prefix of its neighbours.
     */
    public final static String BANKCARD_LOGO = "/v2/icbc/getIcbcOtherBankInfoByCode";

    /**
     * Same query prefix as BANK_BALANCE.
     */
    public final static String BANKCARD_BILL = "/v2/icbcEWalletQuery/settlementAccountDetailQuery";

    /**
     * Unbind and bind share the binding prefix and differ only in their final segment.
     */
    public final static String WALLET_UNBIND_CARD = "/v2/icbcEWalletAccountBindingCard/settlementAccountUnbinding";

    /**
     * Bind half of the pair with WALLET_UNBIND_CARD.
     */
    public final static String WALLET_BIND_CARD = "/v2/icbcEWalletAccountBindingCard/settlementAccountBinding";

    /**
     * Same operations prefix as ACCOUNT_RECHARGE below.
     */
    public final static String WALLET_WITHDRAW_DEPOSIT = "/v2/icbcEWalletAccountOpe/settlementAccountWithdraw";

    /**
     * Lists orders, while WALLET_BY_ORDER_INFO below looks one up by order number.
     */
    public final static String WALLET_USER_ORDER_INFO = "/v2/icbcEWalletOrder/getICBCUserOrderInfo";

    /**
     * Same order prefix as WALLET_USER_ORDER_INFO.
     */
    public final static String WALLET_BY_ORDER_INFO = "/v2/icbcEWalletOrder/getICBCUserOrderInfoByOrderNo";

    //账户充值
    public final static String ACCOUNT_RECHARGE = "/v2/icbcEWalletAccountOpe/settlementAccountRecharge";

    //关闭账户
    public final static String CLOSE_ACCEPT = "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountCloseAccept";

    //开立账户
    public final static String OPEN_ACCOUNT = "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountOpen";

    //发送短信验证码
    public final static String SEND_VALIDATE_CODE = "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeSend";

    //校验短信验证码
    public final static String ACCOUNT_SCODEVERIFY = "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeVerify";

    //获取工行用户信息
    public final static String ICBC_USER_INFO = "/v2/icbcEWalletUser/getICBCUserInfo";
}
