/*
 * Drives a RecyclerView of cards, one per PersonalBusinessUniversalModel, each with an image
 * fetched by Glide, a title and a content line. onCreateViewHolder inflates the card, and
 * MyViewHolder looks up its views once. onBindViewHolder fills those views for a position and
 * attaches a click listener. A tap opens GeQiTongBanDetailActivity, passing the item's
 * selectoption as "data" and its selectvalue as "title", the same value shown as the card's title.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.activity.GeQiTongBanDetailActivity
import com.briverex.hrbzwt.hrb_v2.model.PersonalBusinessUniversalModel
import com.briverex.hrbzwt.util.http_util.HttpUtil

class GeQiTongBanAdapter(private val context: Context, var spanCount: Int, private val spanSize: Int, private val listData: List<PersonalBusinessUniversalModel>,private val selecttype: String) : RecyclerView.Adapter<GeQiTongBanAdapter.MyViewHolder>() {
    private val imgList: ArrayList<Int> = ArrayList()
    private val title: ArrayList<String> = ArrayList()

    init {
        initData(context)
    }
    private fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_geqitongban_rv, viewGroup, false)

        return MyViewHolder(view)
    }

    /**
     * Reads only the image bounds, since inJustDecodeBounds makes BitmapFactory skip allocating
     * pixels, and returns height over width. A resource 400 wide and 200 tall gives 200 * 1f / 400
     * = 0.5. The 1f forces float division, where plain integer division would give 0.
     */
    private fun getImageWidthHeight(resId: Int): Float {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(context.resources, resId, options)
        return options.outHeight * 1f / options.outWidth
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
      val url =  HttpUtil.getAbsolteWebViewUrl("/"+listData[position].appImgPath)
        Glide.with(context).load(url).into(viewHolder.iv_geqi!!)
        viewHolder.tv_geqi_content!!.text = listData[position].sp_name
        viewHolder.tv_geqi_title!!.text = listData[position].selectvalue
        // The listener is set again on every bind and replaces the one left by the card's previous
        // item, so a reused card opens the detail for the item it now shows.
        viewHolder.itemViewHolder.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
              val intent=  Intent(context,GeQiTongBanDetailActivity::class.java)
                intent.putExtra("data",listData[position].selectoption)
                intent.putExtra("title",listData[position].selectvalue)
                context.startActivity(intent)
            }
        })


    }

    override fun getItemCount(): Int = listData.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemViewHolder: View=itemView
        var iv_geqi: ImageView? = itemView.findViewById(R.id.iv_geqi)
        var tv_geqi_title: TextView? = itemView.findViewById(R.id.tv_geqi_title)
        var tv_geqi_content: TextView? = itemView.findViewById(R.id.tv_geqi_content)

    }

    private fun initData(context: Context) {

    }
}
