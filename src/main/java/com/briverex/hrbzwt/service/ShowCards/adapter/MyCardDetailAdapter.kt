/*
 * Binds a list of MyCardDetailModel.DatasArrayBean entries to key/value rows using
 * item_my_card_detail, one row per entry in list order. getView inflates a row only when no
 * recycled view is given and keeps its two TextViews in a ViewHolder tag for reuse.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.MyCardDetailModel

class MyCardDetailAdapter (val context : Context,val listData :List<MyCardDetailModel.DatasArrayBean>): BaseAdapter(){
    inner class ViewHolder{
        lateinit var tv_key : TextView
        lateinit var tv_value : TextView
    }
    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getCount(): Int {
        return listData.size

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder : ViewHolder
        val itemView : View?
        if (convertView ==null){
            holder = ViewHolder()
            itemView = LayoutInflater.from(context).inflate(R.layout.item_my_card_detail, null, false)
            holder.tv_key = itemView.findViewById(R.id.tv_key)
            holder.tv_value = itemView.findViewById(R.id.tv_value)
            itemView.tag=holder
        }else {
            holder = convertView.tag as ViewHolder
            itemView = convertView
        }

        // The key gets a trailing colon and the value a leading space, so key A with value B
        // displays as "A:" and " B".
        holder.tv_key.text = listData[position].key+":"
        holder.tv_value.text =" "+listData[position].value

        return itemView!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
