/*
 * Renders each HouseholdPoliticsListModel as a row with its power_name and up to three buttons,
 * and routes taps on them to a guide screen or to an online application flow. getView reuses rows
 * through a ViewHolder kept in the view tag, so each visibility and listener is set again on every
 * bind. A guidance tap writes the item's processKey into the shared
 * ConstantString.processKeyHouseholdPolitics. An online tap writes it only when power_name lacks a
 * fixed phrase and U.isLogin() is true. The field therefore keeps the key of the last item sent on
 * from this list.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity
import com.briverex.hrbzwt.hrb_v2.model.HouseholdPoliticsListModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U

/**
 * Rows map one-to-one onto listData, and the list is read as given and never changed here.
 */
class HouseholdPoliticsListAdapter(val context: Context, val listData: List<HouseholdPoliticsListModel>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    /**
     * The id is the position itself, so ids are not stable if listData is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }

    /**
     * When convertView is null, a row is inflated and its five views are looked up once and cached
     * in the tag; otherwise the cached holder is taken from the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var viewHolder: ViewHolder? = null
        var view: View? = null
        if (convertView == null) {
            viewHolder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_themeclassify_child2, null, false)
            viewHolder.tv_child_logo = view.findViewById(R.id.tv_child_logo)
            viewHolder.tv_child = view.findViewById(R.id.tv_child)
            viewHolder.btn_appointment = view.findViewById(R.id.btn_appointment)
            viewHolder.btn_guidance = view.findViewById(R.id.btn_guidance)
            viewHolder.btn_online = view.findViewById(R.id.btn_online)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        // The logo view is hidden on every row, including recycled ones.
        viewHolder.tv_child_logo.visibility = View.GONE
        // Only the exact string "1" shows the appointment button; any other value, null included,
        // hides it.
        if ("1" == listData[position].appointmentFlag) {
            viewHolder.btn_appointment.visibility = View.VISIBLE
            viewHolder.btn_appointment.text = "预约办理"
        } else {
            viewHolder.btn_appointment.visibility = View.GONE
        }

        // spIsreport "0" or "2" shows the online button; for example "1" or null hides it.
        if (listData[position].spIsreport == "0" || listData[position].spIsreport == "2") {
            println("-----------支持在线办理")
            viewHolder.btn_online.visibility = View.VISIBLE
        } else {
            println("-----------不支持在线办理")
            viewHolder.btn_online.visibility = View.GONE
        }
        viewHolder.tv_child.text = listData[position].power_name
        // Listeners are replaced on every bind, so the captured position always matches the item
        // now shown in this row.
        viewHolder.btn_guidance.setOnClickListener {
            val intent = Intent(context, WorkGuideActivity::class.java)
            intent.putExtra("webview", "bszn")
            intent.putExtra("flowkey", listData[position].processKey)
            // Set before startActivity so the shared field already holds this item's key when the
            // next screen starts.
            ConstantString.processKeyHouseholdPolitics = listData[position].processKey
            intent.putExtra("tag", "pro")
            intent.putExtra("departmentId", listData[position].department_id)
            intent.putExtra("sp_object", listData[position].sp_object)
            // spIsreport is passed on unchanged, so the guide screen gets the same value that
            // decided this row's online button.
            intent.putExtra("online", listData[position].spIsreport)
            context.startActivity(intent)
        }
        viewHolder.btn_online.setOnClickListener {
            val sharedpref = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
            // Items whose name contains this phrase skip the login check and only show a message
            // dialog, so no application is started for them.
            if (!listData[position].power_name.toString().contains("企业开办直通车")) {
                val isLogon = U.isLogin()
                if (isLogon) {
                    ConstantString.processKeyHouseholdPolitics = listData[position].processKey
                    // The key is stored first, then applyOnLine receives the item's processTag and
                    // an empty third argument.
                    MyDeclareListHelper.applyOnLine(context, listData[position].processTag, "")
                } else {
                    ToastUtil.showToast("请先登录")
                    // After the toast the login screen opens, and nothing retries the application
                    // once login finishes.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            } else {
                AlertUtil.showMsgAlert(context, "请用电脑登录哈尔滨政务服务网http://zwfw.harbin.gov.cn办理\n")
            }
        }
        return view
    }

    /**
     * Fields are lateinit because getView assigns them right after creating the holder, before any
     * read.
     */
    inner class ViewHolder {
        lateinit var tv_child: TextView
        lateinit var tv_child_logo: TextView
        lateinit var btn_appointment: Button
        lateinit var btn_guidance: Button
        lateinit var btn_online: Button
    }
}
