/*
 * Turns a key code into a row selection change on a KeyInputHandler, or a compute call for code 2.
 */
package unnamed

internal suspend fun KeyInputHandler.moveCursor(keyInfo: Int) {
    when (keyInfo) {
        0 -> {
            // Steps up only while the new row stays at or above zero.
            if (currentRow - 1 >= 0) updateRowSelection(currentRow - 1)
        }
        1 -> {
            if (currentRow + 1 < rowCount) updateRowSelection(currentRow + 1)
        }
        2 -> {
            compute(UpdatePriority.Default, ComputeBlock(2, null, 6))
        }
        3 -> updateRowSelection(currentRow + 1)
        4 -> updateRowSelection(1)
        5 -> updateRowSelection(2)
        6 -> updateRowSelection(3)
        else -> {
            updateRowSelection(3)
        }
    }
}
