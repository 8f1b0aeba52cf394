/*
 * Looks up a credit record from one input field. Text that passes the ID-card check goes straight
 * to the credit endpoint with type "1". Any other text is first posted as a business name; the
 * first matching company is stored on the detail intent, and its uniscid is then queried with type
 * "2". Both paths share intentNext, which is built once in onCreate, so the company bundle is
 * added before getCreditData adds the punish state and starts the detail screen. Each request
 * shows a loading dialog that both its success and error callbacks close.
 */
package com.briverex.hrbzwt.service.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.service.model.CompanyInfoSearchModel
import com.briverex.hrbzwt.service.model.CreditModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.IDCardCheckUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class CreditSearchActivity : BaseActivity() {
    /**
     * Detail-screen intent shared by both lookup steps. It is set in onCreate before any search
     * can run, because the network callbacks write their extras to it and then start it.
     */
    lateinit var intentNext: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_search)
        // The caller's "data" extra becomes the header title; if the extra is missing, the title
        // is set to null.
        var type = intent.getStringExtra("data")
        findViewById<TextView>(R.id.comm_head_title).text = type
        findViewById<Button>(R.id.bt_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                doSearch()
            }
        })
        findViewById<ImageView>(R.id.head_back_iv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish();
            }
        })

        intentNext = Intent(this@CreditSearchActivity, CompanyInforSearchDetailActivity::class.java)
    }

    /**
     * Checks the input and picks the request path. An empty field shows the field's own hint as a
     * toast and sends no request.
     */
    private fun doSearch() {


        var code = findViewById<EditText>(R.id.et_code).text.toString()
        if (code == "") {
            var hint = findViewById<EditText>(R.id.et_code).hint
            Toast.makeText(this@CreditSearchActivity, hint, Toast.LENGTH_SHORT).show()
            return
        } else {
            // A valid ID card number is queried directly; anything else is treated as a company name
            var isCompay = IDCardCheckUtil.check(code)
            if (isCompay) {
                getCreditData(code, "1");
            } else {
                getCompanyInfoData(code);
            }
        }

    }

    /**
     * Fetches the credit record for an ID number (type "1") or a company uniscid (type "2") and
     * opens the detail screen with the result. The type decides which extras go on the intent:
     * only the ID path adds idnum, name and the entered code; the company path relies on the
     * "data" bundle that getCompanyInfoData already attached.
     */
    private fun getCreditData(code: String, type: String) {
        U.showLoadingDialog(this@CreditSearchActivity)
        U.hideKeyboard(findViewById<EditText>(R.id.et_code));
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("type", type)
        params.put("code", code)
        HttpUtil.httpGet("/v2/accumulationFund/getCredit", params, object : JsonCallback<BaseModel<CreditModel>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<CreditModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                var punishState: String = ""
                // Maps isPunish to a readable state: "0" means no dishonesty record, and "2" means
                // a record exists. Any other value, including a null anywhere in
                // t?.results?.relult, falls through to the retry-later message.
                when (t?.results?.relult?.isPunish) {
                    "0" -> {
                        punishState = "暂无失信信息"
                    }
                    "2" -> {
                        punishState = "存在失信信息"
                    }
                    else -> {
                        punishState = "暂未获得数据，请稍后重试"
                    }
                }
                if (type == "1") {
                    intentNext.putExtra("punishState", punishState);
                    intentNext.putExtra("idnum", code);
                    intentNext.putExtra("name", t?.results?.relult?.subName);
                    intentNext.putExtra("type", type);
                    intentNext.putExtra("content", t?.results?.relult?.content);
                    startActivity(intentNext);
                } else {
                    intentNext.putExtra("punishState", punishState);
                    intentNext.putExtra("type", type);
                    intentNext.putExtra("content", t?.results?.relult?.content);
                    startActivity(intentNext);
                }
            }

        })
    }

    /**
     * Resolves a company name to its registry entry and then hands off to getCreditData. The
     * loading dialog is closed here first, and the second request opens its own.
     */
    fun getCompanyInfoData(companyName: String) {
        U.showLoadingDialog(this@CreditSearchActivity);
        var params: HttpParams = HttpParams();
        params.put("appkey", "YOUR_APP_KEY")
        params.put("business_name", companyName)
        HttpUtil.httpPost("/v2/identity/is_business_name", params, object : StringCallback() {
            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog();
            }

            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                U.closeLoadingDialog();
                try {

                    // A null or empty body, a non-zero error_code, an empty result string and an
                    // empty list all end in the same not-found alert. Only an exception, such as
                    // malformed JSON or a missing key, shows the server-error alert instead.
                    if (t != null && t != "") {

                        val jsonObject = JSONObject(t);
                        val error_code = jsonObject.getString("error_code");
                        val results = jsonObject.getString("results");
                        if (error_code == "0") {
                            val error_msg = jsonObject.getString("error_msg");
                            // results arrives as a string holding escaped JSON, so backslashes are
                            // removed before Gson parses it as a list. For example,
                            // [{\"uniscid\":\"x\"}] becomes [{"uniscid":"x"}].
                            var realResult = results.replace("\\", "");
                            println("返回结果：" + realResult)
                            if (realResult != "") {
                                var type = object : TypeToken<List<CompanyInfoSearchModel>>() {}.type
                                var list = Gson().fromJson<List<CompanyInfoSearchModel>>(realResult, type)
                                // Only the first match is used: it is attached as the serializable
                                // "data" extra, and its uniscid drives the type "2" credit query.
                                if (!list.isEmpty()) {

                                    var bundle = Bundle()
                                    bundle.putSerializable("data", list[0])
                                    intentNext.putExtras(bundle);
                                    getCreditData(list[0].uniscid, "2");
                                } else {
                                    AlertUtil.showMsgAlert(this@CreditSearchActivity, "暂无该企业信息，请检查企业名称是否准确")
                                }

                            } else {
                                AlertUtil.showMsgAlert(this@CreditSearchActivity, "暂无该企业信息，请检查企业名称是否准确")
                            }

                        } else if ("20311" == error_code) {
                            AlertUtil.showMsgAlert(this@CreditSearchActivity, "暂无该企业信息，请检查企业名称是否准确")
                        } else {
                            AlertUtil.showMsgAlert(this@CreditSearchActivity, "暂无该企业信息，请检查企业名称是否准确")
                        }
                    } else {
                        AlertUtil.showMsgAlert(this@CreditSearchActivity, "暂无该企业信息，请检查企业名称是否准确")
                    }
                } catch (e: Exception) {
                    AlertUtil.showMsgAlert(this@CreditSearchActivity, "服务器错误")
                }
            }

        });
    }
    override fun initViews() {
    }
}
