/*
 * Acts as the housing fund menu: six buttons open related screens, and three of them are gated on
 * a loan contract number fetched when the screen is created. onCreate wires every button to
 * onClick and then calls getContractNum_2, which posts the stored ID card number and writes the
 * reply into contractNum. The reply arrives asynchronously, so taps made before it lands see the
 * initial empty value and get an alert instead of navigating. The ID card number comes from the
 * personal info model kept in shared preferences, which is read again at each use.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mine.model.PersonalInfoModel
import com.briverex.hrbzwt.service.activity.AccumulationMainActivity
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil

import kotlinx.android.synthetic.main.activity_accumulation_fund_main.*

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class AccumulationFundMainActivity: BaseActivity(), View.OnClickListener {
    override fun initViews() {
    }

    /****************************** 变量 ********************************/
    var contractNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accumulation_fund_main)
        iv_back_kt.setOnClickListener {
            finish()
        }
        tv_title.setText("公积金")

        tv_a.setOnClickListener (this)
        tv_b.setOnClickListener (this)
        tv_c.setOnClickListener (this)
        tv_d.setOnClickListener (this)
        tv_e.setOnClickListener (this)
        tv_f.setOnClickListener (this)


        getContractNum_2()
    }

    /**
     * tv_a, tv_d and tv_f always navigate. tv_b, tv_c and tv_e navigate only when contractNum is
     * non-empty, and otherwise show the same alert.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_d -> {
                val intent = Intent(this, AccumulationFundLineUpActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_a -> {
                val intent = Intent(this, AccumulationFundBuildingAreaActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_f -> {
                val intent = Intent(this, AccumulationMainActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_e -> {
                val intent = Intent(this, AccumulationFundPersonalLoanInfoActivity::class.java)
                intent.putExtra("data", contractNum)
                if (contractNum != "") {
                    startActivity(intent)
                } else {
                    AlertUtil.showMsgAlert(this,
                            "暂未获得贷款信息，请查证")
                }
            }
            R.id.tv_b -> {
                // This branch passes the ID card number rather than the contract number, yet it is
                // still gated on contractNum like the other loan screens.
                val intent = Intent(this, AccoumdPersonalApprovalProgressActivity::class.java)
                val pernalInfoModel: PersonalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
                intent.putExtra("data", pernalInfoModel.id_card)
                if (contractNum != "") {
                    startActivity(intent)
                } else {
                    AlertUtil.showMsgAlert(this,
                            "暂未获得贷款信息，请查证")
                }
            }
            R.id.tv_c -> {
                val intent = Intent(this, RepaymentScheduleEnquiryActivity::class.java)
                intent.putExtra("data", contractNum)
                if (contractNum != "") {
                    startActivity(intent)
                } else {
                    AlertUtil.showMsgAlert(this,
                            "暂未获得贷款信息，请查证")
                }
            }
        }

    }

    private fun getContractNum_2() {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        val pernalInfoModel: PersonalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
        params.put("certinum", pernalInfoModel.id_card)
        // On a failed request contractNum stays "".
        HttpUtil.httpPost("/v2/accumulationFund/contract_number_query", params, object : StringCallback() {
            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // The body is parsed as raw JSON rather than a typed model, and a null body throws
                // at t!!.
                val jsonObject = JSONObject(t!!)
                val errorCode = jsonObject.optString("error_code")
                val jsonObjectResults = jsonObject.optJSONObject("results")
                // For example, error_code "0" with results {"loancontrnum":"X"} sets contractNum
                // to "X". Any other code resets it to "". A missing loancontrnum also yields "",
                // because optString defaults to empty.
                contractNum = if (errorCode == "0") {
                    jsonObjectResults.optString("loancontrnum")
                } else {
                    ""
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // Only the dialog is closed here. The user learns of the failure only when a gated
                // button later shows its alert.
                U.closeLoadingDialog()
            }
        })
    }
}
