/*
 * Shows a list of ShowCardUnRealNameListModel items as rows with a card name and a background
 * chosen from keywords in that name. getView reuses convertView and its tagged ViewHolder when one
 * is passed, and inflates item_show_card_list_unrealname only when none is given. Unlike the
 * real-name list, it has no time field.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardUnRealNameListModel

/**
 进入到证照库后的非实名认证页面的adapter
 */
class CardListUnRealNameAdapter(
    val context: Context,
    val listData: List<ShowCardUnRealNameListModel>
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
        val viewHolder: ViewHolder
        val view: View
        // Rows inflated here must store their holder in the tag, because the reuse branch casts
        // the tag back to ViewHolder.
        if (convertView == null) {
            viewHolder = ViewHolder()
            view =
                LayoutInflater.from(context).inflate(R.layout.item_show_card_list_unrealname, null, false)
            viewHolder.tv_card_name = view.findViewById(R.id.tv_card_name)
            viewHolder.rl_bg = view.findViewById(R.id.rl_bg)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder

        }
        val get_card_name = listData[position].share_another_name
        viewHolder.tv_card_name.text = get_card_name
        // The first keyword found sets the background. There is no marriage keyword check here, so
        // such names get list_bg unless they contain one of the keywords checked earlier.
        if (get_card_name.contains("身份证")) {
            viewHolder.rl_bg.setBackgroundResource(R.mipmap.list_sfz)
        } else if (get_card_name.contains("社会保障卡")) {
            viewHolder.rl_bg.setBackgroundResource(R.mipmap.list_sbk)
        } else if (get_card_name.contains("驾驶证")) {
            viewHolder.rl_bg.setBackgroundResource(R.mipmap.list_jsz)
        } else if (get_card_name.contains("行驶证")) {
            viewHolder.rl_bg.setBackgroundResource(R.mipmap.list_xsz)
        } else if (get_card_name.contains("营业执照")) {
            viewHolder.rl_bg.setBackgroundResource(R.mipmap.list_dzzz)
        } else {
            viewHolder.rl_bg.setBackgroundResource(R.mipmap.list_bg)
        }
        return view
    }

    /**
     * Holds only the name text and the background layout, matching the two views this row sets.
     */
    inner class ViewHolder {
        lateinit var tv_card_name: TextView
        lateinit var rl_bg: RelativeLayout
    }
}
