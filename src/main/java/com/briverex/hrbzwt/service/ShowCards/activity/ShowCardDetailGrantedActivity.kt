/*
 * Shows a card that has been granted for presentation, and lets the holder present it. onCreate
 * sets the layout and then runs initView. initView reads the card data and its keys from the
 * launching intent into the lateinit fields, builds a preview chosen by share_id, loads the card
 * image, and draws a QR code from the user, auth, record id and type. Scanning a staff QR code
 * returns through onActivityResult. A valid scan calls checkQRCode, which sends the stored id,
 * authId and grantedUserId to the server and reports the outcome in an alert or a toast.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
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

import kotlinx.android.synthetic.main.activity_show_card_detail.*

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

/**
 * 功能描述：出示卡详细-亮证
 */
class ShowCardDetailGrantedActivity : BaseActivity() {

    /**
     * Deserialized card content. The preview builders read only its first entry, data[0].
     */
    lateinit var model: ShowCardDetailModel
    /**
     * These fields are filled from the intent extras in initView. They must be set before
     * checkQRCode or the preview builders read them, or Kotlin throws for an uninitialized
     * lateinit.
     */
    lateinit var id: String
    lateinit var share_id: String
    lateinit var authId: String
    lateinit var range: String
    lateinit var path: String
    lateinit var grantedUserId: String
    lateinit var cardName: String
    lateinit var type: String
    /**
     * Kept empty. All setup happens in initView, which onCreate calls after setContentView.
     */
    override fun initViews() {

    }

    /**
     * 初始化视图
     */
    private fun initView() {

        tv_title.text = "亮证"
        iv_back.setOnClickListener { finish() }
        tv_help.text = "?"
        tv_help.setOnClickListener {
            AlertUtil.showMsgAlert(this@ShowCardDetailGrantedActivity, "该二维码可以提供给办理事项的对应职权机构，用于提供证明材料。")
        }

        // The card data is only read when an intent is present. If the "data" extra is missing,
        // the !! throws.
        if (intent != null) {
            model = intent.extras!!.getSerializable("data") as ShowCardDetailModel
            id = intent.getStringExtra("id")
            share_id = intent.getStringExtra("share_id")
            authId = intent.getStringExtra("authId")
            range = intent.getStringExtra("range")
            path = intent.getStringExtra("path")
            grantedUserId = intent.getStringExtra("grantedUserId")
            cardName = intent.getStringExtra("cardName")
            type = intent.getStringExtra("type")
            // share_id picks the preview layout: the identity-card builder, the driving-licence
            // builder, no preview, or the generic key/value list for any other value.
            when (share_id) {
                "2119FC87-2AE9-4645-86B4-FD9D39E7404A" -> {
                    //                身份证
                    setIdCar(cardName)
                }
                "F71BC60E-16E9-4932-854D-36E251D395F8" -> {
                    //                驾驶证
                    setDriveCar(cardName)
                }
                "44E2395F-251E-4D7D-9D16-3ABCCC0AAED8" -> {
                    //                不显示卡片预览
                }
                else -> {
                    //                其他
                    setOtherCards()
                }
            }

            // Backslashes are turned into forward slashes before Glide loads the image, so
            // "img\\a.jpg" is loaded as "img/a.jpg".
            Glide.with(context).load(path.replace("\\", "/")).into(iv_pic)
        }
        val message = "【" + range + "】该二维码用于提供给具有同等效力的机关单位进行审批获取亮证要件使用"
        val style = SpannableString(message)
        // Colours characters 0–3 of the message. When range is two characters, for example "市级",
        // this covers exactly "【市级】".
        style.setSpan(ForegroundColorSpan(Color.parseColor("#1e88e5")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_range.text = style
        //生成二维码
        if (id != "") {
            // The QR payload is this model serialized by Gson. It is rendered at 150×150 pixels
            // and holds the current user id, authId, the record id and type.
            val mShowCardQRCodeModel = ShowCardQRCodeModel()
            mShowCardQRCodeModel.user_id = U.uid
            mShowCardQRCodeModel.authId = authId
            mShowCardQRCodeModel.id=id
            mShowCardQRCodeModel.type=type
            val mWidth = 150
            val mHeight = 150
            val qrCodeBitmap = EncodingUtils.createQRCode(Gson().toJson(mShowCardQRCodeModel), mWidth, mHeight, null)
            iv_qrcode.setImageBitmap(qrCodeBitmap)
        } else {
            Toast.makeText(this, "二维码生成失败", Toast.LENGTH_SHORT).show()
        }

        // Opens the scanner with beep off, vibration on, barcode decoding on and full-screen
        // scanning. The "windowCode" tag and request code 1 go with it.
        tv_scan.setOnClickListener {
            val scanIntent = Intent(context, CaptureActivity::class.java)
            val config = ZxingConfig()
            config.isPlayBeep = false
            config.isShake = true
            config.isDecodeBarCode = true
            config.isFullScreenScan = true
            scanIntent.putExtra("zxingConfig", config)
            scanIntent.putExtra("tag", "windowCode")
            scanIntent.putExtra("title", "请扫描工作人员出示的二维码")//扫描界面标题
            startActivityForResult(scanIntent, 1)
        }
        // Opens the check-record screen for this card, passing only share_id.
        rl_3.setOnClickListener {
            val intent = Intent(this@ShowCardDetailGrantedActivity, CardCheckRecordGrantedActivity::class.java)
            intent.putExtra("share_id", share_id)
            startActivity(intent)
        }
    }

    /**
     * 扫描事件回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked, not requestCode. Any result equal to
        // CaptureActivity.RESULT_WINDOW_CODE is treated as a scan from this screen.
        super.onActivityResult(requestCode, resultCode, data)
        // 处理二维码扫描结果
        if (resultCode == CaptureActivity.RESULT_WINDOW_CODE) {
            //处理扫描结果
            if (data != null) {
                val content = data.getStringExtra("data")
                // Content that is not a JSON object counts as a failed parse. Both user_id and
                // check_id must be non-empty, but only user_id is passed on.
                val jsonObject = try { JSONObject(content) } catch (e: Exception) { null }
                // optString returns an empty string for a missing key. A null jsonObject also
                // falls back to "", so both failures end up in the toast branch.
                val user_id = jsonObject?.optString("user_id") ?: ""
                val recordId = jsonObject?.optString("check_id") ?: ""
                if (user_id != "" && recordId != "") {
                    checkQRCode(user_id)
                } else {
                    Toast.makeText(this, "二维码解析失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 覆验二维码
     */
    private fun checkQRCode(user_id: String) {
        // The loading dialog opened here is closed in both onSuccess and onError.
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        // recordId is this card's own id from the intent, not the scanned check_id.
        params.put("recordId", id)
        params.put("type", "1")
        params.put("checkUserId", user_id)
        params.put("authId", authId)
        params.put("userId", grantedUserId)
        // The callback runs after the request completes. The lateinit fields must still hold their
        // intent values at that time.
        HttpUtil.httpGetHzRoot("/showPermit/showPermitRecord", params, object : StringCallback() {

            override fun onSuccess(s: String, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                try {
                    val mJSONObject = JSONObject(s)
                    val error_code = mJSONObject.optString("error_code")
                    val error_msg = mJSONObject.optString("error_msg")
                    // Success means the "error_code" string equals "0". Any other value shows the
                    // server's error_msg, which may be empty if the key is missing.
                    if (error_code == "0") {
                        AlertUtil.showMsgAlert(this@ShowCardDetailGrantedActivity, "亮证成功！")
                    } else {
                        Toast.makeText(this@ShowCardDetailGrantedActivity, error_msg, Toast.LENGTH_SHORT).show()
                    }

                } catch (e: Exception) {
                    AlertUtil.showMsgAlert(this@ShowCardDetailGrantedActivity, "亮证失败，请重试！")
                }

            }

            // On a network error only the dialog is closed. No message is shown to the user.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_card_detail)
        // initView must run after setContentView, because it reads the synthetic view references
        // from this layout.
        initView()
    }

    /**
     * 身份证
     */
    private fun setIdCar(card_name: String) {
        // Inflates the ID-card template without attaching it, fills it from data[0], then appends
        // it to ll_card_preview.
        val view = LayoutInflater.from(this).inflate(R.layout.custom_layout_id_card, null, false)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_sex = view.findViewById<TextView>(R.id.tv_sex)
        val tv_nation = view.findViewById<TextView>(R.id.tv_nation)
        val tv_year = view.findViewById<TextView>(R.id.tv_year)
        val tv_month = view.findViewById<TextView>(R.id.tv_month)
        val tv_day = view.findViewById<TextView>(R.id.tv_day)
        val tv_address = view.findViewById<TextView>(R.id.tv_address)
        val tv_num = view.findViewById<TextView>(R.id.tv_num)
        val tv_title_name = view.findViewById<TextView>(R.id.tv_title_name)
        tv_title_name.text = card_name
        // Each field comes from getCardValue, which yields "" for a missing key, so such a field
        // shows empty.
        val num = getCardValue(model.data[0], "公民身份号码")?.toString()
        val birthday = getCardValue(model.data[0], "出生日期")?.toString()
        tv_name.text = getCardValue(model.data[0], "姓名")?.toString()
        tv_sex.text = getCardValue(model.data[0], "性别")?.toString()
        tv_nation.text = getCardValue(model.data[0], "民族")?.toString()
        // Takes the birth date apart by position. For example, "1990-05-12" gives year "1990"
        // (0–4), month "05" (5–7) and day "12" (8–10).
        tv_year.text = birthday?.substring(0, 4)
        tv_month.text = birthday?.substring(5, 7)
        tv_day.text = birthday?.substring(8, 10)
        tv_address.text = getCardValue(model.data[0], "出生地-省市县")?.toString()
        tv_num.text = num
        ll_card_preview.addView(view)
    }

    /**
     * 驾驶证
     */
    private fun setDriveCar(card_name: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_layout_drive_card, null, false)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_sex = view.findViewById<TextView>(R.id.tv_sex)
        val tv_nation = view.findViewById<TextView>(R.id.tv_nation)
        val tv_address = view.findViewById<TextView>(R.id.tv_address)
        val tv_num = view.findViewById<TextView>(R.id.tv_num)
        val tv_car_type = view.findViewById<TextView>(R.id.tv_car_type)
        val tv_valid = view.findViewById<TextView>(R.id.tv_yn_time)
        val tv_title_name = view.findViewById<TextView>(R.id.tv_title_name)
        tv_title_name.text = card_name

        // Date values are cut to their first 10 characters. For example, "2010-03-01 00:00:00"
        // becomes "2010-03-01". Note that tv_address receives the "出生日期" value.
        tv_name.text = getCardValue(model.data[0], "姓名")?.toString()
        tv_sex.text = getCardValue(model.data[0], "性别")?.toString()
        tv_nation.text = getCardValue(model.data[0], "国家")?.toString()
        tv_address.text = getCardValue(model.data[0], "出生日期")?.toString()?.substring(0, 10)
        tv_num.text = getCardValue(model.data[0], "初次领证日期")?.toString()?.substring(0, 10)
        tv_car_type.text = getCardValue(model.data[0], "准驾车型")?.toString()
        tv_valid.text = getCardValue(model.data[0], "有效期始")?.toString()?.substring(0, 10)
        ll_card_preview.addView(view)
    }

    /**
     * 自定义的卡
     */
    private fun setOtherCards() {
        // Builds the generic preview. It is a title plus a list whose adapter receives data[0] as
        // a list of DataBean entries.
        val view = LayoutInflater.from(this).inflate(R.layout.custom_layout_car_custom, null, false)
        val tv_name = view.findViewById<TextView>(R.id.tv_title)
        val lv_data = view.findViewById<ListViewForScrollView>(R.id.listview)
        tv_name.setText(cardName)
        lv_data.adapter = CardShowDetailCustomAdapter(this, model.data[0] as List<ShowCardDetailModel.DataBean>)
        ll_card_preview.addView(view)
    }

/**
 * 获取返回的数据对应值
 */
private fun getCardValue(list: List<ShowCardDetailModel.DataBean>, key: String):CharSequence {
    // Linear scan that returns the value of the first entry whose key equals the requested key.
    // With duplicate keys, the earlier entry wins.
    for(bean in list){
        if(bean.key.equals(key))
            return bean.value
    }

    // Missing keys give "" rather than null.
    return ""
}
}
