package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's bottom sheets: a Material bottom sheet dialog fragment. */
abstract class BottomSheetBase : BottomSheetDialogFragment()
