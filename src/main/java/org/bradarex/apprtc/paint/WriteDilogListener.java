/*
 * Wraps the nested callback interface that is called when signature drawing finishes.
 */
package org.bradarex.apprtc.paint;

public class WriteDilogListener {
    public interface WriteDialogListener {
        //签字画板回调，对字的文件进行处理
        void onPaintDone(Object object);
    }
}
