/*
 * Backs a ListView in a popup list, where each row shows one name taken from an item by the name
 * function. The Select*Adapter subclasses only fix the item type and which field becomes the name.
 * getView inflates item_switch_area once per new row and keeps its tv_area in a ViewHolder stored
 * as the view's tag; a recycled row reuses that holder and only its text changes. Ids are the
 * positions.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R

/**
 * 弹窗列表（pop_select_area 的 lv_area）的共用适配器：每行（item_switch_area 的 tv_area）显示一项的名称，
 * 名称由 name 从该项取出。各 Select*Adapter 只给出行的类型和所显示的字段。
 */
open class SelectNameAdapter<T : Any>(val context: Context, val listData: List<T>, private val name: (T) -> CharSequence?) : BaseAdapter() {
    /**
     * Returns the raw item as Any; callers cast it back to the type they built the adapter with.
     */
    override fun getItem(position: Int): Any {
        return listData[position]
    }

    /**
     * The list holds no stable ids, so the position serves as the id.
     */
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
            // With no parent given, the layout params on the row root are dropped and the ListView
            // supplies its own.
            view = LayoutInflater.from(context).inflate(R.layout.item_switch_area, null, false)
            holder.tv_area = view.findViewById(R.id.tv_area) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // The name function may return null, which leaves the row's text empty.
        holder.tv_area.text = name(listData[position])
        return view
    }

    class ViewHolder {
        lateinit var tv_area: TextView
    }
}
