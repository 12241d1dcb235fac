/*
 * Fills an Android ViewStructure for autofill from one semantics node. It reads the node's own
 * properties, applying some at once and keeping the rest in locals. If the node merges
 * descendants, it folds their properties into a copy by walking a stack, and reads disabled state
 * and text from that merged set. It then sets ids, autofill type and value, hints, checked state,
 * sensitivity, visibility and class name, and registers a ViewStructureCallback under the node's
 * semanticsId.
 */
package unnamed

import android.os.Build
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillStructureWriter {

    @JvmStatic
    fun populateAutofillStructure(
        viewStructure: ViewStructure,
        rootNode: SemanticsEntity,
        autofillId: AutofillId,
        packageName: String,
        autofillCallbacks: AutofillCallbacks
    ) {
        // The cast throws ClassCastException if rootNode is not a ScrollListener.
        val node = rootNode as ScrollListener
        // Starts as true, so the data counts as sensitive unless the node sets sensitiveData to
        // false.
        var isSensitiveData = true
        var dataType: AutofillDataType? = null
        var isEditable = false
        var toggleState: ToggleState? = null
        var editableText: TextValue? = null
        var autofillValue: AutofillValueHolder? = null
        var hints: AutofillHints? = null
        var isSelected: Boolean? = null
        var role: RoleHolder? = null
        var isPassword = false
        var maxTextLength: Int? = null

        // 1. Read the node's own properties; some of them are applied to the structure right away
        node.semanticsConfig()?.properties?.forEach { key, value ->
            when (key) {
                SemanticsKeys.dataType -> dataType = value as AutofillDataType
                SemanticsKeys.contentDescription -> {
                    // Only the first entry of the description list is used, and nothing is set
                    // when it is null.
                    val labelText = CollectionUtils.firstOrNull(value as List<*>) as String?
                    if (labelText != null) {
                        viewStructure.setContentDescription(labelText)
                    }
                }
                SemanticsKeys.hints -> hints = value as AutofillHints
                SemanticsKeys.autofillValue -> autofillValue = value as AutofillValueHolder
                SemanticsKeys.editableText -> editableText = value as TextValue
                SemanticsKeys.focused -> viewStructure.setFocused(value as Boolean)
                SemanticsKeys.maxTextLength -> maxTextLength = value as Int
                // The key being present is enough to mark a password; its value is not read.
                SemanticsKeys.password -> isPassword = true
                SemanticsKeys.sensitiveData -> isSensitiveData = value as Boolean
                SemanticsKeys.role -> role = value as RoleHolder
                SemanticsKeys.selected -> isSelected = value as Boolean
                SemanticsKeys.toggleState -> toggleState = value as ToggleState
                SemanticsActionKeys.onClick -> viewStructure.setClickable(true)
                SemanticsActionKeys.onLongClick -> viewStructure.setLongClickable(true)
                SemanticsActionKeys.requestFocus -> viewStructure.setFocusable(true)
                SemanticsActionKeys.setText -> isEditable = true
            }
        }

        // 2. Merge properties from all descendants with merging descendants
        var descendantSemanticsNode = node.semanticsConfig()
        if (descendantSemanticsNode != null && descendantSemanticsNode.isMergingDescendants && !descendantSemanticsNode.isClearingSemantics) {
            // Merging into a copy leaves the node's own config unchanged.
            descendantSemanticsNode = descendantSemanticsNode.copy()
            val queue = NodeStack(((node.children() as ChildList).content as NodeVector).size)
            queue.addAll(node.children())
            while (queue.isNotEmpty()) {
                // Popping from the end makes this a depth-first walk.
                val descendant = queue.removeAt(queue.size - 1) as ScrollListener
                val currentDescendantSemanticsNode = descendant.semanticsConfig()
                // A descendant that merges its own descendants is skipped along with its whole
                // subtree. A clearing descendant is merged, but its children are not pushed.
                if (currentDescendantSemanticsNode != null && !currentDescendantSemanticsNode.isMergingDescendants) {
                    descendantSemanticsNode.mergeChild(currentDescendantSemanticsNode)
                    if (!currentDescendantSemanticsNode.isClearingSemantics) {
                        queue.addAll(descendant.children())
                    }
                }
            }
        }

        // 3. Extract properties from the (potentially merged) semantics node
        var textToSet: List<*>? = null
        // Reading disabled and text from the merged set lets a child's text or disabled state show
        // on this node. With a null config, neither is set.
        descendantSemanticsNode?.properties?.forEach { key, value ->
            when (key) {
                SemanticsKeys.disabled -> viewStructure.setEnabled(false)
                SemanticsKeys.text -> textToSet = value as List<*>
            }
        }

        // 4. Set the properties on the ViewStructure
        val virtualViewId = (if (node.attachedOwner() == null) null else node.semanticsId) ?: -1
        viewStructure.setAutofillId(autofillId, virtualViewId)
        viewStructure.setId(virtualViewId, packageName, null, null)

        // An explicit dataType wins; otherwise editable gives 1 and a toggleState gives 2.
        // Example: an editable node that also has a toggleState gets 1.
        val autofillType: Int? = dataType?.type ?: when {
            isEditable -> 1
            toggleState != null -> 2
            else -> null
        }
        autofillType?.let { viewStructure.setAutofillType(it) }

        editableText?.let {
            var text = it.text
            // Cut long values to 5000 chars without splitting a surrogate pair
            if (text.length > 5000) {
                // Example: a 6000-char text with a high surrogate at index 4999 and a low one at
                // 5000 is cut with 4999 instead of 5000.
                text = if (Character.isHighSurrogate(text[4999]) && Character.isLowSurrogate(text[5000])) {
                    StringUtils.truncate(4999, text)
                } else {
                    StringUtils.truncate(5000, text)
                }
            }
            viewStructure.setAutofillValue(AutofillValue.forText(text))
        }
        // Set after the editable text, so an explicit autofillValue replaces it when both are
        // present.
        autofillValue?.let { viewStructure.setAutofillValue(it.value) }
        hints?.let {
            val hintsArray = ContentTypeUtils.toHints(it)
            if (hintsArray != null) {
                viewStructure.setAutofillHints(hintsArray)
            }
        }
        autofillCallbacks.structureCallbacks.put(node.semanticsId, ViewStructureCallback(viewStructure))

        isSelected?.let { viewStructure.setSelected(it) }
        // toggleState takes precedence over isSelected. Selection makes the node checkable only
        // when the role value isn't 4. Example: toggleState Off gives checkable and unchecked.
        if (toggleState != null) {
            viewStructure.setCheckable(true)
            viewStructure.setChecked(toggleState == ToggleState.On)
        } else if (isSelected != null && role?.value != 4) {
            viewStructure.setCheckable(true)
            viewStructure.setChecked(isSelected == true)
        }

        val passwordHint = ContentTypeUtils.toHints(ContentTypes.password).first()
        // A password key or the password hint among the hints makes a password field, and either
        // one forces the data sensitive even if sensitiveData was false.
        val hasPasswordHint = hints?.let { ContentTypeUtils.toHints(it) }?.contains(passwordHint) == true
        val isPasswordField = isPassword || hasPasswordHint
        viewStructure.setDataIsSensitive(isPasswordField || isSensitiveData)
        // 0 = visible, 4 = invisible
        viewStructure.setVisibility(if (!node.nodes.outerCoordinator.isTransparent()) 0 else 4)

        // Each item's text is added through appendWithChar with '\n', and the result becomes the
        // node's text under a TextView class name.
        textToSet?.let { list ->
            var textToSetString = ""
            for (index in 0 until list.size) {
                val item = list[index] as TextValue
                textToSetString = CommonUtils.appendWithChar(StringBuilder(textToSetString), item.text, '\n')
            }
            viewStructure.setText(textToSetString)
            viewStructure.setClassName("android.widget.TextView")
        }
        // Only leaf nodes take a class name from the role, and it replaces TextView; the EditText
        // name below replaces both.
        if ((node.children() as ChildList).isEmpty()) {
            role?.let { roleHolder ->
                SerializationUtils.roleClassName(roleHolder.value)?.let { viewStructure.setClassName(it) }
            }
        }
        if (isEditable) {
            viewStructure.setClassName("android.widget.EditText")
            // ViewStructure.setMaxTextLength exists only from API 28.
            if (Build.VERSION.SDK_INT >= 28) {
                maxTextLength?.let { viewStructure.setMaxTextLength(it) }
            }
            if (isPasswordField) {
                // Text input with the password variation
                viewStructure.setInputType(129)
            }
        }
    }
}
