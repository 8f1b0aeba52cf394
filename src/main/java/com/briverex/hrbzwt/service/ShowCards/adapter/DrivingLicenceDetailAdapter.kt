/*
 * Supplies exactly five rows, each inflated from item_driving_licence_detail, to an Android list
 * view. getView looks up the two TextViews only on a fresh inflate and stores them in a ViewHolder
 * tag. It assigns no text, so each row shows what the layout itself defines.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R

class DrivingLicenceDetailAdapter (val context : Context): BaseAdapter(){
    inner class ViewHolder{
        lateinit var tv_key : TextView
        lateinit var tv_value : TextView
    }
    override fun getItem(position: Int): Any {
        // Returns the position itself rather than a data object, so position 2 yields 2.
        return position
    }

    override fun getCount(): Int {
        return 5
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder :ViewHolder
        val itemView =convertView
        if (convertView ==null){
            holder = ViewHolder()
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_driving_licence_detail, null, false)
            holder.tv_value = itemView.findViewById(R.id.tv_value)
            holder.tv_key=itemView.findViewById(R.id.tv_key)
           itemView.tag=holder
            return itemView
        }else {
            holder =itemView!!.tag as DrivingLicenceDetailAdapter.ViewHolder
        }

        // Reached only with a recycled view, which is handed back unchanged.
        return itemView
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
