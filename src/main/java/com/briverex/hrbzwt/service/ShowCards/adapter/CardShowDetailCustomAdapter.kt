/*
 * Binds a list of ShowCardDetailModel.DataBean entries to key/value rows of an Android list view,
 * one row per entry in list order. getView inflates item_custom_layout_custom only when no
 * recycled view is offered. It then caches the two TextViews in a ViewHolder stored as the view's
 * tag, so later calls read that tag back instead of running findViewById again.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardDetailModel

class CardShowDetailCustomAdapter(val context : Context,val listData :List<ShowCardDetailModel.DataBean>): BaseAdapter(){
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

    /**
     * Any recycled convertView must have been built by this adapter, because its tag is cast
     * straight to ViewHolder. Each call rewrites both texts, so no value from an earlier position
     * stays on a reused row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder : ViewHolder
        val itemView : View?
        if (convertView ==null){
            holder = ViewHolder()
            itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_layout_custom, null, false)
            holder.tv_key = itemView.findViewById(R.id.tv_key)
            holder.tv_value = itemView.findViewById(R.id.tv_value)

            itemView.tag=holder
        }else {
            holder = convertView.tag as ViewHolder
            itemView = convertView
        }
        holder.tv_key.text = listData[position].key
        holder.tv_value.text =listData[position].value

        return itemView!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
