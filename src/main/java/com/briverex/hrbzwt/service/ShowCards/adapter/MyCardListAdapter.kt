/*
 * Grid adapter for card and licence entries over a caller-owned mutable list, which it reads
 * directly on every getView. Each cell shows the name and creation time on a fixed background. An
 * overridable bindUpdate hook decides the update button; here it is hidden. MyCardListZmAdapter
 * overrides that hook to show the button, reusing everything else.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.MyCardsListModel

/**
 * 我的卡证：卡证网格，每格显示证照名称和生成时间
 */
open class MyCardListAdapter(val context: Context, val listData: MutableList<MyCardsListModel.DatasArrayBean>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell is reused when offered. Every field below is therefore reset on each
        // call, so no value from a previous row can remain.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_my_card_list, parent, false)
        view.findViewById<TextView>(R.id.tv_card_name).text = listData[position].share_another_name
        // A null creation time shows as an empty string instead of leaving the old text.
        view.findViewById<TextView>(R.id.tv_card_time).text = listData[position].create_time ?: ""
        view.findViewById<View>(R.id.rl_bg).setBackgroundResource(R.mipmap.list_bg)
        bindUpdate(view.findViewById(R.id.btn_update), position)
        return view
    }

    /**
     * The subclass hook: the base hides the button on every bind.
     */
    protected open fun bindUpdate(btnUpdate: Button, position: Int) {
        btnUpdate.visibility = View.GONE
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
