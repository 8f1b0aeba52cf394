/*
 * Binds buyer or seller records into ListView rows that show name, phone, apply time, a numbered
 * header and an authorization state, and opens SellerAccreditActivity from the row's buttons.
 * getView reuses the ViewHolder kept in the row's tag, then maps authorization_state to which
 * controls are visible and which label is shown. Both buttons start the same activity with the
 * row's model serialized under "data"; only the "operate" extra differs, "submit" for the confirm
 * button and "alter" for the change button.
 */
package com.briverex.hrbzwt.homepage.esf.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.esf.activity.SellerAccreditActivity
import com.briverex.hrbzwt.homepage.esf.model.BuyerOrSellerListModel
import java.io.Serializable

class SellerInfoListAdapter(val context: Context, private val listData: List<BuyerOrSellerListModel>): BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_seller_list, parent, false)
            holder.btn_progress = view.findViewById(R.id.btn_progress)
            holder.btn_confirm = view.findViewById(R.id.btn_confirm)
            holder.tv_name = view.findViewById(R.id.tv_name)
            holder.ll_operate = view.findViewById(R.id.ll_operate)
            holder.tv_state_head = view.findViewById(R.id.tv_state_head)
            holder.tv_phone = view.findViewById(R.id.tv_phone)
            holder.btn_alter = view.findViewById(R.id.btn_alter)
            holder.tv_confirm_time = view.findViewById(R.id.tv_confirm_time)
            holder.tv_confirm_state = view.findViewById(R.id.tv_confirm_state)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val data = listData[position]
        holder.tv_name.text = data.buyer_real_name
        holder.tv_confirm_time.text = data.apply_time
        holder.tv_confirm_state.text = data.authorization_state
        // Every branch sets the visibility of btn_confirm, ll_operate and btn_alter and the state
        // label, because a recycled row would otherwise keep the previous row's controls. State
        // "0" shows the confirm button, and "1" shows the change button only while insId is empty.
        // Any other value, including an unexpected one, hides all controls and shows the third
        // label.
        when (data.authorization_state) {
            "0" -> {
                holder.btn_confirm.visibility = View.VISIBLE
                holder.ll_operate.visibility = View.VISIBLE
                holder.tv_confirm_state.text = "待确认"
                holder.btn_alter.visibility = View.GONE
            }
            "1" -> {
                holder.btn_confirm.visibility = View.GONE
                holder.tv_confirm_state.text = "已确认"
                // A confirmed row with a non-empty insId hides the whole operate bar, so that row
                // shows no buttons.
                if (data.insId == "") {
                    holder.ll_operate.visibility = View.VISIBLE
                    holder.btn_alter.visibility = View.VISIBLE
                } else {
                    holder.ll_operate.visibility = View.GONE
                    holder.btn_alter.visibility = View.GONE
                }
            }
            else -> {
                holder.btn_confirm.visibility = View.GONE
                holder.ll_operate.visibility = View.GONE
                holder.tv_confirm_state.text = "已拒绝"
                holder.btn_alter.visibility = View.GONE
            }
        }
        // The header numbers rows from one, so position 0 shows "No.1".
        holder.tv_state_head.text = "No.${position + 1}"
        holder.tv_phone.text = data.buy_phone
        // Listeners are reassigned on each bind so each closure captures this position's data, not
        // the record the recycled view was first built for.
        holder.btn_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                // The cast throws ClassCastException if the model does not implement Serializable.
                bundle.putSerializable("data", data as Serializable)
                val mIntent = Intent(context, SellerAccreditActivity::class.java)
                mIntent.putExtras(bundle)
                mIntent.putExtra("operate", "submit")
                context.startActivity(mIntent)
            }

        })
        holder.btn_alter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                bundle.putSerializable("data", data as Serializable)
                val mIntent = Intent(context, SellerAccreditActivity::class.java)
                mIntent.putExtras(bundle)
                mIntent.putExtra("operate", "alter")
                context.startActivity(mIntent)
            }

        })
        return view
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getCount(): Int {
        return listData.size
    }

    /**
     * IDs are just positions, so an ID does not stay tied to a record if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder {
        lateinit var btn_progress: Button
        lateinit var btn_confirm: Button
        lateinit var tv_name: TextView
        lateinit var ll_operate: LinearLayout
        lateinit var tv_state_head: TextView
        lateinit var tv_phone: TextView
        lateinit var btn_alter: Button
        lateinit var tv_confirm_time: TextView
        lateinit var tv_confirm_state: TextView
    }
}
