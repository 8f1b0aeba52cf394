/*
 * Wires the fragment's four payment tiles once payment subjects arrive. Each subject is serialized
 * into a Bundle under "data" on an Intent for ConvenientPaymentPayActivity. Its type name then
 * picks which tile gets a listener holding that Intent. Errors are only logged after the base
 * handling.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.briverex.hrbzwt.homepage.convenient_payment.activity.ConvenientPaymentPayActivity
import com.briverex.hrbzwt.homepage.convenient_payment.model.PaymentSubjectModel
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import okhttp3.Call
import okhttp3.Response

class PaymentDataCallback ( val fragment: YsjIndexFragment2) : JsonCallback<BaseModel<List<PaymentSubjectModel>>>() {
    override fun onError(call: Call?, response: Response?, e: Exception?) {
        super.onError(call, response, e)
        Log.i("****", "缴费信息获取失败")
    }

    override fun onSuccess(listBaseModel: BaseModel<List<PaymentSubjectModel>>, call: Call, response: Response) {
        val list = listBaseModel.results
        val size = list.size
        for (i in 0 until size) {
            // Stops wiring the remaining tiles if the fragment has no activity.
            val intent = Intent(fragment.activity ?: return, ConvenientPaymentPayActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", list[i])
            intent.putExtras(bundle)
            // Unmatched type names are ignored; a repeated name replaces the earlier listener, so
            // the last matching subject wins.
            when (list[i].type_name) {
                "水费" -> fragment.ll_zxfw_a.setOnClickListener(WaterPaymentClickListener(this, intent))
                "电费" -> fragment.ll_zxfw_b.setOnClickListener(ElectricPaymentClickListener(this, intent))
                "综合通讯费" -> fragment.ll_zxfw_c.setOnClickListener(ComprehensivePaymentClickListener(this, intent))
                "交通罚款" -> fragment.ll_zxfw_d.setOnClickListener(TrafficFinePaymentClickListener(this, intent))
            }
        }
    }
}
