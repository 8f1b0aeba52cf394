/*
 * Opens WorkGuideActivity for a tapped hot-service row. It passes fixed extras plus the clicked
 * model's process key, approval object and online flag.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity

class HotProjectItemClickListener ( val callback: HotProjectDatasCallback) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(callback.fragment.context, WorkGuideActivity::class.java)
        intent.putExtra("webview", "bszn")
        intent.putExtra("tag", "pro")
        // Position indexes the same list the adapter was built from, read through the callback's
        // shared Ref.
        intent.putExtra("flowkey", callback.lawsModelList.element!![position].processKey)
        intent.putExtra("departmentId", "")
        intent.putExtra("sp_object", callback.lawsModelList.element!![position].sp_object)
        intent.putExtra("online", callback.lawsModelList.element!![position].online_handle)
        callback.fragment.activity!!.startActivity(intent)
    }
}
