/*
 * Builds rounded-rectangle GradientDrawables that are either filled with one color or drawn as an
 * outline in that color.
 */
package com.briverex.hrbzwt.util;

import android.graphics.drawable.GradientDrawable;

public class BgColorUtil  {
    public static GradientDrawable getRoundRectDrawable(int roundRadius,
                                                        int colorRes, boolean solid, int strokeWidth) {
        // The eight values are the x and y radii of each of the four corners, so every corner gets
        // the same circular radius.
        float[] radius = new float[]{roundRadius, roundRadius, roundRadius,
                roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(radius);
        // colorRes is passed to setColor as an ARGB value. A fill of 0 gives a transparent outline
        // shape, and a stroke width of 0 gives a filled shape with no border.
        shape.setColor(solid ? colorRes : 0);
        shape.setStroke(solid ? 0 : strokeWidth, colorRes);
        return shape;
    }
}
