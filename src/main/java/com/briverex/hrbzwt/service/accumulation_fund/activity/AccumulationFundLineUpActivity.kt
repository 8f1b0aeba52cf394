/*
 * Shows the regions that can be queried for queue numbers. When one is tapped, it fetches that
 * region's queue details and shows them in a popup. onCreate loads the region list once through
 * getData. A tap then calls queryPersonNum with the chosen list entry, whose info and title become
 * the request's instcode and instname. Each request opens the shared loading dialog, and both of
 * its callbacks close it again. A switch flag in the first response decides whether taps send the
 * detail query at all.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mine.model.LineUpNewModel
import com.briverex.hrbzwt.service.accumulation_fund.adapter.AccumulationFundLineUpNewAdapter
import com.briverex.hrbzwt.service.accumulation_fund.model.LineUpDetailModel
import com.briverex.hrbzwt.service.accumulation_fund.others.CustomPopWindow
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_accumulation_fund_line_up.*

import okhttp3.Call
import okhttp3.Response

class AccumulationFundLineUpActivity: BaseActivity() {
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accumulation_fund_line_up)
        iv_back_kt.setOnClickListener {
            finish()
        }
        tv_title.setText("办事处排队查询")
        getData()
    }

    /******************************* 获取数据 ********************************/
    private fun getData() {
        val params = HttpParams()
        U.showLoadingDialog(this)
        params.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpPost("/v2/accumulationFund/can_inquire_region", params, object : JsonCallback<BaseModel<LineUpNewModel>>(){
            override fun onSuccess(t: BaseModel<LineUpNewModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // A missing body or missing results throws here, after the dialog has closed but
                // before either view is changed.
                val results = t?.results ?: throw NullPointerException()
                // A null list and an empty list both show the no-data view in place of the list.
                if (results.list.isNullOrEmpty()){
                    ll_nodata.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                }else{
                    // 列表
                    ll_nodata.visibility = View.GONE
                    listView.visibility = View.VISIBLE
                    listView.adapter = AccumulationFundLineUpNewAdapter(this@AccumulationFundLineUpActivity, results.list)

                    // The position indexes the same results.list the adapter was built from, so
                    // the tapped row and the queried entry always match.
                    listView.setOnItemClickListener { parent, view, position, id ->
                        val switchX = results.switchX
                        // String.toBoolean is true only for "true" in any letter case. Any other
                        // value shows the server's msg as a toast instead of sending the query.
                        if(switchX.toBoolean()){
                            queryPersonNum(results.list[position])
                        }else{
                            val toast = Toast.makeText(this@AccumulationFundLineUpActivity, results.msg, Toast.LENGTH_SHORT)
                            toast.show()
                        }


                    }
                }

            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })

    }

    fun queryPersonNum(lineUpModel: LineUpNewModel.ListBean) {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("instcode", lineUpModel.info)
        params.put("instname", lineUpModel.title)
        HttpUtil.httpPost("/v2/accumulationFund/area_line_number_query", params, object : JsonCallback<BaseModel<List<LineUpDetailModel>>>() {
            override fun onSuccess(t: BaseModel<List<LineUpDetailModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                val results = t?.results
                // Null results and an empty list both end in the no-data toast; only a non-empty
                // list opens the popup.
                if (results.isNullOrEmpty()){
                    val toast = Toast.makeText(this@AccumulationFundLineUpActivity, "暂无数据", Toast.LENGTH_SHORT)
                    toast.show()
                }else{
                    val window = CustomPopWindow(this@AccumulationFundLineUpActivity, lineUpModel.title, t!!.results)
                    // ll_nodata serves only as the anchor view. With Gravity.CENTER and zero
                    // offsets, the popup is centred in the window.
                    window.showAtLocation(ll_nodata, Gravity.CENTER, 0, 0)
                    // On dismissal the popup's backgroundAlpha is called with 1f, which is full
                    // opacity.
                    window.setOnDismissListener(PopupWindow.OnDismissListener {
                        window.backgroundAlpha(this@AccumulationFundLineUpActivity,1f)
                    })
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // Unlike the error path in getData, a failed detail query also tells the user with
                // a toast.
                U.closeLoadingDialog()
                val toast = Toast.makeText(this@AccumulationFundLineUpActivity, "服务器异常，暂无数据", Toast.LENGTH_SHORT)
                toast.show()
            }
        })
    }
}
