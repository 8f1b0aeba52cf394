/*
 * Shows the current user's buyer-side records and starts online filing for a chosen record.
 * getInfo reloads the list on every resume, so the list refreshes when the submit screen or web
 * form closes. A row's apply button stores its authorization id and opens an agreement screen. A
 * returned result with code 275 and isRead true then runs getThingsData, which fetches the item
 * info and hands its first entry to applyOnLine. applyOnLine asks the server how the form is
 * handled, then either opens DeclareWebViewActivity or tells the user to go to the PC.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity
import com.briverex.hrbzwt.homepage.esf.adapter.BuyerInfoListAdapter
import com.briverex.hrbzwt.homepage.esf.model.BuyerOrSellerListModel
import com.briverex.hrbzwt.homepage.esf.model.ProjectModel
import com.briverex.hrbzwt.mydeclare.model.ApplyOnlineModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_buyer_list.*
import okhttp3.Call
import okhttp3.Response
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 我是买方
 */
class BuyerListActivity : BaseActivity() {
    override fun initViews() {


    }
    /**
     * Stays empty until a row's apply button is pressed. It lives on the activity so the id is
     * still there when the agreement screen's result arrives and applyOnLine runs.
     */
    var authorizationId: String = ""
    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the list after any child screen closes,
        // at the cost of one request per resume.
        getInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buyer_list)
        head_back_iv.setOnClickListener { finish() }
        comm_head_title.text = "我是买方"

        ll_add_apply.setOnClickListener {
            // Request code 278. onActivityResult never checks request codes, so only the returned
            // result code decides what happens next.
            startActivityForResult<BuyerApplySubmitActivity>(278)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 275 is handled, and any other result is ignored. A missing intent and
        // isRead false both show the same prompt to read the agreement.
        if (resultCode == 275) {
            if (data!=null) {
                val isRead = data.getBooleanExtra("isRead", false)
                if (isRead) {
                    getThingsData()
                } else {
                    Toast.makeText(this, "请先阅读协议", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this,"请先阅读协议",Toast.LENGTH_SHORT).show()

            }


        }
    }



    /**
     * 获取买方信息列表
     */
    fun getInfo() {
        // Both onError and onSuccess close this dialog, so it is released whichever way the
        // request ends.
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("user_id", U.uid)
        // bdcFlag picks the buyer side of the shared house-info endpoint.
        params.put("bdcFlag", "buyer")

        HttpUtil.httpGetHzRoot("/towHouse/appTowHouseInfo", params, object : JsonCallback<BaseModel<List<BuyerOrSellerListModel>>>() {

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                frame_list.visibility = View.GONE
                layout_nodata.visibility = View.VISIBLE
            }

            override fun onSuccess(t: BaseModel<List<BuyerOrSellerListModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                val results = t?.results
                // A null body, a null list and an empty list all hide the list and show the
                // no-data layout.
                if (results == null || results.isEmpty()) {//没有数据
                    frame_list.visibility = View.GONE
                    layout_nodata.visibility = View.VISIBLE
                } else {
                    frame_list.visibility = View.VISIBLE
                    layout_nodata.visibility = View.GONE
                    // A new adapter is built on every load and replaces the previous rows.
                    val adapter = BuyerInfoListAdapter(this@BuyerListActivity, t!!.results, object : BuyerInfoListAdapter.OnApplayBtnPressedListener {
                        override fun onApplayBtnPressed(authorization_id: String) {
                            this@BuyerListActivity.authorizationId = authorization_id
                            // Request code 273. The title and content extras carry the warning
                            // text the agreement screen shows.
                            startActivityForResult<LicenceAgreementActivity>(273, "title" to "提示", "content" to "申请人应如实填写相关信息," + "提供真实的申请材料。" + "依据《行政许可法》七十八条之规定，如申请人隐瞒有关情况或者提供虚假材料，" + " 行政机关将不予受理。对已作出行政许可决定的，立即撤销行政许可决定，并将申请人列入不诚信黑名单。" + " 申请人在一年内不得再次向行政机关申请事项，行政机关视情节轻重给予行政处罚。")
                        }

                    })
                    listView.adapter = adapter
                    // This second add button is wired only after a non-empty load. It opens the
                    // submit screen without asking for a result.
                    ll_add_apply2.setOnClickListener {
                        startActivity<BuyerApplySubmitActivity>()
                    }
                    val footerViewsCount = listView.footerViewsCount

                }
            }


        })
    }

    //获取事项信息后在线申报
    private  fun getThingsData() {
        // processTag : 获取项目信息标识
        //appkey: 请求秘钥
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("processTag", "bdcldgh")
        // processTag is fixed here, and only the first returned item is used. For example, if two
        // items come back, only the first item's processTag and processKey reach applyOnLine.
        HttpUtil.httpGetHzRoot("/towHouse/getItemInfo", params, object : JsonCallback<BaseModel<List<ProjectModel>>>() {

            override fun onSuccess(t: BaseModel<List<ProjectModel>>?, call: Call?, response: Response?) {

                val results = t!!.results
                if (results != null && !results.isEmpty()) {
                    val projectModel = t.results[0]
                    applyOnLine(this@BuyerListActivity, projectModel.processTag, projectModel.processKey,authorizationId)

                } else {
                    // An empty or null item list ends the flow here with a retry message.
                    Toast.makeText(this@BuyerListActivity, "申报数据获取失败，请重试", Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    //申报网页
    fun applyOnLine(context: Context, processTag: String?, processKey: String?,authorization_id:String) {
        val params = HttpParams()
        //appkey  秘钥
        //processKey 项目编码
        //processTag 项目信息
        //access_token 登陆token
        params.put("appkey", "YOUR_APP_KEY")
        params.put("processTag", processTag)
        params.put("processKey", processKey)
        params.put("access_token", U.access_token)
        // The id sent comes from the authorizationId field set by the row's apply button.
        params.put("authorization_id",authorizationId)

        HttpUtil.httpGetHzRoot("/basicform/getProInfo", params, object : JsonCallback<BaseModel<ApplyOnlineModel>>() {
            override fun onSuccess(t: BaseModel<ApplyOnlineModel>?, call: Call?, response: Response?) {
                // An outSideFlag of "0" opens the in-app web form, with zxsbUrl passed as the
                // flowkey extra. Any other value, null included, shows the PC-only message.
                if ("0" == t!!.results!!.outSideFlag) {//跳转到web
                    val intent = Intent(context, DeclareWebViewActivity::class.java)
                    intent.putExtra("webview", "zxsb")
                    intent.putExtra("flowkey", t.results!!.zxsbUrl)
                    context.startActivity(intent)
                } else {
                    ToastUtil.showToast("请到PC端办理该事项")
                }

            }
        })
    }


}
