/*
 * Test screen that sizes a barcode from the display width and renders a fixed string into it. It
 * then shows a toast with the text that InterfaceAuthenticated.getResultStr returns for a fixed
 * input.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.os.Bundle
import android.widget.Toast
import com.briverex.androidinterfacemiddleware.method.InterfaceAuthenticated
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.EncodingUtils
import kotlinx.android.synthetic.main.activity_code_test.*
import org.jetbrains.anko.imageBitmap

class CodeTestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_test)
        val dm = windowManager.defaultDisplay
        val width = dm.width
        val height = dm.height
        // Leaves 200 px of margin, and the height passed is half of this width. For example, a
        // 1080 px wide display gives a barcode of 880 by 440 px.
        val qrWidth = width - 200
        val bitmap = EncodingUtils.creatBarcode("128d2d54f5gfffdfs4f", qrWidth, qrWidth/2)
        iv_code.imageBitmap = bitmap
        Toast.makeText(this,InterfaceAuthenticated.getResultStr("dC88G0umAZHhGEGO+98a+tKQ6vRrdRG365eMa4BeEZLpSCEfKC9KE050SUpwtjW0fQJeZYfDRqV6l8g+6biIQZqQYRhxJBOZLimcbCu1eALXod7d6QpKL0IMn2rdBlbO3UcTrHmZZzRbwPqtlvubIA=="), Toast.LENGTH_SHORT).show()
    }

    override fun initViews() {

    }
}
