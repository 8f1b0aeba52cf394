/*
 * Shows the handling progress of a housing transaction for one record passed in by the caller.
 * onCreate reads that record, and getData then sends one GET request keyed by its authorization_id
 * while a loading dialog is up. On success, the first result drives four utility sections and a
 * certificate section. Each section is shown or hidden by its own field, and getStateByCode turns
 * status codes into text. An empty result or a failed request shows the same alert, and dismissing
 * it closes the screen.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.esf.model.ApplyProgressListModel
import com.briverex.hrbzwt.homepage.esf.model.BuyerOrSellerListModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_apply_progress_list.*
import okhttp3.Call
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 商品房交易进度查询
 */
class ApplyProgressListActivity : BaseActivity() {
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before getData runs, because the synthetic view references used
        // in the callback resolve against this content view.
        setContentView(R.layout.activity_apply_progress_list)

        val intent = intent
        // The starting intent must carry a BuyerOrSellerListModel under "data"; missing extras
        // throw here, and a different type fails the cast.
        val data = intent.extras!!.getSerializable("data") as BuyerOrSellerListModel

        // Called once per creation, so recreating the activity, for example on rotation, sends the
        // request again.
        getData(data)

        head_back_iv.setOnClickListener {
            finish()
        }

        (comm_head_title as TextView).setText("进度查询")
    }

    fun getData(data: BuyerOrSellerListModel) {
        // The loading dialog opened here is closed at the start of onSuccess and in onError, so
        // both request outcomes dismiss it.
        U.showLoadingDialog(this@ApplyProgressListActivity)
        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        httpParams.put("authorization_id", data.authorization_id)
        // Besides the app key, only authorization_id varies per record; the flag value is sent
        // unchanged on every call.
        httpParams.put("bdcjdFlag", "bsjd")
        // The response wraps a list, but only its first element is read below; any further entries
        // are ignored.
        HttpUtil.httpGetHzRoot("/towHouse/appQueryjd", httpParams, object : JsonCallback<BaseModel<List<ApplyProgressListModel>>>() {
            override fun onSuccess(t: BaseModel<List<ApplyProgressListModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // A null or empty results list is treated like an unfinished transaction rather
                // than an error, and goes to the alert below.
                if (t!!.results != null && t.results!!.isNotEmpty()) {
                    // Each utility section shows only when its status field equals "1" exactly;
                    // null, "" or any other value hides it, so a status of "0" leaves that block
                    // GONE.
                    val model = t.results!![0]
                    //自来水
                    if (model.ssfblzt != null && model.ssfblzt != "" && model.ssfblzt == "1") {
                        (ll_water as LinearLayout).visibility = View.VISIBLE
                        (tv_water_num as TextView).setText(model.yskh)
                        (tv_water_if_change_choose as TextView).setText(getStateByCode(model.iss))
                        if (model.ssfblzt != null) {
                            (tv_water_if_change as TextView).setText(getStateByCode(model.ssfblzt))
                        }
                        (tv_water_time as TextView).text = model.sfhsj
                        (tv_water_reason as TextView).text = if (model.gsyy != null && model.gsyy != "") {
                            // A null or empty reason is shown as "无" instead of a blank field; the
                            // electric, gas and TV sections below use the same fallback.
                            model.gsyy
                        } else {
                            "无"
                        }
                    } else {
                        (ll_water as LinearLayout).visibility = View.GONE
                    }
                    //电
                    if (model.dsfblzt != null && model.dsfblzt != "" && model.dsfblzt == "1") {
                        (ll_electric as LinearLayout).visibility = View.VISIBLE
                        (tv_electric_num as TextView).setText(model.ydkh)
                        (tv_electric_if_change_choose as TextView).setText(getStateByCode(model.isd))
                        (tv_electric_if_change as TextView).text = getStateByCode(model.dsfblzt)
                        (tv_electric_time as TextView).text = model.dfhsj
                        (tv_electric_reason as TextView).text = if (model.dlyy != null && model.dlyy != "") {
                            model.dlyy
                        } else {
                            "无"
                        }
                    } else {
                        (ll_electric as LinearLayout).visibility = View.GONE
                    }
                    //气
                    if (model.qsfblzt != null && model.qsfblzt != "" && model.qsfblzt == "1") {
                        (ll_gas as LinearLayout).visibility = View.VISIBLE
                        (tv_gas_num as TextView).setText(model.yqkh)
                        (tv_gas_if_change_choose as TextView).setText(getStateByCode(model.isq))
                        if (model.qsfblzt != null) {
                            (tv_gas_if_change as TextView).setText(getStateByCode(model.qsfblzt))
                        }
                        (tv_gas_time as TextView).text = model.qfhsj
                        (tv_gas_reason as TextView).text= if (model.rqyy != null && model.rqyy != "") {
                            model.rqyy
                        } else {
                            "无"
                        }
                    } else {
                        (ll_gas as LinearLayout).visibility = View.GONE
                    }
                    // TV
                    if (model.dssfblzt != null && model.dssfblzt != "" && model.dssfblzt == "1") {
                        (ll_tv as LinearLayout).visibility = View.VISIBLE
                        (tv_tv_change_if_choose as TextView).setText(getStateByCode(model.isds))
                        (tv_tv_if_change as TextView).text = getStateByCode(model.dssfblzt)
                        (tv_tv_time as TextView).text = model.dsfhsj
                        (tv_tv_reason as TextView).text= if (model.dsyy != null && model.dsyy != "") {
                            model.dsyy
                        } else {
                            "无"
                        }
                    } else {
                        (ll_tv as LinearLayout).visibility = View.GONE
                    }
                    //不动产证号
                    if (model.bdcqzh != null && model.bdcqzh != "") {
                        (ll_bdczh as LinearLayout).visibility = View.VISIBLE
                        (tv_bdch as TextView).setText("办理完成")
                        // The certificate block depends only on its number being non-empty, not on
                        // any status code.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        try {
                            val date = Date()
                            // updatetime is read as epoch milliseconds, so "0" formats as the
                            // epoch in the device time zone. If it does not parse as a Long, the
                            // exception is swallowed and the post time text keeps its layout
                            // value.
                            date.time = model.updatetime.toLong()
                            (tv_post_time as TextView).setText(simpleDateFormat.format(date))
                        } catch (e: Exception) {
                        }

                    } else {
                        (ll_bdczh as LinearLayout).visibility = View.GONE
                    }
                } else {
                    // Dismissing the alert finishes the activity, so an empty result never leaves
                    // a blank screen behind.
                    AlertUtil.showMsgAlert(this@ApplyProgressListActivity, "商品房交易办理未完成", DialogInterface.OnClickListener { _, _ ->
                        finish()
                    })
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                // A failed request gets the same message and exit as an empty result, so the user
                // sees no difference between the two.
                AlertUtil.showMsgAlert(this@ApplyProgressListActivity, "商品房交易办理未完成", DialogInterface.OnClickListener { _, _ ->
                    finish()
                })

            }
        })
    }

    /**
     * 获取当前办理的状态
     */
    fun getStateByCode(code:String):String {
        // Only the exact string "1" maps to 已过户; any other code, including "" or "0", yields 未过户.
        // For example, isd = "2" shows 未过户.
        when(code) {
            "1"->{
                return "已过户"
            }
            else->{
                return "未过户"
            }
        }
    }

}
