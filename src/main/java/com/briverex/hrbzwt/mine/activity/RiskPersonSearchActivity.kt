/*
 * Runs a high-risk person lookup for the signed-in user, whose name and ID card number come from
 * SharedPreferenceUtil.getPernalInfoModel. onCreate starts checkId, which posts an identity-match
 * request to the shared universalInterface endpoint. Only when both the ID number and the name
 * come back as matching does it fire two more requests to the same endpoint, one for close
 * contacts and one for suspected or confirmed cases. Each of those fills its own result panel, or
 * shows its hint view when there is no usable record. All three requests send Gson-serialized
 * models and differ only in model type, inter_id and fields.
 */
package com.briverex.hrbzwt.mine.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mine.model.PossibleCloseModel
import com.briverex.hrbzwt.mine.model.RiskCheckModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil

import kotlinx.android.synthetic.main.activity_risk_person_search.*

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class RiskPersonSearchActivity : BaseActivity() {
    override fun initViews() {

    }

    /**
     * The layout must be set before checkId runs, because its callbacks look up views in this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk_person_search)
        checkId()
        iv_back_kt.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

        tv_title.setText("高危人群查询")

        // The profile model is fetched from SharedPreferenceUtil again for each field rather than
        // held in a local variable.
        tv_name.setText(SharedPreferenceUtil.getPernalInfoModel(this).real_name)
        tv_id_card.setText(SharedPreferenceUtil.getPernalInfoModel(this).id_card)
    }

    /**
     * Both GMSFHM and QQRGMSFHM get the ID number, and both XM and QQRXM get the name, so the
     * requester and the person looked up are the same user.
     */
    private fun checkId() {
        var riskCheckModel= RiskCheckModel()
        riskCheckModel.appkey = "YOUR_APP_KEY"
        riskCheckModel.inter_id = "2119FC87-2AE9-4645-86B4-FD9D39E7404A"
        riskCheckModel.GMSFHM = SharedPreferenceUtil.getPernalInfoModel(this).id_card
        riskCheckModel.QQRGMSFHM= SharedPreferenceUtil.getPernalInfoModel(this).id_card
        riskCheckModel.QQRXM= SharedPreferenceUtil.getPernalInfoModel(this).real_name
        riskCheckModel.shifgz= "no"
        riskCheckModel.shifsczz= "no"
        riskCheckModel.XM= SharedPreferenceUtil.getPernalInfoModel(this).real_name


        var gson= Gson()
        var s = gson.toJson(riskCheckModel)
        // All three requests use this same path and are told apart by the inter_id value in the
        // JSON body.
        val startMainUrl = HttpUtil.getAbsolteUrl("/share/universalInterface")
        // The loading dialog is closed in both callbacks, so it does not stay up after a failure.
        U.showLoadingDialog(this)
        OkGo.post<String>(startMainUrl).upJson(s).execute(object : StringCallback() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()

            }

            override fun onSuccess(t: String, call: Call?, response: Response?) {
                System.out.println("人口库返回结果：" + t)
                U.closeLoadingDialog()
                try {
                    val jsonObject = JSONObject(t)
                    val jsonArray = jsonObject.optJSONArray("data")
                    // If "data" is missing, optJSONArray returns null and length() throws, which
                    // the catch below turns into the same failure toast as an empty array.
                    if (jsonArray.length() > 0) {
                        val jsonObject = jsonArray.getJSONObject(0)
                        val GMSFHM_PPDDM = jsonObject.optString("GMSFHM_PPDDM")
                        val XM_PPDDM = jsonObject.optString("XM_PPDDM")
                        // Both match flags must equal "一致". For example,
                        // {"GMSFHM_PPDDM":"一致","XM_PPDDM":"不一致"} takes the else branch and shows
                        // the mismatch alert.
                        if ("一致" == GMSFHM_PPDDM && "一致" == XM_PPDDM) {
                            // The two follow-up requests are started back to back without waiting
                            // for each other, so their callbacks can arrive in either order.
                            possibleCloseContacts()
                            comfirmPeoples()
                        } else {
                            // The alert's button listener calls finish, so a name and ID mismatch
                            // closes the screen instead of leaving empty result panels.
                            AlertUtil.showMsgAlert(this@RiskPersonSearchActivity, "当前身份证信息与姓名不符，请前往个人中心修改", DialogInterface.OnClickListener { dialog, which -> finish() })
                        }
                    } else {
                        val toast = Toast.makeText(this@RiskPersonSearchActivity, "人口库身份验证失败", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                } catch (ex: Exception) {
                    val toast = Toast.makeText(this@RiskPersonSearchActivity, "人口库身份验证失败", Toast.LENGTH_SHORT)
                    toast.show()
                }

            }
        })
    }

    //    确诊病人查询
    internal fun comfirmPeoples() {
        // Only this request opens a loading dialog, but both follow-up callbacks call
        // closeLoadingDialog, so whichever request returns first reaches that call.
        U.showLoadingDialog(this)
        val riskCheckModel = PossibleCloseModel()
        riskCheckModel.appkey = "YOUR_APP_KEY"
        riskCheckModel.inter_id = "5D34121B-EB48-4CB1-A74C-5E15FF13067B"
        riskCheckModel.xm = SharedPreferenceUtil.getPernalInfoModel(this).real_name
        riskCheckModel.sfzhm = SharedPreferenceUtil.getPernalInfoModel(this).id_card

        val gson = Gson()
        val s = gson.toJson(riskCheckModel)
        val startMainUrl = HttpUtil.getAbsolteUrl("/share/universalInterface")
        // A network error makes the result panel visible and hides the hint, the same visibility
        // as a non-empty success response.
        OkGo.post<String>(startMainUrl).upJson(s).execute(object : StringCallback() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()

                val ll_2 = findViewById<View>(R.id.ll_2) as LinearLayout
                ll_2.visibility = View.VISIBLE
                val tv_hint2 = findViewById<View>(R.id.tv_hint2) as TextView
                tv_hint2.visibility = View.GONE

            }

            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                println("疑似和确诊病例：" + t)
                U.closeLoadingDialog()
                // A non-empty body shows the panel first, and the catch reverses that when the
                // body cannot be read as a record.
                if ("" != t) {
                    val ll_2 = findViewById<View>(R.id.ll_2) as LinearLayout
                    ll_2.visibility = View.VISIBLE

                    val tv_hint2 = findViewById<View>(R.id.tv_hint2) as TextView
                    tv_hint2.visibility = View.GONE
                    try {
                        val jsonObject = JSONObject(t)
                        val jsonArray = jsonObject.optJSONArray("data")
                        // An empty "data" array makes getJSONObject(0) throw, and a missing one
                        // gives null, so both cases fall into the catch and show the hint instead
                        // of the panel.
                        val jsonObject1 = jsonArray.getJSONObject(0)

                        // Only the first record of "data" is shown, and optString puts an empty
                        // string in any field the record lacks.
                        val tv_6 = findViewById<View>(R.id.tv_6) as TextView
                        tv_6.text = jsonObject1.optString("sfzhm")

                        val tv_7 = findViewById<View>(R.id.tv_7) as TextView
                        tv_7.text = jsonObject1.optString("xm")

                        val tv_8 = findViewById<View>(R.id.tv_8) as TextView
                        tv_8.text = jsonObject1.optString("fbsj")

                        val tv_9 = findViewById<View>(R.id.tv_9) as TextView
                        tv_9.text = jsonObject1.optString("bllx")

                        val tv_10 = findViewById<View>(R.id.tv_10) as TextView
                        tv_10.text = jsonObject1.optString("qzsj")

                    } catch (ex: Exception) {
                        // Inside the catch and the else branch these names resolve to the
                        // synthetic view properties, not the locals declared in the if block.
                        ll_2.visibility = View.GONE
                        tv_hint2.visibility = View.VISIBLE
                    }

                } else {
                    ll_2.visibility = View.GONE
                    tv_hint2.visibility = View.VISIBLE
                }
            }

        })


    }

    //      密切接触者
    internal fun possibleCloseContacts() {
        // This builds the same model type as the confirmed-case query, with a different inter_id,
        // so the two results are told apart only by that id.
        val riskCheckModel = PossibleCloseModel()
        riskCheckModel.appkey = "YOUR_APP_KEY"
        riskCheckModel.inter_id = "CBFF511F-86BF-4DC8-8AAD-1848AD15EA5F"
        riskCheckModel.xm = SharedPreferenceUtil.getPernalInfoModel(this).real_name
        riskCheckModel.sfzhm = SharedPreferenceUtil.getPernalInfoModel(this).id_card

        val gson = Gson()
        val s = gson.toJson(riskCheckModel)
        val startMainUrl = HttpUtil.getAbsolteUrl("/share/universalInterface")
        // The error handling mirrors comfirmPeoples but works on the panel ll_1 and the hint
        // tv_hint1.
        OkGo.post<String>(startMainUrl).upJson(s).execute(object : StringCallback() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()

                val ll_1 = findViewById<View>(R.id.ll_1) as LinearLayout
                ll_1.visibility = View.VISIBLE
                val tv_hint1 = findViewById<View>(R.id.tv_hint1) as TextView
                tv_hint1.visibility = View.GONE

            }

            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                println("密切接触者：" + t)
                // This request never opened a dialog of its own, so this call ends the dialog
                // opened by comfirmPeoples.
                U.closeLoadingDialog()

                // A body of exactly "" shows the hint; any other body is parsed and falls back to
                // the hint only if parsing or reading data[0] throws.
                if ("" != t) {
                    val ll_1 = findViewById<View>(R.id.ll_1) as LinearLayout
                    ll_1.visibility = View.VISIBLE

                    val tv_hint1 = findViewById<View>(R.id.tv_hint1) as TextView
                    tv_hint1.visibility = View.GONE
                    try {
                        val jsonObject = JSONObject(t)
                        val jsonArray = jsonObject.optJSONArray("data")
                        val jsonObject1 = jsonArray.getJSONObject(0)

                        val tv_1 = findViewById<View>(R.id.tv_1) as TextView
                        tv_1.text = jsonObject1.optString("jcrq")

                        val tv_2 = findViewById<View>(R.id.tv_2) as TextView
                        tv_2.text = jsonObject1.optString("sfzhm")

                        val tv_3 = findViewById<View>(R.id.tv_3) as TextView
                        tv_3.text = jsonObject1.optString("jclx")

                        val tv_4 = findViewById<View>(R.id.tv_4) as TextView
                        tv_4.text = jsonObject1.optString("xm")

                        val tv_5 = findViewById<View>(R.id.tv_5) as TextView
                        // isContactPerson is copied as raw text; this code does not interpret its
                        // value.
                        tv_5.text = jsonObject1.optString("isContactPerson")

                    } catch (ex: Exception) {
                        ll_1.visibility = View.GONE
                        tv_hint1.visibility = View.VISIBLE
                    }

                } else {
                    ll_1.visibility = View.GONE
                    tv_hint1.visibility = View.VISIBLE
                }
            }

        })


    }

}
