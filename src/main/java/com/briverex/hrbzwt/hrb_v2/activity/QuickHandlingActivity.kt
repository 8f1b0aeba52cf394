/*
 * Drives a cascading lookup form: the user picks a city, then a department or a street, then an
 * item, then a sub-item, each from a bottom popup list filled by a GET request. Each fetch method
 * stores the server's list in a field and, if the list is non-empty, calls initPop with a type key
 * that selects both the adapter and the click branch. A click writes the chosen id into the field
 * that the next fetch sends (cityVal, parentVal, childVal) and clears every field further down the
 * chain. Only a sub-item click sets departmentId, flowkey and online, and the commit button hands
 * these to WorkGuideActivity.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.MyApplication
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity
import com.briverex.hrbzwt.hrb_v2.adapter.ChildItemsAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectCityAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectDepartmentAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectItemsAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectXzjdAdapter
import com.briverex.hrbzwt.hrb_v2.model.ChildItemsModel
import com.briverex.hrbzwt.hrb_v2.model.QuickHandleCityModel
import com.briverex.hrbzwt.hrb_v2.model.QuickHandleItemsModel
import com.briverex.hrbzwt.hrb_v2.model.SwitchAreaModel
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

class QuickHandlingActivity : SwipeBackActivity() {
    /**
     * Department list from the last getAreaData call of type "department"; read by initPop both to
     * build the adapter and to resolve the tapped row.
     */
    private var DeptListBean:List<SwitchAreaModel.DeptListBean>?=null
    /**
     * Street list from the last getAreaData call of any other type, indexed by list position in
     * the same way.
     */
    private var XzjdListBean:List<SwitchAreaModel.XzjdListBean>?=null
    private var childList:List<ChildItemsModel.ChildListBean>?=null
    private var itemList:List<QuickHandleItemsModel.ItemListBean>?=null
    /**
     * City list from getCityData; the city click branch reads name, id and tag from it by
     * position.
     */
    private var listcity:List<QuickHandleCityModel.ListBean>?=null
    /**
     * Id of the chosen city, sent as the cityVal parameter by getAreaData.
     */
    var cityVal=""
    /**
     * Holds the id of either the chosen department or the chosen street, whichever was picked
     * last, and is sent to getItemData.
     */
    var parentVal=""
    /**
     * Id of the chosen item, sent to getChildData.
     */
    var childVal=""
    /**
     * Tag of the chosen city; it decides which of the department and street rows are shown.
     */
    var tag=""
    /**
     * Stays empty until a sub-item is picked, because every higher-level selection clears it; the
     * commit button treats empty as "nothing chosen yet".
     */
    var departmentId=""
    var flowkey=""
    var sp_object=""
    /**
     * Copied from the chosen sub-item's spIsreport and passed on as the "online" extra.
     */
    var online=""

    /**
     * Wires one click listener per form field; each field first checks the text of the level above
     * it before fetching its own list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_handling)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.setText("快速导航")

        val et_area = findViewById<EditText>(R.id.et_area)
        et_area.setOnClickListener {
            getCityData()
        }

        val bt_ksbl_commit = findViewById<Button>(R.id.bt_ksbl_commit)
        bt_ksbl_commit.setOnClickListener {
            // Because only the sub-item branch in initPop assigns departmentId, this check passes
            // only after a full chain down to a sub-item has been selected.
            if (departmentId.isNullOrEmpty()){
                val toast = Toast.makeText(this, "请先选择查询信息", Toast.LENGTH_SHORT)
                toast.show()
            }else{
                // The intent is started from the application context rather than from this
                // activity, and Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity
                // from a non-activity context.
                val intent = Intent(MyApplication.context, WorkGuideActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//打开的是新页面
                intent.putExtra("webview","bszn")
                intent.putExtra("flowkey",flowkey)
                intent.putExtra("departmentId",departmentId)
                intent.putExtra("sp_object",sp_object)
                intent.putExtra("online",online)
                MyApplication.context.startActivity(intent)
            }

        }

        val et_department = findViewById<EditText>(R.id.et_department)
        et_department.setOnClickListener {
            var et_area = findViewById<EditText>(R.id.et_area)
            // The gate checks the displayed city text rather than cityVal; the city click branch
            // sets both together.
            if (et_area.text.isNullOrEmpty()){
                val toast = Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT)
                toast.show()
            }else {
                getAreaData(cityVal,"department")
            }
        }

        val et_street = findViewById<EditText>(R.id.et_street)
        et_street.setOnClickListener {
            var et_area = findViewById<EditText>(R.id.et_area)
            if (et_area.text.isNullOrEmpty()){
                val toast = Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT)
                toast.show()
            }else {
                getAreaData(cityVal,"xzjd")
            }

        }

        val et_items = findViewById<EditText>(R.id.et_items)
        et_items.setOnClickListener {
            var et_street = findViewById<EditText>(R.id.et_street)
            var et_department = findViewById<EditText>(R.id.et_department)
            // Either a department or a street is enough, since both selections write parentVal,
            // which is the value sent to getItemData.
            if (et_street.text.isNullOrEmpty()&&et_department.text.isNullOrEmpty()){
                val toast = Toast.makeText(this, "请先选择部门或街道", Toast.LENGTH_SHORT)
                toast.show()
            }else {
                getItemData(parentVal)
            }
        }

        val et_subitem = findViewById<EditText>(R.id.et_subitem)
        et_subitem.setOnClickListener {
            var et_items = findViewById<EditText>(R.id.et_items)
            // The item text and childVal are set together in the "sx" branch, so a non-empty text
            // means childVal holds that item's id.
            if (et_items.text.isNullOrEmpty()){
                val toast = Toast.makeText(this, "请先选择事项", Toast.LENGTH_SHORT)
                toast.show()
            }else {
                getChildData(childVal)
            }

        }

    }

    /**
     * Builds a new popup on every call, so each popup gets its own click handling, bound to the
     * type it was opened with; a type outside the five listed leaves the list without an adapter.
     */
    private fun initPop(type: String) {//type: city 城市, department 部门, xzjd 街道, sx 事项, zx 子项
        val contentView=LayoutInflater.from(this).inflate(R.layout.pop_select_area, null)
        // Width fills the screen; height is fixed at 1500 pixels regardless of the number of rows.
        val popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, 1500)
        //点击关闭按钮
        val iv_close_pop = contentView.findViewById<ImageView>(R.id.iv_close_pop)
        iv_close_pop.setOnClickListener {
            popupWindow.dismiss()
        }
        val lv_area = contentView.findViewById<ListView>(R.id.lv_area)
        when(type){
            "city"->{//地区
                // The !! relies on the caller having just stored a non-empty list in the matching
                // field.
                lv_area.adapter = SelectCityAdapter(this@QuickHandlingActivity, listcity!!)
            }
            "department"->{//部门
                lv_area.adapter = SelectDepartmentAdapter(this@QuickHandlingActivity, DeptListBean!!)
            }
            "xzjd"->{
                lv_area.adapter = SelectXzjdAdapter(this@QuickHandlingActivity, XzjdListBean!!)
            }
            "sx"->{
                lv_area.adapter = SelectItemsAdapter(this@QuickHandlingActivity, itemList!!)
            }
            "zx"->{
                lv_area.adapter = ChildItemsAdapter(this@QuickHandlingActivity, childList!!)
            }
        }
        // position indexes the same list that backs the adapter, so for example tapping row 2 of a
        // city popup reads listcity[2].
        lv_area.setOnItemClickListener { parent, view, position, id ->
            if (type.equals("city")){
                //清空数据
                departmentId=""
                var et_area = findViewById<EditText>(R.id.et_area)
                et_area.setText(listcity!![position].name)
                // A new city invalidates everything below it, so parentVal, childVal and the lower
                // field texts are cleared and no id from the previous city can reach a later
                // request.
                cityVal=listcity!![position].id
                parentVal=""
                childVal=""
                tag=""
                val et_department = findViewById<EditText>(R.id.et_department)
                et_department.setText("")
                val et_street = findViewById<EditText>(R.id.et_street)
                et_street.setText("")
                val et_items = findViewById<EditText>(R.id.et_items)
                et_items.setText("")
                val et_subitem = findViewById<EditText>(R.id.et_subitem)
                et_subitem.setText("")
                popupWindow.dismiss()

                // Example: tag "hrb" shows the department row and hides both street views; any
                // other tag shows both the department and street rows.
                tag=listcity!![position].tag
                if(tag.equals("hrb")){
                   var rl_department= findViewById<RelativeLayout>(R.id.rl_department)
                    rl_department.visibility=View.VISIBLE
                    var tv_department= findViewById<TextView>(R.id.tv_department)
                    tv_department.visibility=View.VISIBLE
                    var rl_street= findViewById<RelativeLayout>(R.id.rl_street)
                    rl_street.visibility=View.GONE
                    var tv_street=findViewById<TextView>(R.id.tv_street)
                    tv_street.visibility=View.GONE
                }else{
                    var tv_department= findViewById<TextView>(R.id.tv_department)
                    tv_department.visibility=View.VISIBLE
                    val et_department = findViewById<RelativeLayout>(R.id.rl_department)
                    et_department.visibility=View.VISIBLE
                    var rl_street= findViewById<RelativeLayout>(R.id.rl_street)
                    rl_street.visibility=View.VISIBLE
                    var tv_street=findViewById<TextView>(R.id.tv_street)
                    tv_street.visibility=View.VISIBLE
                }
            }else if (type.equals("department")){
                // Choosing a department clears the levels below it and hides the street row, so a
                // department and a street are never both in use.
                departmentId=""
                var et_street = findViewById<EditText>(R.id.et_street)
                et_street.setText("")
                val et_items = findViewById<EditText>(R.id.et_items)
                et_items.setText("")
                val et_subitem = findViewById<EditText>(R.id.et_subitem)
                et_subitem.setText("")
                popupWindow.dismiss()
                // This overwrites any street id previously in parentVal.
                parentVal=DeptListBean!![position].id
                var et_department = findViewById<EditText>(R.id.et_department)
                et_department.setText(DeptListBean!![position].name)
                var rl_street= findViewById<RelativeLayout>(R.id.rl_street)
                rl_street.visibility=View.GONE
                var tv_street=findViewById<TextView>(R.id.tv_street)
                tv_street.visibility=View.GONE
            }else if (type.equals("xzjd")){

                // Mirror of the department branch: picking a street clears the department and
                // lower fields and hides the department row.
                departmentId=""
                var et_department = findViewById<EditText>(R.id.et_department)
                et_department.setText("")
                val et_items = findViewById<EditText>(R.id.et_items)
                et_items.setText("")
                val et_subitem = findViewById<EditText>(R.id.et_subitem)
                et_subitem.setText("")
                var tv_department= findViewById<TextView>(R.id.tv_department)
                tv_department.visibility=View.GONE
                var rl_department= findViewById<RelativeLayout>(R.id.rl_department)
                rl_department.visibility=View.GONE
                popupWindow.dismiss()
                // The street id goes into the same parentVal field as a department id would, so
                // getItemData accepts either.
                parentVal=XzjdListBean!![position].id
                var et_street = findViewById<EditText>(R.id.et_street)
                et_street.setText(XzjdListBean!![position].name)
            }else if (type.equals("sx")){
                // Choosing a new item clears the sub-item, and departmentId with it, so the commit
                // button is blocked until a sub-item is picked again.
                departmentId=""
                val et_items = findViewById<EditText>(R.id.et_items)
                et_items.setText("")
                val et_subitem = findViewById<EditText>(R.id.et_subitem)
                et_subitem.setText("")
                popupWindow.dismiss()

                // childVal becomes the parameter for the sub-item request.
                childVal=itemList!![position].id
                et_items.setText(itemList!![position].name)
            }else if (type.equals("zx")){
                // The last level clears only its own text before filling it, since nothing lies
                // below it.
                val et_subitem = findViewById<EditText>(R.id.et_subitem)
                et_subitem.setText("")
                popupWindow.dismiss()
                et_subitem.setText(childList!![position].name)
                //绑定参数
                departmentId=childList!![position].deptId
                flowkey=childList!![position].id
                online= childList!![position].spIsreport
            }

        }
        popupWindow.contentView = contentView
        // A background drawable is set so that touches outside the popup can be handled by the
        // popup window as a dismissal.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置背景透明
        setBackgroundAlpha(0.5f)
        popupWindow.setFocusable(false)
        popupWindow.showAtLocation(contentView!!, Gravity.BOTTOM, 0, 0)
        //监听关闭事件
        popupWindow.setOnDismissListener{
            setBackgroundAlpha(1f)//设置透明度
        }
    }

    /**
     * Reads the window's layout attributes, changes alpha and assigns them back; the reassignment
     * is what makes the window manager apply the change. Example: 0.5f makes the window half
     * transparent, 1f restores it.
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        //设置透明度
        val attributes= this@QuickHandlingActivity.window.attributes
        attributes.alpha = bgAlpha //0.0-1.0
        this@QuickHandlingActivity.window.attributes = attributes
    }

    /**
     * A single endpoint returns both department and street lists for a city; type chooses which
     * list is kept and which popup is opened.
     */
    private fun getAreaData(cityVal: String, type: String) {
        // The loading dialog opened here is closed in both onSuccess and onError.
        U.showLoadingDialog(this@QuickHandlingActivity)
        val params= HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("cityVal", cityVal)
        HttpUtil.httpGetHzRoot("/ToQuick/qiehuanArea",params, object :JsonCallback<BaseModel<SwitchAreaModel>>(){
            override fun onSuccess(t: BaseModel<SwitchAreaModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // Any type other than "department" takes the street path.
                if (type.equals("department")){
                    DeptListBean=t!!.results.deptList
                    if (!DeptListBean.isNullOrEmpty()){
                        initPop("department")
                    }else{
                        // An empty or missing department list opens no popup and only shows a
                        // short toast.
                        val toast = Toast.makeText(this@QuickHandlingActivity, "暂无部门信息", Toast.LENGTH_SHORT)
                        toast.show()
                    }

                }else{
                    XzjdListBean=t!!.results.xzjdList
                    if (!XzjdListBean.isNullOrEmpty()){
                        initPop("xzjd")
                    }else{
                        val toast = Toast.makeText(this@QuickHandlingActivity, "暂无街道信息", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }

    /**
     * Fetches items under the chosen department or street and opens the "sx" popup if any exist.
     */
    private fun getItemData(parentVal: String) {
        U.showLoadingDialog(this@QuickHandlingActivity)
        val params= HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("parentVal", parentVal)
        HttpUtil.httpGetHzRoot("/ToQuick/queryItem",params, object :JsonCallback<BaseModel<QuickHandleItemsModel>>(){
            override fun onSuccess(t: BaseModel<QuickHandleItemsModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // Stored before the empty check so that initPop and its click handler read this
                // list.
                itemList=t!!.results.itemList
                if (!itemList.isNullOrEmpty()){
                    initPop("sx")
                }else{
                    ToastUtil.showToast("暂无事项")
                }
            }
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }
    /**
     * Fetches sub-items under the chosen item and opens the "zx" popup if any exist.
     */
    private fun getChildData(childVal: String) {
        U.showLoadingDialog(this@QuickHandlingActivity)
        val params= HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("childVal", childVal)
        HttpUtil.httpGetHzRoot("/ToQuick/queryChild",params, object :JsonCallback<BaseModel<ChildItemsModel>>(){
            override fun onSuccess(t: BaseModel<ChildItemsModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // The "zx" click branch reads deptId, id and spIsreport from this list by
                // position.
                childList=t!!.results.childList
                if (!childList.isNullOrEmpty()){
                    initPop("zx")
                }else{
                    ToastUtil.showToast("暂无事项")
                }
            }
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }

    /*获取城市列表*/
    private fun getCityData() {
        // Loads the city list that starts the whole chain; unlike the other fetches, it sends only
        // the appkey parameter.
        U.showLoadingDialog(this@QuickHandlingActivity)
        var params= HttpParams()
        params.put("appkey","YOUR_APP_KEY")
        HttpUtil.httpGetHzRoot("/ToQuick/appToDealList",params,object : JsonCallback<BaseModel<QuickHandleCityModel>>(){
            // Closing the dialog here keeps it from staying on screen after a failed request.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<QuickHandleCityModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                listcity=t!!.results.list
                // On an empty or missing list, no popup opens and no message is shown; only the
                // dialog is closed.
                if (!listcity.isNullOrEmpty()){
                    listcity=t.results.list
                    initPop("city")
                }
            }
        })
    }

}
