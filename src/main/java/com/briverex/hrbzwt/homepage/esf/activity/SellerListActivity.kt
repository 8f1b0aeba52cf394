/*
 * Lists the current user's transfer records in the seller role. onResume reloads the list every
 * time the screen becomes visible, so coming back from another screen refreshes it. Each load
 * opens a loading dialog that both the success and the error callback close. The result is then
 * either bound through SellerInfoListAdapter or replaced by the layout_nodata placeholder.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.os.Bundle
import android.view.View

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.esf.adapter.SellerInfoListAdapter
import com.briverex.hrbzwt.homepage.esf.model.BuyerOrSellerListModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_seller_list.*

import okhttp3.Call
import okhttp3.Response

class SellerListActivity : BaseActivity() {
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_list)
        head_back_iv.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        comm_head_title.text = "我是卖方"
    }

    override fun onResume() {
        super.onResume()
        getInfo()
    }
    fun getInfo() {
        U.showLoadingDialog(this)
        var httpParams = HttpParams()
        httpParams.put("appkey", "YOUR_APP_KEY")
        httpParams.put("user_id", U.uid)
        // This flag value asks /towHouse/appTowHouseInfo for seller-side records for the user in
        // U.uid.
        httpParams.put("bdcFlag", "seller")
        HttpUtil.httpGetHzRoot("/towHouse/appTowHouseInfo",httpParams,object: JsonCallback<BaseModel<MutableList<BuyerOrSellerListModel>>>() {
            override fun onSuccess(t: BaseModel<MutableList<BuyerOrSellerListModel>>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                // The safe call makes a null body and a null results list both count as empty.
                var info = t?.results
                if (info==null||info.isEmpty()) {
                    listView.visibility= View.GONE
                    layout_nodata.visibility = View.VISIBLE
                } else{
                    listView.visibility= View.VISIBLE
                    layout_nodata.visibility = View.GONE
                    // t!! cannot throw here, because a non-null info implies that t is non-null.
                    var sellerInfoListAdapter = SellerInfoListAdapter(this@SellerListActivity,t!!.results)

                    listView.adapter = sellerInfoListAdapter
                }
            }

            // After the base handling runs, the dialog is closed and the placeholder is shown, so
            // a failed load looks the same as an empty list.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
                listView.visibility= View.GONE
                layout_nodata.visibility = View.VISIBLE

            }
        })
    }
}
