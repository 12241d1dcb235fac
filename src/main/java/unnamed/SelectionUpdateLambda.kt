/*
 * Runs whenever a text field receives new layout coordinates. It stores them on the selection
 * state and on the layout proxy. When the field is interactive, it shows or hides the toolbar and
 * the selection handles according to the current handle mode. It then syncs the selection and, if
 * an input session is active, pushes fresh text-layout geometry to the platform input session.
 */
package unnamed

import kotlin.Unit

class SelectionUpdateLambda(
    val state: SelectionState,
    val interactive: Boolean,
    val coordinator: CoordinatorHolder,
    val selectionManager: SelectionManager,
    val selectableInfo: SelectableInfo,
    val updater: SelectionUpdater
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val selectionState = state
        // Keeps the cursor-handle state holder itself, so the assignments further down write into
        // it.
        val cursorHandle = selectionState.showCursorHandle
        // The argument must be a LayoutCoordinatesRef, or this cast throws.
        selectionState.layoutCoordinates = (it as LayoutCoordinatesRef)
        val layoutProxy = selectionState.layoutProxy()
        if (layoutProxy != null) {
            layoutProxy.innerCoordinates = it
        }
        if (interactive) {
            if (selectionState.handleState() == SelectionMode.Selection) {
                // The toolbar is shown only when both the field and the window have focus, and
                // coordinator must be a CoordinatorHolderImpl.
                if (selectionState.focused.value && (coordinator as CoordinatorHolderImpl).windowFocused.value as Boolean) {
                    selectionManager.showToolbar()
                } else {
                    selectionManager.hideToolbar()
                }
                selectionState.showStartHandle.value = ViewUtils.isHandleVisible(
                    selectionManager,
                    true
                )
                selectionState.showEndHandle.value = ViewUtils.isHandleVisible(
                    selectionManager,
                    false
                )
                // In selection mode the cursor handle tracks whether the selection is collapsed.
                cursorHandle.value =
                    SelectionValue.isCollapsed(
                        selectableInfo.selection
                    )
            } else if (selectionState.handleState() == SelectionMode.Cursor) {
                // In cursor mode only the cursor handle visibility is updated; any other mode
                // changes no handle or toolbar state.
                cursorHandle.value =
                    ViewUtils.isHandleVisible(
                        selectionManager,
                        true
                    )
            }
            // Runs in every handle mode as long as the field is interactive.
            SelectionSync.sync(
                selectionState,
                selectableInfo,
                updater
            )
            val proxy = selectionState.layoutProxy()
            if (proxy != null) {
                val session = selectionState.inputSession
                // Geometry is sent only when there is a session, input is active, the inner
                // coordinates are attached and decoration coordinates exist; if any of these is
                // missing, nothing is sent.
                if (session != null && selectionState.isInputActive()) {
                    val inner = proxy.innerCoordinates
                    if (inner != null && inner.isAttached()) {
                        val decoration = proxy.decorationCoordinates
                        if (decoration != null) {
                            val textLayout = proxy.textLayout
                            val positionProvider = PositionProvider(
                                inner,
                                7
                            )
                            val innerBounds = AnchorBounds.of(inner)
                            // Gives the decoration bounds in the inner coordinate space, so both
                            // rectangles share one origin.
                            val decorationBounds = inner.localBoundingBoxOf(
                                decoration,
                                false
                            )

                            // Only the session the service holds as current gets the update, so a
                            // session that has been replaced receives nothing.
                            if (session.service.currentSession.get() == session) {
                                session.platformSession.updateTextLayoutResult(
                                    selectableInfo,
                                    updater,
                                    textLayout,
                                    positionProvider,
                                    innerBounds,
                                    decorationBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
