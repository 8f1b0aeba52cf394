/*
 * Builds a card-display screen with two tabs: one for the signed-in user's own certificates and
 * one for certificates other users have granted to them. On creation it chooses an own-card list
 * request based on the stored bangding value, loads the grantor list, and shows a verification
 * panel when bangding is "2". Tapping an own card or a granted card calls the selectNum endpoint,
 * and the results code it returns decides whether a detail screen or a no-data screen opens, or
 * whether licence authentication is requested. The verified own-card list is filled in two steps:
 * the licence_sftjxs "0" response sets listSource, and the "1" response appends to it and rebinds
 * the adapter. The second callback therefore depends on listSource having been assigned by the
 * first.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.hrb_v2.activity.MyQRCodeActivity
import com.briverex.hrbzwt.idcard_face.IdCardExampleActivity
import com.briverex.hrbzwt.mine.activity.BindBankCardActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.CardBeAuthorizedListAdapter
import com.briverex.hrbzwt.service.ShowCards.adapter.CardListRealNameAdapter
import com.briverex.hrbzwt.service.ShowCards.adapter.CardListUnRealNameAdapter
import com.briverex.hrbzwt.service.ShowCards.model.AuthortyPersonModel
import com.briverex.hrbzwt.service.ShowCards.model.AuthorityGrantListModel
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardDetailModel
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardRealNameListModel
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardUnRealNameListModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_show_cards_main.*

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

/**
 * Implements the checked-change listener so that cb1 and cb2 act as a two-tab switch between the
 * own-card panel (fl_1) and the granted-card panel (fl_2).
 */
class ShowCardsMainActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the verified user's own cards: first the licence_sftjxs "0" batch, then the "1" batch
     * appended to it. Item clicks on the merged list look up their card here by position.
     */
    lateinit var listSource: MutableList<ShowCardRealNameListModel>

    /**
     * Left empty; all setup happens in initView, which onCreate calls.
     */
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_cards_main)
        // Must run after setContentView, because the synthetic view properties used in initView
        // resolve against the inflated layout.
        initView()
    }

    private fun initView() {
        tv_right_kt.visibility = View.VISIBLE
        tv_right_kt.text = "授权管理"
        tv_title.text = "亮证"
        cb1.setOnCheckedChangeListener(this)
        cb2.setOnCheckedChangeListener(this)
        // The listeners are attached before this line, so checking cb1 here fires onCheckedChanged
        // and shows the first tab on start.
        cb1.isChecked = true

        iv_back.setOnClickListener {
            finish()
        }

        iv_ewm.setOnClickListener {
            // An empty stored userName is treated as not logged in, which sends the user to
            // LoginActivity instead of the QR-code screen.
            val userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
            val userName = userInfo.getString("userName", "")
            if ("" != userName) {
                intent = Intent(this, MyQRCodeActivity::class.java)
                intent.putExtra("userType", userInfo.getString("userType", ""))
                intent.putExtra("userName", userInfo.getString("userName", ""))
                // The ID card number comes from the stored personal-info model, not from the
                // userInfo preferences read above.
                intent.putExtra("id_card", SharedPreferenceUtil.getPernalInfoModel(this).id_card)
                startActivity(intent)
            } else {
                ToastUtil.showToast("请先登录")
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        //授权管理
        tv_right_kt.setOnClickListener {
            startActivity(Intent(this, AuthorityManagementActivity::class.java))
        }

        //已实名的查询我的证照数据
        if (U.isLogin()) {
            // Any bangding value other than "2" loads the verified list, whose items open card
            // details. "2" loads the unverified list, whose items only show a toast.
            if (SharedPreferenceUtil.getIdentityInfo(this).bangding != "2") {
                getMyCardRealNameData()
            } else {
                getMyCardUnRealNameData()
            }
        }
        //查询被授权人数据
        getBeAuthorizedCardData()
        //判断实名认证部分功能
        initRealNameSub()
    }

    /**
     * Shows or hides rl_identity_null based on the stored bangding value, and wires
     * btn_go_attestation to a verification screen chosen from the combination of bangding and
     * yanchong. The identity info is read once for each value.
     */
    private fun initRealNameSub() {
        val isRzAfter = SharedPreferenceUtil.getIdentityInfo(this).bangding
        val yanCheng = SharedPreferenceUtil.getIdentityInfo(this).yanchong

        when {
            "2" == isRzAfter -> {
                //未实名
                rl_identity_null.visibility = View.VISIBLE
                // Records whether a target screen was chosen, so the button can refuse with a
                // toast when none matched.
                var canNext = false
                // The extras are filled from the personal-info model first, and each matching case
                // then sets the target class and, for the ID-card flow, a tag.
                val intentToRz = Intent()
                val personalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
                intentToRz.putExtra("realName", personalInfoModel.real_name)
                intentToRz.putExtra("phone", personalInfoModel.phone)
                intentToRz.putExtra("idCard", personalInfoModel.id_card)
                intentToRz.putExtra("type", "open")
                intentToRz.putExtra("medium_id", "")
                // 按 bangding 与 yanchong 的组合选择认证页面
                when {
                    "1" == isRzAfter && "0" == yanCheng -> {
                        intentToRz.setClass(this, IdCardExampleActivity::class.java)
                        intentToRz.putExtra("tag", "1")
                        canNext = true
                    }
                    "0" == isRzAfter && "1" == yanCheng -> {
                        intentToRz.setClass(this, BindBankCardActivity::class.java)
                        canNext = true
                    }
                    "0" == isRzAfter && "0" == yanCheng -> {
                        intentToRz.setClass(this, IdCardExampleActivity::class.java)
                        intentToRz.putExtra("tag", "2")
                        canNext = true
                    }
                    "2" == isRzAfter && "1" == yanCheng -> {
                        intentToRz.setClass(this, BindBankCardActivity::class.java)
                        canNext = true
                    }
                    "2" == isRzAfter && "0" == yanCheng -> {
                        intentToRz.setClass(this, IdCardExampleActivity::class.java)
                        intentToRz.putExtra("tag", "3")
                        canNext = true
                    }
                    else -> {
                        ToastUtil.showToast("实名信息获取失败，请重试")
                    }
                }
                // The listener captures this call's canNext and intentToRz, so it reflects the
                // identity info as it was when the screen was set up.
                btn_go_attestation.setOnClickListener {
                    if (canNext) {
                        startActivity(intentToRz)
                    } else {
                        ToastUtil.showToast("实名信息获取失败，请重试")
                    }
                }
            }
            else -> {
                // For any bangding other than "2", the verification panel stays hidden.
                rl_identity_null.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the two checkboxes mutually exclusive. Only a change to checked does any work, so the
     * unchecked callback that follows is ignored. For example, tapping cb2 shows v2 and fl_2 and
     * sets cb1 to false; cb1's callback then arrives with isChecked false and does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.cb1 -> {
                if (isChecked) {
                    v1.visibility = View.VISIBLE
                    v2.visibility = View.GONE
                    cb2.isChecked = false
                    fl_1.visibility = View.VISIBLE
                    fl_2.visibility = View.GONE
                }
            }
            R.id.cb2 -> {
                if (isChecked) {
                    v1.visibility = View.GONE
                    v2.visibility = View.VISIBLE
                    cb1.isChecked = false
                    fl_1.visibility = View.GONE
                    fl_2.visibility = View.VISIBLE
                }
            }
            else -> {

            }
        }
    }

    /**
     * 请求未实名我的证照数据
     */
    private fun getMyCardUnRealNameData() {
        // The loading dialog opened here is closed in both onSuccess and onError.
        U.showLoadingDialog(this)

        val httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        // This request sends the stored flag and no user id or token, unlike the verified-list
        // request.
        httpParams.put("flag", SharedPreferenceUtil.getPernalInfoModel(this).flag)

        HttpUtil.httpGetHzRoot(
                "/showPermit/allPermit", httpParams,
                object : JsonCallback<BaseModel<List<ShowCardUnRealNameListModel>>>() {
                    /**
                     * 访问成功回调
                     *
                     * @param baseModel
                     * @param call
                     * @param response
                     */
                    override fun onSuccess(baseModel: BaseModel<List<ShowCardUnRealNameListModel>>?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        // The non-null assertion throws if the callback delivers a null model.
                        // Results are bound as they arrive, with no empty-state handling.
                        listView.adapter = CardListUnRealNameAdapter(this@ShowCardsMainActivity, baseModel!!.results)
                        // Every item shows the same prompt to verify first; no card details are
                        // requested for unverified users.
                        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
                            Toast.makeText(this@ShowCardsMainActivity,
                                    "您尚未实名，请先实名后查看更多卡证信息", Toast.LENGTH_SHORT).show()
                        }
                    }

                    /**
                     * 网络异常回调
                     *
                     * @param call
                     * @param response
                     * @param e
                     */
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        U.closeLoadingDialog()
                    }
                }
        )
    }

    /**
     * 请求已实名我的证照数据
     */
    private fun getMyCardRealNameData() {
        // Loads the first batch (licence_sftjxs "0") of the verified user's cards. The dialog is
        // closed before the second batch is requested.
        U.showLoadingDialog(this)

        val httpParams = HttpParams()
        httpParams.put("user_id", U.uid)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)
        httpParams.put("licence_sftjxs", "0")

        HttpUtil.httpPostHzRoot(
                "/wdlzPhone/selLicenceList", httpParams,
                object : JsonCallback<BaseModel<List<ShowCardRealNameListModel>>>() {
                    /**
                     * 访问成功回调
                     *
                     * @param baseModel
                     * @param call
                     * @param response
                     */
                    override fun onSuccess(baseModel: BaseModel<List<ShowCardRealNameListModel>>?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        // Requests the "1" batch. Its callback appends to listSource, which the
                        // next line assigns from this batch.
                        getMyCardRealNameDataState1()
                        listSource = baseModel!!.results.toMutableList()
                        // Binds this batch on its own. The adapter is replaced with the merged
                        // list when the "1" batch succeeds.
                        listView.adapter = CardListRealNameAdapter(this@ShowCardsMainActivity, baseModel.results)
                        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, idx, _ ->
                            baseModel.results[idx].id
                            // licence_sjfw is passed as the range and share_another_name as the
                            // card title used by the next screen.
                            getCardSelectedNum(
                                    baseModel.results[idx].share_id,
                                    baseModel.results[idx].id.toString(),
                                    baseModel.results[idx].licence_sjfw,
                                    baseModel.results[idx].share_another_name
                            )
                        }
                    }

                    /**
                     * 网络异常回调
                     *
                     * @param call
                     * @param response
                     * @param e
                     */
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        U.closeLoadingDialog()
                    }
                }
        )
    }

    /**
     * 亮证接口本人的
     */
    fun getCardSelectedNum(shareId: String?, id: String, range: String, cardName: String) {
        // Looks up the user's own card by share id. It then routes on results.code: "0", "2" and
        // "3" open ShowCardNoDataActivity with the server message; "1" opens
        // ShowCardDetailActivity; "9" requests licence authentication; any other code does
        // nothing.
        U.showLoadingDialog(this)

        val httpParams = HttpParams()
        httpParams.put("user_id", U.uid)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)
        // library_id carries the card's share id, which may be null.
        httpParams.put("library_id", shareId)

        HttpUtil.httpGetHzRoot(
                "/wdlzPhone/selectNum", httpParams,
                object : StringCallback() {
                    override fun onSuccess(s: String?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        // optString returns an empty string for missing keys, so a body without
                        // error_code takes the else branch and toasts error_msg.
                        val json = JSONObject(s)
                        val errorCode = json.optString("error_code")
                        val errorMsg = json.optString("error_msg")
                        if (errorCode == "0") {
                            val results = json.optJSONObject("results")
                            // Only when error_code is "0" is the results object read.
                            when (results.optString("code")) {
                                "0" -> {
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardNoDataActivity::class.java)
                                    intent.putExtra("title", cardName)
                                    intent.putExtra("msg", results.optString("msg"))
                                    startActivity(intent)
                                }
                                "1" -> {
                                    // The results object is serialised back to text and parsed by
                                    // Gson into ShowCardDetailModel, which is then passed as the
                                    // Serializable "data" extra.
                                    val model = Gson().fromJson(results.toString(), ShowCardDetailModel::class.java)
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardDetailActivity::class.java)
                                    intent.putExtra("id", id)
                                    intent.putExtra("share_id", shareId)
                                    intent.putExtra("range", range)
                                    intent.putExtra("cardName", cardName)
                                    // type "0" marks an own card; the granted flow sends "1" to a
                                    // different detail activity.
                                    intent.putExtra("type", "0")
                                    val bundle = Bundle()
                                    bundle.putSerializable("data", model)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                                "2" -> {
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardNoDataActivity::class.java)
                                    intent.putExtra("title", cardName)
                                    intent.putExtra("msg", results.optString("msg"))
                                    startActivity(intent)
                                }
                                "3" -> {
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardNoDataActivity::class.java)
                                    intent.putExtra("title", cardName)
                                    intent.putExtra("msg", results.optString("msg"))
                                    startActivity(intent)
                                }
                                "9" -> {//请求证照认证
                                    // Authentication is requested for the current user, and the
                                    // alert is shown without waiting for its response.
                                    autheLicence(shareId, U.uid)
                                    AlertUtil.showMsgAlert(this@ShowCardsMainActivity, "正在认证证照，请稍后查看……")
                                }
                                else -> {

                                }
                            }
                        } else {
                            Toast.makeText(this@ShowCardsMainActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        }

                    }

                    /**
                     * 网络异常回调
                     *
                     * @param call
                     * @param response
                     * @param e
                     */
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        U.closeLoadingDialog()
                    }
                }
        )
    }

    /**
     * 亮证接口被授权人的
     */
    fun getCardSelectedNumGranted(grantedUserId: String,
                                  shareId: String?,
                                  id: String,
                                  authId: String,
                                  range: String,
                                  cardName: String,
                                  path: String) {
        // Follows the same selectNum routing as getCardSelectedNum, but queries as the grantor. On
        // code "1" it opens ShowCardDetailGrantedActivity with the authorisation id, file path and
        // grantor id added to the extras.
        U.showLoadingDialog(this)

        val httpParams = HttpParams()
        // user_id is the grantor's id, while the token is still the current user's access token.
        httpParams.put("user_id", grantedUserId)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)
        httpParams.put("library_id", shareId)

        HttpUtil.httpGetHzRoot("/wdlzPhone/selectNum", httpParams,
                object : StringCallback() {
                    override fun onSuccess(s: String?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        val json = JSONObject(s)
                        val errorCode = json.optString("error_code")
                        val errorMsg = json.optString("error_msg")
                        if (errorCode == "0") {
                            val results = json.optJSONObject("results")
                            when (results.optString("code")) {
                                "0" -> {
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardNoDataActivity::class.java)
                                    intent.putExtra("title", cardName)
                                    intent.putExtra("msg", results.optString("msg"))
                                    startActivity(intent)
                                }
                                "1" -> {
                                    val model = Gson().fromJson(results.toString(), ShowCardDetailModel::class.java)
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardDetailGrantedActivity::class.java)
                                    intent.putExtra("id", id)
                                    intent.putExtra("share_id", shareId)
                                    // type "1" marks a granted card.
                                    intent.putExtra("type", "1")
                                    intent.putExtra("authId", authId)
                                    intent.putExtra("path", path)
                                    intent.putExtra("range", range)
                                    intent.putExtra("cardName", cardName)
                                    intent.putExtra("grantedUserId", grantedUserId)
                                    val bundle = Bundle()
                                    bundle.putSerializable("data", model)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                                "2" -> {
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardNoDataActivity::class.java)
                                    intent.putExtra("title", cardName)
                                    intent.putExtra("msg", results.optString("msg"))
                                    startActivity(intent)
                                }
                                "3" -> {
                                    val intent = Intent(this@ShowCardsMainActivity, ShowCardNoDataActivity::class.java)
                                    intent.putExtra("title", cardName)
                                    intent.putExtra("msg", results.optString("msg"))
                                    startActivity(intent)
                                }
                                "9" -> {//请求证照认证
                                    // Authentication is requested on behalf of the grantor, not
                                    // the current user.
                                    autheLicence(shareId, grantedUserId)
                                    AlertUtil.showMsgAlert(this@ShowCardsMainActivity, "正在认证证照，请稍后查看……")
                                }
                                else -> {

                                }
                            }
                        } else {
                            Toast.makeText(this@ShowCardsMainActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        U.closeLoadingDialog()
                    }
                }
        )
    }


    /**
     * 请求 licence_sftjxs 为 1 的我的证照数据，追加到列表后显示
     */
    fun getMyCardRealNameDataState1() {
        // Fetches the licence_sftjxs "1" batch and merges it into listSource. It opens no loading
        // dialog; the caller has already closed its own.
        val httpParams = HttpParams()
        httpParams.put("user_id", U.uid)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)
        httpParams.put("licence_sftjxs", "1")

        HttpUtil.httpPostHzRoot(
                "/wdlzPhone/selLicenceList", httpParams,
                object : JsonCallback<BaseModel<List<ShowCardRealNameListModel>>>() {
                    // On failure the list stays as bound from the "0" batch.
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                    }

                    override fun onSuccess(baseModel: BaseModel<List<ShowCardRealNameListModel>>?, call: Call?, response: Response?) {
                        // listSource must already hold the "0" batch, because reading an
                        // unassigned lateinit property throws.
                        listSource.addAll(baseModel!!.results)
                        // The empty check covers both batches together; for example, 0 cards in
                        // the first batch and 0 in the second show tv_nodata1 and hide the list.
                        if (listSource.isNotEmpty()) {
                            tv_nodata1.visibility = View.GONE
                            listView.visibility = View.VISIBLE
                            // Rebinding with listSource keeps click positions aligned with the
                            // merged list, since both the adapter and the listener use it.
                            listView.adapter = CardListRealNameAdapter(this@ShowCardsMainActivity, listSource)
                            listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, idx, _ ->
                                listSource[idx].id
                                getCardSelectedNum(
                                        listSource[idx].share_id,
                                        listSource[idx].id.toString(),
                                        listSource[idx].licence_sjfw,
                                        listSource[idx].share_another_name
                                )
                            }
                        } else {
                            tv_nodata1.visibility = View.VISIBLE
                            listView.visibility = View.GONE
                        }
                    }
                }
        )
    }

    /**
     * 请求证照认证
     */
    private fun autheLicence(shareId: String?, userId: String) {
        // Starts authentication for a card. The response is ignored and no error handling is
        // overridden.
        val httpParams = HttpParams()
        httpParams.put("user_id", userId)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)
        httpParams.put("library_id", shareId)

        HttpUtil.httpGetHzRoot(
                "/wdlzPhone/autheLicence", httpParams,
                object : StringCallback() {
                    override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    }
                }
        )
    }

    //查询被授权人数据
    private fun getBeAuthorizedCardData() {
        // Loads the users who granted the current user access. Each row expands into that
        // grantor's shared cards.
        val httpParams = HttpParams()
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)
        httpParams.put("user_id", U.uid)

        HttpUtil.httpGetHzRoot(
                "/grant/agreeUserList", httpParams,
                object : JsonCallback<BaseModel<List<AuthortyPersonModel>>>() {
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        U.closeLoadingDialog()
                    }

                    override fun onSuccess(baseModel: BaseModel<List<AuthortyPersonModel>>?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        if (baseModel!!.results.isNotEmpty()) {
                            tv_nodata2.visibility = View.GONE
                            listView2.visibility = View.VISIBLE
                            // The adapter reports a row's child container and its checked state.
                            // Checking loads the grantor's cards into that container; unchecking
                            // only hides it.
                            listView2.adapter = CardBeAuthorizedListAdapter(this@ShowCardsMainActivity, baseModel.results, object : CardBeAuthorizedListAdapter.OnItemChildClickListener {
                                override fun onItemChildClicked(ll: LinearLayout, position: Int, isChecked: Boolean) {
                                    if (isChecked) {
                                        // The grantor id comes from the same position in the
                                        // results list the adapter was built from.
                                        getCardsListInfo(ll, position, baseModel.results[position].grant_user_id)
                                    } else {
                                        ll.visibility = View.GONE
                                    }
                                }
                            })
                        } else {
                            tv_nodata2.visibility = View.VISIBLE
                            listView2.visibility = View.GONE
                        }
                    }
                }
        )
    }

    /**
     * 请求被授权人相关证照信息
     */
    fun getCardsListInfo(ll: LinearLayout, position: Int, grantId: String) {
        // Fills the given container with one inflated row per card the grantor shared. Each row's
        // click runs the granted selectNum flow for that card.
        U.showLoadingDialog(this)

        val httpParams = HttpParams()
        // agree_user_id is the current (receiving) user, and grant_user_id is the grantor being
        // expanded.
        httpParams.put("agree_user_id", U.uid)
        httpParams.put("grant_user_id", grantId)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)

        HttpUtil.httpPostHzRoot(
                "/grant/agreeLog", httpParams,
                object : JsonCallback<BaseModel<List<AuthorityGrantListModel>>>() {
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        U.closeLoadingDialog()
                        // Hides the container on failure, so an expanded row shows nothing.
                        ll.visibility = View.GONE
                    }

                    override fun onSuccess(baseModel: BaseModel<List<AuthorityGrantListModel>>?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        if (baseModel!!.results.isNotEmpty()) {
                            ll.visibility = View.VISIBLE
                            if (ll.childCount > 0) {
                                // Clears rows from an earlier expansion, so toggling the same
                                // grantor again does not duplicate cards.
                                ll.removeAllViews()
                            }
                            for (i in baseModel.results.indices) {
                                // Inflated without a parent, so layout params are assigned when
                                // the row is added to ll.
                                val itView = LayoutInflater.from(this@ShowCardsMainActivity).inflate(R.layout.item_show_card_list, null, false)
                                val tvCardName: TextView = itView.findViewById(R.id.tv_card_name)
                                val tvCardTime: TextView = itView.findViewById(R.id.tv_card_time)
                                val rlBg: RelativeLayout = itView.findViewById(R.id.rl_bg)
                                val grantName = baseModel.results[i].share_name
                                // The background comes from the first substring match in
                                // share_name, in this order. A name containing both the ID-card
                                // and driving-licence terms gets list_sfz; a name matching none
                                // gets list_bg.
                                when {
                                    grantName.contains("身份证") -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_sfz)
                                    }
                                    grantName.contains("社会保障卡") -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_sbk)
                                    }
                                    grantName.contains("驾驶证") -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_jsz)
                                    }
                                    grantName.contains("行驶证") -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_xsz)
                                    }
                                    grantName.contains("营业执照") -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_dzzz)
                                    }
                                    grantName.contains("婚姻") -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_jhz)
                                    }
                                    else -> {
                                        rlBg.setBackgroundResource(R.mipmap.list_bg)
                                    }
                                }
                                tvCardName.text = baseModel.results[i].share_name
                                // The time text is set only when flag is "1"; otherwise the
                                // layout's own text stays.
                                if (baseModel.results[i].flag == "1") {
                                    tvCardTime.text = baseModel.results[i].scsj
                                }
                                // The click passes id as the card id and grant_id as the
                                // authorisation id, together with the share id, range, name and
                                // file path of this result.
                                itView.setOnClickListener {
                                    getCardSelectedNumGranted(
                                            baseModel.results[i].grant_user_id,
                                            baseModel.results[i].share_id,
                                            baseModel.results[i].id,
                                            baseModel.results[i].grant_id,
                                            baseModel.results[i].licence_sjfw,
                                            baseModel.results[i].share_name,
                                            baseModel.results[i].grant_file_path
                                    )
                                }

                                // Rows are appended in result order.
                                ll.addView(itView)
                            }
                        } else {
                            // An empty result collapses the container and shows a toast instead of
                            // an empty list.
                            ll.visibility = View.GONE
                            Toast.makeText(this@ShowCardsMainActivity, "暂无相关证照信息", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        )
    }
}
