/*
 * Shows one stored card so that it can be presented as proof, and records that presentation with
 * the server. initView reads the card model and its identifiers from the launching intent into the
 * lateinit fields, picks a preview layout by share_id, and draws a QR code from those fields.
 * Tapping scan opens CaptureActivity; onActivityResult parses the scanned JSON and hands the
 * scanned user ID to checkQRCode, which sends it with the stored card id. Every later step reads
 * the fields that initView assigns, so initView has to run first.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.CardShowDetailCustomAdapter
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardDetailModel
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardQRCodeModel
import com.briverex.hrbzwt.ui.widget.ListViewForScrollView
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.EncodingUtils
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.zxing.android.CaptureActivity
import com.briverex.hrbzwt.zxing.bean.ZxingConfig

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

/**
 * 查看卡片
 */
class ShowCardDetailActivity : BaseActivity() {
    /**
     * Set once in initView from intent extras; the !! assertions throw if any extra is missing,
     * and the preview builders, QR code and submit request all read these fields afterwards.
     */
    lateinit var id: String
    lateinit var model: ShowCardDetailModel
    lateinit var share_id: String
    lateinit var range: String
    lateinit var cardName: String
    lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_card_detail)
        initView()
    }

    /**
     * Base class hook, left empty; all setup happens in initView, which onCreate calls after
     * setContentView.
     */
    override fun initViews() {
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "亮证"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.tv_help).text = "?"
        findViewById<TextView>(R.id.tv_help).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                AlertUtil.showMsgAlert(this@ShowCardDetailActivity,"该二维码可以提供给办理事项的对应职权机构，用于提供证明材料。")
            }

        })

        // All fields are assigned inside this block, and the QR and range code below reads them.
        if (intent != null) {
            model = intent.extras!!.getSerializable("data") as ShowCardDetailModel
            id = intent.getStringExtra("id")!!
            share_id = intent.getStringExtra("share_id")!!
            range = intent.getStringExtra("range")!!
            cardName = intent.getStringExtra("cardName")!!
            type = intent.getStringExtra("type")!!

            //根据share_id判断展示什么样的界面
            when (share_id) {
                //身份证
                "2119FC87-2AE9-4645-86B4-FD9D39E7404A" -> {
                    setIdCar(cardName)
                }
                //不展示卡片预览
                "44E2395F-251E-4D7D-9D16-3ABCCC0AAED8" -> {
                }
                //驾驶证
                "F71BC60E-16E9-4932-854D-36E251D395F8" -> {
                    setDriveCar(cardName)
                }
                else->{
                    setOtherCards()
                }
            }
        }
        val rangeStr = SpannableString("【$range】该二维码用于提供给具有同等效力的机关单位进行审批获取亮证要件使用")
        // The span covers indices 0 to 3: the opening bracket plus the next three characters. For
        // a two-character range that is the whole bracketed label, closing bracket included.
        rangeStr.setSpan(ForegroundColorSpan(Color.parseColor("#1e88e5")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_range).text = rangeStr

        // The QR payload is the JSON form of ShowCardQRCodeModel (current user id, card id, type,
        // empty authId), drawn at 150 by 150 pixels.
        if (id != "") {
            val model = ShowCardQRCodeModel()
            model.user_id = U.uid
            model.id = id
            model.type = type
            model.authId = ""
            val bitmap = EncodingUtils.createQRCode(Gson().toJson(model), 150, 150, null)
            findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
        } else {
            Toast.makeText(this, "二维码生成失败", Toast.LENGTH_SHORT).show()
        }

        //扫描二维码
        findViewById<TextView>(R.id.tv_scan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ShowCardDetailActivity.context, CaptureActivity::class.java)
                val config = ZxingConfig()
                config.isPlayBeep = false //是否播放扫描声音
                config.isShake = true //是否震动
                config.isDecodeBarCode = true //是否扫描条形码
                config.isFullScreenScan = true //是否全屏扫描
                intent.putExtra("zxingConfig", config)
                intent.putExtra("tag", "windowCode")
                intent.putExtra("title", "请扫描工作人员出示的二维码")
                // Request code 1 is not checked in onActivityResult, which only branches on the
                // result code.
                startActivityForResult(intent, 1)
            }

        })

        //出证记录
        findViewById<RelativeLayout>(R.id.rl_3).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@ShowCardDetailActivity, CardCheckRecordActivity::class.java)
                intent.putExtra("share_id", share_id)
                startActivity(intent)
            }
        })
    }

    /**
     * Only the RESULT_WINDOW_CODE result is handled. A missing or non-JSON payload makes
     * JSONObject throw, which becomes null, so both IDs end up null and the failure toast shows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == CaptureActivity.RESULT_WINDOW_CODE && data != null) {
            val content = data.getStringExtra("data")
            val jsonObject = try {
                JSONObject(content)
            } catch (e: Exception) {
                null
            }
            val user_id = jsonObject?.optString("user_id")
            val check_id = jsonObject?.optString("check_id")

            // Both user_id and check_id must be present and non-empty, but only user_id is passed
            // on; optString yields "" for absent keys.
            if (user_id != "" && user_id != null && check_id != "" && check_id != null) {
                checkQRCode(user_id)
            } else {
                Toast.makeText(this, "二维码解析失败，请重试", Toast.LENGTH_SHORT).show()
            }

        }
    }

    //提交亮证
    private fun checkQRCode(user_id: String) {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")//开发者APP_KEY
        params.put("token", U.access_token)//令牌
        params.put("recordId", id)//卡证ID
        params.put("type", "0")//亮证类型
        params.put("checkUserId", user_id)//被亮证人用户ID，从扫码获取
        HttpUtil.httpGetHzRoot("/showPermit/showPermitRecord", params, object : StringCallback() {
            // On a network error, only the loading dialog is closed; no message is shown here.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                try {
                    val json = JSONObject(t)
                    val errorCode = json.optString("error_code")
                    val errorMsg = json.optString("error_msg")
                    // error_code "0" means success. Any other code shows the server's error_msg as
                    // a toast, and an unparsable body lands in the catch below.
                    if (errorCode == "0") {
                        AlertUtil.showMsgAlert(this@ShowCardDetailActivity,"亮证成功！")
                    } else {
                        Toast.makeText(this@ShowCardDetailActivity, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    AlertUtil.showMsgAlert(this@ShowCardDetailActivity,"亮证失败，请重试！")
                }

            }

        })
    }


    //身份证
    private fun setIdCar(share_anthor_name: String) {
        // Inflated without a parent; it is attached only when added to ll_card_preview at the end.
        val view = LayoutInflater.from(this@ShowCardDetailActivity).inflate(R.layout.custom_layout_id_card, null, false)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_sex = view.findViewById<TextView>(R.id.tv_sex)
        val tv_nation = view.findViewById<TextView>(R.id.tv_nation)
        val tv_year = view.findViewById<TextView>(R.id.tv_year)
        val tv_month = view.findViewById<TextView>(R.id.tv_month)
        val tv_day = view.findViewById<TextView>(R.id.tv_day)
        val tv_address = view.findViewById<TextView>(R.id.tv_address)
        val tv_num = view.findViewById<TextView>(R.id.tv_num)
        val tv_title_name = view.findViewById<TextView>(R.id.tv_title_name)
        tv_title_name.text = share_anthor_name
        // Every field comes from the first group, model.data[0], so data must hold at least one
        // group.
        val num = getCardValue(model.data[0], "公民身份号码")
        val time = getCardValue(model.data[0], "出生日期")

        tv_name.text = getCardValue(model.data[0], "姓名")
        tv_sex.text = getCardValue(model.data[0], "性别")
        tv_nation.text = getCardValue(model.data[0], "民族")
        // The birth date is read by fixed offsets in a yyyy-MM-dd layout: "1990-05-17" gives year
        // "1990" (0..4), month "05" (5..7), day "17" (8..10). Shorter values throw here.
        tv_year.text = time.toString().substring(0, 4)
        tv_month.text = time.toString().substring(5, 7)
        tv_day.text = time.toString().substring(8, 10)
        tv_address.text = getCardValue(model.data[0], "出生地-省市县")
        tv_num.text = num

        findViewById<LinearLayout>(R.id.ll_card_preview).addView(view)


    }

    //驾驶证
    private fun setDriveCar(share_anthor_name: String) {
        val view = LayoutInflater.from(this@ShowCardDetailActivity).inflate(R.layout.custom_layout_drive_card, null, false)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_sex = view.findViewById<TextView>(R.id.tv_sex)
        val tv_nation = view.findViewById<TextView>(R.id.tv_nation)
        // The view with id tv_address is filled with the birth date below.
        val tv_time = view.findViewById<TextView>(R.id.tv_address)
        val tv_num = view.findViewById<TextView>(R.id.tv_num)
        val tv_car_type = view.findViewById<TextView>(R.id.tv_car_type)
        val tv_yn_time = view.findViewById<TextView>(R.id.tv_yn_time)
        val tv_title_name = view.findViewById<TextView>(R.id.tv_title_name)
        tv_title_name.text = share_anthor_name

        tv_name.text = getCardValue(model.data[0], "姓名")
        tv_sex.text = getCardValue(model.data[0], "性别")
        tv_nation.text = getCardValue(model.data[0], "国家")
        // Each date value keeps only its first ten characters, so "2015-03-01 00:00:00" shows as
        // "2015-03-01"; values under ten characters throw.
        tv_time.text = getCardValue(model.data[0], "出生日期").toString().substring(0, 10)
        // tv_num shows the first licence date, not a number.
        tv_num.text = getCardValue(model.data[0], "初次领证日期").toString().substring(0, 10)
        tv_car_type.text = getCardValue(model.data[0], "准驾车型")
        tv_yn_time.text = getCardValue(model.data[0], "有效期始").toString().substring(0, 10)

        findViewById<LinearLayout>(R.id.ll_card_preview).addView(view)
    }

    /**
     * Used for any share_id without a dedicated layout: the title is cardName, and the adapter
     * lists every entry of the first data group.
     */
    private fun setOtherCards(){
        val view = LayoutInflater.from(this@ShowCardDetailActivity).inflate(R.layout.custom_layout_car_custom, null, false)
        val textView = view.findViewById<TextView>(R.id.tv_title)
        val listView =view.findViewById<ListViewForScrollView>(R.id.listview)
        textView.text = cardName

        listView.adapter = CardShowDetailCustomAdapter(this@ShowCardDetailActivity,model.data[0])
        findViewById<LinearLayout>(R.id.ll_card_preview).addView(view)
    }



    /**
     * Scans the list in order and returns the first entry whose key matches exactly. It returns an
     * empty string when nothing matches, so a missing key leaves the field blank and does not
     * throw.
     */
    private fun getCardValue(list: List<ShowCardDetailModel.DataBean>, key: String): CharSequence {
        for (i in list) {
            if (i.key == key) {
                return i.value
            }
        }
        return ""
    }

}
