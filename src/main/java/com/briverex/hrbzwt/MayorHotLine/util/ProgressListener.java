/*
 * Callback through which upload code reports how many bytes have been written so far.
 */
package com.briverex.hrbzwt.MayorHotLine.util;

/**
 * 用于更新文件上传进度
 */
public interface ProgressListener {
	void transferred(long transferedBytes);
}
