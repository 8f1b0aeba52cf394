/*
 * Shows the detail rows for one entry, using the three extras set by the input screen: cocustname,
 * projectname and instcode. onCreate reads them from the launching intent and passes them to
 * getData. getData posts them, along with the appkey and fixed seqnum and counts values, to the
 * for_building_a_detailed_information endpoint. The response keeps its rows in results.list. A
 * missing or empty list shows ll_nodata; otherwise the rows go into
 * AccumulationFundBuildingAreaAdapter.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity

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
import com.briverex.hrbzwt.service.accumulation_fund.adapter.AccumulationFundBuildingAreaAdapter
import com.briverex.hrbzwt.service.accumulation_fund.model.BuildingAreaDetailModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import okhttp3.Call
import okhttp3.Response

class AccumulationFundBuildingAreaDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accumulation_fund_building_area_detail)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "签约楼盘查询"

        // The request is only made when an intent is present. The three keys read here must match
        // the putExtra names used by AccumulationFundBuildingAreaInputActivity.
        intent?.let {
            val cocustname = it.getStringExtra("cocustname")
            val projectName = it.getStringExtra("projectname")
            val instcode = it.getStringExtra("instcode")

            getData(cocustname, projectName, instcode)
        }
    }


    /**
     * Empty: the views are set up in onCreate and in the getData callback instead.
     */
    override fun initViews() {

    }

    /**
     * The arguments are sent under the server keys cocustname, projectname and instcode;
     * projectName goes out under the lowercase key projectname.
     */
    private fun getData(cocustname: String, projectName: String, instcode: String) {
        var params = HttpParams()

        U.showLoadingDialog(this)
        params.put("appkey", "YOUR_APP_KEY")
        params.put("cocustname", cocustname)
        params.put("projectname", projectName)
        params.put("instcode", instcode)
        // seqnum and counts are the fixed strings "1" and "50" on every call; nothing in this
        // activity changes them.
        params.put("seqnum", "1")
        params.put("counts", "50")
        HttpUtil.httpPost("/v2/accumulationFund/for_building_a_detailed_information", params, object : JsonCallback<BaseModel<BuildingAreaDetailModel>>() {
            override fun onSuccess(t: BaseModel<BuildingAreaDetailModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()

                // Unlike the list screen, the rows sit one level deeper in results.list. A null
                // results, a null list or an empty list all fall into the no-data branch.
                if (t?.results?.list == null || t?.results?.list?.isEmpty()!!) {
                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.listView).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.GONE
                    findViewById<ListView>(R.id.listView).visibility = View.VISIBLE

                    // t!! holds because the else branch is only reached when t?.results?.list was
                    // non-null.
                    findViewById<ListView>(R.id.listView).adapter = AccumulationFundBuildingAreaAdapter(this@AccumulationFundBuildingAreaDetailActivity, t!!.results.list)
                    findViewById<ListView>(R.id.listView).onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
                    }
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // Closes the loading dialog on the error path too, so a failed request does not
                // leave it open.
                U.closeLoadingDialog()
            }
        })
    }
}
