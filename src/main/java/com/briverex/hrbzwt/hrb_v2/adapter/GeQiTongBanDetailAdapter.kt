/*
 * Binds each entry of the model's list to a list row that shows the item name and up to three
 * action buttons. getView inflates a row once, caches its views in a ViewHolder stored in the view
 * tag, and then sets which buttons are visible from the entry's flags on every bind. The guidance
 * button opens WorkGuideActivity. The appointment and online buttons first check U.isLogin(), and
 * send a logged-out user to LoginActivity. Positions index straight into listData.list, so
 * getCount, getItem and getView all read the same list.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity
import com.briverex.hrbzwt.hrb_v2.model.GeQiTongBanDetailModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mydeclare.activity.AppointmentActivity
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U

//各齐同办适配器
class GeQiTongBanDetailAdapter(val context: Context, val listData: GeQiTongBanDetailModel) : BaseAdapter() {

    /**
     * Holds the row's views after the single findViewById pass, so a recycled row skips the
     * lookups.
     */
    inner class ViewHolder {
        // 类型标识
        lateinit var tv_child_logo: TextView
        // 事项名称
        lateinit var tv_child: TextView
        //预约办理
        lateinit var btn_appointment: Button
        //指引
        lateinit var btn_guidance: Button
        //申请在线
        lateinit var btn_online: Button
    }

    override fun getItem(position: Int): Any {
        return listData.list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: ViewHolder
        val view: View


        if (convertView == null) {
            holder = ViewHolder()
            // Inflates with no parent and attachToRoot false, which gives a standalone row for the
            // ListView to attach.
            view = LayoutInflater.from(context).inflate(R.layout.item_themeclassify_child2, null, false)
            holder.tv_child_logo = view.findViewById(R.id.tv_child_logo)
            holder.tv_child = view.findViewById(R.id.tv_child)
            holder.btn_appointment = view.findViewById(R.id.btn_appointment)
            holder.btn_guidance = view.findViewById(R.id.btn_guidance)
            holder.btn_online = view.findViewById(R.id.btn_online)
            view.tag = holder
        } else {
            // This cast depends on every inflated row getting its holder as a tag in the branch
            // above.
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // The type logo is hidden on every bind, whatever the entry holds.
        holder.tv_child_logo.visibility = View.GONE
        //如果是1的话就显示 预约办理
        if ("1" == listData.list[position].appointmentFlag){
            holder.btn_appointment.visibility = View.VISIBLE
            holder.btn_appointment.text = "预约办理"
        } else {
            holder.btn_appointment.visibility = View.GONE
        }
        //如果是0或2的话就显示 申请在线
        if ("0" == listData.list[position].spIsreport || "2" == listData.list[position].spIsreport) {
            holder.btn_online.visibility = View.VISIBLE
        } else {
            holder.btn_online.visibility = View.GONE
        }
        holder.tv_child.text = listData.list[position].processName

        //点击跳转到事项指引页
        holder.btn_guidance.setOnClickListener{
            val intent = Intent(context, WorkGuideActivity::class.java)
            intent.putExtra("webview", "bszn")
            intent.putExtra("flowkey", listData.list[position].processKey)
            intent.putExtra("departmentId",listData.list[position].department_id)
            intent.putExtra("sp_object",listData.list[position].sp_object)
            //在线申请 flag
            intent.putExtra("online",listData.list[position].spIsreport)
            context.startActivity(intent)
        }

        holder.btn_appointment.setOnClickListener{

            //sharedPreferences含有用户办件类型'flag'值
            val sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
            val loginStatus = U.isLogin()

            if(loginStatus){
                // A stored flag of "2" goes straight to booking. Any other value, including the ""
                // default when the key is missing, falls through to the subject check below.
                if("2" == sharedPreferences.getString("flag","")){
                    var intent = Intent(context, AppointmentActivity::class.java)
                    intent.putExtra("processKey", listData.list[position].processKey)
                    intent.putExtra("subject", listData.list[position].processName)
                    intent.putExtra("department", listData.list[position].department_name)
                    context.startActivity(intent)
                } else{
                    // 企业事项不能在线预约
                    if (listData.list[position].sp_object.contains("企业")){
                        AlertDialog.Builder(context).setTitle("提示").setMessage("公众类型用户无法在线预约法人事项！").setPositiveButton("确定", null).show()
                    } else {
                        var intent = Intent(context, AppointmentActivity::class.java)
                        intent.putExtra("processKey", listData.list[position].processKey)
                        intent.putExtra("subject", listData.list[position].processName)
                        intent.putExtra("department", listData.list[position].department_name)
                        context.startActivity(intent)
                    }
                }

            }else{
                ToastUtil.showToast("请先登录")
                // Shows the toast and then opens the login screen. The action is not retried after
                // login.
                context.startActivity(Intent(context, LoginActivity::class.java))
            }

        }

        //申请在线按钮
        holder.btn_online.setOnClickListener{
            val sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)

            val loginStatus = U.isLogin()

            if (loginStatus){
                // Hands only the entry's processTag, plus an empty string, to the helper.
                MyDeclareListHelper.applyOnLine(context, listData.list[position].processTag, "")
            } else {
                ToastUtil.showToast("请先登录")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }


        return view
    }

}
