/*
 * Fetches a list of suggested items from the server and shows it in a list, or shows a no-data
 * message instead. onCreate wires the back button and title, then calls getData once. getData
 * opens a loading dialog, builds the request parameters and sends a GET request. The callback then
 * closes the dialog and switches which of the list view and the no-data text is visible.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.GuessYourAttentionAdapter
import com.briverex.hrbzwt.hrb_v2.model.GuessYourAttentionModel
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

class GuessYourAttectionActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_your_attection)

        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title).text = "猜您关注"
        getData()
    }

    private fun getData() {

        val context: Context = this
        U.showLoadingDialog(context)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("vmcityout", "hrb")
        var isLogin = U.isLogin()
        // The flag parameter is added only when the user is logged in and stored personal info
        // exists; otherwise the request is sent without it.
        if (isLogin && SharedPreferenceUtil.getPernalInfoModel(context) != null) {
            params.put("flag", SharedPreferenceUtil.getPernalInfoModel(context).flag)
        }
        // Both callback paths close the loading dialog opened above, so it is dismissed whether
        // the request succeeds or fails.
        HttpUtil.httpGetHzRoot("/cngz/appCngzItems", params, object : JsonCallback<BaseModel<List<GuessYourAttentionModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                // A failed request gets the same screen state as an empty result: the list is
                // hidden and the no-data text is shown.
                findViewById<ListView>(R.id.lv_list).visibility = View.GONE
                findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
            }

            override fun onSuccess(t: BaseModel<List<GuessYourAttentionModel>>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                val resList = t!!.results
                // A null results field and an empty list are both treated as no data.
                if (resList == null || resList.isEmpty()) {
                    findViewById<ListView>(R.id.lv_list).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                } else {
                    findViewById<ListView>(R.id.lv_list).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE

                    // A new adapter is built on each success from the context captured at the
                    // start of getData, so it replaces any earlier list content.
                    findViewById<ListView>(R.id.lv_list).adapter = GuessYourAttentionAdapter(context, resList)
                }
            }

        })
    }
}
