package com.beltalia.michael.weather.genai

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.GeminiRepository

/** The AI generation through GeminiRepository, on the Firebase AI stand-in (stubs/src/com/google/firebase/ai). */
@RunWith(RobolectricTestRunner::class)
class AiSummaryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun firebase() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
        }
    }

    private fun remoteDefaults(values: Map<String, Any>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (task.isComplete) break
            Thread.sleep(10)
        }
    }

    private val prompt = """
        |Please summarize the forecast for this day in max 2-3 sentences.
        |Data: {"day":{"temperatureMax":"24°","rainAmount":"0.2 mm"}}
        |Some considerations: 
        """.trimMargin()

    @Test
    fun theDaySummaryIsTheModelsAnswerToThePromptTrimmed() {
        remoteDefaults(mapOf("use_remote_gemini_model" to false))

        val summary = runBlocking { GeminiRepository(context).generateText(prompt, false) }

        assertEquals("temperatureMax: 24°. rainAmount: 0.2 mm.", summary)
    }

    @Test
    fun aFailedGenerationGivesNoSummary() {
        // The remote model is switched on without a name: the model asked for does not exist.
        remoteDefaults(mapOf("use_remote_gemini_model" to true, "gemini_model" to ""))

        assertNull(runBlocking { GeminiRepository(context).generateText(prompt, true) })
    }
}
