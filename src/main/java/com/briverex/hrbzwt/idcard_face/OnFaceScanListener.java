/*
 * Declares four callbacks; only onFaceScanSuccess carries data, a uid and an access_token.
 */
package com.briverex.hrbzwt.idcard_face;

/**
 * 刷脸登录的结果回调
 */
public interface OnFaceScanListener {
    void onFaceScan();

    void onFaceScanError(String msg);

    void onFaceScanSuccess(String uid, String access_token);

    void onFaceScanFail(String msg);
}
