/*
 * Fills the home tab: a flipping strip of notice titles, a hot-item list, a guess list and a grid
 * of enterprise services. onCreateView binds the views and shows any notice and service JSON that
 * HomeCache holds. It then wires the grid's item clicks and only after that calls getData, whose
 * five requests answer asynchronously and in any order. Notice, hot-item and payment answers go to
 * callback objects that receive this fragment. Guess and service answers are handled inline, and
 * the service answer is also written to HomeCache under PROFIT_TAG.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.ViewFlipper

import com.google.gson.Gson
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.AnnouncementModel
import com.briverex.hrbzwt.homepage.model.HotServiceModel
import com.briverex.hrbzwt.homepage.activity.WebviewActivity
import com.briverex.hrbzwt.hrb_v2.activity.BackToWorkApplyActivity
import com.briverex.hrbzwt.hrb_v2.activity.LiQiFuWuDetailActivity
import com.briverex.hrbzwt.hrb_v2.activity.ProfitCompanyDetailActivity
import com.briverex.hrbzwt.hrb_v2.adapter.GuessYourAttentionAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.ProfitCompanyListAdapter
import com.briverex.hrbzwt.hrb_v2.model.GuessYourAttentionModel
import com.briverex.hrbzwt.hrb_v2.model.ProfitCompanyModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * 首页：公告滚动、热门服务、猜您关注、利企服务和便民缴费。
 * 公告和利企服务先显示上次缓存的内容，再用服务器返回的内容替换。
 */
class YsjIndexFragment2 : Fragment() {
    lateinit var flipper: ViewFlipper
    lateinit var listViewKt: ListView
    lateinit var lv_guess: ListView
    lateinit var gv_profit: GridView
    lateinit var ll_zxfw_a: LinearLayout
    lateinit var ll_zxfw_b: LinearLayout
    lateinit var ll_zxfw_c: LinearLayout
    lateinit var ll_zxfw_d: LinearLayout
    lateinit var cache: HomeCache
    var lawsModelListLocal: List<HotServiceModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ysj_index2, container, false)
        flipper = view.findViewById(R.id.flipper)
        listViewKt = view.findViewById(R.id.listViewKt)
        lv_guess = view.findViewById(R.id.lv_guess)
        gv_profit = view.findViewById(R.id.gv_profit)
        ll_zxfw_a = view.findViewById(R.id.ll_zxfw_a)
        ll_zxfw_b = view.findViewById(R.id.ll_zxfw_b)
        ll_zxfw_c = view.findViewById(R.id.ll_zxfw_c)
        ll_zxfw_d = view.findViewById(R.id.ll_zxfw_d)
        // Created before getData runs at the end of this method, because the service-list callback
        // writes through cache.
        cache = HomeCache(context!!)

        val cachedNotices = cache.getAsString(ConstantString.NOTIC_TAG)
        if (cachedNotices != null) {
            val notices: List<AnnouncementModel>? = Gson().fromJson(cachedNotices, AnnouncementListToken().type)
            // A null parse result adds no views, but startFlipping below still runs on whatever
            // children the flipper has.
            notices?.forEach { addNotice(inflater, it.title) }
            flipper.startFlipping()
        }
        val cachedProfit = cache.getAsString(PROFIT_TAG)
        if (cachedProfit != null) {
            // Parses the same results array that the service callback in getData stores, so the
            // grid appears as it was at the last successful load before the network answers.
            showProfitCompanies(Gson().fromJson(cachedProfit, ProfitCompanyListToken().type))
        }
        // 最后一项（更多服务）打开利企服务列表，其余各项与列表中点击时相同
        gv_profit.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position) as ProfitCompanyModel
            // Branches are tried in order, so the position test wins over the name tests: in an
            // eight-item grid, position 7 opens the full list even if its name matches one of the
            // special names below.
            when {
                position == parent.count - 1 -> startActivity(Intent(context, ProfitCompanyDetailActivity::class.java))
                // An exact match on this name only shows a "not open yet" alert, while the next
                // branch matches any name that merely contains its text.
                item.service_name == "工程建设审批" -> AlertUtil.showMsgAlert(context, "暂未开放")
                item.service_name.contains("企业复工申请") -> startActivity(Intent(context, BackToWorkApplyActivity::class.java)
                        .putExtra("title", item.service_name))
                // An empty outLink opens the service's own detail page keyed by service_id; any
                // other value is loaded as a web page titled with the service name.
                item.outLink == "" -> startActivity(Intent(context, LiQiFuWuDetailActivity::class.java)
                        .putExtra("service_id", item.service_id).putExtra("title", item.service_name))
                else -> startActivity(Intent(context, WebviewActivity::class.java)
                        .putExtra("url", item.outLink).putExtra("title", item.service_name))
            }
        }
        // Called after the cached content and the click listener are in place, so answers from the
        // network always land on top of the cached state.
        getData()
        return view
    }

    /**
     * Inflated with the flipper as parent for layout params but not attached, then added
     * explicitly, giving one flipper child per title.
     */
    private fun addNotice(inflater: LayoutInflater, title: String?) {
        val item = inflater.inflate(R.layout.item_flipper, flipper, false)
        item.findViewById<TextView>(R.id.tv_flipper).text = title
        flipper.addView(item)
    }

    /**
     * The five requests don't depend on each other, and nothing here waits for one answer before
     * sending the next.
     */
    private fun getData() {
        val noticeParams = HttpParams()
        noticeParams.put("page", 0)
        noticeParams.put("page_size", 20)
        HttpUtil.httpGet("/v3/extra/announcements", noticeParams, NoticesCallback(this, Ref.ObjectRef()))

        val hotParams = HttpParams()
        hotParams.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpGet("/v2/projects/hot_items", hotParams, HotProjectDatasCallback(this, Ref.ObjectRef()))

        val payParams = HttpParams()
        payParams.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpGet("/v2/icbc/getPayItem", payParams, PaymentDataCallback(this))

        val guessParams = HttpParams()
        guessParams.put("appkey", "YOUR_APP_KEY")
        guessParams.put("vmcityout", "hrb")
        HttpUtil.httpGetHzRoot("/cngz/appCngzItems", guessParams, object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                // optJSONArray yields null when results is missing or not an array, and the answer
                // is then dropped; a body that is not a JSON object makes the JSONObject
                // constructor throw.
                val results = JSONObject(s).optJSONArray("results") ?: return
                val list: List<GuessYourAttentionModel> = Gson().fromJson(results.toString(), GuessAttentionListToken().type)
                // Checked after parsing: if the fragment was detached while the request was out,
                // context is null and the list is not shown.
                val ctx = context ?: return
                lv_guess.adapter = GuessYourAttentionAdapter(ctx, list)
            }
        })

        val profitParams = HttpParams()
        profitParams.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpPostHzRoot("/profitCompany", profitParams, object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                val results = JSONObject(s).optJSONArray("results") ?: return
                // Stored before rendering so the next onCreateView can show these services before
                // its own request answers.
                cache.put(PROFIT_TAG, results.toString())
                showProfitCompanies(Gson().fromJson(results.toString(), ProfitCompanyOnSuccessToken().type))
            }
        })
    }

    private fun showProfitCompanies(list: List<ProfitCompanyModel>) {
        // Both the cached and the network path end here; without a context the list is dropped.
        val ctx = context ?: return
        gv_profit.adapter = ProfitCompanyListAdapter(ctx, list)
    }

    /**
     * 首页数据缓存
     */
    class HomeCache(context: Context) {
        /**
         * One private preferences file, home_cache, holds every cached home-tab string by key.
         */
        private val prefs = context.getSharedPreferences("home_cache", Context.MODE_PRIVATE)

        fun put(key: String, value: String) {
            // apply() updates the in-memory value at once and writes it to disk in the background.
            prefs.edit().putString(key, value).apply()
        }

        /**
         * Null when nothing has been stored under the key, which is what onCreateView tests before
         * parsing.
         */
        fun getAsString(key: String): String? = prefs.getString(key, null)
    }

    companion object {
        private const val PROFIT_TAG = "profit_company"
    }
}
