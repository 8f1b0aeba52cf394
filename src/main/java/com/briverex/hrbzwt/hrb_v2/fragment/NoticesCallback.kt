/*
 * Fills the fragment's view flipper with announcement titles from the response and caches the list
 * as JSON under NOTIC_TAG. It then starts the flipper cycling. Each inflated item gets a
 * NoticeClickListener, and failures are only logged after the base handling.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.AnnouncementModel
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Response

class NoticesCallback (val fragment: YsjIndexFragment2,  val listData: Ref.ObjectRef<ArrayList<AnnouncementModel>?>) : JsonCallback<BaseModel<ArrayList<AnnouncementModel>?>>() {
    override fun onSuccess(listBaseModel: BaseModel<ArrayList<AnnouncementModel>?>, call: Call, response: Response) {
        listData.element = listBaseModel.results

        // Gson writes a null list as the string null, so the cache entry is written even when
        // results are null.
        fragment.cache.put(ConstantString.NOTIC_TAG, Gson().toJson(listData.element))
        // Clearing first stops a repeated response from appending duplicate items.
        fragment.flipper.removeAllViews()
        var view: View
        var news: TextView
        var announcement: AnnouncementModel
        // A null list gives zero iterations, so the flipper is left empty but still started.
        for (i in 0 until (listData.element?.size ?: 0)) {
            // Returns early, skipping startFlipping, if the fragment has lost its context.
            view = LayoutInflater.from(fragment.context ?: return).inflate(R.layout.item_flipper, null, false)
            news = view.findViewById<TextView>(R.id.tv_flipper)
            if (i < listData.element!!.size) {
                announcement = listData.element!![i]
                news.text = announcement.title//公告标题
                news.setOnClickListener(NoticeClickListener(this))
            }
            fragment.flipper.addView(view)
        }
        // 设置开始循环
        fragment.flipper.startFlipping()
    }

    override fun onError(call: Call?, response: Response?, e: Exception?) {
        super.onError(call, response, e)
        Log.i("****", "公告信息获取失败")
    }
}
