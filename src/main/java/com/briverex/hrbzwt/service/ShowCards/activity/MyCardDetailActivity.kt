/*
 * Shows one card's detail screen. It fills the header from the launching intent's title, picture,
 * id, time and range extras, and loads the picture with Glide. It then posts the id to a preview
 * endpoint and shows the returned data array in a list. With no id, or with an empty result, it
 * shows an alert whose button closes the screen.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle

import com.bumptech.glide.Glide
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.adapter.MyCardDetailAdapter
import com.briverex.hrbzwt.service.ShowCards.model.MyCardDetailModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_my_card_detail.*

import okhttp3.Call
import okhttp3.Response

class MyCardDetailActivity : Activity() {
    /**
     * The empty default decides whether a request is sent: getData runs only when the intent
     * supplied a non-empty id.
     */
    var id: String = ""
    var time: String = ""
    var range: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_card_detail)
        if (intent != null) {
            tv_name.text = intent.getStringExtra("title")
            tv_title.text = intent.getStringExtra("title")
            Glide.with(this)
                    .load(intent.getStringExtra("pic"))
                    .into(iv_pic)
            id = intent.getStringExtra("id")
            time = intent.getStringExtra("time")
            range = intent.getStringExtra("range")
        }
        // These labels are set outside the intent check, so with no intent they show their
        // prefixes followed by empty text.
        tv_time.text = "生成时间:$time"
        tv_range.text = "数据范围:$range"

        iv_back.setOnClickListener {
            finish()
        }
        if (id != "") {
            getData(id)
        } else {
            AlertUtil.showMsgAlert(this, "卡证信息查询失败，请稍后重试", DialogInterface.OnClickListener { di, i ->
                finish()

            })

        }

    }

    private fun getData(id: String) {
        // The loading dialog opened here is closed in both onSuccess and onError, so every
        // finished request dismisses it.
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("library_id", id)
        params.put("user_id", U.uid)
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        HttpUtil.httpPostHzRoot("/wdkzPhone/previewLicence", params, object : JsonCallback<BaseModel<MyCardDetailModel>>() {
            override fun onSuccess(t: BaseModel<MyCardDetailModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                // With a size of zero the screen shows an alert instead of a list, and its button
                // closes the activity. Any other size binds the array to the list through the
                // adapter.
                if (t!!.results.getDatasArray().size != 0) {
                    listView.adapter = MyCardDetailAdapter(this@MyCardDetailActivity, t.results.getDatasArray())
                } else {
                    AlertUtil.showMsgAlert(this@MyCardDetailActivity, "暂无相关证照信息", DialogInterface.OnClickListener { di, i ->
                        this@MyCardDetailActivity.finish()

                    })

                }
            }
            // On failure only the loading dialog is closed, and the screen stays open with an
            // empty list.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

        })
    }
}
