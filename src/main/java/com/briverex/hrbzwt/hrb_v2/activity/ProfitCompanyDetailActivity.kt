/*
 * Loads a list of enterprise services from the server and shows them in a grid, with a no-data
 * message when the list is empty. getData runs once from onCreate: it shows a loading dialog,
 * posts to /profitCompany, and on success stores the results in profitlist before building the
 * adapter. The grid's click listener reads profitlist by position, so it relies on that field
 * having been filled by a successful response. Each tapped item is sent to one of three screens or
 * to an alert, chosen by its service name and outLink.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.MyApplication
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WebviewActivity
import com.briverex.hrbzwt.hrb_v2.adapter.ProfitCompanyListAdapter
import com.briverex.hrbzwt.hrb_v2.model.ProfitCompanyModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

class ProfitCompanyDetailActivity : SwipeBackActivity() {
    /**
     * Starts empty and is replaced wholesale by the response results; this is the list the click
     * handler indexes.
     */
    private var profitlist: List<ProfitCompanyModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profit_company_detail)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).setText("利企服务")
        getData()
        findViewById<GridView>(R.id.grideView).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            // Checks run in order. The exact name 工程建设审批 shows a not-yet-open alert. A name
            // containing 企业复工申请 opens BackToWorkApplyActivity with the name as its title.
            // Otherwise an empty outLink opens LiQiFuWuDetailActivity by service_id, and a
            // non-empty outLink is loaded in WebviewActivity.
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (profitlist[position].service_name == "工程建设审批") {
                    AlertUtil.showMsgAlert(this@ProfitCompanyDetailActivity, "暂未开放")
                } else {
                    if (profitlist[position].service_name.contains("企业复工申请")) {
                        val intent = Intent(MyApplication.context, BackToWorkApplyActivity::class.java)
                        intent.putExtra("title", profitlist[position].service_name)
                        startActivity(intent)
                    } else {
                        if (profitlist[position].outLink == "" && !profitlist[position].service_name.contains("企业复工申请")){
                            val intent = Intent(MyApplication.context, LiQiFuWuDetailActivity::class.java)
                            intent.putExtra("service_id", profitlist[position].service_id);
                            intent.putExtra("title", profitlist[position].service_name);
                            startActivity(intent)
                        }else{
                            val intent = Intent(MyApplication.context, WebviewActivity::class.java)
                            intent.putExtra("url",profitlist[position].outLink)
                            intent.putExtra("title",profitlist[position].service_name)
                            startActivity(intent)
                        }
                    }
                }
            }

        })
    }

    fun getData() {
        // The dialog is closed in both onError and onSuccess, so every finished request dismisses
        // it.
        U.showLoadingDialog(this@ProfitCompanyDetailActivity)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY");

        HttpUtil.httpPostHzRoot("/profitCompany", params, object : JsonCallback<BaseModel<List<ProfitCompanyModel>>>() {
            // On failure the exception message is shown as a short toast, and the grid is left as
            // it was.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                val toast = Toast.makeText(this@ProfitCompanyDetailActivity, e?.message.toString(), Toast.LENGTH_SHORT)
                toast.show()
            }

            // A null body does nothing beyond closing the dialog. Null results show a retry toast.
            // An empty list shows tv_nodata and hides the grid, and a non-empty list does the
            // reverse and fills the grid.
            override fun onSuccess(t: BaseModel<List<ProfitCompanyModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                if (t != null) {
                    if (t.results != null) {
                        if (t.results == null || t.results.isEmpty()) {
                            findViewById<TextView>(R.id.tv_nodata).setVisibility(View.VISIBLE)
                            findViewById<GridView>(R.id.grideView).setVisibility(View.GONE)
                        } else {
                            findViewById<TextView>(R.id.tv_nodata).setVisibility(View.GONE)
                            findViewById<GridView>(R.id.grideView).setVisibility(View.VISIBLE)
                            profitlist = t.results
                            findViewById<GridView>(R.id.grideView).adapter = ProfitCompanyListAdapter(this@ProfitCompanyDetailActivity, profitlist.subList(0, profitlist.size - 1))
                        }
                    } else {
                        val toast = Toast.makeText(this@ProfitCompanyDetailActivity, "获取数据失败，请重试", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        })
    }
}
