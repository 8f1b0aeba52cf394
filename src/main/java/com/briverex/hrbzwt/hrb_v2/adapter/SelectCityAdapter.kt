package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.QuickHandleCityModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个区域的名称。
 */
class SelectCityAdapter(val context: Context, val listData: List<QuickHandleCityModel.ListBean>) : BaseAdapter() {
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
        val view: View
        val holder: ViewHolder?
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_switch_area, null, false)
            holder.tv_area = view.findViewById(R.id.tv_area) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        holder.tv_area.text = listData[position].name
        return view
    }

    inner class ViewHolder {
        lateinit var tv_area: TextView
    }
}
