/*
 * Enables the entry only when it is not disabled and condition returns true; condition is not
 * called when disabled.
 */
package unnamed

class PreferenceEnabledSetter(
    val disabled: Boolean,
    val condition: () -> Boolean
) : (PreferenceScreenHolder) -> Unit {

    override fun invoke(entry: PreferenceScreenHolder) {
        entry.setEnabled(!disabled && condition())
    }
}
