/*
 * Classifies text with a platform TextClassifier, skipping the call when the same text and
 * selection match the cached result, and storing the latest result in a state flow under a mutex.
 * Default locales come from localePreferences when present, otherwise from the first current
 * default locale.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextClassificationHelper(
    private val coroutineContext: CoroutineContext,
    private val context: Context,
    private val scope: ClassifierScope,
    private val localePreferences: LocalePreferences?
) : TextClassificationApi {
    private val mutex = Mutex()
    private val cachedResult = MutableStateFlow<TextClassificationResult?>(null)
    private val lock = Any()

    /**
     * Must be assigned before it is read, or access throws; classifyTextCached uses its own
     * parameter instead.
     */
    lateinit var textClassifier: TextClassifier

    private suspend fun classifyTextCached(
        text: CharSequence,
        selection: Long,
        textClassifier: TextClassifier
    ) {
        // The mutex is released before classifyText runs, so concurrent calls with the same input
        // may both classify and the later write wins.
        mutex.withLock {
            cachedResult.value?.takeIf { result ->
                // Nothing to do when this text and selection were already classified
                selection.isSame(result.selection) && text == result.text
            }?.apply {
                // Non-local return leaves classifyTextCached; withLock still releases the mutex.
                return
            }
        }

        val result = textClassifier.classifyText(
            TextClassification.Request.Builder(text, selection.start, selection.end)
                .setDefaultLocales(buildLocales())
                .build()
        )

        mutex.withLock {
            cachedResult.value = TextClassificationResult(text, selection, result)
        }
    }

    private fun buildLocales(): LocaleList {
        val ksLocales = localePreferences
        return if (ksLocales != null) {
            val locales = ksLocales.map { it.locale }.toTypedArray()
            return LocaleList(*locales)
        } else {
            // Takes only the first current locale, so an empty list throws
            // IndexOutOfBoundsException.
            LocaleList(LocaleDefaults.instance.current().localesUnsafe[0].locale)
        }
    }
}
