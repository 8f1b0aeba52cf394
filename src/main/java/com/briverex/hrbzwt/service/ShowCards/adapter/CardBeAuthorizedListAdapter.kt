/*
 * Shows each entry's grant_user_name as a collapsible header row. Tapping the header flips a
 * CheckBox arrow. It then passes the row's item container, the position and the new checked state
 * to the host's listener, which decides what the container shows. Recycled rows are reset to
 * collapsed, so a row's expanded state is not kept once it scrolls away.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.AuthortyPersonModel

/**
 * 功能：电子证照 被授权人列表
 */
class CardBeAuthorizedListAdapter(
    val context: Context,
    val listData: List<AuthortyPersonModel>,
    val listener: OnItemChildClickListener
) : BaseAdapter() {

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
        var holder: ViewHolder
        var itemView: View?
        if (convertView == null) {
            holder = ViewHolder()
            itemView =
                LayoutInflater.from(context).inflate(R.layout.item_be_authorized_list, null, false)
            holder.tv_name = itemView.findViewById(R.id.tv_name)
            holder.cb_arrow = itemView.findViewById(R.id.cb_arrow)
            holder.ll_items = itemView.findViewById(R.id.ll_items)
            holder.ll_parent = itemView.findViewById(R.id.ll_parent)
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = itemView.tag as ViewHolder
            // The listener is not told about this reset: a row scrolled out and back in always
            // comes back collapsed with ll_items hidden.
            holder.cb_arrow.isChecked = false
            holder.ll_items.visibility = View.GONE
        }

        // Reattached on every bind so the closure captures this bind's position and replaces the
        // one from the row's previous position.
        holder.ll_parent.setOnClickListener {
            // Flipped before notifying, so isChecked passed on is the new state: true means the
            // row was just expanded.
            holder.cb_arrow.isChecked = !holder.cb_arrow.isChecked

            // The adapter itself only ever hides ll_items, so showing and filling it is left to
            // the listener.
            listener.onItemChildClicked(
                holder.ll_items,
                position,
                holder.cb_arrow.isChecked
            )
        }

        holder.tv_name.text = listData[position].grant_user_name

        return itemView!!
    }

    inner class ViewHolder() {
        lateinit var tv_name: TextView
        lateinit var cb_arrow: CheckBox
        lateinit var ll_items: LinearLayout
        lateinit var ll_parent: LinearLayout
    }


    /**
     * Implemented by the host to react to header taps on a given row.
     */
    interface OnItemChildClickListener {
        fun onItemChildClicked(ll: LinearLayout, position: Int, isChecked: Boolean)
    }


}
