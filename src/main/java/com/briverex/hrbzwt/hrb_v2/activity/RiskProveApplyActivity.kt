/*
 * Shows a guide screen for applying for a low-risk worker proof: it loads the selectable areas
 * from the server, lets the user pick an area and then a township or street, and opens an online
 * declaration form for the chosen street's process key. Picking an area clears flowkey and the
 * street label, then calls getStreets, which fills the second list and sets isAccess according to
 * whether any streets came back. The street drop-down only expands while isAccess is true, and
 * startApply needs both a login and a non-empty flowkey. Nine rows open fixed notice pages in a
 * web view, by index into noticesUrl.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity
import com.briverex.hrbzwt.homepage.activity.WebviewActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.hrb_v2.adapter.RiskProveApplyApplyListAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.RiskProveApplyApplyStreetListAdapter
import com.briverex.hrbzwt.hrb_v2.model.RiskProveApplyAreaModel
import com.briverex.hrbzwt.hrb_v2.model.RiskProveApplyStreetsModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_risk_prove_apply_activity.*

import okhttp3.Call
import okhttp3.Response

/**
 * Description: 外出务工低风险人员证明办事指引
 */
class RiskProveApplyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Notice pages indexed 0 to 8 by the rows rl_1 to rl_9; it is assigned in onCreate before
     * those row listeners are set, so a tap never reads it uninitialized.
     */
    private lateinit var noticesUrl: List<String>
    /**
     * Set true only when the last street request answered with at least one street, and set false
     * when it answered with an empty list; it gates the street drop-down.
     */
    var isAccess = false
    /**
     * Process key of the chosen street; empty means no street is chosen, which blocks startApply.
     * Each area pick clears it, and only a street item click fills it.
     */
    var flowkey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk_prove_apply_activity)
        iv_arrow.setBackgroundResource(R.drawable.arrow_right)
        iv_arrow_street.setBackgroundResource(R.drawable.arrow_right)
        iv_back_kt.setOnClickListener { finish() }

        if (intent != null) {
            tv_title.text = "外出务工低风险人员证明办事指引"
        }

        // The area list arrives asynchronously, so the area drop-down stays empty until the
        // request succeeds.
        getAreas()
        tv_bottom_title.text = ConstantString.area_name + "企业复工申请办事指引"
        btn_start.setOnClickListener { startApply() }
        // Entries 0 to 4 are provincial notices and 5 to 8 city notices, in the same order as rows
        // rl_1 to rl_9.
        noticesUrl = listOf(
                "http://www.hlj.gov.cn/zwfb/system/2020/02/07/010919072.shtml"   //省  0
                , "http://www.hlj.gov.cn/zwfb/system/2020/02/07/010919073.shtml"   //省  1
                , "http://www.hlj.gov.cn/zwfb/system/2020/02/08/010919085.shtml"    //省  2
                , "http://www.hlj.gov.cn/zwfb/system/2020/02/13/010919365.shtml"    //省  3
                , "http://www.hlj.gov.cn/zwfb/system/2020/02/14/010919457.shtml"  //省  4
                , "http://www.harbin.gov.cn/art/2020/2/9/art_209_872155.html"  //市  0
                , "http://www.harbin.gov.cn/art/2020/2/15/art_209_874458.html"  //市  1
                , "http://www.harbin.gov.cn/art/2020/2/19/art_209_876460.html"  //市  2
                , "http://www.harbin.gov.cn/art/2020/2/20/art_209_876522.html"    //市  3
        )
        val districtsList = listOf("道里区", "南岗区", "道外区", "平房区、经开区", "松北区", "香坊区", "呼兰区", "阿城区", "双城区"
                , "依兰县", "方正县", "宾县", "巴彦县", "木兰县", "通河县", "延寿县", "尚志市", "五常市")

        // Puts the view back at the top once the content is set.
        scrollView.smoothScrollTo(0, 0)

        // Toggles only the area list and its arrow; choosing an item in that list collapses it
        // again from getAreas.
        cb_area.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                iv_arrow.setBackgroundResource(R.drawable.arrow_bottom)
                listView.visibility = View.VISIBLE
            } else {
                iv_arrow.setBackgroundResource(R.drawable.arrow_right)
                listView.visibility = View.GONE
            }
        }

        // When isAccess is false the checkbox still changes state, but the list is left untouched
        // and only a toast is shown.
        cb_street.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isAccess) {
                if (isChecked) {
                    iv_arrow_street.setBackgroundResource(R.drawable.arrow_bottom)
                    listViewStreet.visibility = View.VISIBLE
                } else {
                    iv_arrow_street.setBackgroundResource(R.drawable.arrow_right)
                    listViewStreet.visibility = View.GONE
                }
            } else {
                val toast = Toast.makeText(this,"该地区暂不可申请",Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        rl_1.setOnClickListener(this)
        rl_2.setOnClickListener(this)
        rl_3.setOnClickListener(this)
        rl_4.setOnClickListener(this)
        rl_5.setOnClickListener(this)
        rl_6.setOnClickListener(this)
        rl_7.setOnClickListener(this)
        rl_8.setOnClickListener(this)
        rl_9.setOnClickListener(this)
    }

    /**
     * Without login state 1 the user goes to the login screen. Otherwise the area label must
     * differ from the placeholder and flowkey must be set. The form address then carries flowkey
     * and the access token, for example flowkey=K after choosing a street whose process key is K.
     */
    private fun startApply() {
        if (1 == U.login_state) {
            if (cb_area.text != "请选择" && flowkey != ""){
                if (flowkey != ""){
                    val flowKey = "跳转的flowKey："+flowkey
                    println(flowKey)
                    val flowKeyUrl = "https://zwfw.harbin.gov.cn/hz_root/basicform/phonebasic_declaration.html?flowkey=${flowkey}&mpt=mpt&access_token=${U.access_token}&isphone=true"
                    val intent = Intent(this,DeclareWebViewActivity::class.java)
                    intent.putExtra("webview","zxsb")
                    intent.putExtra("flowkey",flowKeyUrl)
                    context.startActivity(intent)
                }
            }else{
                val toast = Toast.makeText(this,"请选择您所在的区域以及乡镇街道",Toast.LENGTH_SHORT)
                toast.show()
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * pos comes only from onClick and lies in 0 to 8, within the nine entries of noticesUrl.
     */
    private fun showNotice(pos: Int) {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("url", noticesUrl[pos])
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        // Row rl_n opens notice n minus 1, so rl_9 opens index 8.
        when (v!!.id) {
            R.id.rl_1 -> showNotice(0)
            R.id.rl_2 -> showNotice(1)
            R.id.rl_3 -> showNotice(2)
            R.id.rl_4 -> showNotice(3)
            R.id.rl_5 -> showNotice(4)
            R.id.rl_6 -> showNotice(5)
            R.id.rl_7 -> showNotice(6)
            R.id.rl_8 -> showNotice(7)
            R.id.rl_9 -> showNotice(8)
        }
    }

    override fun initViews() {
    }

    //获取可选区域列表
    private fun getAreas() {
        // The area request sends only the appkey; a loading dialog stays up until success or error
        // closes it.
        val params = HttpParams()
        U.showLoadingDialog(this)
        params.put("appkey","YOUR_APP_KEY")
        HttpUtil.httpGetHzRoot( "/risk/selArea", params, object : JsonCallback<BaseModel<List<RiskProveApplyAreaModel>>>() {
            override fun onSuccess(t: BaseModel<List<RiskProveApplyAreaModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                listView.adapter = RiskProveApplyApplyListAdapter(this@RiskProveApplyActivity, t!!.results)
                // The item listener reads the same results list the adapter shows, so a clicked
                // position indexes the matching area.
                listView.setOnItemClickListener { parent, view, position, id ->
                    listView.visibility = View.GONE
                    iv_arrow.setBackgroundResource(R.drawable.arrow_right)
                    cb_area.text = t.results[position].getSimple_name()
                    // Clearing the key and the label forces a new street choice, so a key from the
                    // previous area's street cannot pass the check in startApply.
                    flowkey = ""
                    cb_street.text = "请选择"
                    getStreets(t.results[position].getDepartment_id())
                }
            }

            // On failure only the dialog is closed, and the area list keeps whatever it held
            // before.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

        })
    }

    /**
     * Requests the streets of one area by its department id. The answer decides whether a street
     * can be picked and, through that pick, whether startApply can proceed.
     */
    fun getStreets(department_id: String) {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("department_id",department_id)
        params.put("appkey","YOUR_APP_KEY")
        HttpUtil.httpGetHzRoot("/risk/selXZJD", params, object : JsonCallback<BaseModel<List<RiskProveApplyStreetsModel>>>() {
            override fun onSuccess(t: BaseModel<List<RiskProveApplyStreetsModel>>?, call: Call?, response: Response?) {
                U.closeDialog()
                // A non-empty answer enables the street drop-down and replaces its adapter with
                // the new streets.
                if (t!!.results.isNotEmpty()){
                    isAccess = true
                    listViewStreet.adapter = RiskProveApplyApplyStreetListAdapter(this@RiskProveApplyActivity, t.results)
                    listViewStreet.setOnItemClickListener { parent, view, position, id ->
                        listViewStreet.visibility = View.GONE
                        iv_arrow_street.setBackgroundResource(R.drawable.arrow_right)
                        cb_street.text = t.results[position].getSimple_name()
                        // This is the only place flowkey becomes non-empty, taken from the clicked
                        // street's process key.
                        flowkey =t.results[position].getProcesskey()
                    }
                }else{
                    // With no streets the label goes back to the placeholder and isAccess turns
                    // false, so the drop-down will not open for this area.
                    cb_street.text = "请选择"
                    val toast = Toast.makeText(this@RiskProveApplyActivity,"该地区暂不可申请",Toast.LENGTH_SHORT)
                    toast.show()
                    isAccess = false
                }

            }

            // On failure only the dialog is closed; isAccess and the street list keep their
            // earlier values.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeDialog()
            }
        })
    }
}
