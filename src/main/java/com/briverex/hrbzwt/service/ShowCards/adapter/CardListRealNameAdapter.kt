/*
 * Shows a list of ShowCardRealNameListModel items as rows with a card name, a creation time that
 * may be hidden, and a background chosen from the name. getView reuses convertView when one is
 * passed, reading its ViewHolder from the tag, and inflates a new row only when none is given.
 * Each field is set on every call, so a reused row carries nothing over from the item it showed
 * before.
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
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardRealNameListModel

/**
 进入到证照库后的实名认证页面的adapter
 */
class CardListRealNameAdapter(
    val context: Context,
    val listData: List<ShowCardRealNameListModel>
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
        val holder:ViewHolder
        val view:View
        // Reuse depends on the tag set here, so every row this adapter inflates must get its
        // ViewHolder stored in the tag.
        if (convertView == null) {
          holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_show_card_list, null, false)
            holder.tv_card_name =view.findViewById(R.id.tv_card_name)
            holder.tv_card_time = view.findViewById(R.id.tv_card_time)
            holder.rl_bg = view.findViewById(R.id.rl_bg)
            view.tag = holder

        } else {
            view = convertView
            holder = convertView.tag as ViewHolder


        }
        val get_card_name = listData[position].share_another_name
        holder.tv_card_name.text = get_card_name
        // The time is shown only when flag is exactly "1". Visibility is set in both branches
        // because a reused row may still have the time visible from an earlier item.
        if (listData[position].flag == "1") {
            holder.tv_card_time.visibility = View.VISIBLE
            holder.tv_card_time.text = "生成时间:" + listData[position].create_time
        } else {
            holder.tv_card_time.visibility = View.GONE
        }

        // Keywords are checked in a fixed order and the first match wins: a name that contains
        // both the first and third keyword gets list_sfz. Names matching none of them get list_bg.
        if (get_card_name.contains("身份证")) {
            holder.rl_bg.setBackgroundResource(R.mipmap.list_sfz)
        } else if(get_card_name.contains("社会保障卡")){
            holder.rl_bg.setBackgroundResource(R.mipmap.list_sbk)
        }else if(get_card_name.contains("驾驶证")){
            holder.rl_bg.setBackgroundResource(R.mipmap.list_jsz)
        }else if(get_card_name.contains("行驶证")){
            holder.rl_bg.setBackgroundResource(R.mipmap.list_xsz)
        }else if(get_card_name.contains("营业执照")){
            holder.rl_bg.setBackgroundResource(R.mipmap.list_dzzz)
        }else if(get_card_name.contains("婚姻")){
            holder.rl_bg.setBackgroundResource(R.mipmap.list_jhz)
        }else{
            holder.rl_bg.setBackgroundResource(R.mipmap.list_bg)
        }
        return view
    }

    inner class ViewHolder {
        lateinit var tv_card_name: TextView
        lateinit var tv_card_time: TextView
        lateinit var rl_bg: RelativeLayout
    }
}
