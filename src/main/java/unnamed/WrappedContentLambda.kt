/*
 * Wraps content in a two-argument composable callback that holds a content callback, a screen
 * state and a composable, with the constructor used deciding the behaviour. The two-argument
 * constructor order sets case 0, which renders the content inside a replace group keyed by a fixed
 * number. The four-argument constructor sets case 1, which forwards the same three values to the
 * state's own `renderContent`.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class WrappedContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField
    val caseIndex: Int

    @JvmField
    val content: ContentCallback

    @JvmField
    val state: ScreenState

    @JvmField
    val modifier: ComposableContent

    /**
     * `flags` is accepted but not stored; only this constructor produces case 1.
     */
    constructor(state: ScreenState, content: ContentCallback, modifier: ComposableContent, flags: Int) : super(2) {
        caseIndex = 1
        this.state = state
        this.content = content
        this.modifier = modifier
    }

    constructor(content: ContentCallback, state: ScreenState, modifier: ComposableContent) : super(2) {
        caseIndex = 0
        this.content = content
        this.state = state
        this.modifier = modifier
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                // The composer runs this body only when the second argument is true, which happens
                // unless the low two bits of `changed` equal 2; otherwise it skips to the end of
                // the group.
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The group key is a fixed constant and must stay the same across
                    // compositions; `end(false)` closes this group and must follow `render`.
                    impl.startReplaceGroup(866651995)
                    ContentRenderer.render(content, state.contentState, modifier, impl, 0)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The incoming flags are discarded, and `updateChangedFlags(1)` is passed to
                // `renderContent` in their place.
                state.renderContent(content, modifier, composer, ColorBlendUtils.updateChangedFlags(1))
                return Unit
            }
        }
    }
}
