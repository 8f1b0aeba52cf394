/*
 * Shows one row per entry of a MyCardDetailModel's datasArray, each row holding a single number
 * field from item_driving_licence_list. Rows reuse recycled views through a ViewHolder kept in the
 * view tag. The text does not depend on position: getNumData searches the whole datasArray for the
 * entry keyed 号牌号码, so with three entries all three rows show that same value.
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

class DrivingLicenceListAdapter(val context: Context,val listData: MyCardDetailModel) : BaseAdapter(){
    inner class ViewHolder{
        lateinit var tv_num : TextView

    }
    override fun getItem(position: Int): Any {
        return listData.datasArray[position]
    }

    override fun getCount(): Int {
        return listData.datasArray.size
    }

    override fun getView(position: Int, convertView:View?, parent: ViewGroup?): View {

        val holder:ViewHolder
        val itemView : View?

        if (convertView ==null){
             holder = ViewHolder()
             itemView = LayoutInflater.from(context).inflate(R.layout.item_driving_licence_list, null, false)
            holder.tv_num = itemView.findViewById(R.id.tv_num)
            itemView.tag=holder
        }else {
            holder = convertView.tag as ViewHolder
            itemView = convertView
        }
        holder.tv_num.text = getNumData(listData,"号牌号码")


        return itemView!!
    }

    /**
     * Returns the value of the first entry whose key equals s, or an empty string when no key
     * matches. For keys [A, 号牌号码] and s = 号牌号码 it returns the second entry's value.
     */
    private fun getNumData(data: MyCardDetailModel, s: String): String {
        return data.datasArray.firstOrNull { it.key == s }?.value ?: ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
