/*
 * Lists certificate check records with one sentence per row. recordType is fixed at construction
 * and picks the same sentence template for every row. Row views are inflated once and reused
 * through a ViewHolder stored in the view's tag. Count and items come straight from listData.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.CardCheckRecordModel

/**
 * 功能：电子证照 查验记录Adapter
 */
class CardCheckRecordAdapter(
    val context: Context,
    val listData: List<CardCheckRecordModel>,
    val recordType: String
) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder?
        var itemView: View?
        if (convertView == null) {
            holder = ViewHolder()
            itemView =
                LayoutInflater.from(context).inflate(R.layout.item_check_card_record, null, false)
            holder.tv_content = itemView.findViewById(R.id.tv_content)
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = itemView.tag as ViewHolder
        }

        // Matched as a string. "0" and "1" pick their own template, and any other value falls to
        // the last branch.
        when (recordType) {
            "0" -> {
                // Reads "<checktime> my <inter_name> was checked by <approval_user_name>".
                holder.tv_content.text = listData[position].checktime + " 我的" + listData[position].inter_name+"被" + listData[position].approval_user_name + "查验"
            }
            "1" -> {
                holder.tv_content.text = listData[position].checktime + " 我授权给" + listData[position].web_user_name+"被" + listData[position].approval_user_name + "查验"
            }
            else -> {
                // Names auth_user_name as the one who authorized inter_name to me, followed by who
                // checked it.
                holder.tv_content.text =
                    listData[position].checktime + " " + listData[position].auth_user_name + " 授权给我的" + listData[position].inter_name+"被" + listData[position].approval_user_name + "查验"
            }
        }


        // itemView is assigned in both branches above, so the !! cannot throw here.
        return itemView!!
    }

    inner class ViewHolder() {
        lateinit var tv_content: TextView
    }


}
