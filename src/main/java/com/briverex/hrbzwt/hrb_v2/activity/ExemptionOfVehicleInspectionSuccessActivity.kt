/*
 * Confirmation screen shown after a submission. It sets the header title, and both the header back
 * icon and the confirm button close it, returning to the screen underneath.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import nsu.edu.com.library.SwipeBackActivity

class ExemptionOfVehicleInspectionSuccessActivity :SwipeBackActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exemption_of_vehicle_inspection_success)
        (this.findViewById(R.id.head_back_iv) as ImageView).setOnClickListener {
           finish()
        }
        (this.findViewById(R.id.bt_confirm) as Button).setOnClickListener { finish() }
        (this.findViewById(R.id.comm_head_title) as TextView).setText("提交成功")
    }

}
