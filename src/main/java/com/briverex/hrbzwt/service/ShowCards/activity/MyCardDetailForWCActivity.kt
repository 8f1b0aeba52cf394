/*
 * Shows one card's details. onCreate reads the title, picture, id, time and range from the
 * launching intent, then getData posts the id with the user id and token to the preview endpoint.
 * On success, the first entry of the returned datasArray fills the list adapter and the hint and
 * reviewer fields, each looked up by key through getContent. When the result carries a file_path,
 * that path is drawn as a QR code and the download button fetches it through downLoadFile, which
 * keeps one progress dialog at a time. An empty result or a missing id shows an alert whose button
 * closes the screen.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.view.View

import com.bumptech.glide.Glide
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.BaseRequest
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.adapter.MyCardDetailForWCAdapter
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardDetailForWCModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.EncodingUtils
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_my_card_detail_for_wc.*

import okhttp3.Call
import okhttp3.Response

class MyCardDetailForWCActivity : Activity() {

    /**
     * Filled from intent extras in onCreate; an empty id stops the query and shows the failure
     * alert instead.
     */
    var  id = ""
    var time = ""
    var range = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_card_detail_for_wc)
        // Kept hidden until a successful response with a file_path makes a download possible.
        btn_download.visibility = View.GONE
        if (intent != null) {
            tv_name.text = intent.getStringExtra("title")
            Glide.with(this).load(intent.getStringExtra("pic")).into(iv_pic)
            id = intent.getStringExtra("id")
            time = intent.getStringExtra("time")
            range = intent.getStringExtra("range")
        }
        tv_time.text = "生成时间:"+time
        tv_range.text = "数据范围:"+range
        iv_back.setOnClickListener { finish() }

        if(id.isNotEmpty()){
            getData(id)
        }else{
            AlertUtil.showMsgAlert(this, "卡证信息查询失败，请稍后重试",
                    DialogInterface.OnClickListener { dialog, which -> finish() })
        }
    }



    /**
     * Shows the loading dialog before posting; both onSuccess and onError close it, so every
     * outcome dismisses it.
     */
    private fun getData(id: String) {
        U.showLoadingDialog(this)
        var params = HttpParams()
        params.put("library_id", id)
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        HttpUtil.httpPostHzRoot(
                "/wdzmPhone/previewLicence", params,
                object : JsonCallback<BaseModel<ShowCardDetailForWCModel>>() {
                    override fun onSuccess(data: BaseModel<ShowCardDetailForWCModel>?, call: Call?, response: Response?) {
                        U.closeLoadingDialog()
                        // results carries datasArray, whose first element is the key/value list
                        // shown on screen, and the optional file_path.
                        var list = data!!.results
                        //从data获取出返回结果，results如果为[]即无证件,否则正常操作
                        if(list.datasArray.size != 0){
                            scrollView.visibility = View.VISIBLE
                            listView.adapter = MyCardDetailForWCAdapter(
                                    this@MyCardDetailForWCActivity, list.datasArray.get(0))
                            // Shown here and hidden again below when there is no file_path, so it
                            // ends visible only when a download target exists.
                            btn_download.visibility = View.VISIBLE
                            // Each text is pulled from the entry list by key, so a missing key
                            // leaves an empty string inside the sentence.
                            tv_hint1.text = "1.申报人员居住的" + getContent(list.datasArray.get(0), "居住地址")+"乡镇（街道）按照哈尔滨市应对疫情指挥部规定属于疫情低风险地区；"
                            tv_hint2.text = "4.审核时体温检测："+getContent(list.datasArray.get(0), "自测体温")+"℃;"
                            tv_value.setText(getContent(list.datasArray.get(0), "审核人姓名"))
                            tv_value1.setText(getContent(list.datasArray.get(0), "审核人联系电话"))
                            tv_value2.setText(getContent(list.datasArray.get(0), "审核日期"))

                            if (list.file_path != null) {
                                btn_download.visibility = View.VISIBLE
                                iv_qr.visibility = View.VISIBLE
                                tv_hint3.visibility = View.VISIBLE
                                // Each pair of backslashes in the returned path becomes a forward
                                // slash, and the same string is both encoded in the QR image and
                                // used as the download URL.
                                var value = list.file_path!!.replace("\\\\", "/")
                                var qrBitmap = EncodingUtils.createQRCode(value, 450,450, null)
                                iv_qr.setImageBitmap(qrBitmap)
                                btn_download.setOnClickListener(
                                        object : View.OnClickListener {
                                            override fun onClick(p0: View?) {
                                                // The text after the last dot becomes the extension,
                                                // so for .../card.pdf the saved name is the title
                                                // plus ".pdf".
                                                var array = value.split(".")
                                                downLoadFile(
                                                        value,
                                                        intent.getStringExtra("title") + "." + array.get(array.size - 1)
                                                )
                                            }
                                        }
                                )
                            }else{
                                btn_download.visibility = View.GONE
                                 iv_qr.visibility = View.GONE
                                tv_hint3.visibility = View.GONE
                            }
                        }else{
                            scrollView.visibility = View.GONE
                            btn_download.visibility = View.GONE
                            AlertUtil.showMsgAlert(this@MyCardDetailForWCActivity, "暂无相关证照信息",
                                    DialogInterface.OnClickListener { dialog, which -> finish() })
                        }

                    }

                    // On failure only the download button is hidden and the loading dialog closed;
                    // the screen stays open with whatever it already showed.
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        btn_download.visibility = View.GONE
                        U.closeLoadingDialog()
                    }
                }

        )
    }

    /**
     * Scans every entry without stopping, so when a key repeats the last match wins; with no match
     * or an empty list it returns an empty string. For entries (自测体温, 36.5) and (自测体温, 36.7) the
     * result is 36.7.
     */
    fun getContent(data: List<ShowCardDetailForWCModel.DatasArrayBean>, targetKey: String): String {
        var value = ""
        for (i in 0..data.size - 1) {
            if (data.get(i).key.equals(targetKey)){
                value = data.get(i).value
            }
        }
        return value

    }

    private var progressDialog: ProgressDialog? = null
    fun downLoadFile(downloadurl: String, filename: String) {
        // Any dialog from an earlier tap is dismissed before a new one replaces the field, so only
        // one stays on screen.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle("正在下载……")
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setCanceledOnTouchOutside(false)//点击Dialog外部区域不关闭Dialog
        OkGo.get(downloadurl)
                .cacheMode(CacheMode.DEFAULT)
                .execute(object : FileCallback(Environment.getExternalStorageDirectory().path + "/hrbFiles", filename) {

                    override fun downloadProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                        // The progress fraction is scaled to the 0–100 range, e.g. 0.375 becomes
                        // 37 after truncation.
                        progressDialog!!.max = 100//设置进度条的最大值
                        progressDialog!!.progress = (progress * 100).toInt()//设置进度条的进度
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed)
                    }

                    // The dialog appears only once the request is about to start, and it is closed
                    // on both success and error.
                    override fun onBefore(request: BaseRequest<*>?) {
                        progressDialog!!.show()
                        super.onBefore(request)
                    }

                    override fun onSuccess(file: File, call: Call, response: Response) {
                        progressDialog!!.dismiss()
                        AlertDialog.Builder(this@MyCardDetailForWCActivity)
                                .setMessage("下载成功，文件保存在手机文件管理器的 hrbFiles 文件夹中")
                                .setNegativeButton("确定", null).show()
                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        progressDialog?.dismiss()
                        AlertDialog.Builder(this@MyCardDetailForWCActivity)
                                .setMessage("下载失败，请稍后重试")
                                .setNegativeButton("确定", null).show()
                    }

                })
    }


}
