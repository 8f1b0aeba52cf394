package com.briverex.hrbzwt.hrb_v2.model;

/**
 * 个企通办：一个主题下的事项。与利企服务的事项列表同形（list 里的 ListBean），故沿用 LiQiFuWuModel。
 */
public class GeQiTongBanDetailModel extends LiQiFuWuModel {
}
