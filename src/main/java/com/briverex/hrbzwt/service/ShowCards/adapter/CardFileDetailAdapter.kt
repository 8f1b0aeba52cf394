/*
 * Turns the cards in one CardFileDetailModel into list rows, each with an image loaded by Glide, a
 * card name and a hidden panel of key/value rows built from that card's content. Each row's
 * checkbox shows or hides its panel, swaps its label and arrow icon, and on checking marks that
 * position in map and reports it to the listener given through setListener. The map is filled once
 * at construction, so it only has keys for the cards present at that moment.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.model.CardFileDetailModel

/**
 * 个人卡包卡片的adapter
 */
class CardFileDetailAdapter(
    val context: Context,
    val listData: CardFileDetailModel
) : BaseAdapter() {
    /**
     * Maps each card position to a flag; every check rewrites all keys so at most one flag is
     * true.
     */
    var map = mutableMapOf<Int, Boolean>()
    init {
        for (i in 0 until listData.cardInfoList.size) {
            map[i] = false
        }
    }

    override fun getItem(position: Int): Any {
        return listData.cardInfoList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.cardInfoList.size
    }

    /**
     * A new row is inflated on every call and convertView is never used, so ll_content is empty
     * before the content rows are added to it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val viewHolder: ViewHolder
        val view: View

            viewHolder = ViewHolder()
            view =
                LayoutInflater.from(context).inflate(R.layout.item_card_file_parent, null, false)
            viewHolder.cb = view.findViewById(R.id.cb)
            viewHolder.tv_certificate_type = view.findViewById(R.id.tv_certificate_type)
            viewHolder.ll_content = view.findViewById(R.id.ll_content)
            viewHolder.img_authentication = view.findViewById(R.id.img_authentication)
            viewHolder.iv_check = view.findViewById(R.id.iv_check)
            view.tag = viewHolder



        // Glide shows kz_icon_default until the image at imgUrl loads, then puts the image into
        // img_authentication.
        Glide.with(context)
            .load(listData.cardInfoList[position].imgUrl)
            .placeholder(R.mipmap.kz_icon_default)//图片加载出来前，显示的图片
            .into(viewHolder.img_authentication)
        viewHolder.tv_certificate_type.text = listData.cardInfoList[position].cardName
        // Adds one child row per content entry: a card with three entries gets three key/value
        // rows, in list order.
        if (listData.cardInfoList[position].cardContent.size > 0) {

            for (i in 0 until listData.cardInfoList[position].cardContent.size) {
                val childView = LayoutInflater.from(context)
                    .inflate(R.layout.item_item_card_detail, null, false)
                val tv_key = childView.findViewById<TextView>(R.id.tv_key)
                val tv_value = childView.findViewById<TextView>(R.id.tv_value)
                tv_key.text = listData.cardInfoList[position].cardContent[i].key
                tv_value.text = listData.cardInfoList[position].cardContent[i].value
                viewHolder.ll_content.addView(childView)
            }

        } else {
            // With no content entries, a single child row is added with fixed placeholder text in
            // its key field and no value set.
            val childView = LayoutInflater.from(context)
                .inflate(R.layout.item_item_card_detail, null, false)
            val tv_key = childView.findViewById<TextView>(R.id.tv_key)
            tv_key.text = "暂无相关证照信息"
            viewHolder.ll_content.addView(childView)
        }
        // Every newly built row starts collapsed, whatever state the checkbox had for this
        // position before.
        viewHolder.ll_content.visibility = View.GONE
        // The listener is attached after the row is filled, so it reacts only to later toggles of
        // this row's checkbox.
        viewHolder.cb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    viewHolder.ll_content.visibility = View.VISIBLE
                    viewHolder.cb.text = "收起"
                    viewHolder.iv_check.setImageResource(R.drawable.up)
                    // Only values of existing keys change, so editing the map while looping over
                    // it is allowed; with three cards and position 1 checked, the map becomes
                    // {0=false, 1=true, 2=false}.
                    for (i in map) {
                        map[i.key] = i.key == position
                    }
                    // Runs only when a box is checked, not when it is unchecked, and does nothing
                    // while no listener is set.
                    listener?.OnCheckBoxChecked(position)
                } else {
                    viewHolder.cb.text = "展开"
                    viewHolder.ll_content.visibility = View.GONE
                    viewHolder.iv_check.setImageResource(R.drawable.down)
                }

            }

        })
        return view
    }

    /**
     * Holds the views found when a row is inflated and is stored in the row's tag.
     */
    inner class ViewHolder {
        lateinit var tv_certificate_type: TextView
        lateinit var ll_content: LinearLayout
        lateinit var img_authentication: ImageView
        lateinit var cb: CheckBox
        lateinit var iv_check: ImageView
    }

    /**
     * Null until setListener is called; passing null again stops the callbacks.
     */
    private var listener: OnCheckBoxCheckedListener? = null

    fun setListener(listenerVar: OnCheckBoxCheckedListener?) {
        listener = listenerVar
    }

    interface OnCheckBoxCheckedListener {
        fun OnCheckBoxChecked(pos: Int)
    }

}
