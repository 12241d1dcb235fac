/*
 * Stand-in for MPAndroidChart's Utils (the chart library is not served here): only the
 * conversion of density-independent pixels to pixels that the app calls.
 */
package com.github.mikephil.charting.utils

import android.content.res.Resources

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
