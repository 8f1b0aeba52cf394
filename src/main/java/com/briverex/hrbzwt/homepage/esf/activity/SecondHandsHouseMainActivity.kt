/*
 * Entry screen for the second-hand house rename and transfer service. initViews sends two requests
 * to the same endpoint: "bszy" fills listView1 and "blxz" fills listView2, and either one shows
 * its no-data placeholder when it returns nothing. Tapping the buyer or seller row calls
 * startPages, which checks the login state and then the locally stored identity status and
 * profile. From there the user goes to the matching list screen, to an identity or bank card step,
 * or back to login.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.esf.adapter.BSZYListAdapter
import com.briverex.hrbzwt.homepage.esf.adapter.NeedToKnowListAdapter
import com.briverex.hrbzwt.homepage.esf.model.SecondHandsHouseMainModel
import com.briverex.hrbzwt.idcard_face.IdCardExampleActivity
import com.briverex.hrbzwt.mine.activity.BindBankCardActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_second_hands_house_main.*

import okhttp3.Call
import okhttp3.Response

import org.jetbrains.anko.startActivity

class SecondHandsHouseMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_hands_house_main)
        head_back_iv.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        comm_head_title.text = "二手房更名联动过户"
        ll_buyer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                startPages("buyer")
            }
        })
        ll_seller.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startPages("seller")
            }
        })
    }

    /**
     * The two requests run independently and may answer in either order; each success overwrites
     * tv_hint with its own first item's ts, so the hint shows whichever response arrives last.
     */
    override fun initViews() {
        getLicenceData("bszy")
        getLicenceData("blxz")
    }

    /**
     * type is used both as the bsznFlag request value and as the key that picks which list
     * onSuccess fills.
     */
    private fun getLicenceData(type:String) {

        var params:HttpParams = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("bsznFlag",type)
        // This callback overrides only onSuccess, so a failed request changes none of these views
        // here.
        HttpUtil.httpPostHzRoot("/towHouse/appTowHousebszn", params, object : JsonCallback<BaseModel<MutableList<SecondHandsHouseMainModel>>>(){
            override fun onSuccess(t: BaseModel<MutableList<SecondHandsHouseMainModel>>?, call: Call, response: Response) {
                when(type) {
                    "bszy" -> {
                        // t!! throws if the response body parses to null; only null or empty
                        // results lead to the placeholder.
                        var results = t!!.results
                        if (results==null||results.isEmpty()) {
                            //没有数据
                            listView1.visibility = View.GONE
                            include_no_data_1.visibility = View.VISIBLE
                        } else {
                            listView1.visibility = View.VISIBLE
                            include_no_data_1.visibility=View.GONE
                            var bszyListAdapter = BSZYListAdapter(this@SecondHandsHouseMainActivity,results)
                            listView1.adapter = bszyListAdapter
                            // t.results is the same non-empty list checked above, so get(0) always
                            // has an element here.
                            tv_hint.text = t.results.get(0).ts
                        }
                    }
                    "blxz" -> {
                        var results = t!!.results
                        if (results==null||results.isEmpty()) {
                            //没有数据
                            listView2.visibility = View.GONE
                            include_no_data_2.visibility=View.VISIBLE
                        } else {
                            listView2.visibility = View.VISIBLE
                            include_no_data_2.visibility=View.GONE
                            var needToKnowListAdapter = NeedToKnowListAdapter(this@SecondHandsHouseMainActivity,results)
                            listView2.adapter = needToKnowListAdapter
                            // This writes the same tv_hint as the bszy branch, so the two
                            // responses compete for it.
                            tv_hint.text = t.results.get(0).ts
                        }
                    }
                }
            }
        })
    }

    // Opens the buyer or seller list once the user is logged in and verified
    private fun startPages(tag:String) {
        // A logged-out user goes straight to login; a logged-in user is routed by the stored
        // bangding and yanchong status strings.
        var hasLogin = U.isLogin()
        if (hasLogin) {
            var realNameStatus = SharedPreferenceUtil.getIdentityInfo(this)
            var pernalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
            var bangding = realNameStatus.bangding
            var yanchong = realNameStatus.yanchong
            // The intent is filled with profile extras only when a profile exists. It is used only
            // for the identity and bank card screens; the list screens are started without it.
            var intent = Intent()
            if (pernalInfoModel!=null) {
                intent.putExtra("realName", pernalInfoModel.real_name)
                intent.putExtra("phone", pernalInfoModel.phone)
                intent.putExtra("idCard", pernalInfoModel.id_card)
                intent.putExtra("type", "open")
                intent.putExtra("medium_id", "")
            }
            // Only bangding "1" with yanchong "1" opens a list. With yanchong "0", bangding "1",
            // "0" or "2" opens IdCardExampleActivity with tag "1", "2" or "3"; for example
            // bangding "2" and yanchong "0" gives tag "3". With yanchong "1", bangding "0" or "2"
            // opens BindBankCardActivity. Any other pair, such as a null value, only shows a retry
            // toast.
            if (pernalInfoModel!=null) {
                if ("1"==bangding&&"1"==yanchong) {
                    if ("buyer"==tag) {
                        startActivity<BuyerListActivity>()
                    } else {
                        startActivity<SellerListActivity>()
                    }
                }else if ("1"==bangding&&"0"==yanchong) {
                    intent.setClass(this,IdCardExampleActivity::class.java)
                    intent.putExtra("tag","1")
                    ToastUtil.showToast("请先实名认证")
                    startActivity(intent)
                }else if ("0"==bangding&&"1"==yanchong) {
                    intent.setClass(this,BindBankCardActivity::class.java)
                    ToastUtil.showToast("请先实名认证")
                    startActivity(intent)
                }else if ("0"==bangding&&"0"==yanchong) {
                    intent.setClass(this,IdCardExampleActivity::class.java)
                    intent.putExtra("tag","2")
                    ToastUtil.showToast("请先实名认证")
                    startActivity(intent)
                }else if ("2"==bangding&&"1"==yanchong) {
                    intent.setClass(this,BindBankCardActivity::class.java)
                    ToastUtil.showToast("请先实名认证")
                    startActivity(intent)
                }else if ("2"==bangding&&"0"==yanchong) {
                    intent.setClass(this,IdCardExampleActivity::class.java)
                    intent.putExtra("tag","3")
                    ToastUtil.showToast("请先实名认证")
                    startActivity(intent)
                }else {
                    ToastUtil.showToast("实名信息获取失败，请重试")
                }
            }else {
                // Being logged in without a stored profile is treated as an expired session.
                ToastUtil.showToast("登录过期，请重新登录")
                var intent = Intent(this, LoginActivity::class.java)
                // The assignment replaces any earlier flags, and adding NEW_TASK is required for
                // CLEAR_TASK to take effect; together they empty the task so login becomes the
                // only screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        } else{
            // A plain start keeps this screen under login on the back stack.
            startActivity<LoginActivity>()
        }
    }
}
