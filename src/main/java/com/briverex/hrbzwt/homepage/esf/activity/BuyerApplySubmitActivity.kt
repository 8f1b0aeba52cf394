/*
 * Screen where a buyer confirms a transfer application. The buyer's phone, name and ID card are
 * filled in from the stored personal info, and the seller's name and ID are typed in by hand. On
 * creation it requests the agreement text in the background. The submit button then validates the
 * seller fields and sends all the data to the save endpoint while a loading dialog is shown. A
 * successful response shows an alert whose button closes the screen, and any other response shows
 * the server's error message.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.esf.model.LicencesModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.RegularUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.StrUtils
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

class BuyerApplySubmitActivity : BaseActivity() {
    override fun initViews() {
    }

    // 存放协议内容
    var licence: String = ""
    /**
     * Both fields stay empty strings until getLicencesData succeeds with at least one result, and
     * only the first result's content and title are kept.
     */
    var licenceTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buyer_apply_submit)
        // 获取协议内容
        getLicencesData()
        /**
         * head back onclick
         */
        findViewById<ImageView>(R.id.head_back_iv).setOnClickListener {
            finish()
        }
        // 设置标题
        findViewById<TextView>(R.id.comm_head_title).text = "申请过户信息确认"

        // 初始化数据
        findViewById<TextView>(R.id.et_phone).text = SharedPreferenceUtil.getPernalInfoModel(this).phone
        findViewById<TextView>(R.id.et_name).text = SharedPreferenceUtil.getPernalInfoModel(this).real_name
        findViewById<TextView>(R.id.et_id_card).text = SharedPreferenceUtil.getPernalInfoModel(this).id_card

        // 重置按鈕
        findViewById<Button>(R.id.btn_reset).setOnClickListener {
            // Only the seller inputs are cleared; the buyer fields come from stored data and are
            // left untouched.
            findViewById<EditText>(R.id.et_seller_name).setText("")
            findViewById<EditText>(R.id.et_seller_id).setText("")
        }

        // 提交按鈕
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (checkPageData()) {
                // 提交数据去
                submitData()
            }
        }
    }

    /**
     * 检查页面数据
     */
    private fun checkPageData(): Boolean {
        // The checks run in order and stop at the first failure, so only one toast appears: empty
        // seller name, then empty seller ID, then an ID rejected by
        // RegularUtil.isValidate18Idcard.
        if (StrUtils.isEdtTxtEmpty(findViewById<EditText>(R.id.et_seller_name))) {
            Toast.makeText(this, "卖方姓名不能为空", Toast.LENGTH_SHORT).show()
        } else if (StrUtils.isEdtTxtEmpty(findViewById<EditText>(R.id.et_seller_id))) {
            Toast.makeText(this, "卖方身份证号码不能为空", Toast.LENGTH_SHORT).show()
        } else if (!RegularUtil.isValidate18Idcard(findViewById<EditText>(R.id.et_seller_id).text.toString())) {
            Toast.makeText(this, "卖方身份证号码不正确", Toast.LENGTH_SHORT).show()
        } else {
            return true
        }
        // This is reached after any toast branch, so a false result means the user has already
        // been told why.
        return false
    }

    /**
     * 获取协议的内容
     */
    private fun getLicencesData() {
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpGetHzRoot(
            "/towHouse/appTowHousexy", params, object : JsonCallback<BaseModel<MutableList<LicencesModel>>>() {
                override fun onSuccess(t: BaseModel<MutableList<LicencesModel>>?, call: Call, response: Response) {
                    // Null or empty results leave licence and licenceTitle unchanged, and errors
                    // go only to the parent callback's handling.
                    if (t?.results != null && t.results.isNotEmpty()) {
                        licence = t.results[0].content
                        licenceTitle = t.results[0].title
                    }
                }

                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                }

            }
        )
    }


    /**
     * 提交数据去
     */
    private fun submitData() {
        // The dialog is opened before the request, so both onSuccess and onError have to close it.
        U.showLoadingDialog(this)
        val params = HttpParams()
        val pernalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
        params.put("buyer_user_id", U.uid)
        params.put("buyer_real_name", pernalInfoModel.real_name)
        params.put("buyer_id_card", pernalInfoModel.id_card)
        params.put("appkey", "YOUR_APP_KEY")
        params.put("seller_real_name", StrUtils.getEdtTxtContent(findViewById<EditText>(R.id.et_seller_name)))
        params.put("seller_id_card", StrUtils.getEdtTxtContent(findViewById<EditText>(R.id.et_seller_id)))
        // bdc_xy is always sent as 1, whether submitData is called from the submit button or from
        // onActivityResult.
        params.put("bdc_xy", "1")
        HttpUtil.httpGetHzRoot(
            "/towHouse/appSaveSqsqInfo", params, object : StringCallback() {
                override fun onSuccess(t: String, call: Call, response: Response) {
                    U.closeLoadingDialog()
                    // The JSONObject constructor throws on a body that is not valid JSON, but the
                    // loading dialog has already been closed by this point.
                    val jsonObject = JSONObject(t)
                    val error_msg = jsonObject.optString("error_msg")
                    // Success needs a results object whose result field is true. A missing object
                    // yields null, which fails the == true test, and a missing result field gives
                    // false from optBoolean.
                    if (jsonObject.optJSONObject("results")
                            ?.optBoolean("result") == true
                    ) {
                        AlertUtil.showMsgAlert(
                            this@BuyerApplySubmitActivity,
                            "信息确认申请提交成功,短信提醒已发送至卖方",
                            DialogInterface.OnClickListener { dialog, which ->
                                finish()
                            })
                    } else {
                        // The toast shows the error_msg value that was read from the body before
                        // the branch.
                        Toast.makeText(this@BuyerApplySubmitActivity, error_msg, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(call: Call, response: Response?, e: Exception) {
                    super.onError(call, response, e)
                    U.closeLoadingDialog()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 275 is handled. If the intent's isRead extra is true, the form is
        // submitted straight away without calling checkPageData. A null intent or a false flag
        // asks the user to read the agreement first.
        if (resultCode == 275) {
            if (data != null) {
                val returnData = data.getBooleanExtra("isRead", false)
                if (returnData) {
                    submitData()
                } else {
                    Toast.makeText(this, "请先阅读协议", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "请先阅读协议", Toast.LENGTH_SHORT).show()
            }

        }
    }
}
