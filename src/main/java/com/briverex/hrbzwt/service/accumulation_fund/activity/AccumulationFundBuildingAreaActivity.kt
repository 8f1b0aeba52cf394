/*
 * Fetches a list from the for_building_area endpoint and lets the user pick one entry to continue
 * to AccumulationFundBuildingAreaInputActivity. onCreate sets the layout, back button and title,
 * then calls getData once. getData posts the request, and its callback either shows the ll_nodata
 * view or fills the ListView. Tapping row i sends that row's info field on as the "instcode"
 * extra.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.service.accumulation_fund.adapter.AccumulationFundLineUpAdapter
import com.briverex.hrbzwt.service.accumulation_fund.model.LineUpModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import okhttp3.Call
import okhttp3.Response

class AccumulationFundBuildingAreaActivity : BaseActivity() {
    /**
     * Empty: all view wiring happens in onCreate, after setContentView, because the findViewById
     * calls need the layout set first.
     */
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accumulation_fund_line_up)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "签约楼盘查询"
        // Runs after setContentView because its callback looks up ll_nodata and listView in this
        // layout.
        getData()
    }

    private fun getData() {
        var params = HttpParams()

        U.showLoadingDialog(this)
        params.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpPost("/v2/accumulationFund/for_building_area", params, object : JsonCallback<BaseModel<List<LineUpModel>>>() {
            override fun onSuccess(t: BaseModel<List<LineUpModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()

                // A null results and an empty list both take the no-data branch; for example
                // results = [] shows ll_nodata and hides listView.
                if (t?.results == null || t?.results?.isEmpty()!!) {
                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.listView).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.GONE
                    findViewById<ListView>(R.id.listView).visibility = View.VISIBLE

                    // t!! holds here because the else branch is only reached when t?.results was
                    // non-null.
                    findViewById<ListView>(R.id.listView).adapter = AccumulationFundLineUpAdapter(this@AccumulationFundBuildingAreaActivity, t!!.results)
                    // Index i points into t.results, the same list handed to the adapter, so row i
                    // maps to results[i].
                    findViewById<ListView>(R.id.listView).onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                        val intent = Intent(this@AccumulationFundBuildingAreaActivity, AccumulationFundBuildingAreaInputActivity::class.java)
                        // The row's info value travels under the key instcode, which the input
                        // screen reads and forwards to the detail screen.
                        intent.putExtra("instcode", t.results[i].info)
                        startActivity(intent)
                    }
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // Closes the loading dialog on failure as well as success, so it is closed
                // whichever way the request ends.
                U.closeLoadingDialog()
            }
        })
    }
}
