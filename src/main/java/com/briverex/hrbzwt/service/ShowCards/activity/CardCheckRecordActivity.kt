/*
 * Shows one of two lists of check records for a share id read from the launching intent, with two
 * checkboxes acting as tabs. initView reads the id and wires the boxes. Checking either box swaps
 * the visibility of v1 and v2, clears the other box and calls getData with record type "0" or "1".
 * getData sends the id, type, app key and current access token to the showPermitLog endpoint. It
 * then either fills the list through CardCheckRecordAdapter or shows the no-data view.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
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
import kotlinx.android.synthetic.main.activity_card_record_check.*
import okhttp3.Call

class CardCheckRecordActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Set to an empty string when the intent has no share_id extra; getData takes an empty value
     * as missing and sends no request.
     */
    lateinit var share_id :String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_record_check)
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
        cb1.setOnCheckedChangeListener(this)
        cb2.setOnCheckedChangeListener(this)
        // Must come after both listeners are attached, because checking cb1 here fires
        // onCheckedChanged and loads type "0" as the first page.
        cb1.isChecked = true
    }

    /**
     * A box acts only when it becomes checked. Clearing the other box calls this method again with
     * isChecked false, which does nothing, so the two boxes never trigger each other in a loop.
     * Each switch sends a new request.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){
            R.id.cb1->{
                if (isChecked) {
                    v1.visibility = View.VISIBLE
                    v2.visibility = View.GONE
                    cb2.isChecked = false
                    getData("0")
                }
            }
            R.id.cb2->{
                if (isChecked){
                    v1.visibility = View.GONE
                    v2.visibility = View.VISIBLE
                    cb1.isChecked = false
                    getData("1")
                }
            }
        }
    }

    private fun getData(recordType: String){
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("interId",share_id)
        params.put("recordType",recordType)
        params.put("appkey","YOUR_APP_KEY")
        params.put("token",U.access_token)
        // An empty share id skips the request and shows the no-data view with a toast instead.
        if (share_id!=""){
            HttpUtil.httpGetHzRoot("/showPermit/showPermitLog",params,object : JsonCallback<BaseModel<List<CardCheckRecordModel>>>(){
                override fun onError(call: Call?, response: okhttp3.Response?, e: Exception?) {
                    super.onError(call, response, e)
                    U.closeLoadingDialog()
                    // A failed request leaves the screen in the same state as an empty result: the
                    // list is hidden and the no-data view is shown.
                    tv_nodata.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                }

                override fun onSuccess(t: BaseModel<List<CardCheckRecordModel>>?, call: Call?, response: okhttp3.Response?) {
                    U.closeLoadingDialog()
                    when {
                        // No results shows the no-data view. Otherwise a new adapter replaces the
                        // old one, so switching tabs never mixes rows of two types; recordType
                        // goes to the adapter with the rows.
                        t!!.results.isEmpty() -> {
                            tv_nodata.visibility = View.VISIBLE
                            listView.visibility = View.GONE
                        }
                        else -> {
                            tv_nodata.visibility = View.GONE
                            listView.visibility = View.VISIBLE
                            listView.adapter = CardCheckRecordAdapter(this@CardCheckRecordActivity,t.results,recordType)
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
