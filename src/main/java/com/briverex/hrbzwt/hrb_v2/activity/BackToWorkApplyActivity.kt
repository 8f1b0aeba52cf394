/*
 * Lets a logged-in user pick a district, checks that it has an open back-to-work flow, and opens a
 * web form for that flow; it also opens nine notice pages. On create it fetches the open areas,
 * and only when that succeeds does it fetch flow info. The order matters because matching a flow
 * needs the area list: a district name maps to a vmcityout id through openAreaModelList, and that
 * id maps to a GetFlowkeyModel by its area field. The chosen area and its flowkey are kept in
 * fields that startApply reads later.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity
import com.briverex.hrbzwt.homepage.activity.WebviewActivity
import com.briverex.hrbzwt.homepage.model.BackToWorkApplyModel
import com.briverex.hrbzwt.homepage.model.OpenAreaModel
import com.briverex.hrbzwt.hrb_v2.adapter.BackToWorkApplyListAdapter
import com.briverex.hrbzwt.hrb_v2.model.GetFlowkeyModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_back_to_work_apply_activity.*

import okhttp3.Call
import okhttp3.Response

class BackToWorkApplyActivity : BaseActivity(), View.OnClickListener{
    /**
     * Flow entries from getFlowKeys. The list starts empty in onCreate and is replaced whole when
     * the request succeeds.
     */
    private lateinit var getFlowkeyModelList: List<GetFlowkeyModel>
    private lateinit var openAreaModelList: List<OpenAreaModel>
    /**
     * Key of the flow for the chosen area. Empty means none is known yet, and startApply treats
     * that as no selection.
     */
    private var flowkey: String = ""
    /**
     * Set by the preselection in onCreate or by a list click that passed isAreaAccess; startApply
     * checks it again.
     */
    private var areaName: String = ""
    private var avoidAreas: List<String>? = null
    /**
     * onClick reads this by index 0..8 for rl_1..rl_9, so its order must match those rows.
     */
    private lateinit var noticesUrl: List<String>
    /**
     * Rows of the area picker, one per name in areas and in the same order, so an adapter position
     * in onItemClick indexes it directly.
     */
    val listData = ArrayList<BackToWorkApplyModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_to_work_apply_activity)
        iv_arrow.setBackgroundResource(R.drawable.arrow_right)
        iv_back_kt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        if (intent!=null){
            tv_title.text=intent.getStringExtra("title")
        }
        // Set before getAreas so that lookups made before the responses arrive see empty lists
        // rather than uninitialised lateinit properties.
        getFlowkeyModelList=ArrayList()
        openAreaModelList=ArrayList()
        getAreas()
        // The stored area name is preselected only when it lacks this literal; otherwise the
        // placeholder is shown, which startApply rejects. Preselecting sets areaName but not
        // flowkey, which getFlowKeys fills in later from the same stored name.
        if(!ConstantString.area_name.contains("哈尔滨")){
            cb_area.setText(ConstantString.area_name)
            areaName = ConstantString.area_name
            // The visibility of the two QR views depends on substrings of the area name. The item
            // click repeats this rule, so both places must change together.
            if(areaName.contains("平房区")){
                iv_qrcode.visibility = View.VISIBLE
            }else{
                iv_qrcode.visibility = View.GONE
            }
            if(areaName.contains("松北区")){
                tv_qrcode.visibility = View.VISIBLE
            }else{
                tv_qrcode.visibility = View.GONE
            }
        }else{
            cb_area.setText("请选择")
        }

        tv_bottom_title.text = ConstantString.area_name + "企业复工申请办事指引"
        btn_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startApply()
            }

        })

        noticesUrl = listOf(
            "http://www.hlj.gov.cn/zwfb/system/2020/02/07/010919072.shtml",
            "http://www.hlj.gov.cn/zwfb/system/2020/02/07/010919073.shtml",
            "http://www.hlj.gov.cn/zwfb/system/2020/02/08/010919085.shtml",
            "http://www.hlj.gov.cn/zwfb/system/2020/02/13/010919365.shtml",
            "http://www.hlj.gov.cn/zwfb/system/2020/02/14/010919457.shtml",
            "http://www.harbin.gov.cn/art/2020/2/9/art_209_872155.html",
            "http://www.harbin.gov.cn/art/2020/2/15/art_209_874458.html",
            "http://www.harbin.gov.cn/art/2020/2/19/art_209_876460.html",
            "http://www.harbin.gov.cn/art/2020/2/20/art_209_876522.html"
            )
        val areas = listOf(
            "道里区", "南岗区", "道外区", "平房区、经开区", "松北区", "香坊区", "呼兰区", "阿城区", "双城区",
            "依兰县", "方正县", "宾县", "巴彦县", "木兰县", "通河县", "延寿县", "尚志市", "五常市"
        )
        for (i in areas.indices) {
            val model = BackToWorkApplyModel()
            model.name=areas[i]
            listData.add(model)
        }
        listView.adapter = BackToWorkApplyListAdapter(this, listData)
        listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A click takes effect only when the area has an open flow. Otherwise isAreaAccess
                // has already shown a toast and the previous choice stays.
                if (isAreaAccess(listData[position].name)){
                    areaName = listData[position].name
                    flowkey = getFlowkeyModel(getVmcityoutId(areaName)).flowkey
                    listView.visibility = View.GONE
                    iv_arrow.setBackgroundResource(R.drawable.arrow_right)
                    cb_area.setText(listData[position].name)
                    tv_bottom_title.text = listData[position].name + "企业复工申请办事指引"

                    if(areaName.contains("平房区")){
                        iv_qrcode.visibility = View.VISIBLE
                    }else{
                        iv_qrcode.visibility = View.GONE
                    }
                    if(areaName.contains("松北区")){
                        tv_qrcode.visibility = View.VISIBLE
                    }else{
                        tv_qrcode.visibility = View.GONE
                    }
                }

            }
        })
         scrollView.smoothScrollTo(0, 0)
        // The checkbox works as a dropdown toggle: checked shows the list with the down arrow,
        // unchecked hides it again.
        cb_area.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    iv_arrow.setBackgroundResource(R.drawable.arrow_bottom)
                    listView.visibility = View.VISIBLE
                }else{
                    iv_arrow.setBackgroundResource(R.drawable.arrow_right)
                    listView.visibility = View.GONE
                }
            }

        })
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
    override fun initViews() {
    }
    private fun startApply() {
        // Only a login_state of 1 counts as logged in; any other value sends the user to
        // LoginActivity.
        if (1 == U.login_state) {
            // Compares against the same placeholder that onCreate sets. With that text, or with an
            // empty flowkey, the user is asked to choose an area.
            if (cb_area.text!="请选择"&&flowkey!="") {
                // The check runs again against the current lists. If it fails, isAreaAccess shows
                // its own toast and nothing opens.
                if (isAreaAccess(areaName)) {
                    System.out.println("跳转的flowKey：" + flowkey)
                    val url =
                        "https://zwfw.harbin.gov.cn/hz_root/basicform/phonebasic_declaration.html?flowkey=" +
                                flowkey + "&mpt=mpt" + "&access_token=" + U.access_token + "&isphone=true"

                    // DeclareWebViewActivity receives the full URL under the extra key flowkey,
                    // plus the extra webview set to zxsb.
                    val intent = Intent(this, DeclareWebViewActivity::class.java)
                    intent.putExtra("webview", "zxsb")
                    intent.putExtra("flowkey", url)
                    context.startActivity(intent)
                    // the access token is left out of the log
                    System.out.println("跳转的网址是：" + url.substringBefore("&access_token="))
                }

            }else{
                val toast = Toast.makeText(this, "请选择您企业所在的区域", Toast.LENGTH_SHORT)
                toast.show()
            }
        } else {
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
        }
    }
    /**
     * Maps the name to a vmcityout id and then to a flow entry. It allows the area only when that
     * entry has a non-null flowkey and its status is the string 1. Both failure branches show the
     * same toast and return false; for example, an entry with a flowkey but status 0 gives false.
     */
    private fun isAreaAccess(areaName: String): Boolean {
        val getFlowkeyModel = getFlowkeyModel(getVmcityoutId(areaName))
        if(getFlowkeyModel.flowkey!=null){
            if(getFlowkeyModel.status == "1"){
                return true
            }else{
                val toast = Toast.makeText(this, "暂时未开通复工备案", Toast.LENGTH_SHORT)
                toast.show()
            }
        }else{
            val toast = Toast.makeText(this, "暂时未开通复工备案", Toast.LENGTH_SHORT)
            toast.show()
        }
        return false
    }
    /**
     * pos must be 0..8, the range of noticesUrl.
     */
    private fun showNotice(pos: Int) {
        val intent = Intent(this,WebviewActivity::class.java)
        intent.putExtra("url",noticesUrl[pos])
        startActivity(intent)
    }
    override fun onClick(v: View?) {
        // Only the nine notice rows are registered with this listener in onCreate; any other id
        // falls through with no action.
        when(v!!.id){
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
    /**
     * Called only from the success callback of getAreas, so openAreaModelList is already filled
     * when flowkey is derived here for the stored area name. A match whose flowkey is null, or no
     * match at all, leaves flowkey empty.
     */
    private fun getFlowKeys() {
    //getFlowInfo
        U.showLoadingDialog(this)
        HttpUtil.httpGetHzRoot("/qyfg/getFlowInfo",HttpParams(),object : JsonCallback<BaseModel<MutableList<GetFlowkeyModel>>>(){
            override fun onSuccess(
                body: BaseModel<MutableList<GetFlowkeyModel>>?,
                call: Call?,
                response: Response?
            ) {
                U.closeLoadingDialog()
                getFlowkeyModelList = body!!.results
                flowkey = if (getFlowkeyModel(getVmcityoutId(ConstantString.area_name)).flowkey!=null) {
                    getFlowkeyModel(getVmcityoutId(ConstantString.area_name)).flowkey
                } else {
                    ""
                }
            }
            // Only the dialog is closed. The lists keep their earlier contents, so later lookups
            // use the empty initial list.
            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }
    /**
     * First of the two chained requests. Each request shows the loading dialog, and each of its
     * callbacks closes it.
     */
    private fun getAreas() {
    //平台公布开通复工备案及联合帮办的区域接口
        val params = HttpParams()
        U.showLoadingDialog(this)
        params.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpGet("/v2/extra/open_areas", params,object :JsonCallback<BaseModel<MutableList<OpenAreaModel>>>(){
            override fun onSuccess(
                body: BaseModel<MutableList<OpenAreaModel>>?,
                call: Call?,
                response: Response?
            ) {
                U.closeLoadingDialog()
                openAreaModelList = body!!.results
                 getFlowKeys()
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }
    /**
     * Returns vmcityout of the first open area whose area_name contains the given name, so a
     * server name that contains the list entry text matches it. An empty list shows a toast and
     * returns empty; no match returns empty without a toast.
     */
    private fun getVmcityoutId(areaName: String): String {
        if (openAreaModelList != null && openAreaModelList.isNotEmpty()) {
            for (model: OpenAreaModel in openAreaModelList) {
                if (model.area_name!!.contains(areaName)) {
                    return model.vmcityout
                }
            }
        } else {
            val toast = Toast.makeText(this, "区域信息获取失败", Toast.LENGTH_SHORT)
            toast.show()
            return ""
        }
        return ""
    }
    /**
     * Finds the first flow entry whose area equals the id. For an empty id, an empty list or no
     * match it returns a new GetFlowkeyModel, so callers never get null and must test its flowkey
     * instead.
     */
    private fun getFlowkeyModel(vmcityout:String?):GetFlowkeyModel{
        val model = GetFlowkeyModel()
        if (vmcityout!="") {
            if (getFlowkeyModelList != null && getFlowkeyModelList.isNotEmpty()) {
                for (getFlowkeyModel: GetFlowkeyModel in getFlowkeyModelList) {
                    if (getFlowkeyModel.area == vmcityout) {
                        return getFlowkeyModel
                    }
                }
            }
        }
        return model
    }

}
