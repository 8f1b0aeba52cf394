/*
 * Runs a forced app update on a full-screen window. On start it checks the active network: Wi-Fi
 * downloads at once, mobile data asks for confirmation first, and any other state only shows a
 * toast. Progress goes into progressBar and tv_progress. The finished APK is installed only if its
 * package name and signature set match the installed app. The close icon, the back key and the
 * dialog's cancel button all end the process with System.exit instead of returning to the app.
 */
package com.briverex.hrbzwt.homepage.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.smarx.notchlib.NotchScreenManager
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.ToastUtil
import kotlinx.android.synthetic.main.activity_update_app.*
import java.io.File
import okhttp3.Call
import okhttp3.Response

open class UpdateAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_app)

        // This runs after setContentView because the download callbacks write into progressBar and
        // tv_progress.
        doUpdate()

        iv_close.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                System.exit(0)
            }
        })

        val window = window
        val layoutParams = window.attributes
        // These flags hide the navigation bar, and immersive mode keeps it hidden while the screen
        // is used. The notch library call then lets content draw into the cutout area.
        layoutParams.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        window.attributes = layoutParams
        NotchScreenManager.getInstance().setDisplayInNotch(this)
    }

    private fun doUpdate() {
        //判断是否联网
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // A null activeNetworkInfo means there is no active network. That case and any non-Wi-Fi,
        // non-mobile type only show a toast, and the screen stays open without downloading.
        if (info != null) {
            val netWorkType = info.type
            val netWorkSubType = info.subtype
            when (netWorkType) {
                ConnectivityManager.TYPE_WIFI -> downLoadFile()
                // On mobile data the positive button starts the download and the negative button
                // ends the process.
                ConnectivityManager.TYPE_MOBILE
                -> AlertUtil.showCustomAlert(
                    this,
                    "更新",
                    "取消",
                    "您正在使用非Wi-Fi网络,继续下载会产生通用流量费用,建议您在Wi-Fi环境下载",
                    DialogInterface.OnClickListener { di, i -> downLoadFile() },
                    DialogInterface.OnClickListener { di, i -> System.exit(0) }
                )
                else -> ToastUtil.showToast(("请检查网络连接"))
            }
        } else {
            ToastUtil.showToast(("请检查网络连接"))
        }

    }

    private fun downLoadFile() {
        val apkUrl = "http://update.example/parts/app.apk"


        val request = OkGo.get(apkUrl)     // 请求方式和请求url
            .tag("downloadapk")    // 请求的 tag, 主要用于取消对应的请求
        request.execute(object : FileCallback() {
            override fun onSuccess(file: File, call: Call, response: Response) {
                // A file that fails the check is deleted so it is never installed. finish runs on
                // both paths.
                if (hasMatchingSignature(file)) {
                    installApk(file)
                } else {
                    file.delete()
                    ToastUtil.showToast(("安装包校验失败"))
                }
                finish()
            }

            override fun downloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed)
                Log.e("下载进度--", progress.toString() + "")
                // progress is a fraction from 0 to 1, and toInt truncates: for example, 0.437
                // becomes 43 and shows as "43%".
                val p = (progress * 100).toInt()
                progressBar.progress = p
                tv_progress.text = "$p%"
            }
        })
    }

    private fun hasMatchingSignature(file: File): Boolean {
        return try {
            val pm = packageManager
            // A file the package manager cannot parse yields null, which is treated as a mismatch.
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
            if (archive.packageName != packageName) return false
            val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures ?: return false
            val installedSigs = installed.signatures ?: return false
            // Signatures are compared as sets of char strings, so order and duplicates are
            // ignored. For example, {A} against {A} matches, but {A, B} against {A} does not. An
            // empty archive set is rejected so that two empty sets do not count as a match.
            archiveSigs.isNotEmpty() &&
                archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
        } catch (e: Exception) {
            // Any exception, such as the own package not being found, also counts as a mismatch.
            false
        }
    }

    protected fun installApk(file: File?) {
        val intent = Intent(Intent.ACTION_VIEW)
        //判断版本是否在7.0及以上

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            //provider authorities
            val apkUri = FileProvider.getUriForFile(this, "com.briverex.hrbzwt.myprovider.contentprovider", file!!)

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            // Before 7.0 the raw file URI is used, and the flags are only NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Any back key event, down or up, ends the process, so back can never leave the update
        // screen for the rest of the app.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            System.exit(0)
        }
        return super.dispatchKeyEvent(event)
    }
}
