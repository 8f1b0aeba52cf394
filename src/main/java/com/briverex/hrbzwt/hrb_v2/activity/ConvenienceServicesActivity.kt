/*
 * Builds the convenience-services screen from a server response of up to five sections, each shown
 * as a header text above a grid of entries, and routes grid taps to native screens or a web view.
 * onCreate hides all section headers, wires the five grids to intentWeb with their section index,
 * then calls getData. getData fills LineDataBean and the five per-section lists, which share their
 * element lists with that field, so intentWeb can find a tapped entry by section and grid
 * position.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.activity.WebviewActivity
import com.briverex.hrbzwt.hrb_v2.adapter.BmfwListAdapter
import com.briverex.hrbzwt.hrb_v2.model.BmfwModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundMainActivity
import com.briverex.hrbzwt.service.activity.BDCRegiseterActivity
import com.briverex.hrbzwt.service.activity.ExemptionOfVehicleInspectionLicenceActivity
import com.briverex.hrbzwt.ui.widget.GrideViewForScrollView
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import okhttp3.Call
import okhttp3.Response

/**
 * 便民服务
 */
class ConvenienceServicesActivity : BaseActivity(), View.OnClickListener {

    //  便民服务 tabn1 列表
    private var bmfwModelList1: MutableList<BmfwModel.LineDataBean> = ArrayList<BmfwModel.LineDataBean>()
    //  便民服务 tabn2 列表
    private var bmfwModelList2: MutableList<BmfwModel.LineDataBean> = ArrayList<BmfwModel.LineDataBean>()
    //  便民服务 tabn3 列表
    private var bmfwModelList3: MutableList<BmfwModel.LineDataBean> = ArrayList<BmfwModel.LineDataBean>()
    //  便民服务 tabn4 列表
    private var bmfwModelList4: MutableList<BmfwModel.LineDataBean> = ArrayList<BmfwModel.LineDataBean>()
    //  便民服务 tabn5 列表
    private var bmfwModelList5: MutableList<BmfwModel.LineDataBean> = ArrayList<BmfwModel.LineDataBean>()
    /**
     * Holds the server sections. It stays empty until getData succeeds, and intentWeb indexes it
     * by grid number (0–4) and grid position, so taps only make sense once that response has given
     * the grids their adapters.
     */
    private var  LineDataBean:List<BmfwModel> = ArrayList<BmfwModel>()
    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convenience_service2)
        // Headers and divider views start gone, so sections missing from the response never show.
        // getData turns the headers back on one by one.
        showOrHideUi(false)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener { finish() }
        // Each grid passes its fixed section index: grideView1 maps to section 0, and so on up to
        // grideView5 for section 4.
        findViewById<GrideViewForScrollView>(R.id.grideView1).setOnItemClickListener { parent, view, position, id ->
            intentWeb(0, position)

        }
        findViewById<GrideViewForScrollView>(R.id.grideView2).setOnItemClickListener { parent, view, position, id ->
            intentWeb(1, position)

        }
        findViewById<GrideViewForScrollView>(R.id.grideView3).setOnItemClickListener { parent, view, position, id ->
            intentWeb(2, position)

        }
        findViewById<GrideViewForScrollView>(R.id.grideView4).setOnItemClickListener { parent, view, position, id ->
            intentWeb(3, position)

        }
        findViewById<GrideViewForScrollView>(R.id.grideView5).setOnItemClickListener { parent, view, position, id ->
            intentWeb(4, position)

        }
        findViewById<TextView>(R.id.tv_title).setText("便民服务")
        getData()
    }

    /**
     * The search field and the voice icon both open the same voice search screen. v!! throws if
     * this is called with a null view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.et_search_kt, R.id.iv_voice_animi -> {
                val intent = Intent(this, VoiceSearchActivity2::class.java)
                startActivity(intent)
            }

        }
    }

    /**
     * Chooses a destination by the tapped entry's name. Three exact names open native screens, but
     * a logged-out user is sent to LoginActivity first. Any name containing the medical-insurance
     * text only shows a coming-soon toast. Every other entry opens WebviewActivity with its link
     * and name. datapos already skips the header entry because getData removed it from this same
     * list. For example, viewpos 1 and datapos 2 give the fourth original item of the second
     * section.
     */
    fun intentWeb(viewpos: Int, datapos: Int) {
        if (LineDataBean[viewpos].lineData[datapos].name == "公积金查询") {
            if (!U.isLogin()) {
                startActivity(Intent(context, LoginActivity::class.java))
            } else {
                startActivity(Intent(context, AccumulationFundMainActivity::class.java))
            }
        } else if (LineDataBean[viewpos].lineData[datapos].name== "不动产查询") {
            if (!U.isLogin()) {
                startActivity(Intent(context, LoginActivity::class.java))
            } else {
                startActivity(Intent(context, BDCRegiseterActivity::class.java))
            }
        } else if (LineDataBean[viewpos].lineData[datapos].name == "六年免检") {
            if (!U.isLogin()) {
                startActivity(Intent(context, LoginActivity::class.java))
            } else {
                startActivity(Intent(context, ExemptionOfVehicleInspectionLicenceActivity::class.java))
            }
        } else if (LineDataBean[viewpos].lineData[datapos].name.contains("医疗保险")) {
            ToastUtil.showToast("敬请期待")
        }
        else {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("url", LineDataBean[viewpos].lineData[datapos].link)
            intent.putExtra("title", LineDataBean[viewpos].lineData[datapos].name)
            startActivity(intent)
        }
    }

    fun getData() {

        // The loading dialog opened here is closed in both onSuccess and onError.
        U.showLoadingDialog(this)
        val params = HttpParams()

        params.put("appkey", "YOUR_APP_KEY")
        // The body is parsed into a BaseModel whose results are the list of BmfwModel sections,
        // one per header and grid.
        HttpUtil.httpGetHzRoot("/Intelligent/toBMFW", params, object : JsonCallback<BaseModel<List<BmfwModel>>>() {

            override fun onSuccess(resultData: BaseModel<List<BmfwModel>>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                // A null body only closes the dialog. The headers stay hidden and no message is
                // shown.
                if(null!=resultData){
                // Null or empty results count as failure: the headers stay hidden and a retry
                // toast appears.
                if(null!=resultData.results&&!resultData.results.isEmpty()){
                    LineDataBean=resultData.results
                    if( !resultData.results.isEmpty()){
                        findViewById<TextView>(R.id.tv_bm1).visibility=View.VISIBLE
                        // Each section's first lineData entry serves as its title. Its name fills
                        // the header, and it is then removed so the grid shows only the entries
                        // after it. Every section therefore needs at least one entry.
                        findViewById<TextView>(R.id.tv_bm1).setText(resultData.results[0].lineData[0].name)
                        // Assignment shares the list rather than copying it. removeAt(0) therefore
                        // also shortens LineDataBean[0].lineData, which keeps grid positions
                        // aligned with what intentWeb reads.
                        bmfwModelList1=LineDataBean[0].lineData
                        bmfwModelList1.removeAt(0)
                        findViewById<GrideViewForScrollView>(R.id.grideView1).adapter = BmfwListAdapter(this@ConvenienceServicesActivity, bmfwModelList1)
                    }
                    // Each further section is filled only if the response is long enough. For
                    // example, three results fill sections 1–3 and leave headers 4 and 5 gone.
                    // Sections past the fifth are ignored.
                    if(resultData.results.size>1){
                        findViewById<TextView>(R.id.tv_bm2).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tv_bm2).setText(resultData.results[1].lineData[0].name)
                        bmfwModelList2=LineDataBean[1].lineData
                        bmfwModelList2.removeAt(0)
                        findViewById<GrideViewForScrollView>(R.id.grideView2).adapter = BmfwListAdapter(this@ConvenienceServicesActivity, bmfwModelList2)                    }
                    if(resultData.results.size>2){
                        findViewById<TextView>(R.id.tv_bm3).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tv_bm3).setText(resultData.results[2].lineData[0].name)
                        bmfwModelList3=LineDataBean[2].lineData
                        bmfwModelList3.removeAt(0)
                        findViewById<GrideViewForScrollView>(R.id.grideView3).adapter = BmfwListAdapter(this@ConvenienceServicesActivity, bmfwModelList3)                    }
                    if(resultData.results.size>3){
                        findViewById<TextView>(R.id.tv_bm4).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tv_bm4).setText(resultData.results[3].lineData[0].name)
                        bmfwModelList4=LineDataBean[3].lineData
                        bmfwModelList4.removeAt(0)
                        findViewById<GrideViewForScrollView>(R.id.grideView4).adapter = BmfwListAdapter(this@ConvenienceServicesActivity, bmfwModelList4)                    }
                    if(resultData.results.size>4){
                        findViewById<TextView>(R.id.tv_bm5).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tv_bm5).setText(resultData.results[4].lineData[0].name)
                        bmfwModelList5=LineDataBean[4].lineData
                        bmfwModelList5.removeAt(0)
                        findViewById<GrideViewForScrollView>(R.id.grideView5).adapter = BmfwListAdapter(this@ConvenienceServicesActivity, bmfwModelList5)                    }
                }else{
                    showOrHideUi(false)
                    val toast = Toast.makeText(this@ConvenienceServicesActivity, "获取数据失败，请重试", Toast.LENGTH_SHORT)
                    toast.show()
                }
                }
            }

            // Network or parse failures close the dialog, hide the headers and show the
            // exception's message as a toast.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                showOrHideUi(false)
                val toast = Toast.makeText(this@ConvenienceServicesActivity, e?.message.toString(), Toast.LENGTH_SHORT)
                toast.show()
            }
        })

    }

    // 是否显示界面
    fun showOrHideUi(isShow: Boolean) {
        // GONE rather than INVISIBLE, so hidden sections take no layout space. Every call in this
        // class passes false.
        val int=if (isShow) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_bm1).visibility=int
        findViewById<TextView>(R.id.tv_bm2).visibility=int
        findViewById<TextView>(R.id.tv_bm3).visibility=int
        findViewById<TextView>(R.id.tv_bm4).visibility=int
        findViewById<TextView>(R.id.tv_bm5).visibility=int
        //   v1-v5
        findViewById<View>(R.id.v1).visibility=int
        findViewById<View>(R.id.v2).visibility=int
        findViewById<View>(R.id.v3).visibility=int
        findViewById<View>(R.id.v4).visibility=int
        findViewById<View>(R.id.v5).visibility=int

    }


}
