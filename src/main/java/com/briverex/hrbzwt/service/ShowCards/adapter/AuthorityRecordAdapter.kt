/*
 * Backs a list of authorization records. Each row's layout is inflated once, and its single
 * TextView is cached in a ViewHolder kept in the view's tag. Every bind fills that TextView with
 * one sentence built from the record at that position. Count and items are read straight from
 * listData, so they follow that list's current contents.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.AuthortyRecordModel

/**
 * 功能：电子证照 授权记录Adapter
 */
class AuthorityRecordAdapter(val context: Context, val listData: List<AuthortyRecordModel>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    /**
     * The id is just the position, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder?
        var itemView: View?
        if (convertView == null) {
            holder = ViewHolder()
            // Inflated with a null parent, so the item root's layout params are not resolved
            // against the list.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_authority_record, null, false)
            holder.tv_content = itemView.findViewById(R.id.tv_content)
            itemView.tag = holder
        } else {
            itemView = convertView
            // A recycled row always carries the holder stored when it was first inflated.
            holder = itemView.tag as ViewHolder
        }

        // Concatenates time, granter, "授权给" (granted to), grantee plus share name, "办理", grant
        // message and the expiry date into one line.
        holder.tv_content.text =
            listData[position].create_time + " " + listData[position].grant_user_name + "授权给" + listData[position].agree_user_name + listData[position].share_name + "办理" + listData[position].grant_message + "的相关手续,授权有效期至" + listData[position].grant_date_stop

        return itemView!!
    }

    inner class ViewHolder () {
        lateinit var tv_content: TextView
    }

}
