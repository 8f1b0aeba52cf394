package com.briverex.hrbzwt.service.letpi.model;

/**
 * 一次录像的所有分段
 */
public class VideoNewParentBean {
}
