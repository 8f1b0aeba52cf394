/*
 * Shows each ProfitCompanyModel in listData as a row with its service_name and an image loaded by
 * Glide. A fresh layout and ViewHolder are created only when convertView is null. Otherwise the
 * holder is taken back from the view's tag, and the row is rebound.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.ProfitCompanyModel
import com.briverex.hrbzwt.util.http_util.HttpUtil

class ProfitCompanyListAdapter (val context: Context, val listData: List<ProfitCompanyModel>) : BaseAdapter(){
    override fun getItem(position: Int): Any = listData[position]

    override fun getCount() = listData.size


    override fun getItemId(position: Int) =  position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val holder:ViewHolder
        if (convertView==null){
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_profit_list, null, false)
            holder.tv_name = view.findViewById(R.id.tv_name)
            holder.iv_img = view.findViewById(R.id.iv_img)
            view.tag = holder
        }else{
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.tv_name.text = listData[position].service_name
        // A leading slash is added to appImgPath before HttpUtil makes it an absolute URL, and the
        // lqfw_b mipmap is shown if loading fails. Calling into() on a reused ImageView replaces
        // its earlier request, so a recycled row does not keep a stale image.
        Glide.with(context).load(HttpUtil.getAbsolteWebViewUrl("/${listData[position].appImgPath}"))
                .error(R.mipmap.lqfw_b).into(holder.iv_img)
        return view
    }


    inner class ViewHolder{
        lateinit var tv_name: TextView
        lateinit var iv_img:ImageView

    }



}
