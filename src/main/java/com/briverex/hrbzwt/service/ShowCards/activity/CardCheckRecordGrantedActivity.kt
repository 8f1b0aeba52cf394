/*
 * Single-list version of the check record screen. It reads share_id from the launching intent,
 * wires the back button and loads records of type "2" at once. getData sends the id, type, app key
 * and access token to the same showPermitLog endpoint. It shows either the list, filled by
 * CardCheckRecordAdapter, or the no-data view. An empty id skips the request and shows a toast.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.CardCheckRecordAdapter
import com.briverex.hrbzwt.service.ShowCards.model.CardCheckRecordModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_card_check_record_granted.*
import okhttp3.Call

class CardCheckRecordGrantedActivity : BaseActivity() {
    /**
     * Becomes an empty string when the intent has no share_id extra, which getData then takes as
     * missing.
     */
    lateinit var share_id :String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_check_record_granted)
        initView()
    }

    override fun initViews() {

    }

    private fun initView(){
        tv_title.text = "核验记录"
        if (intent!=null){
            share_id = intent.getStringExtra("share_id") ?: ""
        }else{
            share_id = ""
        }
        iv_back.setOnClickListener {
            finish()
        }
        // The only call to getData, so this screen loads one fixed record type and has no
        // switching.
        getData("2")
    }

    private fun getData(recordType: String){
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("interId",share_id)
        params.put("recordType",recordType)
        params.put("appkey","YOUR_APP_KEY")
        params.put("token",U.access_token)
        // Without an id no request is made; the no-data view and a toast are shown in its place.
        if (share_id!=""){
            HttpUtil.httpGetHzRoot("/showPermit/showPermitLog",params,object : JsonCallback<BaseModel<List<CardCheckRecordModel>>>(){
                // Errors end in the same state as an empty result: the list is hidden and the
                // no-data view is shown.
                override fun onError(call: Call?, response: okhttp3.Response?, e: Exception?) {
                    super.onError(call, response, e)
                    U.closeLoadingDialog()
                    tv_nodata.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                }

                override fun onSuccess(t: BaseModel<List<CardCheckRecordModel>>?, call: Call?, response: okhttp3.Response?) {
                    U.closeLoadingDialog()
                    when {
                        // An empty result shows the no-data view. Otherwise a fresh adapter gets
                        // the rows together with recordType "2".
                        t!!.results.isEmpty() -> {
                            tv_nodata.visibility = View.VISIBLE
                            listView.visibility = View.GONE
                        }
                        else -> {
                            tv_nodata.visibility = View.GONE
                            listView.visibility = View.VISIBLE
                            listView.adapter = CardCheckRecordAdapter(this@CardCheckRecordGrantedActivity,t.results,recordType)
                        }
                    }
                }

            })
        }else{
            tv_nodata.visibility = View.VISIBLE
            listView.visibility = View.GONE
            val toast = Toast.makeText(this, "获取亮证记录信息失败", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

}
