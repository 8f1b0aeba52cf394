package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.hrb_v2.model.VoiceSearchResultModel

/**
 * 语音搜索结果：每行一个事项名称。
 */
class VoiceResultAdapter(context: Context, val model: VoiceSearchResultModel) :
        SelectNameAdapter<VoiceSearchResultModel.ListBean>(context, model.list, { it.powerNameChn })
