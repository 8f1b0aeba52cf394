/*
 * Builds a home tab with a two-image banner, a flipper cycling ten generated news items, and eight
 * tappable tiles. initViews runs from onCreateView. It binds the lateinit views, registers this
 * fragment as the single click listener for every tile, and starts both the banner and the
 * flipper. onClick then routes by view id. Three tiles go to the login screen unless U.isLogin()
 * is true, three open WebviewActivity with a URL extra, and two start native screens directly.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WebviewActivity
import com.briverex.hrbzwt.homepage.convenient_payment.activity.ConvenientPaymentActivity
import com.briverex.hrbzwt.hrb_v2.activity.HotProjectActivity
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.service.activity.AccumulationMainActivity
import com.briverex.hrbzwt.service.activity.BDCRegiseterActivity
import com.briverex.hrbzwt.service.activity.ExemptionOfVehicleInspectionLicenceActivity
import com.briverex.hrbzwt.util.U
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

class YsjIndexFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned only in initViews, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bannerView: Banner

    lateinit var flipper: ViewFlipper

    /**
     * Tile containers, all bound in initViews and sharing this fragment's onClick, which tells
     * them apart by view id.
     */
    lateinit var ll_btn_d: LinearLayout
    lateinit var ll_btn_c: LinearLayout
    lateinit var ll_bmfw_a: LinearLayout
    lateinit var ll_bmfw_b: LinearLayout
    lateinit var ll_bmfw_e: LinearLayout
    lateinit var ll_zxfw_c: LinearLayout
    lateinit var ll_bmfw_h: LinearLayout
    lateinit var ll_bmfw_g: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent and attachToRoot false, the layout is inflated unattached, and the
        // returned view is attached by the fragment machinery.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_ysj_index, null, false)
        // Must run before returning so every lateinit field is set before any click or banner
        // callback can reach it.
        initViews(view)
        return view
    }

    private fun initViews(view: View) {

        bannerView = view.findViewById(R.id.banner)
        flipper = view.findViewById(R.id.flipper)
        ll_btn_d = view.findViewById(R.id.ll_btn_d)
        ll_btn_c = view.findViewById(R.id.ll_btn_c)
        ll_bmfw_a = view.findViewById(R.id.ll_bmfw_a)
        ll_bmfw_b = view.findViewById(R.id.ll_bmfw_b)
        ll_bmfw_e = view.findViewById(R.id.ll_bmfw_e)
        ll_zxfw_c = view.findViewById(R.id.ll_zxfw_c)
        ll_bmfw_h = view.findViewById(R.id.ll_bmfw_h)
        ll_bmfw_g = view.findViewById(R.id.ll_bmfw_g)

        ll_btn_c.setOnClickListener(this)
        ll_btn_d.setOnClickListener(this)
        ll_bmfw_a.setOnClickListener(this)
        ll_bmfw_b.setOnClickListener(this)
        ll_bmfw_e.setOnClickListener(this)
        ll_zxfw_c.setOnClickListener(this)
        ll_bmfw_h.setOnClickListener(this)
        ll_bmfw_g.setOnClickListener(this)


        // The entries are Int drawable ids, and each one reaches GlideImageLoader.displayImage as
        // its path argument.
        val imgList = listOf(R.mipmap.banner_top, R.mipmap.hebyx_a)
        bannerView.setImageLoader(GlideImageLoader())
        bannerView.setImages(imgList)
        bannerView.start()
        // Only position 1, the second image, reacts by opening a web page. Any other position,
        // including 0, does nothing.
        bannerView.setOnBannerListener { position ->
            if (position == 1) {
                val intent = Intent(context, WebviewActivity::class.java)
                intent.putExtra("url", "http://www.hrblyj.com.cn/home.do?event=init")
                startActivity(intent)
            }
        }

        // Fills the flipper with ten placeholder news items.
        for (i in 0 until 10) {
            // Each item is inflated fresh with no parent, then added, so the flipper ends up
            // holding ten separate child views.
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_flipper, null, false)
            val tv1 = itemView.findViewById<TextView>(R.id.tv_flipper_title)
            val tv2 = itemView.findViewById<TextView>(R.id.tv_flipper_content)
            // i runs from 0 to 9, so the items are numbered 0 through 9, and the title and content
            // show the same text.
            tv1.text = "这是第" + i + " 条新闻"
            tv2.text = "这是第" + i + " 条新闻"
            flipper.addView(itemView)
        }
        // Cycles through the children in the order they were added above.
        flipper.startFlipping()
    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is passed. Each tile id maps to one branch, and any other id
        // matches nothing, so the click has no effect.
        when (v!!.id) {
            R.id.ll_btn_c -> {
                val intent2 = Intent(context, ConvenientPaymentActivity::class.java)
                // This branch starts the activity through the host context, and context!! throws
                // if the fragment is not attached.
                context!!.startActivity(intent2)
            }
            R.id.ll_btn_d -> {
                startActivity(Intent(context, HotProjectActivity::class.java))
            }
            R.id.ll_bmfw_a -> {
                // Login-gated tiles send the user to LoginActivity in place of the target screen
                // whenever U.isLogin() returns false.
                if (!U.isLogin()) {
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    startActivity(Intent(context, AccumulationMainActivity::class.java))
                }
            }
            R.id.ll_bmfw_b -> {
                if (!U.isLogin()) {
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    startActivity(Intent(context, BDCRegiseterActivity::class.java))
                }
            }
            R.id.ll_bmfw_e -> {
                if (!U.isLogin()) {
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    startActivity(Intent(context, ExemptionOfVehicleInspectionLicenceActivity::class.java))
                }
            }
            R.id.ll_zxfw_c -> {
                // Web tiles open WebviewActivity with the page address under the "url" extra key,
                // the same key the banner click uses.
                val intent = Intent(context, WebviewActivity::class.java)
                intent.putExtra("url", "http://www.hrbedu.gov.cn/")
                startActivity(intent)
            }
            R.id.ll_bmfw_h -> {
                val intent = Intent(context, WebviewActivity::class.java)
                intent.putExtra("url", "https://hl.122.gov.cn/views/inquiry.html")
                startActivity(intent)
            }
            R.id.ll_bmfw_g -> {
                val intent = Intent(context, WebviewActivity::class.java)
                intent.putExtra("url", "http://www.harbin.gov.cn/col/col15964/index.html")
                startActivity(intent)
            }
        }
    }

    /**
     * Glide loads whatever path the banner supplies, here the Int resource ids from imgList, using
     * the context passed in rather than the fragment's.
     */
    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context).load(path).into(imageView)
        }
    }
}
