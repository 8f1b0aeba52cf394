/*
 * Binds ShowCardDetailForWCModel.DatasArrayBean entries to key/value rows in item_my_card_detail,
 * reusing recycled views through a ViewHolder tag. getCount reports three fewer rows than the list
 * holds, so the last three entries are never requested. getView leaves the texts unset for entries
 * keyed as reviewer name, reviewer phone or review date.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardDetailForWCModel

class MyCardDetailForWCAdapter (val context : Context,val listData :List<ShowCardDetailForWCModel.DatasArrayBean>): BaseAdapter(){
    inner class ViewHolder {
        lateinit var tv_key: TextView
        lateinit var tv_value: TextView
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getCount(): Int {

        // With ten entries this reports seven rows, positions 0 to 6, and entries 7 to 9 are never
        // bound.
        return listData.size-3
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val itemView: View?

        if (convertView == null) {
            holder = ViewHolder()
            itemView = LayoutInflater.from(context).inflate(R.layout.item_my_card_detail, null, false)
            holder.tv_key = itemView.findViewById(R.id.tv_key)
            holder.tv_value = itemView.findViewById(R.id.tv_value)
            itemView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            itemView = convertView
        }
        // Rows with these keys skip both assignments, so their TextViews keep whatever text the
        // inflated or recycled view already holds.
        if (listData[position].key == "审核人姓名" || listData[position].key == "审核人联系电话" || listData[position].key == "审核日期"){
            //不显示这些项
        }else{
            // The key gets a colon after it and the value a leading space, so key A with value B
            // displays as "A:" and " B".
            holder.tv_key.text = listData[position].key + ":"
            holder.tv_value.text = " " + listData[position].value
        }

        return itemView!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
