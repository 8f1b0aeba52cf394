/*
 * Holds one constant, TAG, shared by classes in this package.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

/**
 * 人脸检测的公共常量
 */
public class Common {
    public static final String TAG = "FaceDetection";
}
