/*
 * Click handler for the electricity tile that starts the Intent PaymentDataCallback built for it.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.content.Intent
import android.view.View

class ElectricPaymentClickListener( val callback: PaymentDataCallback,  val intent: Intent) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.fragment.startActivity(intent)
    }
}
