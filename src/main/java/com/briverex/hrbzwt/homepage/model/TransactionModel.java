/*
 * Carries one service item's data as a tree of plain records: a top-level record of scalar
 * strings, one InfoBean detail record, and lists of ListBean, AnnexListBean and FAQModel entries.
 * Every member is a private field with a public getter and setter that store and return the value
 * as given, with no validation, defaults, copying or derived values, so nothing needs calling in a
 * set order. An unset String or List reads as null and an unset long as 0. All classes implement
 * Serializable and the nested ones are static, so each record can be serialized alone or as part
 * of the whole tree.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 许可事项、公共服务列表、便民服务
 */
public class TransactionModel implements Serializable {
    /**
     * Java serialization derives this class's version from its structure, so adding, removing or
     * retyping a field changes it, and instances serialized before such a change then fail to
     * deserialize with InvalidClassException; the same holds for each nested class.
     */
    private String businessDep;//业务咨询单位
    /**
     * Independent of InfoBean.processTag: setting either leaves the other as it was, and nothing
     * here copies one into the other, so code reading the tag must know which of the two the
     * source actually filled.
     */
    private String processTag;//办事指南
    /**
     * Shares its meaning only by name with InfoBean.current_state, which uses the snake_case
     * spelling; the two values live in different objects, may differ, and either may be null while
     * the other is set.
     */
    private String currentState;//当前用户状态
    /**
     * Kept as a String rather than a boolean, so null, empty text and any spelling the source
     * sends all survive unchanged; writing comparisons as "constant".equals(getResultFlag())
     * avoids a NullPointerException when the field was never set.
     */
    private String resultFlag;
    /**
     * Another flag held as text; an empty string and null are distinct stored states here, and
     * neither is turned into false by this class, so callers decide how each one reads.
     */
    private String spIsreport;//是否申报审批
    private String pcode;//办事指南和申报审批接口
    /**
     * Numeric in meaning but stored as text; a reader that needs a count must parse it, e.g.
     * Integer.parseInt("3") gives 3, while null makes parseInt throw NumberFormatException and so
     * does blank text, so guard before parsing. It is not computed from list.size() and can
     * disagree with the real list length.
     */
    private String listSize;//申报审批用
    /**
     * The accessors keep the underscore, getZwfw_url and setZwfw_url, so bean introspection and
     * field-based mapping both see the name zwfw_url; renaming the field or the accessors alone
     * would split those two names apart.
     */
    private String zwfw_url;//网页版服务事项详情链接
    private String shareLink;
    /**
     * Also declared on InfoBean; the two item_id fields are separate values, so filling one leaves
     * the other null unless the source or caller sets both.
     */
    private String item_id;
    /**
     * Duplicated by InfoBean.department_name, while ListBean and AnnexListBean carry no such
     * field, so a screen that needs a department name for a list row must take it from here or
     * from info.
     */
    private String department_name;
    private String oneDealAddress;//一事一次中服务事项中textView显示
    private String tabSuffix;//一事一次中服务事项中textView显示--服务事项申请表填写样本
    private String path;//服务事项详情页面审批部门跳转路径
    /**
     * Stored unchecked: the setter accepts any string, null included, so any branching on this
     * value is written by the code reading the model, and that code must tolerate values it does
     * not expect.
     */
    private String processType;//服务事项详情页面审批部门跳转路径，为SP时跳转到服务事项详情
    /**
     * Single detail record, null until setInfo is called, so a chain such as
     * getInfo().getPower_name() throws NullPointerException on a model built without it.
     */
    private InfoBean info;
    /**
     * getList hands back the very list object stored by setList, so adding or removing entries
     * through the returned list changes this model; the field is null rather than empty when never
     * set, so check before iterating.
     */
    private List<ListBean> list;
    /**
     * Same sharing rule as list: the stored object is the one passed in, and it is null when never
     * set, so check for null before calling size() or looping over it.
     */
    private List<AnnexListBean> annexList;//附件
    /**
     * Capitalised unlike the other fields, while its accessors are getProblemList and
     * setProblemList; JavaBeans introspection therefore names the property problemList, but
     * anything that maps by field name sees ProblemList, so match both spellings to external keys
     * with care. Serializing a model whose list is filled also requires the FAQModel elements to
     * be serializable.
     */
    private List<FAQModel> ProblemList;//问题列表
    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public List<FAQModel> getProblemList() {
        return ProblemList;
    }

    public void setProblemList(List<FAQModel> problemList) {
        // No this. prefix is needed because the parameter differs from the field only in the case
        // of its first letter and Java names are case-sensitive; renaming the parameter to
        // ProblemList would make this line assign the parameter to itself and leave the field
        // unchanged.
        ProblemList = problemList;
    }

    public String getBusinessDep() {
        return businessDep;
    }

    public void setBusinessDep(String businessDep) {
        this.businessDep = businessDep;
    }

    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getSpIsreport() {
        return spIsreport;
    }

    public void setSpIsreport(String spIsreport) {
        this.spIsreport = spIsreport;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getListSize() {
        return listSize;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public String getZwfw_url() {
        return zwfw_url;
    }

    public void setZwfw_url(String zwfw_url) {
        this.zwfw_url = zwfw_url;
    }
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getTabSuffix() {
        return tabSuffix;
    }

    public void setTabSuffix(String tabSuffix) {
        this.tabSuffix = tabSuffix;
    }

    public String getOneDealAddress() {
        return oneDealAddress;
    }

    public void setOneDealAddress(String oneDealAddress) {
        this.oneDealAddress = oneDealAddress;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference as given, without copying; later changes to the caller's list show
     * through this model, and passing null clears the field, so getList then returns null again.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<AnnexListBean> getAnnexList() {
        return annexList;
    }

    public void setAnnexList(List<AnnexListBean> annexList) {
        this.annexList = annexList;
    }

    /**
     * Row type for the list field: one address record held as separate city, county, street,
     * street type, house number and detail strings, plus an image string and a long exchange_time.
     * Nothing here joins the parts into one address, so display code must concatenate them and
     * skip any part that is null. Being static, instances exist and serialize without an enclosing
     * TransactionModel.
     */
    public static class ListBean implements Serializable {
        private String id;
        /**
         * Same name as InfoBean.power_id and AnnexListBean.power_id; the three are independent
         * fields, and no code in this class checks that a row, its attachments and the detail
         * record agree.
         */
        private String power_id;
        private String department_id;
        /**
         * Each address part has its own setter, so a row can hold any mix of filled and null
         * parts, for example a city and street with no house number; build display text from
         * whatever is present.
         */
        private String deal_address_city;//市
        private String deal_address_county;//区
        private String deal_address_street;//街道
        private String deal_address_street_type;
        private String deal_address_house_number;//门牌号
        private String deal_address_detail;//详细地址
        private String imgOffices;//图片地址
        /**
         * Primitive long, so an unset value reads as 0 rather than null; code cannot tell a
         * missing value from a real 0 by looking at this field alone.
         */
        private long exchange_time;

        public String getImgOffices() {
            return imgOffices;
        }

        public void setImgOffices(String imgOffices) {
            this.imgOffices = imgOffices;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPower_id() {
            return power_id;
        }

        public void setPower_id(String power_id) {
            this.power_id = power_id;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getDeal_address_city() {
            return deal_address_city;
        }

        public void setDeal_address_city(String deal_address_city) {
            this.deal_address_city = deal_address_city;
        }

        public String getDeal_address_county() {
            return deal_address_county;
        }

        public void setDeal_address_county(String deal_address_county) {
            this.deal_address_county = deal_address_county;
        }

        public String getDeal_address_street() {
            return deal_address_street;
        }

        public void setDeal_address_street(String deal_address_street) {
            this.deal_address_street = deal_address_street;
        }

        public String getDeal_address_street_type() {
            return deal_address_street_type;
        }

        public void setDeal_address_street_type(String deal_address_street_type) {
            this.deal_address_street_type = deal_address_street_type;
        }

        public String getDeal_address_house_number() {
            return deal_address_house_number;
        }

        public void setDeal_address_house_number(String deal_address_house_number) {
            this.deal_address_house_number = deal_address_house_number;
        }

        public String getDeal_address_detail() {
            return deal_address_detail;
        }

        public void setDeal_address_detail(String deal_address_detail) {
            this.deal_address_detail = deal_address_detail;
        }

        public long getExchange_time() {
            return exchange_time;
        }

        public void setExchange_time(long exchange_time) {
            this.exchange_time = exchange_time;
        }
    }

    /**
     * Flat detail record for one item. Every scalar field except create_time and update_time is a
     * String, including flags, codes, day counts and totals, so typing and parsing are left to
     * whoever reads it. Static and Serializable like the other nested types; the exelist list is
     * its only non-scalar member.
     */
    public static class InfoBean implements Serializable {
        private String power_id;
        private String power_name;
        private String item_code;
        private String division_code;//行政区划编码
        private String power_code;
        private String zwfw_type;
        private String power_type;
        private String power_flag;
        private String department_id;
        /**
         * parent_id and top_id are plain strings; nothing here links them to other InfoBean
         * objects, so resolving them needs a separate lookup by the caller.
         */
        private String parent_id;
        private String top_id;
        private String subitem_flag;
        private String current_state;
        private String bring_into_flag;
        private String center_department;
        private String province_department;
        private String legal_basis;
        private String local_result;
        private String power_source;
        private String exercise_level;
        private String basic_code;
        private String three_code;
        private String power_state;
        private String version;
        private String implement_department;
        private String department_nature;
        private String department_code;
        private String entrust_department;
        /**
         * Each time limit is spread over three strings, a value, a unit and an explanation, and
         * the same shape repeats for promise_day and acceptance_limit_day below; the setters are
         * separate, so nothing keeps the three in step, and a value of "5" with a null unit is
         * stored as readily as a complete set. Turning the value into a number needs parsing, e.g.
         * "5" gives 5, and fails on null or blank text.
         */
        private String complete_limit_day;
        private String complete_limit_day_unit;
        private String complete_limit_day_explain;
        private String promise_day;
        private String promise_day_unit;
        private String promise_day_explain;
        private String acceptance_limit_day;
        private String acceptance_limit_day_unit;
        private String acceptance_limit_day_explain;
        private String deal_conditions;
        private String deal_flow;
        /**
         * Like every field in InfoBean ending in _flag, a String rather than a boolean, so the raw
         * text from the source is kept; test it with equals on a constant, since == compares
         * object identity and two equal strings need not be the same object.
         */
        private String charge_flag;
        private String charge_basis;
        private String object_oriented;
        private String item_type;
        private String deal_form;
        private String deal_deepness;
        private String arrive_number;
        private String special_program;
        /**
         * Mobile and PC each get a login flag and an address; the two pairs are set independently,
         * so one can be filled while the other stays null, and readers should check the pair they
         * use.
         */
        private String mobile_login_flag;
        private String mobile_deal_address;
        private String pc_login_flag;
        private String pc_deal_address;
        private String deal_time;
        private String advisory_context;
        private String supervision_context;
        private String cf_kind;
        private String zs_minus_flag;
        private String zs_kind;
        /**
         * Held as text, unlike create_time and update_time which are long; the class does no
         * conversion between the two forms, and nothing checks that the start comes before the
         * end.
         */
        private String plan_start_time;
        private String plan_end_time;
        private String info_all_flag;
        private String attach_all_flag;
        private String street_all_flag;
        private String hall_all_flag;
        private String node_flag;
        private String flow_flag;
        /**
         * Counts stored as text; parse before doing arithmetic, e.g. "50" gives 50, and guard null
         * or blank values, which make Integer.parseInt throw NumberFormatException.
         */
        private String sumnum;
        private String passnum;
        private String extend_sumnum;
        private String extend_passnum;
        /**
         * create_time and update_time default to 0 when never set, unlike the String fields which
         * stay null, so a 0 here may simply mean the source sent nothing.
         */
        private long create_time;
        private long update_time;
        private String remark;
        private String contact_name;
        /**
         * Phone numbers are text, so leading zeros and any plus sign are kept; storing them as
         * numbers would drop those, e.g. "0123" would become 123.
         */
        private String contact_tel;
        private String contact_mobile;
        private String choosen_flag;
        private String handling_opinions;
        private String is_easy_process;
        private String qz_kind;
        private String qz_execute_way;
        private String pending_state;
        private String alter_state;
        private String single_window_flag;
        private String comprehensive_window_flag;
        private String catalog_code;
        private String task_code;
        /**
         * Separate from TransactionModel.item_id; the two are stored apart and can differ.
         */
        private String item_id;
        private String bespeak_flag;
        private String express_flag;
        private String legal_person_subject;
        private String person_subject;
        /**
         * Separate from TransactionModel.processTag; see the note on that field.
         */
        private String processTag;
        private String sfszxsx;
        private String hallMatter;
        private String hallMatterCollection;
        private String hasVideo;
        /**
         * Stored beside power_type as its own field; no lookup here derives one from the other, so
         * both must be supplied if a reader needs both.
         */
        private String power_type_name;//权力行使类型
        private String tjName;
        private String simple_name;
        private String department_name;
        private String exercise_content;
        private String deal_scope;
        private String number_restrictions;
        private String deal_category;
        private String item_check_type;
        private String deal_category_other;
        private String focus_handle_flag;
        private String focus_handle_explain;
        private String forbid_require;
        private String supervision_department;
        private String mail_address;
        /**
         * Text, so leading zeros survive; as a number "010010" would become 10010.
         */
        private String postcode;
        private String deal_result_name;
        private String regular_check_basis;
        private String contractor_offices;
        private String limit_explain;
        private String union_approval_flag;
        private String union_department;
        private String common_problem;
        private String charge_online_flag;
        private String person_event;
        private String person_object;
        private String legal_event;
        private String legal_object;
        private String government_subject;
        private String result_delivery;
        private String decision_agency;//决定机构
        /**
         * getExelist returns the stored list object or null, with the same sharing behaviour as
         * the lists on the outer model.
         */
        private List<ExelistBean> exelist;
        public String getPower_id() {
            return power_id;
        }

        public void setPower_id(String power_id) {
            this.power_id = power_id;
        }

        public String getPower_name() {
            return power_name;
        }

        public void setPower_name(String power_name) {
            this.power_name = power_name;
        }

        public String getItem_code() {
            return item_code;
        }

        public void setItem_code(String item_code) {
            this.item_code = item_code;
        }

        public String getDivision_code() {
            return division_code;
        }

        public void setDivision_code(String division_code) {
            this.division_code = division_code;
        }

        public String getPower_code() {
            return power_code;
        }

        public void setPower_code(String power_code) {
            this.power_code = power_code;
        }

        public String getZwfw_type() {
            return zwfw_type;
        }

        public void setZwfw_type(String zwfw_type) {
            this.zwfw_type = zwfw_type;
        }

        public String getPower_type() {
            return power_type;
        }

        public void setPower_type(String power_type) {
            this.power_type = power_type;
        }

        public String getPower_flag() {
            return power_flag;
        }

        public void setPower_flag(String power_flag) {
            this.power_flag = power_flag;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getTop_id() {
            return top_id;
        }

        public void setTop_id(String top_id) {
            this.top_id = top_id;
        }

        public String getSubitem_flag() {
            return subitem_flag;
        }

        public void setSubitem_flag(String subitem_flag) {
            this.subitem_flag = subitem_flag;
        }

        public String getCurrent_state() {
            return current_state;
        }

        public void setCurrent_state(String current_state) {
            this.current_state = current_state;
        }

        public String getBring_into_flag() {
            return bring_into_flag;
        }

        public void setBring_into_flag(String bring_into_flag) {
            this.bring_into_flag = bring_into_flag;
        }

        public String getCenter_department() {
            return center_department;
        }

        public void setCenter_department(String center_department) {
            this.center_department = center_department;
        }

        public String getProvince_department() {
            return province_department;
        }

        public void setProvince_department(String province_department) {
            this.province_department = province_department;
        }

        public String getLegal_basis() {
            return legal_basis;
        }

        public void setLegal_basis(String legal_basis) {
            this.legal_basis = legal_basis;
        }

        public String getLocal_result() {
            return local_result;
        }

        public void setLocal_result(String local_result) {
            this.local_result = local_result;
        }

        public String getPower_source() {
            return power_source;
        }

        public void setPower_source(String power_source) {
            this.power_source = power_source;
        }

        public String getExercise_level() {
            return exercise_level;
        }

        public void setExercise_level(String exercise_level) {
            this.exercise_level = exercise_level;
        }

        public String getBasic_code() {
            return basic_code;
        }

        public void setBasic_code(String basic_code) {
            this.basic_code = basic_code;
        }

        public String getThree_code() {
            return three_code;
        }

        public void setThree_code(String three_code) {
            this.three_code = three_code;
        }

        public String getPower_state() {
            return power_state;
        }

        public void setPower_state(String power_state) {
            this.power_state = power_state;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getImplement_department() {
            return implement_department;
        }

        public void setImplement_department(String implement_department) {
            this.implement_department = implement_department;
        }

        public String getDepartment_nature() {
            return department_nature;
        }

        public void setDepartment_nature(String department_nature) {
            this.department_nature = department_nature;
        }

        public String getDepartment_code() {
            return department_code;
        }

        public void setDepartment_code(String department_code) {
            this.department_code = department_code;
        }

        public String getEntrust_department() {
            return entrust_department;
        }

        public void setEntrust_department(String entrust_department) {
            this.entrust_department = entrust_department;
        }

        public String getComplete_limit_day() {
            return complete_limit_day;
        }

        public void setComplete_limit_day(String complete_limit_day) {
            this.complete_limit_day = complete_limit_day;
        }

        public String getComplete_limit_day_unit() {
            return complete_limit_day_unit;
        }

        public void setComplete_limit_day_unit(String complete_limit_day_unit) {
            this.complete_limit_day_unit = complete_limit_day_unit;
        }

        public String getComplete_limit_day_explain() {
            return complete_limit_day_explain;
        }

        public void setComplete_limit_day_explain(String complete_limit_day_explain) {
            this.complete_limit_day_explain = complete_limit_day_explain;
        }

        public String getPromise_day() {
            return promise_day;
        }

        public void setPromise_day(String promise_day) {
            this.promise_day = promise_day;
        }

        public String getPromise_day_unit() {
            return promise_day_unit;
        }

        public void setPromise_day_unit(String promise_day_unit) {
            this.promise_day_unit = promise_day_unit;
        }

        public String getPromise_day_explain() {
            return promise_day_explain;
        }

        public void setPromise_day_explain(String promise_day_explain) {
            this.promise_day_explain = promise_day_explain;
        }

        public String getAcceptance_limit_day() {
            return acceptance_limit_day;
        }

        public void setAcceptance_limit_day(String acceptance_limit_day) {
            this.acceptance_limit_day = acceptance_limit_day;
        }

        public String getAcceptance_limit_day_unit() {
            return acceptance_limit_day_unit;
        }

        public void setAcceptance_limit_day_unit(String acceptance_limit_day_unit) {
            this.acceptance_limit_day_unit = acceptance_limit_day_unit;
        }

        public String getAcceptance_limit_day_explain() {
            return acceptance_limit_day_explain;
        }

        public void setAcceptance_limit_day_explain(String acceptance_limit_day_explain) {
            this.acceptance_limit_day_explain = acceptance_limit_day_explain;
        }

        public String getDeal_conditions() {
            return deal_conditions;
        }

        public void setDeal_conditions(String deal_conditions) {
            this.deal_conditions = deal_conditions;
        }

        public String getDeal_flow() {
            return deal_flow;
        }

        public void setDeal_flow(String deal_flow) {
            this.deal_flow = deal_flow;
        }

        public String getCharge_flag() {
            return charge_flag;
        }

        public void setCharge_flag(String charge_flag) {
            this.charge_flag = charge_flag;
        }

        public String getCharge_basis() {
            return charge_basis;
        }

        public void setCharge_basis(String charge_basis) {
            this.charge_basis = charge_basis;
        }

        public String getObject_oriented() {
            return object_oriented;
        }

        public void setObject_oriented(String object_oriented) {
            this.object_oriented = object_oriented;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getDeal_form() {
            return deal_form;
        }

        public void setDeal_form(String deal_form) {
            this.deal_form = deal_form;
        }

        public String getDeal_deepness() {
            return deal_deepness;
        }

        public void setDeal_deepness(String deal_deepness) {
            this.deal_deepness = deal_deepness;
        }

        public String getArrive_number() {
            return arrive_number;
        }

        public void setArrive_number(String arrive_number) {
            this.arrive_number = arrive_number;
        }

        public String getSpecial_program() {
            return special_program;
        }

        public void setSpecial_program(String special_program) {
            this.special_program = special_program;
        }

        public String getMobile_login_flag() {
            return mobile_login_flag;
        }

        public void setMobile_login_flag(String mobile_login_flag) {
            this.mobile_login_flag = mobile_login_flag;
        }

        public String getMobile_deal_address() {
            return mobile_deal_address;
        }

        public void setMobile_deal_address(String mobile_deal_address) {
            this.mobile_deal_address = mobile_deal_address;
        }

        public String getPc_login_flag() {
            return pc_login_flag;
        }

        public void setPc_login_flag(String pc_login_flag) {
            this.pc_login_flag = pc_login_flag;
        }

        public String getPc_deal_address() {
            return pc_deal_address;
        }

        public void setPc_deal_address(String pc_deal_address) {
            this.pc_deal_address = pc_deal_address;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public String getAdvisory_context() {
            return advisory_context;
        }

        public void setAdvisory_context(String advisory_context) {
            this.advisory_context = advisory_context;
        }

        public String getSupervision_context() {
            return supervision_context;
        }

        public void setSupervision_context(String supervision_context) {
            this.supervision_context = supervision_context;
        }

        public String getCf_kind() {
            return cf_kind;
        }

        public void setCf_kind(String cf_kind) {
            this.cf_kind = cf_kind;
        }

        public String getZs_minus_flag() {
            return zs_minus_flag;
        }

        public void setZs_minus_flag(String zs_minus_flag) {
            this.zs_minus_flag = zs_minus_flag;
        }

        public String getZs_kind() {
            return zs_kind;
        }

        public void setZs_kind(String zs_kind) {
            this.zs_kind = zs_kind;
        }

        public String getPlan_start_time() {
            return plan_start_time;
        }

        public void setPlan_start_time(String plan_start_time) {
            this.plan_start_time = plan_start_time;
        }

        public String getPlan_end_time() {
            return plan_end_time;
        }

        public void setPlan_end_time(String plan_end_time) {
            this.plan_end_time = plan_end_time;
        }

        public String getInfo_all_flag() {
            return info_all_flag;
        }

        public void setInfo_all_flag(String info_all_flag) {
            this.info_all_flag = info_all_flag;
        }

        public String getAttach_all_flag() {
            return attach_all_flag;
        }

        public void setAttach_all_flag(String attach_all_flag) {
            this.attach_all_flag = attach_all_flag;
        }

        public String getStreet_all_flag() {
            return street_all_flag;
        }

        public void setStreet_all_flag(String street_all_flag) {
            this.street_all_flag = street_all_flag;
        }

        public String getHall_all_flag() {
            return hall_all_flag;
        }

        public void setHall_all_flag(String hall_all_flag) {
            this.hall_all_flag = hall_all_flag;
        }

        public String getNode_flag() {
            return node_flag;
        }

        public void setNode_flag(String node_flag) {
            this.node_flag = node_flag;
        }

        public String getFlow_flag() {
            return flow_flag;
        }

        public void setFlow_flag(String flow_flag) {
            this.flow_flag = flow_flag;
        }

        public String getSumnum() {
            return sumnum;
        }

        public void setSumnum(String sumnum) {
            this.sumnum = sumnum;
        }

        public String getPassnum() {
            return passnum;
        }

        public void setPassnum(String passnum) {
            this.passnum = passnum;
        }

        public String getExtend_sumnum() {
            return extend_sumnum;
        }

        public void setExtend_sumnum(String extend_sumnum) {
            this.extend_sumnum = extend_sumnum;
        }

        public String getExtend_passnum() {
            return extend_passnum;
        }

        public void setExtend_passnum(String extend_passnum) {
            this.extend_passnum = extend_passnum;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getChoosen_flag() {
            return choosen_flag;
        }

        public void setChoosen_flag(String choosen_flag) {
            this.choosen_flag = choosen_flag;
        }

        public String getHandling_opinions() {
            return handling_opinions;
        }

        public void setHandling_opinions(String handling_opinions) {
            this.handling_opinions = handling_opinions;
        }

        public String getIs_easy_process() {
            return is_easy_process;
        }

        public void setIs_easy_process(String is_easy_process) {
            this.is_easy_process = is_easy_process;
        }

        public String getQz_kind() {
            return qz_kind;
        }

        public void setQz_kind(String qz_kind) {
            this.qz_kind = qz_kind;
        }

        public String getQz_execute_way() {
            return qz_execute_way;
        }

        public void setQz_execute_way(String qz_execute_way) {
            this.qz_execute_way = qz_execute_way;
        }

        public String getPending_state() {
            return pending_state;
        }

        public void setPending_state(String pending_state) {
            this.pending_state = pending_state;
        }

        public String getAlter_state() {
            return alter_state;
        }

        public void setAlter_state(String alter_state) {
            this.alter_state = alter_state;
        }

        public String getSingle_window_flag() {
            return single_window_flag;
        }

        public void setSingle_window_flag(String single_window_flag) {
            this.single_window_flag = single_window_flag;
        }

        public String getComprehensive_window_flag() {
            return comprehensive_window_flag;
        }

        public void setComprehensive_window_flag(String comprehensive_window_flag) {
            this.comprehensive_window_flag = comprehensive_window_flag;
        }

        public String getCatalog_code() {
            return catalog_code;
        }

        public void setCatalog_code(String catalog_code) {
            this.catalog_code = catalog_code;
        }

        public String getTask_code() {
            return task_code;
        }

        public void setTask_code(String task_code) {
            this.task_code = task_code;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getBespeak_flag() {
            return bespeak_flag;
        }

        public void setBespeak_flag(String bespeak_flag) {
            this.bespeak_flag = bespeak_flag;
        }

        public String getExpress_flag() {
            return express_flag;
        }

        public void setExpress_flag(String express_flag) {
            this.express_flag = express_flag;
        }

        public String getLegal_person_subject() {
            return legal_person_subject;
        }

        public void setLegal_person_subject(String legal_person_subject) {
            this.legal_person_subject = legal_person_subject;
        }

        public String getPerson_subject() {
            return person_subject;
        }

        public void setPerson_subject(String person_subject) {
            this.person_subject = person_subject;
        }

        public String getProcessTag() {
            return processTag;
        }

        public void setProcessTag(String processTag) {
            this.processTag = processTag;
        }

        public String getSfszxsx() {
            return sfszxsx;
        }

        public void setSfszxsx(String sfszxsx) {
            this.sfszxsx = sfszxsx;
        }

        public String getHallMatter() {
            return hallMatter;
        }

        public void setHallMatter(String hallMatter) {
            this.hallMatter = hallMatter;
        }

        public String getHallMatterCollection() {
            return hallMatterCollection;
        }

        public void setHallMatterCollection(String hallMatterCollection) {
            this.hallMatterCollection = hallMatterCollection;
        }

        public String getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(String hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getPower_type_name() {
            return power_type_name;
        }

        public void setPower_type_name(String power_type_name) {
            this.power_type_name = power_type_name;
        }

        public String getTjName() {
            return tjName;
        }

        public void setTjName(String tjName) {
            this.tjName = tjName;
        }

        public String getSimple_name() {
            return simple_name;
        }

        public void setSimple_name(String simple_name) {
            this.simple_name = simple_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getExercise_content() {
            return exercise_content;
        }

        public void setExercise_content(String exercise_content) {
            this.exercise_content = exercise_content;
        }

        public String getDeal_scope() {
            return deal_scope;
        }

        public void setDeal_scope(String deal_scope) {
            this.deal_scope = deal_scope;
        }

        public String getNumber_restrictions() {
            return number_restrictions;
        }

        public void setNumber_restrictions(String number_restrictions) {
            this.number_restrictions = number_restrictions;
        }

        public String getDeal_category() {
            return deal_category;
        }

        public void setDeal_category(String deal_category) {
            this.deal_category = deal_category;
        }

        public String getItem_check_type() {
            return item_check_type;
        }

        public void setItem_check_type(String item_check_type) {
            this.item_check_type = item_check_type;
        }

        public String getDeal_category_other() {
            return deal_category_other;
        }

        public void setDeal_category_other(String deal_category_other) {
            this.deal_category_other = deal_category_other;
        }

        public String getFocus_handle_flag() {
            return focus_handle_flag;
        }

        public void setFocus_handle_flag(String focus_handle_flag) {
            this.focus_handle_flag = focus_handle_flag;
        }

        public String getFocus_handle_explain() {
            return focus_handle_explain;
        }

        public void setFocus_handle_explain(String focus_handle_explain) {
            this.focus_handle_explain = focus_handle_explain;
        }

        public String getForbid_require() {
            return forbid_require;
        }

        public void setForbid_require(String forbid_require) {
            this.forbid_require = forbid_require;
        }

        public String getSupervision_department() {
            return supervision_department;
        }

        public void setSupervision_department(String supervision_department) {
            this.supervision_department = supervision_department;
        }

        public String getMail_address() {
            return mail_address;
        }

        public void setMail_address(String mail_address) {
            this.mail_address = mail_address;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getDeal_result_name() {
            return deal_result_name;
        }

        public void setDeal_result_name(String deal_result_name) {
            this.deal_result_name = deal_result_name;
        }

        public String getRegular_check_basis() {
            return regular_check_basis;
        }

        public void setRegular_check_basis(String regular_check_basis) {
            this.regular_check_basis = regular_check_basis;
        }

        public String getContractor_offices() {
            return contractor_offices;
        }

        public void setContractor_offices(String contractor_offices) {
            this.contractor_offices = contractor_offices;
        }

        public String getLimit_explain() {
            return limit_explain;
        }

        public void setLimit_explain(String limit_explain) {
            this.limit_explain = limit_explain;
        }

        public String getUnion_approval_flag() {
            return union_approval_flag;
        }

        public void setUnion_approval_flag(String union_approval_flag) {
            this.union_approval_flag = union_approval_flag;
        }

        public String getUnion_department() {
            return union_department;
        }

        public void setUnion_department(String union_department) {
            this.union_department = union_department;
        }

        public String getCommon_problem() {
            return common_problem;
        }

        public void setCommon_problem(String common_problem) {
            this.common_problem = common_problem;
        }

        public String getCharge_online_flag() {
            return charge_online_flag;
        }

        public void setCharge_online_flag(String charge_online_flag) {
            this.charge_online_flag = charge_online_flag;
        }

        public String getPerson_event() {
            return person_event;
        }

        public void setPerson_event(String person_event) {
            this.person_event = person_event;
        }

        public String getPerson_object() {
            return person_object;
        }

        public void setPerson_object(String person_object) {
            this.person_object = person_object;
        }

        public String getLegal_event() {
            return legal_event;
        }

        public void setLegal_event(String legal_event) {
            this.legal_event = legal_event;
        }

        public String getLegal_object() {
            return legal_object;
        }

        public void setLegal_object(String legal_object) {
            this.legal_object = legal_object;
        }

        public String getGovernment_subject() {
            return government_subject;
        }

        public void setGovernment_subject(String government_subject) {
            this.government_subject = government_subject;
        }

        public String getResult_delivery() {
            return result_delivery;
        }

        public void setResult_delivery(String result_delivery) {
            this.result_delivery = result_delivery;
        }

        public String getDecision_agency() {
            return decision_agency;
        }

        public void setDecision_agency(String decision_agency) {
            this.decision_agency = decision_agency;
        }

        public List<ExelistBean> getExelist() {
            return exelist;
        }

        public void setExelist(List<ExelistBean> exelist) {
            this.exelist = exelist;
        }

        public static class ExelistBean implements Serializable{

        }
    }

    /**
     * One attachment or material entry, static and Serializable like the other nested types. Its
     * sample and file data come as two parallel sets of fields suffixed 0 and 1 rather than as a
     * list, so code handling both must read each suffix explicitly, and either set may be partly
     * or wholly null.
     */
    public static class AnnexListBean implements Serializable {
        private String id;
        private String power_id;
        private String material_name;
        /**
         * Ordering entries by this field as text puts "10" before "2", so a numeric order needs
         * parsing first; the class neither sorts the annex list nor validates this value.
         */
        private String sequence;//附件序号
        /**
         * Text, not int; parse before using it as a count, and expect null or blank values to make
         * Integer.parseInt throw NumberFormatException.
         */
        private String file_num;//附件份数
        private String material_format;//材料格式
        private String material_source_explain;
        private String material_basic;
        private String notification_note;
        private String accept_standard;
        private String remark;
        private String material_type;
        private String original_flie_flag;
        /**
         * Only records what the source sent; nothing in this class enforces an upload or checks
         * this flag against the attachment fields.
         */
        private String must_upload_flag;
        private String material_source;
        /**
         * Pairs by suffix with attachUrl0, realName0 and attach_name0; the 1 set is attachType1,
         * attachUrl1, realName1 and attach_name1, and only that side also has attach_id1. Since
         * the type is a String, compare its values with equals rather than ==.
         */
        private String attachType0;//资料类型 0纸质 1电子
        private String attachType1;
        private String attachUrl0;
        private String attachUrl1;
        private String realName0;//样本名称
        private String realName1;
        /**
         * kbName/kbUrl and ybName/ybUrl form two name-and-URL pairs kept apart from the suffixed
         * sets; setting one pair leaves the other pair and the suffixed fields untouched.
         */
        private String kbName;
        private String kbUrl;
        private String ybUrl;
        private String attach_name0;//文件名称
        /**
         * The only id field among the attachment sets; there is no matching one on the 0 side, so
         * code that needs an id for the 0 set cannot get it from this class.
         */
        private String attach_id1;
        private String attach_name1;
        private String ybName;

        public String getKbName() {
            return kbName;
        }

        public void setKbName(String kbName) {
            this.kbName = kbName;
        }

        public String getYbName() {
            return ybName;
        }

        public void setYbName(String ybName) {
            this.ybName = ybName;
        }

        public String getKbUrl() {
            return kbUrl;
        }

        public void setKbUrl(String kbUrl) {
            this.kbUrl = kbUrl;
        }

        public String getYbUrl() {
            return ybUrl;
        }

        public void setYbUrl(String ybUrl) {
            this.ybUrl = ybUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPower_id() {
            return power_id;
        }

        public void setPower_id(String power_id) {
            this.power_id = power_id;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public String getFile_num() {
            return file_num;
        }

        public void setFile_num(String file_num) {
            this.file_num = file_num;
        }

        public String getMaterial_format() {
            return material_format;
        }

        public void setMaterial_format(String material_format) {
            this.material_format = material_format;
        }

        public String getMaterial_source_explain() {
            return material_source_explain;
        }

        public void setMaterial_source_explain(String material_source_explain) {
            this.material_source_explain = material_source_explain;
        }

        public String getMaterial_basic() {
            return material_basic;
        }

        public void setMaterial_basic(String material_basic) {
            this.material_basic = material_basic;
        }

        public String getNotification_note() {
            return notification_note;
        }

        public void setNotification_note(String notification_note) {
            this.notification_note = notification_note;
        }

        public String getAccept_standard() {
            return accept_standard;
        }

        public void setAccept_standard(String accept_standard) {
            this.accept_standard = accept_standard;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMaterial_type() {
            return material_type;
        }

        public void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }

        public String getOriginal_flie_flag() {
            return original_flie_flag;
        }

        public void setOriginal_flie_flag(String original_flie_flag) {
            this.original_flie_flag = original_flie_flag;
        }

        public String getMust_upload_flag() {
            return must_upload_flag;
        }

        public void setMust_upload_flag(String must_upload_flag) {
            this.must_upload_flag = must_upload_flag;
        }

        public String getMaterial_source() {
            return material_source;
        }

        public void setMaterial_source(String material_source) {
            this.material_source = material_source;
        }

        public String getAttach_name0() {
            return attach_name0;
        }

        public void setAttach_name0(String attach_name0) {
            this.attach_name0 = attach_name0;
        }

        public String getAttach_id1() {
            return attach_id1;
        }

        public void setAttach_id1(String attach_id1) {
            this.attach_id1 = attach_id1;
        }

        public String getAttach_name1() {
            return attach_name1;
        }

        public void setAttach_name1(String attach_name1) {
            this.attach_name1 = attach_name1;
        }

        /**
         * Returns the stored string unchanged; it is not checked to be a well-formed URL, so
         * parsing it, for example with java.net.URI, can throw URISyntaxException on bad text.
         */
        public String getAttachUrl0() {
            return attachUrl0;
        }

        public void setAttachUrl0(String attachUrl0) {
            this.attachUrl0 = attachUrl0;
        }

        public String getRealName0() {
            return realName0;
        }

        public void setRealName0(String realName0) {
            this.realName0 = realName0;
        }

        public String getAttachUrl1() {
            return attachUrl1;
        }

        public void setAttachUrl1(String attachUrl1) {
            this.attachUrl1 = attachUrl1;
        }

        public String getRealName1() {
            return realName1;
        }

        public void setRealName1(String realName1) {
            this.realName1 = realName1;
        }

        /**
         * Returns the raw string; a caller choosing between the 0 and 1 sets should check each
         * set's type and URL for null, since any mix of filled and empty fields can be stored.
         */
        public String getAttachType0() {
            return attachType0;
        }

        public void setAttachType0(String attachType0) {
            this.attachType0 = attachType0;
        }

        public String getAttachType1() {
            return attachType1;
        }

        /**
         * Stores the value unchanged like every setter here, so a null means the second set's type
         * is absent, not a default.
         */
        public void setAttachType1(String attachType1) {
            this.attachType1 = attachType1;
        }
    }
}
