/*
 * Handles clicks for three dialogs by switching on action. Actions 0 and 1 launch
 * SaveSelectionTask or ApplySelectionTask with the HashMap, the clicked index and the ObjectRef,
 * and then store that index in selection. Action 2 is set only by the PaletteOwner constructor and
 * launches SaveRadarColorPaletteAction on the owner's scope with the main dispatcher. target and
 * payload are stored untyped and cast back in onClick, so their runtime types must match the
 * action.
 */
package unnamed

import android.content.DialogInterface
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by three dialogs; [action] selects what a click does.
 */
class DialogClickListener : DialogInterface.OnClickListener {
    @JvmField val action: Int
    @JvmField val selection: Ref.IntRef
    @JvmField val target: Any
    @JvmField val payload: Serializable

    /**
     * Any action other than 0 or 1 goes to the palette branch, which casts target to PaletteOwner
     * and payload to an array of ColorSchemePreset.
     */
    constructor(selection: Ref.IntRef, map: HashMap<*, *>, ref: Ref.ObjectRef<*>, action: Int) {
        this.action = action
        this.selection = selection
        this.target = map
        this.payload = ref
    }

    constructor(owner: PaletteOwner, presets: Array<ColorSchemePreset>, selection: Ref.IntRef) {
        this.action = 2
        this.target = owner
        this.payload = presets as Serializable
        this.selection = selection
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val map = target as HashMap<*, *>
                val ref = payload as Ref.ObjectRef<*>
                CoroutineLauncher.launch(
                    CoroutineScopes.create(CacheDefaults.dispatcher), null, null,
                    SaveSelectionTask(map, which, ref, null), 3
                )
                selection.element = which
            }
            1 -> {
                val map = target as HashMap<*, *>
                val ref = payload as Ref.ObjectRef<*>
                CoroutineLauncher.launch(
                    CoroutineScopes.create(CacheDefaults.dispatcher), null, null,
                    ApplySelectionTask(map, which, ref, null), 3
                )
                selection.element = which
            }
            else -> {
                val owner = target as PaletteOwner
                val presets = payload as Array<ColorSchemePreset>
                val scope = ColorBlendUtils.scopeOf(owner)
                // This branch does not write selection itself; the IntRef is handed to the action
                // together with the presets and the owner.
                CoroutineLauncher.launch(
                    scope, MainDispatcher.instance, null,
                    SaveRadarColorPaletteAction(presets, selection, owner, null), 2
                )
            }
        }
    }
}
