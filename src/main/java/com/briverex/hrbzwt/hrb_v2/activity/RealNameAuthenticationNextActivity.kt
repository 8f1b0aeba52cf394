/*
 * Screen where the user uploads a photo of themselves holding their ID card. The upload button and
 * the re-upload link both open a PopWindowHelper popup, and picked or taken photos are handled in
 * onActivityResult, keyed by request code. Each photo case resolves an image path, shows it in
 * iv_photo with Glide and sets photoSelected. The complete button reads that flag, so it only
 * stores the levelTwo config flag and closes the screens after a photo has been shown.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.ActivityManager
import com.briverex.hrbzwt.mydeclare.helper.PopWindowHelper
import com.briverex.hrbzwt.util.FileUtils
import com.briverex.hrbzwt.util.SharedPreferenceUtil

import nsu.edu.com.library.SwipeBackActivity

class RealNameAuthenticationNextActivity : SwipeBackActivity() {
    /**
     * Only the photo cases in onActivityResult set this to true. It lives in this instance only,
     * so a recreated activity starts again at false.
     */
    private var photoSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_authentication_next)
        initViews()
    }

    private fun initViews() {
        // Hides the shared header include and the scan icon, and shows the plain title in their
        // place.
        val ll_parent_include = findViewById(R.id.ll_parent_include) as RelativeLayout
        ll_parent_include.visibility = View.GONE
        val iv_scan = findViewById(R.id.iv_scan) as ImageView
        iv_scan.visibility = View.GONE
        val tv_title = findViewById(R.id.tv_title) as TextView
        tv_title.visibility = View.VISIBLE
        tv_title.text = "请上传手持身份证照片"
        //返回
        val iv_back_kt = findViewById(R.id.iv_back_kt) as ImageView
        iv_back_kt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        //上传
        val bt_upload: Button = findViewById(R.id.bt_upload) as Button
        bt_upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The same popup opens from the re-upload link below, and each tap builds a fresh
                // PopWindowHelper.
                var popheler = PopWindowHelper(this@RealNameAuthenticationNextActivity)
                popheler.showUploadPop(this@RealNameAuthenticationNextActivity)
            }
        })
        //完成
        var bt_complete: Button = findViewById(R.id.bt_complete) as Button
        bt_complete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a displayed photo, a toast is shown and nothing is saved or closed.
                if (!photoSelected) {
                    Toast.makeText(this@RealNameAuthenticationNextActivity, "请上传手持身份证照片", Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(this@RealNameAuthenticationNextActivity, "认证成功", Toast.LENGTH_SHORT).show()
                // The order matters: the flag is saved first, then the activities tracked by
                // ActivityManager are cleared, then this one is finished.
                SharedPreferenceUtil.getConfig(this@RealNameAuthenticationNextActivity).putBoolean("levelTwo", true)
                ActivityManager.getActivityManagerInstance().clearAllActivity()
                finish()
            }
        })
        //重新上传
        var tv_re_upload: TextView = findViewById(R.id.tv_re_upload) as TextView
        tv_re_upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var popheler = PopWindowHelper(this@RealNameAuthenticationNextActivity)
                popheler.showUploadPop(this@RealNameAuthenticationNextActivity)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This swap runs before the request code is checked, so any returned result hides the
        // upload button and shows the re-upload link, whatever its code or resultCode.
        val bt_upload: Button = findViewById(R.id.bt_upload) as Button
        bt_upload.visibility = View.GONE
        var tv_re_upload: TextView = findViewById(R.id.tv_re_upload) as TextView
        tv_re_upload.visibility = View.VISIBLE
        when (requestCode) {
            // photo taken with the camera
            101 -> {
                Log.i("123", "onActivityResult*******************mFilePath:" + ConstantString.PIC_LOCATE)
                // The camera case does not check resultCode or data. It takes the path from
                // ConstantString.PIC_LOCATE and marks the photo only when that path is set.
                if ("" != ConstantString.PIC_LOCATE) {
                    Glide.with(this).load(ConstantString.PIC_LOCATE).into(findViewById(R.id.iv_photo) as ImageView)
                    photoSelected = true
                }
            }
            // picture picked from the local album
            102 -> {
                // The album case runs only on RESULT_OK with data. FileUtils.getPath turns the uri
                // into a file path before Glide loads it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uri = data.data!!
                    Uri.parse(Uri.encode(uri.toString()))
                    val path = FileUtils.getPath(this, uri)
                    Glide.with(this).load(path).into(findViewById(R.id.iv_photo) as ImageView)
                    photoSelected = true
                }
            }
            // picture picked through the KitKat document provider
            103 -> {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    val uri = data.data
                    // This works like case 102, but the path comes from getPathByUri4kitkat, and
                    // the uri is passed on even if it is null.
                    val path = FileUtils.getPathByUri4kitkat(this, uri)
                    Glide.with(this).load(path).into(findViewById(R.id.iv_photo) as ImageView)
                    photoSelected = true
                }
            }
            275 -> {
                //选择文件获取文件路径
                if (data != null) {
                    val uri = data.data
                    Log.i("123", "------->" + uri!!.path!!)
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setDataAndType(uri, "*/*")
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    startActivity(intent);
                }
            }
        }
    }
}
