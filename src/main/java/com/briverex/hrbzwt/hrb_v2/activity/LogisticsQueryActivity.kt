/*
 * Looks up the tracking history for a typed waybill number and shows it as a vertical list of
 * steps. The check button validates the input before getData hides the keyboard, clears earlier
 * steps and posts the number to the trace endpoint. On success the entries are reversed and handed
 * to MyVerticalStepView. The step view, the no-data label and the result hint then switch
 * visibility according to whether any entries came back.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.LogisticsQueryModel
import com.briverex.hrbzwt.util.StrUtils
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import com.briverex.hrbzwt.widght.MyVerticalStepView

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

class LogisticsQueryActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_query)

        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tv_title).text = "统一物流"

        findViewById<Button>(R.id.bt_check).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The empty check comes first, so blank input gets the enter-number toast rather
                // than the format message.
                var isEdtTxtEmpty = StrUtils.isEdtTxtEmpty(findViewById<EditText>(R.id.et_num))
                if(isEdtTxtEmpty){
                    var toast = Toast.makeText(this@LogisticsQueryActivity, "请输入运单号", Toast.LENGTH_SHORT)
                    toast.show()
                }else{
                    // Only a length above 12 is accepted. A 12-character number gets the format
                    // toast and a 13-character one is sent; no trimming or digit check happens
                    // here.
                    if(findViewById<EditText>(R.id.et_num).getText().toString().length>12){
                        getData(findViewById<EditText>(R.id.et_num).getText().toString())
                    }else{
                        var toast = Toast.makeText(this@LogisticsQueryActivity, "运单号格式不正确，请重试", Toast.LENGTH_SHORT)
                        toast.show()
                    }

                }


            }
        })
    }


    /**
     * Public and unvalidated: a caller that skips the button handler can send any string as the
     * waybill number.
     */
    fun getData(billNum : String){
        U.hideKeyboard(findViewById<EditText>(R.id.et_num))

        // Old steps are removed before the new request, so the previous waybill's trace never
        // shows beside a new result.
        if(findViewById<MyVerticalStepView>(R.id.stepView)!=null){
            findViewById<MyVerticalStepView>(R.id.stepView).removeAllViews()
        }

        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("waybill_number", billNum)


        // The loading dialog is closed in both callbacks below, whatever the outcome.
        U.showLoadingDialog(this@LogisticsQueryActivity)
        HttpUtil.httpPostHzRoot("/PL3app/tracepl3",params,object : JsonCallback<BaseModel<MutableList<LogisticsQueryModel>>>() {
            override fun onSuccess(t: BaseModel<MutableList<LogisticsQueryModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // An empty result shows the no-data label and hides both the scroll view and the
                // result hint.
                if(!t!!.results.isEmpty()){

                    // copy the trace entries in reverse order
                    var list = ArrayList<LogisticsQueryModel>()
                    // The index walks down while i walks up. For 3 entries, pos goes 2, 1, 0, so
                    // list receives results[2], results[1], results[0].
                    var pos = t.results.size - 1
                    for (i in 0..t.results.size - 1){
                        list.add(t.results[pos])
                        pos--
                    }


                    // The step view gets the reversed copy, so it shows the entries in the
                    // opposite order to the server response.
                    findViewById<MyVerticalStepView>(R.id.stepView).setmDatas(list)
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE
                    findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_result_hint).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_result_hint).visibility = View.GONE
                }

            }

            // Only the dialog is closed here. The visibility of the list and labels stays as it
            // was, though getData already removed the old steps.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }

}
