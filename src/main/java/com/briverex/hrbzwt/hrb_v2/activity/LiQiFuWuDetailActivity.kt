/*
 * Shows a titled list of entries for one service. The title and "service_id" come from the
 * launching intent. The service id is sent with the access token and area id to a GET endpoint,
 * and the returned list fills a ListView, or a no-data label when nothing comes back.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.LiQiFuWuAdapter
import com.briverex.hrbzwt.hrb_v2.model.LiQiFuWuModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

class LiQiFuWuDetailActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_handling_detail)

        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })


        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = intent.getStringExtra("title")

        // The service id goes to the request unchecked, even when the extra is absent.
        getDataList(intent.getStringExtra("service_id"))

    }


    /**
     * Runs once from onCreate; the result callbacks decide which of the list and the no-data label
     * is visible.
     */
    private fun getDataList(service_id : String?){
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("access_token", U.access_token)
        params.put("service_id", service_id)
        params.put("area_id", ConstantString.area_id)


        // The dialog opens before the request and is closed in both onSuccess and onError, so each
        // result path must keep its closeLoadingDialog call.
        U.showLoadingDialog(this@LiQiFuWuDetailActivity)
        HttpUtil.httpGetHzRoot("/profitCompany/profitCompanyProcesstagsListByPhone",params,object : JsonCallback<BaseModel<LiQiFuWuModel>>() {
            override fun onSuccess(t: BaseModel<LiQiFuWuModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()

                val list = t!!.results.list
                // A null list and an empty list both lead to the no-data label, with the ListView
                // hidden.
                if(list!=null && !list.isEmpty()){
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE
                    findViewById<ListView>(R.id.lv_list).visibility = View.VISIBLE
                    // The adapter gets the same list that was just checked as non-empty.
                    findViewById<ListView>(R.id.lv_list).adapter = LiQiFuWuAdapter(this@LiQiFuWuDetailActivity,t.results.list)
                }else{
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.lv_list).visibility = View.GONE
                }




            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // When the exception or its message is null, calling toString on the null value
                // makes the toast read "null".
                val toast = Toast.makeText(this@LiQiFuWuDetailActivity, e?.message.toString(), Toast.LENGTH_SHORT)
                toast.show()
                U.closeLoadingDialog()
            }
        })
    }



}
