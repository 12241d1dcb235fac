package unnamed

import androidx.compose.runtime.Composer

/** Default composable contents the app's composables fall back on. */
object DefaultLambdas {
    /** The empty actions slot of SectionHeaderRow. */
    @JvmField val emptyContent: Function2<Composer, Int, Unit> = { _, _ -> }
}
