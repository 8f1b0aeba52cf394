/*
 * Loads the first page of announcements (page 0, up to 20 items) and lists them. Tapping a row
 * opens NoticeDetailActivity with that announcement's URL. A failed request only closes the
 * loading dialog and writes a log line, so the list stays empty.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.AnnouncementModel
import com.briverex.hrbzwt.hrb_v2.adapter.NoticesListAdapter
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_notices_list.*

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

class NoticesListActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notices_list)
        iv_back_kt.setOnClickListener { finish() }
        tv_title.text = "公告信息"
        getData()
    }

    fun getData() {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        // Only the first page is ever requested; nothing here loads later pages.
        params.put("page", 0)
        params.put("page_size", 20)
        HttpUtil.httpGet("/v3/extra/announcements", params, object : JsonCallback<BaseModel<ArrayList<AnnouncementModel>>>() {

            override fun onSuccess(listBaseModel: BaseModel<ArrayList<AnnouncementModel>>, call: Call, response: Response) {
                U.closeLoadingDialog()

                val results = listBaseModel.results

                // The click listener reads the same results list the adapter was built with, so a
                // row position maps directly to its announcement.
                lv_list.adapter = NoticesListAdapter(this@NoticesListActivity, results)
                lv_list.setOnItemClickListener { _, _, position, _ ->
                    var intent = Intent(this@NoticesListActivity, NoticeDetailActivity::class.java)
                    intent.putExtra("url", results.get(position).getUrl())
                    // An empty title is passed, so the detail screen gets no title from this list.
                    intent.putExtra("title", "")
                    startActivity(intent)
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()

                Log.i("****","公告信息获取失败")

            }

        })
    }


}
