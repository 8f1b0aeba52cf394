/*
 * Displays an agreement text and title passed in through the launching intent, and reports back
 * whether the user read it. The read button and the close icon both share one result intent, set
 * result code 275 with an "isRead" extra (true only for the read button) and then finish. The back
 * key sets the same code with "isRead" false but does not finish.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity

class LicenceAgreementActivity : BaseActivity() {
    override fun initViews() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licence_agreement)
        var content = intent.getStringExtra("content")
        var title = intent.getStringExtra("title")
        if (content != null) {
            // Literal "/n" sequences in the text become real line breaks, so "a/nb" shows as two
            // lines.
            val replace = content.replace("/n", "\n")
            findViewById<TextView>(R.id.tv_hint).text = replace
        }
        if (title != null) {
            findViewById<TextView>(R.id.tv_title).text = title
        }
        // One result intent is shared by both listeners; whichever button is tapped sets "isRead"
        // just before finishing.
        var intent1 = Intent()
        findViewById<Button>(R.id.btn_read).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                intent1.putExtra("isRead", true)
                setResult(275,intent1)
                finish()
            }
        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                intent1.putExtra("isRead", false)
                setResult(275,intent1)
                finish()
            }
        })
    }
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        var state:Boolean
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            //按返回键
            var intent = Intent()
            intent.putExtra("isRead", false)
            setResult(275,intent)
            // Returning true marks the back key as handled, so the default back handling never
            // runs and the screen stays open; the stored result is only delivered once the
            // activity finishes.
            state = true
        }else {
            state = super.dispatchKeyEvent(event)
        }
        return state
    }
}
