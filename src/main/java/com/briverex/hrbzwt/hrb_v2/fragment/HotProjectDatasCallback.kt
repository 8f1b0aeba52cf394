/*
 * Handles the hot-service list response. It stores the results in both a shared Ref and the
 * fragment. Then it binds the list view's adapter and item clicks, or shows a toast when the list
 * is empty.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import com.briverex.hrbzwt.homepage.model.HotServiceModel
import com.briverex.hrbzwt.hrb_v2.adapter.HotServiceAdapterKt
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Response

class HotProjectDatasCallback ( val fragment: YsjIndexFragment2,  val lawsModelList: Ref.ObjectRef<List<HotServiceModel>>) : JsonCallback<BaseModel<List<HotServiceModel>>>() {
    override fun onSuccess(listBaseModel: BaseModel<List<HotServiceModel>>, call: Call, response: Response) {
        // HotProjectItemClickListener reads this Ref later to map a clicked position to its model.
        lawsModelList.element = listBaseModel.results
        fragment.lawsModelListLocal = listBaseModel.results
        if (lawsModelList.element!!.isNotEmpty()) {
            // If the fragment has no context, the method returns without binding anything.
            fragment.listViewKt.adapter = HotServiceAdapterKt(fragment.context ?: return, lawsModelList.element!!)
            fragment.listViewKt.setOnItemClickListener(HotProjectItemClickListener(this))
        } else {
            ToastUtil.showToast("没有更多数据了")
        }

    }
}
