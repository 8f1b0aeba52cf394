/*
 * Shows an intro screen for ID-card verification whose title, button label and hint depend on the
 * "tag" string extra. Pressing start opens IdCardResultActivity, which does the actual card scan;
 * the tag is not passed on to it.
 */
package com.briverex.hrbzwt.idcard_face

import android.content.Intent
import android.os.Bundle

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity

import kotlinx.android.synthetic.main.activity_id_card_example.*

class IdCardExampleActivity : BaseActivity() {

    private var tag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card_example)
        iv_back_kt.setOnClickListener { finish() }
        // The caller must put a "tag" extra in the intent; values other than "1", "2" or "3" leave
        // the texts the layout already has.
        tag = intent.getStringExtra("tag")
        when (tag) {
            "1" -> {
                tv_title.text = "人证核验"
                btn_start.text = "开始核验"
                tv_hint.text = "请对本账号进行人证核验"
            }
            "2" -> {
                tv_title.text = "实名认证"
                btn_start.text = "开始认证"
                tv_hint.text = "您的实名认证信息已注销，请重新进行实名认证"
            }
            "3" -> {
                tv_title.text = "实名认证"
                btn_start.text = "开始认证"
                tv_hint.text = "请对本账号进行实名认证"
            }
        }
        btn_start.setOnClickListener {
            val intent: Intent = Intent(this, IdCardResultActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initViews() {

    }
}
