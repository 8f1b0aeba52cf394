/* Plain stand-in for the MNNKit face detector (see actor.FaceDetector): image flips. */
package com.alibaba.android.mnnkit.entity;

public enum MNNFlipType {
    FLIP_NONE, FLIP_X, FLIP_Y, FLIP_XY
}
