/*
 * Stand-in for MPAndroidChart's ViewPortHandler (the chart library is not served here): the area
 * of the chart the data is drawn in, set by the chart before each draw.
 */
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()
}
