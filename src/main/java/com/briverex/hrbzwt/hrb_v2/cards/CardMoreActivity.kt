/*
 * Shows six document icons and a back button, and sends each icon tap either to LoginActivity or
 * to CardsActivity. It goes to LoginActivity when U.isLogin() is false; otherwise it opens
 * CardsActivity with that icon's drawable resource id in the "id" extra. One Intent, built in
 * onCreate, serves every tap, so onCreate must run before any click. The drawable id is also the
 * key that CardsActivity switches on to choose what to show.
 */
package com.briverex.hrbzwt.hrb_v2.cards

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.util.U
import kotlinx.android.synthetic.main.activity_card_more.*

/**
 * 出示证件
 */
class CardMoreActivity : BaseActivity(), View.OnClickListener {
    // Built once in onCreate and reused for every document tap; being lateinit, reading it before
    // onCreate would throw.
    private lateinit var intentNext: Intent
    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_more)
        intentNext = Intent(this, CardsActivity::class.java)
        // This activity itself handles every click, and onClick tells the views apart by their id.
        iv_back_kt.setOnClickListener(this)
        iv_sfz.setOnClickListener(this)//身份证
        iv_sbk.setOnClickListener(this)//社保卡
        iv_xsz.setOnClickListener(this)//行驶证
        iv_jsz.setOnClickListener(this)//驾驶证
        iv_hz.setOnClickListener(this)//护照
        iv_yyzz_z.setOnClickListener(this)//营业执照
        tv_title.text = "出示证件"


    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_sfz -> {
                // Each document branch repeats this login check; when it fails, intentNext is left
                // untouched and the card screen is not opened.
                if (!U.isLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    // putExtra replaces any earlier value under "id", so the latest tap wins:
                    // tapping iv_sfz sends R.drawable.sfz, and tapping iv_sbk afterwards sends
                    // R.drawable.sbk on the same Intent.
                    intentNext.putExtra("id", R.drawable.sfz)
                    startActivity(intentNext)
                }

            }
            R.id.iv_sbk -> {
                if (!U.isLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    intentNext.putExtra("id", R.drawable.sbk)
                    startActivity(intentNext)
                }

            }
            R.id.iv_xsz -> {
                if (!U.isLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    intentNext.putExtra("id", R.drawable.xsz)
                    startActivity(intentNext)
                }

            }
            R.id.iv_jsz -> {
                if (!U.isLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    intentNext.putExtra("id", R.drawable.jsz)
                    startActivity(intentNext)
                }

            }
            R.id.iv_hz -> {
                if (!U.isLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    intentNext.putExtra("id", R.drawable.hz)
                    startActivity(intentNext)
                }

            }
            R.id.iv_yyzz_z -> {
                if (!U.isLogin()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    intentNext.putExtra("id", R.drawable.yyzz)
                    startActivity(intentNext)
                }

            }
            // The back icon needs no login and simply closes this screen.
            R.id.iv_back_kt -> {
                finish()
            }
        }
    }

}
