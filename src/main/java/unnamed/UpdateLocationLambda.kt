/*
 * Holds two suspend steps. One starts an anchor animation from a computed offset. The other
 * fetches a text classification range and applies it as the selection if nothing changed in the
 * meantime.
 */
package unnamed

suspend fun applyAnimation(target: AnchorTarget, node: SwipeAnchorNode, spec: DecaySpec, timestamp: Long, parentJob: ParentJob, scope: AnimationScope) {
    val target = target
    target.offset = node.computeAnimationDelta(spec, timestamp)
    val callback = UiCallback(node, target, parentJob, scope)
    val lambda = AnimationLambda(node, target, spec, 5)
    target.animate(callback, lambda)
}

suspend fun updateSelection(api: TextClassificationApi, text: String, timestamp: Long, current: SelectionValue, manager: SelectionManager, callback: UpdateCallback) {
    val helper = api as TextClassificationHelper
    val l = timestamp
    // No classification is requested for empty text or a collapsed selection, which leaves fetched
    // null and skips the update.
    val fetched = if (text.length == 0 || SelectionValue.isCollapsed(l)) {
        null
    } else {
        val classify = ClassifyCallable(text, l, helper, null)
        CoroutineLauncher.runWithContext(helper.coroutineContext, HelperTaskLambda(helper, classify, null, 10))
    }
    val result = fetched as SelectionValue?
    if (result != null) {
        val packed = result.value
        // The result packs the start in the high 32 bits and the end in the low 32:
        // 0x0000000300000007 gives 3 and 7 before toIndex maps them.
        val range = UpgradeHelper.packRange(
            callback.toIndex((packed shr 32).toInt()),
            callback.toIndex((packed and 4294967295L).toInt())
        )
        // Applies the range only if it differs from current, the text is unchanged and callback is
        // still the manager's, so a stale result is dropped.
        if (!SelectionValue.rangeEquals(current, range) && manager.currentState().value.text == text && callback === manager.updateCallback) {
            manager.onValueChange(SelectionManager.withSelection(manager.currentState().value, range))
            manager.appliedSelection = SelectionValue(range)
        }
    }
}
