/*
 * Holds four mutable drawing objects for a border, each null until set.
 */
package unnamed

data class BorderCache(
    var imageBitmap: BitmapImage? = null,
    var canvas: DrawingCanvas? = null,
    var canvasDrawScope: CanvasScope? = null,
    var borderPath: OutlinePath? = null,
)
