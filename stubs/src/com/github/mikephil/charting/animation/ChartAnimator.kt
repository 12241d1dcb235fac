/*
 * Stand-in for MPAndroidChart's ChartAnimator (the chart library is not served here): the phase the
 * renderer scales the bars' heights by; this stand-in does not animate, so the phase stays 1.
 */
package com.github.mikephil.charting.animation

class ChartAnimator {
    var phaseY = 1f
}
