/*
 * Replacement for the GifView library, which no registry serves: shows the given image resource.
 */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a still image; the library's GifView plays the animation.
     */
    public void setGifImage(int resId) {
        setImageResource(resId);
    }
}
