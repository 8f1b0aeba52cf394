/*
 * Shows cases for one department chosen from the area's department list, and opens the attachment
 * list for a tapped case. On start, getDepartment("") fetches departments and auto-selects the
 * first, whose id drives getListData. Tapping the department field calls getDepartment("click"),
 * which shows a bottom popup instead; picking an entry reloads the case list. A case tap passes
 * its process key to getFileDataList, which parses the attachment JSON and hands the list to
 * WholeOnLineCaseFileListActivity under the extra "data". The et_department, listView and
 * tv_nodata views and the window's alpha are the state these steps share.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.DepartmentSelectAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.WholeOnLineCaseListAdapter
import com.briverex.hrbzwt.hrb_v2.model.DepartmentListModel
import com.briverex.hrbzwt.hrb_v2.model.WholeNetworkCaseModel
import com.briverex.hrbzwt.hrb_v2.model.WholeOnLineCaseFileListModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import java.io.Serializable

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class WholeNetworkCaseActivity : SwipeBackActivity() {

    /**
     * The empty tag passed to getDepartment is what selects the auto-pick branch, so the first
     * department and its cases load without user input.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_network_case)
        this.findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        this.findViewById<TextView>(R.id.tv_title).setText("全网案例")
        //加载数据
        getDepartment("")
        // Every tap re-requests the department list from the server; the "click" tag routes the
        // result to the popup instead of auto-selecting.
        this.findViewById<EditText>(R.id.et_department).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                getDepartment("click")
            }
        })
    }

    /**
     * Shows the loading dialog, which both callbacks close. Each successful call builds a new
     * adapter, replacing the previous department's cases.
     */
    fun getListData(departmentId: String) {
        U.showLoadingDialog(this)
        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        httpParams.put("department_id", departmentId)
        httpParams.put("area_id", ConstantString.area_id)
        HttpUtil.httpPostHzRoot("/PL3app/items", httpParams, object : JsonCallback<BaseModel<List<WholeNetworkCaseModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<List<WholeNetworkCaseModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // A null or empty results list takes the else branch: a toast, tv_nodata shown and
                // the list hidden. A non-empty list reverses both visibilities.
                if (t!!.results != null && t!!.results.size > 0) {
                    // The adapter reports a tapped case only by its process key, which is
                    // forwarded to getFileDataList.
                    this@WholeNetworkCaseActivity.findViewById<ListView>(R.id.listView).adapter = WholeOnLineCaseListAdapter(this@WholeNetworkCaseActivity, t!!.results, object : WholeOnLineCaseListAdapter.OnWholeOneLineCaseListItemClickListener {
                        override fun onWholeOneLineCaseListItemClick(processKey: String) {
                            getFileDataList(processKey)
                        }

                    })
                    this@WholeNetworkCaseActivity.findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE
                    this@WholeNetworkCaseActivity.findViewById<ListView>(R.id.listView).visibility = View.VISIBLE
                } else {
                    Toast.makeText(this@WholeNetworkCaseActivity, "暂无数据", Toast.LENGTH_SHORT).show()
                    this@WholeNetworkCaseActivity.findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                    this@WholeNetworkCaseActivity.findViewById<ListView>(R.id.listView).visibility = View.GONE
                }
            }
        })
    }

    /**
     * The tag decides what a non-empty result does: exactly "click" opens the picker popup; any
     * other value selects the first department. An empty result finishes the activity in both
     * modes, so a tap on the field can also close the screen.
     */
    private fun getDepartment(tag: String) {
        U.showLoadingDialog(this)
        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        httpParams.put("area_id", ConstantString.area_id)
        HttpUtil.httpPostHzRoot("/PL3app/toDeptList", httpParams, object : JsonCallback<BaseModel<List<DepartmentListModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<List<DepartmentListModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                if (t!!.results != null && t!!.results.size > 0) {
                    if (tag.equals("click")) {
                        initPop(t!!.results)
                    } else {
                        // For results [A, B], the field shows A.simple_name and getListData
                        // requests A.department_id.
                        this@WholeNetworkCaseActivity.findViewById<EditText>(R.id.et_department).setText(t!!.results.get(0).simple_name)
                        this@WholeNetworkCaseActivity.getListData(t!!.results.get(0).department_id)
                    }
                } else {
                    Toast.makeText(this@WholeNetworkCaseActivity, "部门信息暂无数据", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        })
    }

    /**
     * Builds a new popup on every call, bound to the list just fetched.
     */
    private fun initPop(listData: List<DepartmentListModel>) {
        val view: View = LayoutInflater.from(this@WholeNetworkCaseActivity).inflate(R.layout.pop_select_area, null)
        val pop = PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        view.findViewById<ImageView>(R.id.iv_close_pop).setOnClickListener { pop.dismiss() }
        val lv = view.findViewById<ListView>(R.id.lv_area)
        val adapter = DepartmentSelectAdapter(this@WholeNetworkCaseActivity, listData)
        lv.adapter = adapter
        // position indexes the same listData given to the adapter, so the picked row's name fills
        // the field and its department_id reloads the cases.
        lv.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            this@WholeNetworkCaseActivity.findViewById<EditText>(R.id.et_department)
                    .setText(listData.get(position).simple_name)
            getListData(listData.get(position).department_id)
            pop.dismiss()
        }
        pop.contentView = view
        // Color.alpha(0) yields 0, so the background is a fully transparent color drawable.
        pop.setBackgroundDrawable(ColorDrawable(Color.alpha(0)))
        // Dims the activity to half opacity while the popup shows; the dismiss listener restores
        // it to 1.
        setBackgroundAlpha(0.5f)
        pop.setFocusable(false)
        // The listener is set after showing, but both ways out (close icon and item pick) call
        // dismiss later, so the alpha is restored either way.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() { //popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1f)
            }
        })
    }

    /**
     * 设置屏幕透明度0.0-1.0 1表示完全不透明
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        val window = window
        // lp is only applied when it is assigned back to window.attributes below; changing
        // lp.alpha alone does not alter the window.
        val lp = window.attributes
        lp.alpha = bgAlpha
        //0.0-1.0
        window.attributes = lp
    }

    /**
     * Uses a StringCallback and parses the JSON here by hand, unlike the other two requests. No
     * loading dialog is shown for this request.
     */
    internal fun getFileDataList(processKey: String) {

        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        httpParams.put("flow_def_key", processKey)

        HttpUtil.httpPostHzRoot("/PL3app/appendView", httpParams, object : StringCallback() {
            override fun onSuccess(response: String?, call: Call?, response1: Response?) {
                // getString requires error_code and error_msg to be present, while optJSONArray
                // turns a missing or non-array results into null, which takes the no-attachments
                // toast.
                val resultData = JSONObject(response)
                val errorCode = resultData.getString("error_code")
                val errorMsg = resultData.getString("error_msg")
                val resultBox = resultData.optJSONArray("results")

                // The error code is compared as the string "0"; any other value shows the server's
                // error_msg in an alert.
                if ("0" == errorCode) {
                    if (resultBox != null && resultBox.length() > 0) {
                        // results is read again as text and parsed by Gson; the anonymous
                        // TypeToken subclass keeps the List element type that erasure would drop.
                        val fileList = Gson().fromJson<List<WholeOnLineCaseFileListModel>>(resultData.getString("results"), object : TypeToken<List<WholeOnLineCaseFileListModel>>() {

                        }.type)
                        val intent = Intent(this@WholeNetworkCaseActivity, WholeOnLineCaseFileListActivity::class.java)
                        // Passed as Serializable; the receiving activity casts it back to a list
                        // of WholeOnLineCaseFileListModel.
                        intent.putExtra("data", fileList as Serializable)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@WholeNetworkCaseActivity, "暂无相关附件信息", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    AlertUtil.showMsgAlert(this@WholeNetworkCaseActivity, errorMsg)
                }
            }
        })
    }
}
