/*
 * Stores the arguments of one ContextCompatHelper.renderContent call so it can run later as a
 * (composer, changed) function; the flags it passes come from updateChangedFlags applied to a
 * fixed constant.
 */
package unnamed

class ContentLambda(
    private val enabled: Boolean,
    private val state: ContentState,
    private val style: ContentStyle,
    private val handler: ContentHandler,
    private val label: String,
    private val modifier: ContentModifier?,
    changed: Int
) : Function2<ContentComposer, Int, Unit> {

    override fun invoke(composer: ContentComposer, changed: Int) {
        ContextCompatHelper.renderContent(
            enabled,
            state,
            style,
            handler,
            label,
            modifier,
            composer,
            ContextCompatHelper.updateChangedFlags(196609)
        )
    }
}
