/*
 * Binds a list of BuildingAreaDetailModel.ListBean entries to an Android list widget, one row per
 * entry. getCount and getItem read the constructor list by position, and getItemId is the position
 * itself. getView inflates a row only when no recycled view arrives, keeps its four TextViews in a
 * ViewHolder set as the view's tag, and on reuse takes that holder back from the tag before
 * filling it.
 */
package com.briverex.hrbzwt.service.accumulation_fund.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.accumulation_fund.model.BuildingAreaDetailModel

class AccumulationFundBuildingAreaAdapter(val context: Context, val listData: kotlin.collections.List<BuildingAreaDetailModel.ListBean>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }

    /**
     * Caches the row's TextViews so findViewById runs once per inflated row, not on every bind.
     */
    inner class ViewHolder {
        lateinit var tv_a_1: TextView
        lateinit var tv_b_1: TextView
        lateinit var tv_c_1: TextView
        lateinit var tv_d_1: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        lateinit  var holder:ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accumulation_fund_building_area_detail, null, false)
            holder.tv_a_1 = convertView!!.findViewById(R.id.tv_a_1)
            holder.tv_b_1 = convertView!!.findViewById(R.id.tv_b_1)
            holder.tv_c_1 = convertView!!.findViewById(R.id.tv_c_1)
            holder.tv_d_1 = convertView!!.findViewById(R.id.tv_d_1)

            convertView!!.setTag(holder)//给View添加一个格外的数据
        } else {
            holder = convertView!!.getTag() as ViewHolder//把拿到的数据交个holder存储
        }
        // All four fields are set on every call, so a recycled row loses the text of the position
        // it showed before.
        holder.tv_a_1.setText(listData[position].kfsmc)
        holder.tv_b_1.setText(listData[position].xmmc)
        holder.tv_c_1.setText(listData[position].lpdz)
        holder.tv_d_1.setText(listData[position].dh)

        return convertView
    }
}
