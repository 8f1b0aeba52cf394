/*
 * An account screen that sets its title from the flag of the personal info model kept in shared
 * preferences, then sends three rows to the data-editing, phone-unbinding and password screens.
 * Each row first checks U.login_state, and a value of 0 opens LoginActivity instead; the phone and
 * password rows also show a login toast. The activity registers itself with ActivityManager when
 * created. The serializable extra "personalInfoModel" it receives is passed on unchanged under the
 * key "data" to ModfiedDataActivity.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.ActivityManager
import com.briverex.hrbzwt.mine.activity.AlterPswActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mine.activity.ModfiedDataActivity
import com.briverex.hrbzwt.mine.activity.UnBindPhoneActivity
import com.briverex.hrbzwt.mine.model.PersonalInfoModel
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.U

import kotlinx.android.synthetic.main.activity_alter_info.*

import nsu.edu.com.library.SwipeBackActivity

class AlterInfoActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alter_info)
        ActivityManager.getActivityManagerInstance().addActivity(this)
        imgbtnBack.setOnClickListener { finish() }
        // getSerializableExtra returns null when the caller set no such extra, and that null is
        // what gets forwarded.
        var personalInfoModel = intent.getSerializableExtra("personalInfoModel")
        var pernalInfoModel: PersonalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
        // Only the string "1" selects the personal title; any other flag value selects the
        // enterprise title.
        if (pernalInfoModel.flag == "1") {
            tv_name_title.text = "个人档案"
        } else {
            tv_name_title.text = "企业档案"
        }
        rl_info.setOnClickListener {
            if (U.login_state != 0) {
                var bundle: Bundle = Bundle()
                bundle.putSerializable("data", personalInfoModel)
                // This assignment replaces the activity's own intent. The model was already read
                // into a local earlier in onCreate, so repeated taps still forward the original
                // extra.
                intent = Intent(this, ModfiedDataActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        rl_phone.setOnClickListener {
            if (U.login_state != 0) {
                startActivity(Intent(this, UnBindPhoneActivity::class.java))
            } else {
                val toast = Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT)
                toast.show()
                startActivity(Intent(this, LoginActivity::class.java))
            }

        }
        rl_psw.setOnClickListener {
            if (U.login_state != 0) {
                startActivity(Intent(this, AlterPswActivity::class.java))
            } else {
                val toast = Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT)
                toast.show()
                startActivity(Intent(this, LoginActivity::class.java))
            }

        }
    }
}
