/*
 * Mutable holder for one recorded clip. Nothing checks the values, and unset fields keep Java
 * defaults: a null path and 0 for time and camera position.
 */
package com.briverex.hrbzwt.service.letpi.model;

/**
 * 一段录制的视频：文件路径、时长（毫秒）和所用摄像头
 */
public class VideoNewBean {
    private String path;
    private int time;
    private int cameraPosition;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(int cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
