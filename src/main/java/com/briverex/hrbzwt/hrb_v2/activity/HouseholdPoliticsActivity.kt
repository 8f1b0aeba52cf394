/*
 * Shows the service items for one theme, filtered by a chosen district and street, and lets the
 * user change that district and street through a bottom popup. On creation it fills in a default
 * district and street and requests the item list at once with fixed codes. Separately, initViews
 * requests the themes, keeps the first one's id, then loads the district tree that drives both
 * selection fields. The fields themeId, areaIndex, areaId and streetId carry the current choice
 * between the callbacks, the popup and the list request.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.model.HouseholdPoliticsAreaModel
import com.briverex.hrbzwt.hrb_v2.adapter.HouseholdPoliticsListAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectHouseholdCityAdapter
import com.briverex.hrbzwt.hrb_v2.adapter.SelectHouseholdStreetAdapter
import com.briverex.hrbzwt.hrb_v2.model.ComplaintsGetThemeModel
import com.briverex.hrbzwt.hrb_v2.model.HouseholdPoliticsListModel
import com.briverex.hrbzwt.ui.widget.ListViewForScrollView
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import okhttp3.Call
import okhttp3.Response

/**
 * 户政业务
 */
class HouseholdPoliticsActivity : BaseActivity() {
    /**
     * Sent with every item-list request; set to a fixed id in onCreate and replaced by the first
     * theme from getThemeType.
     */
    var themeId = ""
    /**
     * Position of the chosen district in the area list; the street popup reads
     * data[areaIndex].deptList.
     */
    var areaIndex = 0
    /**
     * Stays empty until a district is picked in the popup, which keeps the street field blocked
     * even though onCreate shows a default street.
     */
    var areaId = ""
    var streetId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_household_politics)
        findViewById<TextView>(R.id.tv_title).text = "户政业务"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        themeId = "2B3D73CB-843D-4199-AD78-9EA0F72F6FD3"
        findViewById<EditText>(R.id.et_area).setText("南岗区")
        findViewById<EditText>(R.id.et_street).setText("荣市街道")
        // Loads the list right away for the shown defaults, before any lookup has answered.
        initDataList("230103000000","765A676D-F54E-4549-9A5E-B16BD4611683")
    }

    /**
     * Starts the chain of theme lookup, then area lookup; the list itself is not reloaded here.
     */
    override fun initViews() {
        getThemeType()

    }

    private fun getThemeType() {
        val params = HttpParams()
        params.put("appkey", "APPKEY_PLACEHOLDER")
        params.put("theme_tag", "hzyw")
        HttpUtil.httpGetHzRoot("/complaints/getTheme", params, object : JsonCallback<BaseModel<List<ComplaintsGetThemeModel>>>() {
            override fun onSuccess(t: BaseModel<List<ComplaintsGetThemeModel>>?, call: Call?, response: Response?) {
                // A null body and an empty result both land here; otherwise only the first theme
                // is used.
                if (t?.results.isNullOrEmpty()) {
                    Toast.makeText(this@HouseholdPoliticsActivity, "获取主题分类失败", Toast.LENGTH_SHORT).show()
                } else {
                    //t.results[0]为第一个分类的主题
                    themeId = t!!.results[0].theme_id
                    // The area request needs the new theme id, so it is made only from this
                    // success callback.
                    searchArea(themeId)
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                Toast.makeText(this@HouseholdPoliticsActivity, "" + e?.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun searchArea(themeId: String) {
        val params = HttpParams()
        params.put("appkey", "APPKEY_PLACEHOLDER")
        params.put("theme_id", themeId)
        HttpUtil.httpGetHzRoot("/complaints/getAreaAngDept", params, object : JsonCallback<BaseModel<HouseholdPoliticsAreaModel>>() {
            override fun onSuccess(t: BaseModel<HouseholdPoliticsAreaModel>?, call: Call?, response: Response?) {
                if (t!!.results.arr.isNullOrEmpty()) {
                    Toast.makeText(this@HouseholdPoliticsActivity, "获取区域信息失败，请重试", Toast.LENGTH_SHORT).show()
                } else {
                    // Listeners are attached only when districts come back, and both keep that
                    // response's list for every later popup.
                    findViewById<EditText>(R.id.et_area).setOnClickListener {
                        initPop("city", t.results.arr)
                    }
                    findViewById<EditText>(R.id.et_street).setOnClickListener {
                        if (areaId != "") {
                            initPop("street", t.results.arr)
                        } else {
                            Toast.makeText(this@HouseholdPoliticsActivity, "请先选择区县", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows a bottom popup of districts ("city") or of the streets of the district at areaIndex
     * ("street"); the same list is passed in both cases and type decides how a click is read.
     */
    fun initPop(type: String, data: List<HouseholdPoliticsAreaModel.AreaListBean>) {
        //设置弹窗布局界面
        val view = LayoutInflater.from(
                this).inflate(R.layout.pop_select_area, null)
        // 创建PopupWindow对象
        val pop = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, 1500)

        //点击关闭按钮的时候，窗口消失
        view.findViewById<ImageView>(R.id.iv_close_pop).setOnClickListener {
            pop.dismiss()
        }
        val listViewRegion = view.findViewById<ListView>(R.id.lv_area)
        //给listView加适配器
        when (type) {
            "city" -> {
                listViewRegion.adapter = SelectHouseholdCityAdapter(this, data)
            }
            "street" -> {
                listViewRegion.adapter = SelectHouseholdStreetAdapter(this, data[areaIndex].deptList)
            }
        }
        //给listview的item加点击事件
        listViewRegion.setOnItemClickListener { _, _, position, _ ->
            when (type) {
                "city" -> {
                    // Example: picking the third district sets areaIndex to 2, so a later street
                    // pick at position 0 reads data[2].deptList[0].
                    areaIndex = position
                    areaId = data[position].department_code
                    listViewRegion.adapter = SelectHouseholdStreetAdapter(this, data[position].deptList)
                    findViewById<EditText>(R.id.et_area).setText(data[position].simple_name)
                    // The old street belongs to another district, so its text is cleared; streetId
                    // keeps its old value until a new street is picked.
                    findViewById<EditText>(R.id.et_street).setText("")
                    //关闭弹窗
                    pop.dismiss()
                }
                "street" -> {
                    findViewById<EditText>(R.id.et_street).setText(data[areaIndex].deptList[position].simple_name)
                    streetId = data[areaIndex].deptList[position].department_id
                    pop.dismiss()
                    // Only a street pick reloads the list; a district pick alone does not.
                    initDataList(areaId, streetId)
                }
            }

        }
        // 设置好参数之后再show
        pop.contentView = view
        pop.setBackgroundDrawable(ColorDrawable(0x00000000))
        setBackgroundAlpha(0.5f)//设置屏幕透明度
        pop.isFocusable = false
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        // Restores full opacity whether the popup closes through the close icon or an item pick.
        pop.setOnDismissListener {
            //恢复屏幕透明度
            setBackgroundAlpha(1f)
        }
    }

    /**
     * areaId is sent as division_code; theme_id is read from the field at call time, so a call
     * made before getThemeType answers uses the default theme.
     */
    private fun initDataList(areaId: String, streetId: String) {
        val params = HttpParams()
        params.put("division_code", areaId)
        params.put("department_id", streetId)
        params.put("theme_id", themeId)
        params.put("appkey", "APPKEY_PLACEHOLDER")

        HttpUtil.httpGetHzRoot("/complaints/getThemeItem", params, object : JsonCallback<BaseModel<List<HouseholdPoliticsListModel>>>() {
            override fun onSuccess(t: BaseModel<List<HouseholdPoliticsListModel>>?, call: Call?, response: Response?) {
                // On an empty result the previous adapter stays, so earlier items remain visible.
                if (t!!.results.isNullOrEmpty()) {
                    Toast.makeText(this@HouseholdPoliticsActivity, "该街道暂时没有可办理相关事项", Toast.LENGTH_SHORT).show()
                } else {
                    val adapter = HouseholdPoliticsListAdapter(this@HouseholdPoliticsActivity, t.results)
                    findViewById<ListViewForScrollView>(R.id.listView).adapter = adapter
                }
            }
        })
    }

    /**
     * Sets the alpha of the whole activity window, so 0.5f half-fades everything behind the popup.
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }
}
