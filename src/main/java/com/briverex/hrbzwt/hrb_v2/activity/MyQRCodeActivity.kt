/*
 * Shows the signed-in user's QR code. initView sets window brightness, sizes the image from the
 * screen width, and fills the name and user-type labels from intent extras. If the network is up,
 * it calls createQRCode, which checks the access token against tokenStamp. Error code 0 leads to
 * createQRCodeToUi, which signs a JSON model of the user, salts it and draws the bitmap. Codes
 * 20011–20013 end the session instead. The refresh menu item repeats the check and the scan item
 * opens CaptureActivity.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.baidu.android.pushservice.PushManager
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.androidinterfacemiddleware.method.InterfaceAuthenticated
import com.briverex.hrbzwt.MyApplication
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.ActivityManager
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mine.model.MyQRCodeModel
import com.briverex.hrbzwt.util.EncodingUtils
import com.briverex.hrbzwt.util.NetUtils
import com.briverex.hrbzwt.util.RandomUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.zxing.android.CaptureActivity

import kotlinx.android.synthetic.main.activity_my_qrcode.*

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject
import org.webrtc.ContextUtils
import org.xutils.common.util.DensityUtil

class MyQRCodeActivity : BaseActivity() {


    override fun initViews() {

    }
    /**
     * Set in initView and read by createQRCodeToUi to size the bitmap, so it must be filled before
     * createQRCode runs; initView does this before its first call.
     */
    private var screenWidh: Int = 0


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.qrcode_menu, menu)
        return true
    }

    /**
     * Both menu branches and any other item id return true, so the event is always reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.itemId) {
            R.id.id_refresh -> {
                // Refresh redraws the code only when the network is available; otherwise it just
                // shows a toast and keeps the old image.
                if (NetUtils.NetAvailable(this)) {
                    createQRCode()
                } else {
                    Toast.makeText(this, "暂无网络，请稍后再试！", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.id_scan -> {
                startActivity(Intent(this, CaptureActivity::class.java))
            }
        }
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_qrcode)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        initView()
    }

    fun initView() {
        // Brightness is set first and applies only to this activity's window.
        setLight(this, 220)
        screenWidh = DensityUtil.getScreenWidth();
        val lp =  iv_qrcode.getLayoutParams()
        // Keeps the view square with a margin: a screen width of 1080 gives 1000 for the width,
        // height and both max bounds.
        lp.height=screenWidh-80;
        lp.width=screenWidh-80;
        iv_qrcode.setLayoutParams(lp);
        iv_qrcode.maxHeight=screenWidh-80;
        iv_qrcode.maxWidth=screenWidh-80;

        if (intent!=null){
            tv_name.text=intent.getStringExtra("userName")
            // Any userType other than "1", including a missing extra, gets the enterprise-user
            // label.
            if (intent.getStringExtra("userType")=="1"){
                tv_user_type.text="个人用户"

            }else{
                tv_user_type.text="企业用户"

            }
        }
        if (NetUtils.NetAvailable(this@MyQRCodeActivity)) {
            createQRCode()
        } else {
            Toast.makeText(this, "暂无网络，请稍后再试！", Toast.LENGTH_SHORT).show()
        }


        toolbar.title = ""
        head_back_iv.setOnClickListener { finish() }
    }

    private fun createQRCode() {
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("access_token", U.access_token)
        U.showLoadingDialog(this)
        // The code is drawn only after this token check succeeds; both callbacks close the loading
        // dialog first.
        HttpUtil.httpGet("/v2/token/tokenStamp", params, object : StringCallback() {

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                Toast.makeText(this@MyQRCodeActivity, "二维码生成失败，请重试", Toast.LENGTH_SHORT).show()

            }

            override fun onSuccess(t: String?, call: Call?, response: Response?) {

                U.closeLoadingDialog()
                // error_code is compared as a string, so "0" and the three session codes are exact
                // text matches.
                var errorCode = JSONObject(t).getString("error_code")
                if (errorCode == "0") {
                    createQRCodeToUi()
                } else if (errorCode == "20011" || errorCode == "20012" || errorCode == "20013") {

                    // Token no longer valid: clear the session and return to login
                    ActivityManager.getActivityManagerInstance().clearAllActivity()
                    val i = Intent(MyApplication.getInstance(), LoginActivity::class.java)
                    // The login screen is started from the application context rather than an
                    // Activity, which Android allows only with NEW_TASK.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    U.login_state = 0
                    // Wipes the whole userInfo preference file, not single keys, before push work
                    // is stopped and login opens.
                    val spf = MyApplication.getInstance().getSharedPreferences("userInfo", Activity.MODE_PRIVATE)
                    val editor = spf.edit()
                    editor.clear()
                    editor.apply()
                    PushManager.stopWork(ContextUtils.getApplicationContext())
                    MyApplication.getInstance().startActivity(i)

                }else{
                    Toast.makeText(this@MyQRCodeActivity, "二维码生成失败，请重试", Toast.LENGTH_SHORT).show()

                }
            }
        })

    }

    fun createQRCodeToUi() {
        val model = MyQRCodeModel()
        model.uuid = U.uid
        model.name = intent.getStringExtra("userName")
        model.id_card = intent.getStringExtra("id_card")

        model.bangding = SharedPreferenceUtil.getIdentityInfo(this).bangding
        // The model holds the uid, name, id card and stored binding info; it is serialized with
        // Gson and passed to InterfaceAuthenticated to get the access key.
        val accessKey = InterfaceAuthenticated.getAccessKey(this, "YOUR_ACCESS_KEY_SECRET", Gson().toJson(model))
        // A fresh 14-character random prefix and the fixed salt come before the key, so each
        // refresh yields a different payload and image.
        val eccessKeyAddSalt = RandomUtil.getRandomString(14) + "YOUR_SALT" + accessKey
        // The bitmap side is the screen width minus 50, e.g. 1030 on a 1080 screen, slightly
        // larger than the 1000 view.
        var qrCodeBitmap = EncodingUtils.createQRCode(eccessKeyAddSalt, screenWidh-50,
                screenWidh-50, null)
        iv_qrcode.setImageBitmap(qrCodeBitmap)
    }

    /**
     * 设置屏幕的亮度
     *
     * @param context
     * @param brightness
     */
    private fun setLight(context: Activity, brightness: Int) {

        val localWindow = context.window
        val localLayoutParams = localWindow
                .attributes

        // Maps the 0–255 input to the 0.0–1.0 range screenBrightness uses: 220 × (1/255) ≈ 0.86.
        localLayoutParams.screenBrightness = brightness * (1.0f / 255.0f)

        context.window.attributes = localLayoutParams
    }

}
