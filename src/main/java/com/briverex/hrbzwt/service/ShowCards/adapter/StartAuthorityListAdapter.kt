/*
 * Grid adapter for choosing which licences to authorise, keeping one selection flag per row in a
 * parallel array. changeState toggles a row and, in single-choice mode, first clears every other
 * row. It then redraws the grid. getView copies the flag into each row's CheckBox, so the array,
 * not the view, is the source of truth.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.AuthoritiedCardsListModel

/**
 * 发起授权第一步：可授权证照网格，点击切换选中状态（multiChoice 为 false 时只能选一个）
 */
class StartAuthorityListAdapter(val context: Context, val multiChoice: Boolean, val listData: List<AuthoritiedCardsListModel>) : BaseAdapter() {

    /**
     * Sized once from the list at construction, so the list must not grow or shrink afterwards, or
     * indexes will not line up.
     */
    val isSelected = BooleanArray(listData.size)

    /**
     * Single-choice example with rows 0 to 2 and row 1 selected: tapping row 2 clears row 1 and
     * sets row 2, and tapping row 2 again leaves nothing selected. So at most one row is ever
     * selected.
     */
    fun changeState(position: Int) {
        if (!multiChoice) {
            for (i in isSelected.indices) {
                if (i != position) {
                    isSelected[i] = false
                }
            }
        }
        isSelected[position] = !isSelected[position]
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_start_authority, parent, false)
        view.findViewById<TextView>(R.id.tv_card_name).text = listData[position].share_another_name
        // Set on every bind, so a recycled view never keeps another row's tick.
        view.findViewById<CheckBox>(R.id.cb).isChecked = isSelected[position]
        view.findViewById<View>(R.id.rl_bg).setBackgroundResource(R.mipmap.list_bg)
        return view
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }
}
