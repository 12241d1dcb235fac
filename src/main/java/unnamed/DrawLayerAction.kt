/*
 * Packs two unrelated callbacks into one Function1 whose behaviour is fixed by the mode each
 * constructor stores. The generic slots are cast back by position in invoke, so each constructor's
 * argument order must match those casts. Mode 0 draws into a DrawingScope shifted to the bounds'
 * origin and undoes each transform change in finally blocks. Mode 1 forwards a frame time to
 * AnimationRunner.doFrame.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Callback with two behaviours chosen by [mode]: 0 draws an outline path and a slightly
 * enlarged path into a drawing scope, 1 runs one animation frame for the given frame time.
 */
class DrawLayerAction private constructor(
    val mode: Int,
    val first: Any?,
    val amount: Float,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function1<Any?, Unit> {

    constructor(
        scopeRef: Ref.ObjectRef<*>,
        durationScale: Float,
        animation: FrameAnimation,
        state: AnimatedValue,
        block: Function1<*, *>
    ) : this(1, scopeRef, durationScale, animation, state, block)

    /**
     * strokeWidth goes into amount, so that one Float slot holds the stroke width here and the
     * duration scale in the constructor above.
     */
    constructor(
        bounds: RectBounds,
        outline: PathOutline,
        brush: PaintBrush,
        strokeWidth: Float,
        path: ShapePath
    ) : this(0, bounds, strokeWidth, outline, brush, path)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val bounds = first as RectBounds
                val outline = second as PathOutline
                val brush = third as PaintBrush
                val strokeWidth = amount
                val path = fourth as ShapePath
                val drawScope = arg as DrawingScope
                // Negating the bounds origin maps bounds.left and bounds.top to zero; the outer
                // finally translates back by the same amounts.
                val dx = -bounds.left
                val dy = -bounds.top
                (drawScope.drawingContext().transform as CanvasTransform).translate(dx, dy)
                try {
                    drawScope.drawPath(outline.path, brush, style = StrokeStyle(strokeWidth * 2.0f))
                    // Scale so the path grows by one unit in each dimension, about the center
                    val scaleX = (Float.fromBits((drawScope.size() shr 32).toInt()) + 1.0f) /
                        Float.fromBits((drawScope.size() shr 32).toInt())
                    // size() packs the width's float bits in the high 32 bits and the height's in
                    // the low 32, so a height of 50 gives scaleY = 51 / 50 = 1.02.
                    val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + 1.0f) /
                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                    val center = drawScope.center()
                    val context = drawScope.drawingContext()
                    // The context size is saved and reset next to the canvas restore, both in
                    // finally, so a throwing drawPath leaves no scale behind.
                    val previousSize = context.size()
                    context.canvas().save()
                    try {
                        (context.transform as CanvasTransform).scale(scaleX, scaleY, center)
                        drawScope.drawPath(path, brush)
                    } finally {
                        context.canvas().restore()
                        context.resize(previousSize)
                    }
                } finally {
                    (drawScope.drawingContext().transform as CanvasTransform).translate(-dx, -dy)
                }
            }
            else -> {
                val scopeRef = first as Ref.ObjectRef<*>
                val animation = second as FrameAnimation
                val state = third as AnimatedValue
                @Suppress("UNCHECKED_CAST")
                val block = fourth as Function1<Any?, Unit>
                // In mode 1 the argument must be a Long frame time and scopeRef must already hold
                // an AnimationFrameScope, or the cast or the !! throws.
                val frameTime = arg as Long
                AnimationRunner.doFrame(
                    scopeRef.element!! as AnimationFrameScope,
                    frameTime,
                    amount,
                    animation,
                    state,
                    block
                )
            }
        }
    }
}
