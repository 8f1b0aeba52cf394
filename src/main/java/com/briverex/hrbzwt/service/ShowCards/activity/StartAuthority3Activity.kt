/*
 * Collects the details of a delegation and shows them as a letter of authorization, which the
 * logged-in user signs, captures as an image and sends to the server. The intent extras fill the
 * fields that build the letter. The sign button returns a signature path. The confirm button
 * renders the page to a file and opens the QR scanner. The scan result is checked against the
 * expected delegate before submitData uploads the form and the file. onActivityResult connects
 * these steps by branching on the result code each screen returns.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.baidu.android.pushservice.PushManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.ConstantUrl
import com.briverex.hrbzwt.MyApplication
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.ActivityManager
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mine.model.MyQRCodeModel
import com.briverex.hrbzwt.temp.WritePadForScanFaceActivity
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.StrUtils
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.ViewSaveImageUtils
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.zxing.android.CaptureActivity
import com.briverex.hrbzwt.zxing.bean.ZxingConfig

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class StartAuthority3Activity : BaseActivity() {

    /**
     * Set from the intent extras in initView. They are read again when the scanned QR code is
     * checked and when the request is built.
     */
    lateinit var name : String
    lateinit var idCard : String
    lateinit var plan : String
    lateinit var endDate : String
    /**
     * The comma-joined names and ids of the shared items, as passed in by the previous screen.
     * They are empty strings if no intent was present.
     */
    private var names : String = ""
    private var ids : String = ""
    /**
     * The signature image path from the signature pad. It stays empty until a signature is
     * returned, and while it is empty the confirm button only shows a toast.
     */
    private var path : String = ""
    /**
     * The path of the rendered letter image, written in onSucceed. submitData uploads this path as
     * a file, and a scan result is refused while it is empty.
     */
    private var filePath : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_start_authority3)
        initView()
    }

    private fun initView() {
        // Registers this screen in the shared list so that a successful submission can finish
        // every screen of the authorization flow together, this one included.
        ConstantString.AUTHORITY_ACTIVITIES.add(this)

        if (intent != null) {
            plan = intent.getStringExtra("plan")
            endDate = intent.getStringExtra("endDate")
            name = intent.getStringExtra("name")
            idCard = intent.getStringExtra("idCard")
            ids = intent.getStringExtra("ids")
            names = intent.getStringExtra("names")
        }

        val trustee_name = SharedPreferenceUtil.getPernalInfoModel(this).real_name
        val trustId = SharedPreferenceUtil.getPernalInfoModel(this).id_card
        val carInfo = StrUtils.getCarInfo(trustId)
        // Reads the sex from the map that StrUtils.getCarInfo builds from the logged-in user's ID
        // card number. The delegate's sex is taken the same way from idCard.
        val sex = carInfo["sex"]

        findViewById<TextView>(R.id.tv_consignor_info).text = "委托人:${trustee_name}  性别:${sex}  \n身份证号:  $trustId"
        findViewById<TextView>(R.id.tv_approved_info).text =
                "被委托人:$name  性别:${StrUtils.getCarInfo(idCard)["sex"]}   \n身份证号:  $idCard"

        // The letter body as HTML, with name, plan and names inserted as bold underlined runs.
        // plan and names each appear twice.
        val content = "<body lang=ZH-CN style='tab-interval:21.0pt;text-justify-trim:punctuation'>\n" +
                "\n" +
                "<div class=Section1 style='layout-grid:15.6pt'>\n" +
                "\n" +
                "<p class=MsoNormal style='text-indent:21.0pt;mso-char-indent-count:2.0'><span\n" +
                "style='font-family:宋体;mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;\n" +
                "mso-fareast-font-family:宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:\n" +
                "Calibri;mso-hansi-theme-font:minor-latin'>本人委托授权</span><b style='mso-bidi-font-weight:\n" +
                "normal'><u><span lang=EN-US>$name</span></u></b><span style='font-family:宋体;\n" +
                "mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:\n" +
                "宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:Calibri;\n" +
                "mso-hansi-theme-font:minor-latin'>全权代表我办理</span><b style='mso-bidi-font-weight:\n" +
                "normal'><u><span lang=EN-US>$plan</span></u></b><span style='font-family:宋体;\n" +
                "mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:\n" +
                "宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:Calibri;\n" +
                "mso-hansi-theme-font:minor-latin'>相关业务，出具</span><b style='mso-bidi-font-weight:\n" +
                "normal'><u><span lang=EN-US>$names</span></u></b><span style='font-family:宋体;\n" +
                "mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:\n" +
                "宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:Calibri;\n" +
                "mso-hansi-theme-font:minor-latin'>电子文件。对委托人在办理</span><b style='mso-bidi-font-weight:\n" +
                "normal'><u><span lang=EN-US>$plan</span></u></b><span style='font-family:宋体;\n" +
                "mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:\n" +
                "宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:Calibri;\n" +
                "mso-hansi-theme-font:minor-latin'>业务使用</span><b style='mso-bidi-font-weight:\n" +
                "normal'><u><span lang=EN-US>$names</span></u></b><span style='font-family:宋体;\n" +
                "mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:\n" +
                "宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:Calibri;\n" +
                "mso-hansi-theme-font:minor-latin'>电子文件，我均予认可，并承担相应的法律责任。</span></p>\n" +
                "\n" +
                "</div>\n" +
                "\n" +
                "</body>"
        // Html.fromHtml turns the markup into styled text, so the bold and underline appear in the
        // TextView.
        findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(content)
        findViewById<TextView>(R.id.tv_end_date).text = "委托期限:$endDate"
        // Formats the current day as a four-digit year, a two-digit month and a two-digit day,
        // each followed by its Chinese unit character.
        val df = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        findViewById<TextView>(R.id.tv_now_date).text = df.format(Date(System.currentTimeMillis()))
        findViewById<TextView>(R.id.tv_title).text = "发起授权"

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn_sign).setOnClickListener {
            // The result of this screen is handled by its result code, RESULT_SIGNED, and not by
            // this request code.
            startActivityForResult(Intent(this, WritePadForScanFaceActivity::class.java), 0x1111)
        }

        findViewById<Button>(R.id.bt_blue).setOnClickListener {
            if (path != ""){
                U.showLoadingDialog(this)
                // The sign button is hidden while the page is captured. onFailure and onFinish
                // make it visible again.
                findViewById<Button>(R.id.btn_sign).visibility = View.GONE
                // Render the signed letter of authorization to an image, then scan the trustee's QR code
                ViewSaveImageUtils.viewSaveToImage(findViewById<LinearLayout>(R.id.ll_page_content), object : ViewSaveImageUtils.OnSaveListEner {
                    override fun onStart() {
                        findViewById<Button>(R.id.btn_sign).visibility = View.GONE
                    }

                    override fun onSucceed(fileName: String?) {
                        // The image saved, so its path is kept in filePath for the upload. The
                        // scanner then opens to read the delegate's QR code.
                        U.closeLoadingDialog()
                        filePath = fileName.toString()
                        val intent = Intent(this@StartAuthority3Activity, CaptureActivity::class.java)
                        val config = ZxingConfig()
                        config.setPlayBeep(false)
                        config.setShake(true)
                        config.setDecodeBarCode(true)
                        config.setFullScreenScan(true)
                        // The cast selects the Serializable overload of putExtra for the scanner
                        // configuration.
                        intent.putExtra("zxingConfig", config as Serializable)
                        intent.putExtra("tag", "showCard")
                        startActivityForResult(intent, 1)
                    }

                    override fun onFailure(error: String?) {
                        U.closeLoadingDialog()
                        findViewById<Button>(R.id.btn_sign).visibility = View.VISIBLE
                        Toast.makeText(this@StartAuthority3Activity, "授权委托书生成失败，请重试", Toast.LENGTH_SHORT).show()
                        // The generic failure message is followed by a second toast that shows the
                        // error text from the save utility.
                        Toast.makeText(this@StartAuthority3Activity, error!!, Toast.LENGTH_SHORT).show()
                    }

                    override fun onFinish() {
                        findViewById<Button>(R.id.btn_sign).visibility = View.VISIBLE
                    }
                })
            }else{
                Toast.makeText(this, "请先核对授权委托书并签字", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Branches on resultCode alone, so the signature pad and the scanner are told apart by the
     * code each returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == WritePadForScanFaceActivity.RESULT_SIGNED){
            data?.let {
                // A fresh signature replaces the earlier path and preview, so signing again
                // overwrites the previous result.
                path = data.getStringExtra("data")
                Glide.with(this).load(path).into(findViewById<ImageView>(R.id.iv_sign))
            }
        }else if (resultCode == CaptureActivity.RESULT_SHOW_CARD){
            if (data != null) {
                val contents = data.getStringExtra("data")
                // Three checks run in order. The QR content must match the delegate, the letter
                // file must exist, and the JSON must map to MyQRCodeModel. Only then is the
                // request sent.
                if (isQRCodeCorrect(contents)){
                    if (filePath != ""){
                        try{
                            val codeModel = Gson().fromJson(contents, MyQRCodeModel::class.java)
                            val agree_user_id = codeModel.uuid
                            val agree_user_name = codeModel.name
                            submitData(agree_user_id, agree_user_name)
                        }catch (e: Exception){
                            Toast.makeText(this, "二维码核验失败，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, "授权书文件生成失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    AlertUtil.showMsgAlert(this, "扫描的二维码与被授权人信息不符或被授权人未实名认证，请重试")
                }
            }
        }
    }

    /**
     * Compares the scanned JSON with the expected delegate. For example,
     * {"id_card":"A","name":"B","bangding":"1"} gives true when idCard is "A" and name is "B".
     * With "bangding":"2" it gives false. A missing key reads as "", so a missing bangding still
     * passes. Null or malformed JSON throws inside the try and gives false.
     */
    private fun isQRCodeCorrect(jsonString :String?) : Boolean {
        return try {
            val jsonObject = JSONObject(jsonString)
            val id_card = jsonObject.optString("id_card")
            val name = jsonObject.optString("name")
            val bangding = jsonObject.optString("bangding")
            id_card == idCard && name == this.name && bangding != "2"
        }catch (e : Exception){
            false
        }
    }

    /**
     * Builds a multipart request carrying the grantor, the delegate from the QR code, the
     * delegate's ID card, the business, the end date, the shared ids and names, and the rendered
     * letter as a file part. The loading dialog stays up until one of the callbacks closes it.
     */
    private fun submitData(agree_user_id:String, agree_user_name:String){
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("token", U.access_token)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("grant_user_id", U.uid)
        params.put("grant_user_name", SharedPreferenceUtil.getPernalInfoModel(this).real_name)
        params.put("agree_user_id", agree_user_id)
        params.put("agree_user_name", agree_user_name)
        params.put("agree_id_card", idCard)
        params.put("grant_message", plan)
        params.put("grant_date_stop", endDate)
        params.put("share_id_str", ids)
        params.put("share_name_str", names)
        // filePath is read when the request is built, so it must still point to the file written
        // in onSucceed.
        params.put("grant_file_path", File(filePath))
        HttpUtil.httpPostWithoutBaseMultipart(ConstantUrl.BASE_URL_WEB_VIEW + "/grant/addGrantList", params, object : StringCallback() {
            // On a network or HTTP error the only action is to close the dialog. No message is
            // shown.
            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: String, call: Call, response: Response) {
                U.closeLoadingDialog()
                try {
                    val jsonObject = JSONObject(t)
                    val error_code = jsonObject.optString("error_code")
                    val results = jsonObject.optString("results")
                    // An error_code of "0" means success. The server's results text is shown, and
                    // confirming the dialog finishes every screen in the authorization list.
                    if (error_code == "0") {
                        AlertUtil.showMsgAlert(this@StartAuthority3Activity, results, DialogInterface.OnClickListener { _, _ ->
                            for (activity in ConstantString.AUTHORITY_ACTIVITIES) {
                                activity.finish()
                            }
                        })
                    } else if (error_code == "20011" || error_code == "20012" || error_code == "20013") {
                        ActivityManager.getActivityManagerInstance().clearAllActivity()
                        val intentLogin = Intent(MyApplication.getInstance(), LoginActivity::class.java)
                        // The flag is needed because the login screen is started from the
                        // application context and not from an activity.
                        intentLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        U.login_state = 0
                        val mEditor = MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                        mEditor.clear()
                        mEditor.apply()
                        PushManager.stopWork(applicationContext);
                        MyApplication.getInstance().startActivity(intentLogin)
                    } else {
                        // Any other code shows the server's results text, and the user stays on
                        // this screen.
                        AlertUtil.showMsgAlert(this@StartAuthority3Activity, results)
                    }
                } catch (e: Exception) {
                    // Reached when the response body is not valid JSON.
                    Toast.makeText(this@StartAuthority3Activity, "授权失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * Left empty because all setup happens in initView, which onCreate calls after setContentView.
     */
    override fun initViews() {}
}
