/*
 * Working replacement for the Anko view properties used here (anko is not served by a registry):
 * an ImageView's bitmap as a property.
 */
package org.jetbrains.anko

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

/**
 * The getter works here, giving null unless a BitmapDrawable is shown; Anko's property has no
 * usable getter.
 */
var ImageView.imageBitmap: Bitmap?
    get() = (drawable as? BitmapDrawable)?.bitmap
    set(value) = setImageBitmap(value)
