/*
 * Loads the card and certificate lists for the user in U.uid and shows them in two tabs, each
 * backed by its own grid, under a header of personal or company details. onCreate first fires two
 * list-refresh posts whose replies are ignored, then wires the tabs, calls getData for the first
 * tab and sets up the real-name prompt. getData's reply fills the header through setPageData and
 * the grid through setGridData, then starts getCardDetailData, which fetches each entry's detail
 * one request at a time into cardFileDetailModel. The second tab's list is fetched by getDataZm
 * only when that tab is selected. The tv_detail button hands the collected model on once
 * myCardListModel has been set.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.idcard_face.IdCardExampleActivity
import com.briverex.hrbzwt.mine.activity.BindBankCardActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.MyCardListAdapter
import com.briverex.hrbzwt.service.ShowCards.adapter.MyCardListZmAdapter
import com.briverex.hrbzwt.service.ShowCards.model.MyCardDetailModel
import com.briverex.hrbzwt.service.ShowCards.model.MyCardsListModel
import com.briverex.hrbzwt.service.model.CardFileDetailModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.StrUtils
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

/**
 * Screen built on BaseActivity; all of its state lives in the three fields below and in views
 * looked up by id on each use.
 */
class MyCardsActivity : BaseActivity() {
    /**
     * Left empty; every view is set up in onCreate instead.
     */
    override fun initViews() {


    }

    /**
     * Set only in getData's success callback; initRealNameSub checks isInitialized before using
     * it, and getCardDetailData reads its datasArray to step to the next entry.
     */
    private lateinit var myCardListModel: MyCardsListModel
    /**
     * Aggregate passed to FileCardDetailActivity: getData stores cardMap in cardInfo, and
     * getCardDetailData assigns cardInfoList when it reaches the end of the list.
     */
    private var cardFileDetailModel = CardFileDetailModel()
    /**
     * Appended to in list order by getCardDetailData, one bean per entry, whether or not that
     * entry has a library_id.
     */
    private var cardDetailInfoList = ArrayList<CardFileDetailModel.CardDetailBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_cards)
        findViewById<TextView>(R.id.tv_title).text="我的卡证"
        // ll_refresh is made visible by setPageData only when the reply has no resMap; tapping it
        // asks for a refresh of one fixed library id.
        findViewById<LinearLayout>(R.id.ll_refresh).setOnClickListener {

            refreshSingleCardsData("9B6C2F6D-A5E7-443D-8532-6B49B133E1EA")
        }

        // Both refresh posts are sent without a loading dialog, and their responses are discarded.
        refreshCardsData()
        refreshWcCardsData()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.finish() }
        findViewById<View>(R.id.view).visibility=View.GONE
        findViewById<TabLayout>(R.id.tab_personal_title).tabMode=TabLayout.MODE_FIXED
        findViewById<TabLayout>(R.id.tab_personal_title).addTab(findViewById<TabLayout>(R.id.tab_personal_title).newTab().setText("卡证"))
        findViewById<TabLayout>(R.id.tab_personal_title).addTab(findViewById<TabLayout>(R.id.tab_personal_title).newTab().setText("证明"))
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab during addTab does not reach it and getDataZm is not called at start-up.
        findViewById<TabLayout>(R.id.tab_personal_title).addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows the card grid; any other position shows the certificate grid
                // and fetches it again, so each switch to the second tab sends a new request.
                if (tab!!.position == 0) {
                    findViewById<GridView>(R.id.grideView).visibility = View.VISIBLE
                    findViewById<GridView>(R.id.grideView1).visibility = View.GONE
                } else {
                    findViewById<GridView>(R.id.grideView1).visibility = View.VISIBLE
                    findViewById<GridView>(R.id.grideView).visibility = View.GONE
                    getDataZm()
                }
            }

        })
        // Loads the first tab's list; the second tab waits until it is selected.
        getData()
        // Reads the stored identity info and wires tv_detail and the attestation button to match
        // it.
        initRealNameSub()
    }

    /**
     * Posts the user id and token to the card list endpoint and, on success, fills the header, the
     * grid and the per-card detail aggregate. A loading dialog is shown before the post and closed
     * in both callbacks.
     */
    private fun getData() {

        val params = HttpParams()
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        U.showLoadingDialog(this)


        HttpUtil.httpPostHzRoot("/wdkzPhone/selLicenceList", params, object :
            JsonCallback<BaseModel<MyCardsListModel>>() {
            override fun onSuccess(t: BaseModel<MyCardsListModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                findViewById<View>(R.id.view).visibility = View.VISIBLE
                // Assigned before any branch, so tv_detail can proceed even when the identity
                // check below hides the data.
                myCardListModel = t!!.results
                var identityInfo = SharedPreferenceUtil.getIdentityInfo(this@MyCardsActivity)
                // A stored bangding of "2" means the data area is hidden, the identity prompt is
                // shown and nothing from the reply is displayed.
                if (identityInfo.bangding != "2") {
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_data).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_identity_null).visibility = View.GONE
                    // For a stored personal-info flag of "2", the header is filled only when
                    // business_code is non-empty; otherwise an alert asks the user to add company
                    // details. For any other flag the header is always filled.
                    if (SharedPreferenceUtil.getPernalInfoModel(this@MyCardsActivity).flag=="2"){
                        if (SharedPreferenceUtil.getPernalInfoModel(this@MyCardsActivity).business_code==""){
                            AlertUtil.showMsgAlert(this@MyCardsActivity,"请您在修改资料处完善您的企业信息以查看更多证照信息")
                        }else{
                            setPageData(t.results)
                        }
                    }else{
                        setPageData(t.results)
                    }
                    // The grid and the detail chain run in both header cases above, so the list
                    // still appears when the header is skipped.
                    setGridData(t.results.datasArray)
                    cardFileDetailModel.cardInfo = t.results.cardMap
                    // Starts the sequential detail fetch at index 0; each success triggers the
                    // next index.
                    getCardDetailData(t.results.datasArray, 0)
                } else {
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_data).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_identity_null).visibility = View.VISIBLE
                    Toast.makeText(this@MyCardsActivity, "用户尚未实名", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }

    /**
     * Same request pattern and identity check as getData, but against the certificate endpoint.
     * Only the certificate grid is filled: no header and no detail chain.
     */
    private fun getDataZm() {

        val params = HttpParams()
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        U.showLoadingDialog(this)


        HttpUtil.httpPostHzRoot("/wdzmPhone/selLicenceList", params, object :
            JsonCallback<BaseModel<MyCardsListModel>>() {
            override fun onSuccess(t: BaseModel<MyCardsListModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                findViewById<View>(R.id.view).visibility = View.VISIBLE
                var identityInfo = SharedPreferenceUtil.getIdentityInfo(this@MyCardsActivity)
                if (identityInfo.bangding != "2") {
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_data).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_identity_null).visibility = View.GONE
                    setGridDataZm(t!!.results.datasArray)
                } else {
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_data).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_identity_null).visibility = View.VISIBLE
                    Toast.makeText(this@MyCardsActivity, "用户尚未实名", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }


    /**
     * Binds the card list to the first grid and routes each tap by the tapped entry's ids. A fixed
     * share_id opens DrivingLicenceListActivity with that share_id. A fixed library_id opens
     * MyCardDetailForWCActivity. An empty library_id shows a toast, and anything else opens
     * MyCardDetailActivity.
     */
    private fun setGridData(datasArray: MutableList<MyCardsListModel.DatasArrayBean>) {
        findViewById<GridView>(R.id.grideView).adapter = MyCardListAdapter(this, datasArray)
        findViewById<GridView>(R.id.grideView).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                var intent = Intent(this, MyCardDetailActivity::class.java)
                intent.putExtra("title", datasArray[position].share_another_name)
                intent.putExtra("id", datasArray[position].library_id)
                intent.putExtra("pic", datasArray[position].share_Icon_url)
                intent.putExtra("time", datasArray[position].create_time)
                intent.putExtra("range", datasArray[position].licence_sjfw)
                // This check comes before the library_id checks, so a matching share_id wins even
                // when library_id is empty.
                if (datasArray[position].share_id == "44E2395F-251E-4D7D-9D16-3ABCCC0AAED8") {
                    var licenceListIntent = Intent(
                        this,
                        DrivingLicenceListActivity::class.java
                    )
                    licenceListIntent.putExtra("id", datasArray[position].share_id)
                    startActivity(licenceListIntent)
                } else {
                    if (datasArray[position].library_id=="A09CC617-20B8-4ADD-A05F-777F6AB9A409"){
                        var wcDetailIntent = Intent(
                            this,
                            MyCardDetailForWCActivity::class.java
                        )
                        // Carries the same five extras as the default intent, only aimed at a
                        // different activity.
                        wcDetailIntent.putExtra("title", datasArray[position].share_another_name)
                        wcDetailIntent.putExtra("id", datasArray[position].library_id)
                        wcDetailIntent.putExtra("pic", datasArray[position].share_Icon_url)
                        wcDetailIntent.putExtra("time", datasArray[position].create_time)
                        wcDetailIntent.putExtra("range", datasArray[position].licence_sjfw)
                        this@MyCardsActivity.startActivity(wcDetailIntent)
                    }else if(datasArray[position].library_id==""){
                        Toast.makeText(this,"暂无相关证照信息",Toast.LENGTH_SHORT).show()
                    }else{
                        startActivity(intent)
                    }
                }
            }
    }

    /**
     * Binds the certificate list to the second grid. The adapter's update callback asks the server
     * to refresh one library id, and a successful refresh calls getDataZm, which rebuilds this
     * adapter with fresh data.
     */
    private fun setGridDataZm(datasArray: MutableList<MyCardsListModel.DatasArrayBean>) {


        var adapter = MyCardListZmAdapter(this, datasArray)
        findViewById<GridView>(R.id.grideView1).adapter = adapter
        adapter.setDoUpdateListener(object : MyCardListZmAdapter.DoUpdateListener {
            override fun doUpdate(library_id: String) {
                refreshSingleCardsDataWc(library_id)
            }
        })


        // Same routing as the card grid, except that non-empty library ids always open
        // MyCardDetailForWCActivity.
        findViewById<GridView>(R.id.grideView1).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                var intent = Intent(this, MyCardDetailForWCActivity::class.java)
                intent.putExtra("title", datasArray[position].share_another_name)
                intent.putExtra("id", datasArray[position].library_id)
                intent.putExtra("pic", datasArray[position].share_Icon_url)
                intent.putExtra("time", datasArray[position].create_time)
                intent.putExtra("range", datasArray[position].licence_sjfw)

                if (datasArray[position].share_id == "44E2395F-251E-4D7D-9D16-3ABCCC0AAED8") {
                    var licenceListIntent = Intent(
                        this,
                        DrivingLicenceListActivity::class.java
                    )
                    licenceListIntent.putExtra("id", datasArray[position].share_id)
                    startActivity(licenceListIntent)
                } else {
                    if(datasArray[position].library_id==""){
                        Toast.makeText(this,"暂无相关证照信息",Toast.LENGTH_SHORT).show()
                    }else{
                        startActivity(intent)
                    }
                }
            }
    }

    /**
     * Fills the header from cardMap.resMap and loads the card photo. A null resMap leaves the
     * header untouched and shows only the refresh link.
     */
    private fun setPageData(model: MyCardsListModel) {
        if (model.cardMap.resMap != null) {
            findViewById<RelativeLayout>(R.id.rl_top).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_refresh).visibility = View.GONE

            // Personal-info flag "2" shows company fields: name, legal person, operating status
            // and registered capital. Any other flag shows the person's fields with a mask toggle.
            if (SharedPreferenceUtil.getPernalInfoModel(this@MyCardsActivity).flag=="2"){
                findViewById<TextView>(R.id.tv_id_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_name).text = model.cardMap.resMap.mc
                findViewById<TextView>(R.id.tv_line1).text = "法人:" + model.cardMap.resMap.fr
                findViewById<TextView>(R.id.tv_line2).text = "经营状态:" + model.cardMap.resMap.jyzt
                findViewById<TextView>(R.id.tv_line3).text = "注册资本:" + model.cardMap.resMap.zczb
            }else{
                var idcard = model.cardMap.resMap.gmsfhm
                findViewById<TextView>(R.id.tv_id_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_name).text = model.cardMap.resMap.xm


                // Sex and age come from StrUtils.getCarInfo on the id number, and the ethnic code
                // is appended, separated by two spaces.
                findViewById<TextView>(R.id.tv_line1).text =
                    StrUtils.getCarInfo(idcard)["sex"].toString() + "  " + StrUtils.getCarInfo(idcard)["age"].toString() + "岁" + "  " + model.cardMap.resMap.mzdm
                findViewById<TextView>(R.id.tv_line2).text = idcard.toString()
                findViewById<TextView>(R.id.tv_line3).text = model.cardMap.resMap.getCSD_SSXQDM().toString()

                // Keeps the first 6 characters and adds 12 asterisks, so an 18-character id keeps
                // its length. The id must have at least 6 characters or substring throws.
                val idcardhide = idcard.substring(0, 6) + "************"
                val namehide = makeNameHide(model.cardMap.resMap.xm)
                // Matches the unmasked line1, with the age replaced by "**".
                val otherdhide =
                    StrUtils.getCarInfo(idcard)["sex"].toString() + "  " + "**" +
                            "岁" + "  " + model.cardMap.resMap.mzdm


                // Checked shows the masked id, name and line1; unchecked restores the full values.
                // line3 is not masked.
                findViewById<CheckBox>(R.id.cb_eyes).setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        findViewById<TextView>(R.id.tv_line2).setText(idcardhide)
                        findViewById<TextView>(R.id.tv_name).setText(namehide)
                        findViewById<TextView>(R.id.tv_line1).setText(otherdhide)
                    } else {
                        findViewById<TextView>(R.id.tv_line2).text = idcard.toString()
                        findViewById<TextView>(R.id.tv_name).text = model.cardMap.resMap.xm


                        findViewById<TextView>(R.id.tv_line1).text =
                            StrUtils.getCarInfo(idcard)["sex"].toString() + "  " + StrUtils.getCarInfo(idcard)["age"].toString()+
                                    "岁" + "  " + model.cardMap.resMap.mzdm
                    }
                }
                // Set after the listener is attached, so a change from unchecked runs the masking
                // branch. CompoundButton notifies only when the checked state actually changes.
                findViewById<CheckBox>(R.id.cb_eyes).setChecked(true)

            }

            // Loads the photo only when the path text contains ".png" or ".jpg"; otherwise iv_pic
            // keeps whatever it already shows.
            if (model.cardMap.cardPath != null && (model.cardMap.cardPath
                    .toString()
                    .contains(".png")
                        || model.cardMap.cardPath
                    .toString()
                    .contains(".jpg"))
            ) {


                // Backslashes become forward slashes before loading, so "a\b\c.png" is requested
                // as "a/b/c.png"; the placeholder is shown while it loads.
                Glide.with(context)
                    .load(model.cardMap.cardPath.replace("\\", "/"))
                    .placeholder(R.mipmap.id_photo_default).into(findViewById<ImageView>(R.id.iv_pic))
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_refresh).visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the first character and appends one asterisk for each remaining character, so "Lina"
     * becomes "L***" and a one-character name stays as it is. An empty name makes substring(0, 1)
     * throw.
     */
    private fun makeNameHide(namehide: String): String {
        var name = namehide.substring(0, 1)
        var nameHide = name
        for (i in 0 until namehide.length - 1) {
            nameHide += "*"
        }
        return nameHide
    }

    /**
     * Posts the user id and token to the card refresh endpoint; the success handler is empty, so
     * the reply has no effect on this screen.
     */
    private fun refreshCardsData() {
        var params = HttpParams()
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)

        HttpUtil.httpPostHzRoot("/wdkzPhone/autheLicenceList", params, object : StringCallback() {
            override fun onSuccess(s: String?, call: Call?, response: Response?) {

            }
        })
    }
    /**
     * Same as refreshCardsData, but for the certificate endpoint; its reply is also discarded.
     */
    private fun refreshWcCardsData() {
        var params = HttpParams()
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)

        HttpUtil.httpPostHzRoot("/wdzmPhone/autheLicenceList", params, object : StringCallback() {
            override fun onSuccess(s: String?, call: Call?, response: Response?) {

            }
        })
    }

    /**
     * Shows an alert telling the user to re-enter the page later, then posts the refresh for the
     * given library id. The alert appears before the request is sent, and the reply is ignored.
     */
    private fun refreshSingleCardsData(library_id: String) {
        var params = HttpParams()
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        params.put("library_id", library_id)
        AlertUtil.showMsgAlert(this, "正在刷新，请稍后重新进入我的卡证查看")
        HttpUtil.httpPostHzRoot("/wdkzPhone/autheLicence", params, object : StringCallback() {
            override fun onSuccess(s: String?, call: Call?, response: Response?) {
            }
        })

    }

    /**
     * Refreshes one certificate and, on success, reloads the certificate tab. The loading dialog
     * closes in both callbacks.
     */
    private fun refreshSingleCardsDataWc(library_id: String) {
        U.showLoadingDialog(this)
        var params = HttpParams()
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        params.put("library_id", library_id)
        HttpUtil.httpPostHzRoot("/wdzmPhone/autheLicence", params, object : StringCallback() {
            override fun onSuccess(s: String?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                val json = JSONObject(s!!)
                // optBoolean returns false when "code" is missing or not a boolean or
                // "true"/"false" string, so those replies take the alert branch.
                if (json.optBoolean("code")) {
                    getDataZm()
                } else {
                    AlertUtil.showMsgAlert(this@MyCardsActivity, "暂无数据，请稍后再试")
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })

    }

    /**
     * Reads bangding and yanchong from the stored identity info. Any bangding other than "2" hides
     * the identity prompt and lets tv_detail open the detail screen. A bangding of "2" shows the
     * prompt and prepares an intent for the attestation button.
     */
    private fun initRealNameSub() {
        val context = this
        val flag = SharedPreferenceUtil.getIdentityInfo(context).bangding

        val yanchong = SharedPreferenceUtil.getIdentityInfo(context).yanchong

        if (flag != "2") {
            findViewById<RelativeLayout>(R.id.rl_identity_null).visibility = View.GONE
            findViewById<TextView>(R.id.tv_detail).setOnClickListener {
                // myCardListModel is set only by getData's success callback, so a tap before that
                // reply arrives shows a retry toast instead.
                if (::myCardListModel.isInitialized) {
                    var intent = Intent(this, FileCardDetailActivity::class.java)
                    var bundle = Bundle()
                    // Sent as it stands when tapped; cardInfoList is assigned only once
                    // getCardDetailData has walked the whole list.
                    bundle.putSerializable("data", cardFileDetailModel)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    Toast.makeText(this@MyCardsActivity, "个人信息获取失败，请重试", Toast.LENGTH_SHORT).show()
                }

            }
        } else {
            findViewById<TextView>(R.id.tv_detail).setOnClickListener {
                Toast.makeText(this@MyCardsActivity, "尚未实名，请先进行实名", Toast.LENGTH_SHORT).show()
            }
            findViewById<RelativeLayout>(R.id.rl_identity_null).visibility = View.VISIBLE
            var goneedFinish = false

            // Built once here, with the stored personal info as extras; the pair of flags below
            // picks the target class and, for IdCardExampleActivity, a "tag" extra.
            val intent = Intent()
            val infoModel = SharedPreferenceUtil.getPernalInfoModel(context)
            intent.putExtra("realName", infoModel.real_name)

            intent.putExtra("phone", infoModel.phone)
            intent.putExtra("idCard", infoModel.id_card)
            intent.putExtra("type", "open")
            intent.putExtra("medium_id", "")
            // Each matched pair sets goneedFinish and a target. An unmatched pair leaves the
            // intent without a class and shows a toast right away.
            if ("1" == flag && "0" == yanchong) {
                goneedFinish = true
                intent.setClass(context, IdCardExampleActivity::class.java)
                intent.putExtra("tag", "1")
            } else if ("0" == flag && "1" == yanchong) {
                goneedFinish = true
                intent.setClass(context, BindBankCardActivity::class.java)
            } else if ("0" == flag && "0" == yanchong) {
                goneedFinish = true
                intent.setClass(context, IdCardExampleActivity::class.java)
                intent.putExtra("tag", "2")
            } else if ("2" == flag && "1" == yanchong) {
                goneedFinish = true
                intent.setClass(context, BindBankCardActivity::class.java)
            } else if ("2" == flag && "0" == yanchong) {
                goneedFinish = true
                intent.setClass(context, IdCardExampleActivity::class.java)
                intent.putExtra("tag", "3")
            } else {
                ToastUtil.showToast("实名信息获取失败，请重试")
            }
            // The click handler reads this value, so a tap on an unmatched pair repeats the toast
            // instead of starting the empty intent.
            val finalGoneedFinish = goneedFinish
            findViewById<TextView>(R.id.btn_go_attestation).setOnClickListener {
                if (finalGoneedFinish) {
                    startActivity(intent)
                } else {
                    ToastUtil.showToast("实名信息获取失败，请重试")
                }
            }
        }
    }


    /**
     * Walks the list recursively, one request at a time, adding one CardDetailBean per entry to
     * cardDetailInfoList. When i passes the last index, the collected list is stored on
     * cardFileDetailModel; with 3 entries, calls run for i = 0, 1, 2, and i = 3 finishes.
     */
    private fun getCardDetailData(datasArray: MutableList<MyCardsListModel.DatasArrayBean>, i: Int) {
        if (i > datasArray.size - 1) {
            U.closeLoadingDialog()
            cardFileDetailModel.cardInfoList = cardDetailInfoList
            return
        } else {
            // Entries with a null or empty library_id get a bean with an empty content list and no
            // request, then the walk moves straight to the next index.
            if (datasArray[i].library_id == null || "" == datasArray[i].library_id) {
                val cardDetailBean = CardFileDetailModel().CardDetailBean()
                cardDetailBean.cardName = datasArray[i].share_another_name
                cardDetailBean.imgUrl = datasArray[i].share_Icon_url
                cardDetailBean.cardContent = ArrayList<MyCardDetailModel.DatasArrayBean>()
                cardDetailInfoList.add(cardDetailBean)
                getCardDetailData(myCardListModel.datasArray, i + 1)
            } else {
                var params = HttpParams()
                params.put("library_id", datasArray[i].library_id)
                params.put("user_id", U.uid)
                params.put("appKey", "YOUR_APP_KEY")
                params.put("token", U.access_token)

                HttpUtil.httpPostHzRoot("/wdkzPhone/previewLicence", params, object : JsonCallback<BaseModel<MyCardDetailModel>>() {
                    override fun onSuccess(t: BaseModel<MyCardDetailModel>?, call: Call?, response: Response?) {
                        // Closes the dialog on every step's success, not only at the end of the
                        // walk.
                        U.closeLoadingDialog()
                        val cardDetailBean = CardFileDetailModel().CardDetailBean()

                        cardDetailBean.cardName = datasArray[i].share_another_name
                        cardDetailBean.imgUrl = datasArray[i].share_Icon_url
                        // An empty result list is replaced by a new empty ArrayList, so the bean
                        // always gets a list from this endpoint's result or a fresh one.
                        if (t!!.results.datasArray.size != 0) {
                            cardDetailBean.cardContent = t!!.results.datasArray
                        } else {
                            cardDetailBean.cardContent = ArrayList<MyCardDetailModel.DatasArrayBean>()
                        }
                        cardDetailInfoList.add(cardDetailBean)
                        // The next step starts only from here, so each request begins after the
                        // previous one has succeeded.
                        getCardDetailData(myCardListModel.datasArray, i + 1)
                    }

                    // This handler does not call the next index, so the walk stops at a failed
                    // entry and cardInfoList is not assigned.
                    override fun onError(call: Call?, response: Response?, e: Exception) {
                        super.onError(call, response, e)

                    }
                })
            }
        }
    }
}
