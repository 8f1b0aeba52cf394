/*
 * Loads the handling guide for the linked transfer business and shows it as a list. initViews
 * sends the POST request. The reply's entries feed NeedToKnowListAdapter, and an empty reply swaps
 * the list for a no-data view.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.os.Bundle
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.esf.adapter.NeedToKnowListAdapter
import com.briverex.hrbzwt.homepage.esf.model.SecondHandsHouseMainModel
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_guide.*
import okhttp3.Call
import okhttp3.Response

/**
 * 更名，张名，改名联动过户业务办事指南
 */
class GuideActivity : BaseActivity() {
    override fun initViews() {
        getLicenceData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        head_back_iv.setOnClickListener { finish() }
        comm_head_title.text = "二手房更名联动过户"
    }

    /**
     * 获取更名，张名，改名联动过户业务办事指南
     */
    private fun getLicenceData() {
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        // bsznFlag selects which guide the shared guide endpoint returns.
        params.put("bsznFlag", "blxz")
        HttpUtil.httpPostHzRoot("/towHouse/appTowHousebszn", params, object : JsonCallback<BaseModel<List<SecondHandsHouseMainModel>>>() {


            override fun onSuccess(t: BaseModel<List<SecondHandsHouseMainModel>>?, call: Call?, response: Response?) {
                val results = t!!.results
                // Null or empty results hide the list and show the no-data include. Otherwise the
                // list is shown and the placeholder hidden, so exactly one of them is visible
                // after a reply.
                if (results == null || results.isEmpty()) {
                    listView2.visibility = View.GONE
                    include_no_data_2.visibility = View.VISIBLE

                } else {
                    listView2.visibility = View.VISIBLE
                    include_no_data_2.visibility = View.GONE

                    val adapter = NeedToKnowListAdapter(this@GuideActivity, t.results)
                    listView2.adapter = adapter
                }

            }


        })
    }


}
