/*
 * Shows the one-network query screen. It posts init_flag "1" to the publicity endpoint and lists
 * the returned entries. If the entry list is null or empty, it shows a no-data toast and closes
 * itself. The right-hand search icon opens OneLineSearchDetailActivity for a search.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.OneLineSearchAdapter
import com.briverex.hrbzwt.hrb_v2.model.OneLineSearchModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_one_line_search.*

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

class OneLineSearchActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_line_search)
        iv_back_kt.setOnClickListener { finish() }
        tv_title.text = "一网查询"
        iv_right.setImageResource(R.mipmap.search)
        iv_right.visibility =View.VISIBLE
        // The search icon is made visible here because the shared title bar keeps it hidden by
        // default; it opens the detail search screen.
        iv_right.setOnClickListener {startActivity(Intent(this@OneLineSearchActivity,OneLineSearchDetailActivity::class.java))}
        getData()
    }

    fun getData() {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("init_flag", "1")
        // Goes through httpPostHzRoot, not the httpGet used elsewhere, and the loading dialog is
        // closed in both callbacks.
        HttpUtil.httpPostHzRoot("/PL3app/publicityES", params, object : JsonCallback<BaseModel<OneLineSearchModel>>() {

            // Errors only close the dialog: no message is shown and the activity stays open with
            // an empty list.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()

            }

            override fun onSuccess(listBaseModel: BaseModel<OneLineSearchModel>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                val results = listBaseModel!!.results
                var list = results.pubList
                if (!list.isNullOrEmpty()) {
                    // The adapter gets the whole results model, not just pubList; pubList is only
                    // used to decide whether anything can be shown.
                    lv_list.adapter = OneLineSearchAdapter(this@OneLineSearchActivity,results)
                }else{
                    Toast.makeText(this@OneLineSearchActivity, "暂无数据", Toast.LENGTH_SHORT).show()
                   // Closing right after the toast returns the user to the previous screen when
                   // there is nothing to show.
                   finish()
                }

            }

        })
    }
}
