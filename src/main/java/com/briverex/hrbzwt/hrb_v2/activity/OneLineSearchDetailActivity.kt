/*
 * Lets the user pick an administrative area and a department from bottom popups, or type free
 * text, then posts whatever was chosen as search criteria and opens the result screen with the
 * response. The area list is fetched on the first tap of the area field. Choosing an area stores
 * its id in cityId, clears any chosen department and fetches that area's departments into
 * listDepartment. Choosing a department sets simple_name and slbm_id. Each network call shows the
 * shared loading dialog from U and closes it on both success and error.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.OpenAreaModel
import com.briverex.hrbzwt.hrb_v2.adapter.SelectCityAreaAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectDepartmentAreaAdapter
import com.briverex.hrbzwt.hrb_v2.model.OneLineSearchModel
import com.briverex.hrbzwt.ui.ContactSortModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_one_line_search_detail.*

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

class OneLineSearchDetailActivity : SwipeBackActivity() {
    /**
     * Filled only by getDepartmentList after an area is picked; while it is null or empty, tapping
     * the department field shows a toast instead of a popup.
     */
    private var listDepartment: List<ContactSortModel>? = null
    /**
     * Filled by getCityData; when it is null or empty, a tap on the area field only starts the
     * fetch, so a second tap is needed to open the list.
     */
    private var listcity: List<OpenAreaModel>? = null
    /**
     * An empty string means "not chosen"; the commit check and searchData compare against ""
     * rather than null.
     */
    var simple_name = ""
    var cityId = ""
    var slbm_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_line_search_detail)
        iv_back_kt.setOnClickListener {
            finish()
        }
        tv_title.text = "一网查询"

        et_area.setOnClickListener {
            if (listcity != null && listcity!!.isNotEmpty()) {
                initPop("city")
            } else {
                //如果区域列表为空
                getCityData()
            }
        }

        bt_ksbl_commit.setOnClickListener {
            // The search runs if any one of area, department or condition text is set; for
            // example, with only the condition "abc" typed it proceeds, and with all three empty
            // it stops at the toast.
            if (simple_name == "" && cityId == "") {
                if (et_condition.text.toString() == "") {
                    Toast.makeText(this, "请至少选择一样查询条件", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

            }
            searchData()
        }
        et_department.setOnClickListener {
            // The department list is loaded per area id, so no departments exist until an area has
            // been picked.
            if (et_area.text.isNullOrEmpty()) {
                Toast.makeText(this, "请先选择行政区划", Toast.LENGTH_SHORT).show()
            } else {
                if (listDepartment != null && listDepartment!!.isNotEmpty()) {
                    initPop("department")
                } else {
                    Toast.makeText(this, "暂无部门信息", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun searchData() {
        U.showLoadingDialog(this)

        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        // Each filter is added only when non-empty, so unset criteria are left out of the request
        // entirely.
        if (cityId != "") {
            httpParams.put("department_id", cityId)
        }
        // slbm_id is set together with simple_name in the department popup, so it is sent only
        // alongside it.
        if (simple_name != "") {
            httpParams.put("simple_name", simple_name)
            httpParams.put("slbm_id", slbm_id)
        }
        if (et_condition.text.toString() != "") {
            httpParams.put("conditional_query", et_condition.text.toString())
        }
        println("department_id******:$cityId")
        println("simple_name******:$simple_name")
        println("slbm_id******:$slbm_id")
        println("conditional_query******:${et_condition.text.toString()}")
        HttpUtil.httpPostHzRoot("/PL3app/publicityES", httpParams, object : JsonCallback<BaseModel<OneLineSearchModel>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<OneLineSearchModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // A null or empty pubList keeps the user on this screen. Otherwise the whole
                // results object is passed as a Serializable under "data", the key
                // OneLineSearchResultActivity reads.
                if (t!!.results!!.pubList.isNullOrEmpty()) {
                    Toast.makeText(this@OneLineSearchDetailActivity, "暂无相关数据", Toast.LENGTH_SHORT).show()
                    return
                } else {
                    val resultIntent = Intent(this@OneLineSearchDetailActivity, OneLineSearchResultActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("data", t.results)
                    resultIntent.putExtras(bundle)
                    startActivity(resultIntent)
                }
            }

        })
    }

    /**
     * Builds a bottom popup listing areas for type "city" or departments for "department"; any
     * other value leaves the list without an adapter. Callers open it only when the matching list
     * is non-null and non-empty, which the !! below depends on.
     */
    private fun initPop(type: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.pop_select_area, null)
        val popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, 1500)
        (view!!.findViewById(R.id.iv_close_pop) as ImageView).setOnClickListener {
            popupWindow.dismiss()
        }
        val lv_area = view.findViewById<ListView>(R.id.lv_area)
        if (type == "city") {
            lv_area.adapter = SelectCityAreaAdapter(this, listcity!!)
        } else if (type == "department") {
            lv_area.adapter = SelectDepartmentAreaAdapter(this, listDepartment!!)
        }
        lv_area.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (type == "city") {
                // position indexes the same list that was given to the adapter, so the picked row
                // maps directly to its model.
                et_area.setText(listcity!![position].area_name)
                cityId = listcity!![position].area_id
                // A new area clears the chosen department and reloads departments for that
                // area.
                et_department.setText("")
                simple_name = ""
                slbm_id = ""
                getDepartmentList(cityId)
                popupWindow.dismiss()
            } else if (type == "department") {
                popupWindow.dismiss()
                simple_name = listDepartment!![position].simple_name
                slbm_id = listDepartment!![position].department_id
                et_department.setText(listDepartment!![position].department_name)
            }
        }

        popupWindow.contentView = view;
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000));
        // The whole activity window is dimmed to half opacity while the popup is up; the dismiss
        // listener restores it to 1.
        setBackgroundAlpha(0.5f)
        popupWindow.isFocusable = false
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener {
            setBackgroundAlpha(1f)
        }

    }

    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    /**
     * Only stores the fetched list and does not open the popup itself.
     */
    private fun getCityData() {
        U.showLoadingDialog(this)
        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpGet("/v2/extra/open_areas", httpParams, object : JsonCallback<BaseModel<List<OpenAreaModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(listData: BaseModel<List<OpenAreaModel>>, call: Call, response: Response) {
                U.closeLoadingDialog()
                // A null result leaves listcity null, so the next tap on the area field fetches
                // again.
                listcity = listData.results
            }

        })
    }

    private fun getDepartmentList(areaId: String) {
        U.showLoadingDialog(this)
        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        httpParams.put("area_id", areaId)
        HttpUtil.httpGetNoArea("/v2/departments/departments", httpParams, object : JsonCallback<BaseModel<List<ContactSortModel>>>() {
            override fun onSuccess(listBaseModel: BaseModel<List<ContactSortModel>>, call: Call, response: Response) {
                U.closeLoadingDialog()
                // Replaces the previous area's list; it is used by the department popup on the
                // next tap.
                listDepartment = listBaseModel.results
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })

    }
}
