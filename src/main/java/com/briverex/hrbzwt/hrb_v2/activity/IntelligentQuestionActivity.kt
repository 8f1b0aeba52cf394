/*
 * Shows the question groups fetched from the server, optionally filtered by a department picked
 * from a bottom popup, and opens the detail screen for a tapped group. onCreate loads the
 * unfiltered list once. Tapping the department field fetches the departments and shows them in a
 * popup. Picking one stores its name in departmentText and reloads the list with that department's
 * id. Each response is regrouped: every list1 entry becomes a group holding the list2 items whose
 * tag matches its processTag. The popup dims the window while open and restores it when dismissed.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.DepartmentSelectAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.IntelligentQuestionListAdapter
import com.briverex.hrbzwt.hrb_v2.model.DepartmentListModel
import com.briverex.hrbzwt.hrb_v2.model.IntelligentQuestionExpendableModel
import com.briverex.hrbzwt.hrb_v2.model.IntelligentQuestionListModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_intelligent_question.*
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

/**
 *智能问答列表
 */
class IntelligentQuestionActivity : SwipeBackActivity() {
    /**
     * Name of the department picked in the popup. It is copied into et_department only when the
     * next list response arrives, so the field keeps the previous text until the reload finishes.
     * It is empty on the first load.
     */
    private var departmentText = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intelligent_question)
        iv_back_kt.setOnClickListener {
            finish()
        }
        tv_title.text = "智能问答"
        // An empty id means the first request is sent without a dept_id filter.
        getData("")
        et_department.setOnClickListener {
            getDepartment()
        }
    }

    /**
     * 获取智能问答列表
     */
    fun getData(dept_id: String) {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        // The empty string is the "no filter" marker, so dept_id is sent only after a department
        // has been picked.
        if (dept_id != "") {
            params.put("dept_id", dept_id)
        }
        println("*************************" + HttpUtil.getAbsolteWebViewUrl("/PL3app/toQAList") + "***********************")
        HttpUtil.httpPostHzRoot(
                "/PL3app/toQAList",
                params, object : JsonCallback<BaseModel<IntelligentQuestionListModel>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // The loading dialog is closed on failure too; otherwise it would stay on screen.
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<IntelligentQuestionListModel>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                if (t!=null){
                    val result = t.results
                    if (result != null) {
                        // The no-data view is shown only when both lists are null or empty. One
                        // non-empty list is enough to take the list branch.
                        if ((result.list1 == null || result.list1.isEmpty())&&(result.list2 == null || result.list2.isEmpty())){
                            // The department text is set in both branches, so the field shows the
                            // chosen filter even when it matched nothing.
                            et_department.setText(departmentText)
                            tv_nodata.visibility = View.VISIBLE
                            listView.visibility = View.GONE
                        }else{
                            tv_nodata.visibility = View.GONE
                            listView.visibility = View.VISIBLE
                            et_department.setText(departmentText)
                            val mDatas = ArrayList<IntelligentQuestionExpendableModel>()
                            // Each group scans all of list2 for items with its tag. Example: list1
                            // tags A and B with list2 tags A, A and C give group A two questions
                            // and group B none, and the C item appears in no group.
                            for (i in result.list1.orEmpty().indices) {
                                val model = IntelligentQuestionExpendableModel()
                                val questionList = ArrayList<IntelligentQuestionListModel.List2Bean>()
                                for (j in result.list2.orEmpty().indices) {
                                    val tag = result.list2[j].process_tag
                                    if (tag == result.list1[i].processTag) {
                                        questionList.add(result.list2[j])
                                    }
                                }
                                // Only these header fields are copied from the list1 entry; the
                                // matched questions are attached as questionList.
                                model.processKey = result.list1[i].processKey
                                model.processName = result.list1[i].processName
                                model.processTag = result.list1[i].processTag
                                model.sp_object = result.list1[i].sp_object
                                model.sp_tjcode = result.list1[i].sp_tjcode
                                model.questionList = questionList
                                mDatas.add(model)
                            }
                            // A new adapter is built on every fetch, replacing the groups from any
                            // earlier filter.
                            listView.adapter = IntelligentQuestionListAdapter(this@IntelligentQuestionActivity, mDatas)
                            // The listener is re-registered on each fetch and captures this
                            // fetch's mDatas, so position indexes the groups currently shown.
                            listView.setOnItemClickListener { parent, view, position, id ->
                                val model = mDatas[position]
                                val intent = Intent(this@IntelligentQuestionActivity, IntelligentQuestionDetailActivity::class.java)
                                // Only the group's processTag is passed; the detail screen loads
                                // its own data using it as the "data" extra.
                                intent.putExtra("data", model.processTag)
                                startActivity(intent)
                            }
                        }
                    }else {
                        Toast.makeText(this@IntelligentQuestionActivity, "获取数据失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * 获取全部部门
     */
    private fun getDepartment() {
        U.showLoadingDialog(this)
        val map = HttpParams()
        map.put("appkey", "YOUR_APP_KEY")
        // The department request is scoped by the shared area_id from ConstantString.
        map.put("area_id", ConstantString.area_id)
        HttpUtil.httpPostHzRoot("/PL3app/toDeptList", map, object : JsonCallback<BaseModel<List<DepartmentListModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<List<DepartmentListModel>>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                    // results is read directly from the response body.
                    val result = t!!.results
                    // A non-empty list opens the picker. An empty or null list shows a toast and
                    // closes this screen.
                    if (result != null && result.isNotEmpty()) {
                        initPop(result)
                    }else{
                        Toast.makeText(this@IntelligentQuestionActivity,"部门信息暂无数据",Toast.LENGTH_SHORT).show()
                    this@IntelligentQuestionActivity.finish()
                    }

            }
        })
    }

    /*PopupWindow显示*/
    private fun initPop(listData: List<DepartmentListModel>) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.pop_select_area, null)
        // The popup is full width and as tall as its content. The content view is attached further
        // below, before showing.
        val pop = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iv_close_pop = view.findViewById<View>(R.id.iv_close_pop) as ImageView
        // The close icon only dismisses the popup; the dismiss listener then restores the window
        // alpha.
        iv_close_pop.setOnClickListener {
            pop.dismiss()
        }

        val lv_area = view.findViewById<View>(R.id.lv_area) as ListView

        val adapter = DepartmentSelectAdapter(this, listData)
        lv_area.adapter = adapter
        // Picking a department records its display name, reloads the list filtered by its id, then
        // closes the popup.
        lv_area.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            departmentText = listData[position].simple_name
            getData(listData[position].department_id)
            pop.dismiss()
        }
        pop.contentView = view
        // A transparent background drawable is set on the popup.
        pop.setBackgroundDrawable(ColorDrawable(0))
        // The window is dimmed to half opacity before the popup appears; the dismiss listener sets
        // it back to 1.
        setBackgroundAlpha(0.5f)
        pop.isFocusable = false
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        // Every dismissal path, whether the close icon or an item click, goes through this
        // listener, so the dimming is always undone.
        pop.setOnDismissListener { setBackgroundAlpha(1f) }
    }

    /**
     * 设置添加屏幕的背景透明度. 影响全局
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        // The attributes are read, changed and assigned back; reassigning them is what makes the
        // window apply the new alpha.
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }
}
