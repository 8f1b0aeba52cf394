/*
 * Shows the detail entries for one service. The title comes from the "title" extra and the query
 * option from the "data" extra, and the request sends U.access_token. A non-empty result fills a
 * ListView; an empty one closes the screen.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.GeQiTongBanDetailAdapter
import com.briverex.hrbzwt.hrb_v2.model.GeQiTongBanDetailModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

class GeQiTongBanDetailActivity : SwipeBackActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_handling_detail)
        (findViewById(R.id.iv_back_kt) as ImageView).setOnClickListener {  finish() }
        (findViewById(R.id.tv_title) as TextView).setText(intent.getStringExtra("title"))
        // getStringExtra returns null when the extra is missing, which is why the parameter below
        // is nullable.
        getDataList(intent.getStringExtra("data"))
        
    }

    private fun getDataList(selectoption:String?) {
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("access_token", U.access_token)
        params.put("selectoption", selectoption)

        HttpUtil.httpGetHzRoot("/enterPrise/detilListByPhone", params, object : JsonCallback<BaseModel<GeQiTongBanDetailModel>>() {
            // The base handler runs first, then the message is shown. If e or its message is null,
            // the toast reads "null".
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                Toast.makeText(this@GeQiTongBanDetailActivity, e?.message.toString(), Toast.LENGTH_SHORT).show()
            }
            override fun onSuccess(t: BaseModel<GeQiTongBanDetailModel>?, call: Call?, response: Response?) {
                // A null t throws here before any check.
                var data  = t!!.results
                // When the model or its list is null or empty, the toast appears and the screen
                // finishes, so the user lands back on the caller.
                if (data?.getList()==null||data.getList().isEmpty()){
                    Toast.makeText(this@GeQiTongBanDetailActivity, "暂无数据，请重试", Toast.LENGTH_SHORT).show()
                    finish()
                }else{
                    (findViewById(R.id.lv_list) as ListView).adapter = GeQiTongBanDetailAdapter(this@GeQiTongBanDetailActivity,data)
                }
            }

        })
    }
}
