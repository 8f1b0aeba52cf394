/*
 * Presents a menu of government-service entries and routes each tap to another screen. onCreate
 * registers this activity as the click listener for the back icon and seven text entries, so every
 * tap lands in the single onClick dispatcher. That dispatcher checks the user's level through
 * LevelJudgeHelper before it starts the target activity. A separate onActivityResult path takes a
 * scanned string returned under request code 1 and sends it to a progress screen or a web view,
 * depending on its form.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.activity.GuideTheWorkMainActivity
import com.briverex.hrbzwt.homepage.activity.PersonalBusinessActivity
import com.briverex.hrbzwt.homepage.activity.PublicityActivity
import com.briverex.hrbzwt.homepage.activity.WebviewWithCloseActivity
import com.briverex.hrbzwt.map.activity.AMapActivity
import com.briverex.hrbzwt.service.activity.DepartmentListActivity
import com.briverex.hrbzwt.service.activity.WorkProgressActivity
import com.briverex.hrbzwt.util.RegularUtil
import com.briverex.hrbzwt.util.ToastUtil

class OnlineBusinessActivity : BaseActivity(), View.OnClickListener {
    /**
     * Dispatches on the tapped view's id, and an id not listed does nothing. The map and notices
     * entries need only isLevelTwoPass, while the rest need isLevelThreePass. A target opens only
     * when its check returns true.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back_kt -> {
                finish()
            }
            R.id.tv_wsbs_a -> {
                if (LevelJudgeHelper.isLevelThreePass(this)){
                    val intent = Intent(this,PersonalBusinessActivity::class.java)
                    // PersonalBusinessActivity is shared by two entries, which are told apart by
                    // the type extra: grbs here and frbs for the next entry.
                    intent.putExtra("type","grbs")
                    startActivity(intent)
                }

            }
            R.id.tv_wsbs_b -> {
                if (LevelJudgeHelper.isLevelThreePass(this)){
                    val intent = Intent(this,PersonalBusinessActivity::class.java)
                    intent.putExtra("type","frbs")
                    startActivity(intent)
                }
            }
            R.id.tv_wsbs_c ->{
                if (LevelJudgeHelper.isLevelThreePass(this)){
                    val intent = Intent(this,DepartmentListActivity::class.java)
                    // The extra is passed under a literal key, so the receiving screen must read
                    // that same literal key.
                    intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY", "department_work")
                    startActivity(intent)
                }
            }
            R.id.tv_wsbs_zt ->{
                if (LevelJudgeHelper.isLevelThreePass(this)){
                    startActivity(Intent(this@OnlineBusinessActivity,PublicityActivity::class.java))
                }
            }
            R.id.tv_wsbs_e ->{
                if (LevelJudgeHelper.isLevelTwoPass(this)){
                    startActivity(Intent(this@OnlineBusinessActivity, AMapActivity::class.java))
                }
            }
            R.id.tv_wsbs_f ->{
                if (LevelJudgeHelper.isLevelTwoPass(this)){
                    startActivity(Intent(this@OnlineBusinessActivity, NoticesActivity::class.java))
                }
            }
            R.id.tv_wsbs_d->{
                if (LevelJudgeHelper.isLevelThreePass(context!!)){
                    startActivity(Intent(context, GuideTheWorkMainActivity::class.java))
                }
            }
        }
    }

    /**
     * Every clickable view must be registered here, because an id handled in onClick but not wired
     * below would never fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_business_activity)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_a).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_b).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_c).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_d).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_e).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_f).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wsbs_zt).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_title).text="政务服务"
    }

    /**
     * Handles only request code 1 with non-null data. The codedContent extra is tried first as a
     * number, then as a web URL. A value of 12345 starts WorkProgressActivity under the data
     * extra, and a value that passes isWebUrl opens WebviewWithCloseActivity under url. Anything
     * else shows a toast asking for a correct QR code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            val content = data.getStringExtra("codedContent")
            if (RegularUtil.isNumeric(content)) {
                val jumpProgress = Intent(this, WorkProgressActivity::class.java)
                jumpProgress.putExtra("data", content)
                startActivity(jumpProgress)
            } else if (RegularUtil.isWebUrl(content)){
                val intent = Intent(this,WebviewWithCloseActivity::class.java)
                intent.putExtra("url",content)
                startActivity(intent)

            } else {
                ToastUtil.showToast("请扫描正确二维码")
            }
        }
    }

    override fun initViews() {
    }

}
