/*
 * Sends text prompts to Gemini models through Firebase AI and returns the trimmed reply text. The
 * constructor builds two models with the same sampling and safety settings, and each reads its
 * model name from remote config at that moment, so a config change after construction has no
 * effect on the models. generateText picks one of the two models by the premium flag, sends a
 * single text part and logs the prompt, the result and the token usage. Any exception is logged
 * and turned into a null result.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.firebase.ai.type.GenerateContentResponse
import com.google.firebase.ai.type.HarmBlockThreshold
import com.google.firebase.ai.type.HarmCategory
import com.google.firebase.ai.type.SafetySetting
import com.google.firebase.ai.type.content
import com.google.firebase.ai.type.generationConfig

class GeminiRepository(val context: Context) {

    /**
     * Declared before the init block so that it is already set when getModelName runs during model
     * creation.
     */
    val remoteConfig: AiRemoteConfig = AiRemoteConfig.instance()
    val defaultModel: GeminiModel
    val alternateModel: GeminiModel

    init {
        // Wrapped in lazy so AiApp.initialize runs at most once, on the first value access, even
        // though both models read it.
        val aiApp = lazy { AiApp.initialize(context) }
        defaultModel = GenerativeModelFactory.create(
            AiBackendProvider.from(aiApp.value),
            getModelName(),
            generationConfig {
                // Sampling settings: temperature 1, top-k 64, top-p 0.95, and at most 8192 output
                // tokens per reply; the safety list below blocks harassment, hate speech, sexually
                // explicit and dangerous content rated medium or higher.
                temperature = 1f
                topK = 64
                topP = 0.95f
                maxOutputTokens = 8192
            },
            listOf(
                SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
                SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.MEDIUM_AND_ABOVE),
                SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
                SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
            ),
        )
        // Built with the same arguments as defaultModel; it calls getModelName a second time, so
        // it reads the remote config again.
        alternateModel = GenerativeModelFactory.create(
            AiBackendProvider.from(aiApp.value),
            getModelName(),
            generationConfig {
                temperature = 1f
                topK = 64
                topP = 0.95f
                maxOutputTokens = 8192
            },
            listOf(
                SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
                SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.MEDIUM_AND_ABOVE),
                SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
                SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.MEDIUM_AND_ABOVE),
            ),
        )
    }

    /**
     * Uses the remote gemini_model string only when the use_remote_gemini_model flag is true; when
     * the flag is false or the config is null, it uses the built-in fallback name.
     */
    fun getModelName(): String {
        val fallbackModel = "gemini-2.5-flash-lite"

        val config = remoteConfig.config
        return if (config != null && config.getBoolean("use_remote_gemini_model")) {
            val current = this.remoteConfig.config
            // Reads the config a second time, so if it became null between the two reads, the name
            // returned is an empty string.
            if (current != null) {
                current.getString("gemini_model")
            } else {
                ""
            }
        } else {
            fallbackModel
        }
    }

    suspend fun generateText(query: String, premium: Boolean): String? {
        return try {
            // A premium request goes to alternateModel and every other request goes to
            // defaultModel.
            val model = if (premium) {
                alternateModel
            } else defaultModel

            val response = model.generateContent(
                content {
                    text(query)
                },
            )

            // A reply with no text gives null, which is still logged and returned as it is.
            val result = response.text?.let { it.trim().toString() }
            logGeneration(query, result, response)
            result
        } catch (e: Exception) {
            // Any failure from the request or from the response handling ends up here, so callers
            // see null rather than an exception.
            Log.e("gen_ai", "Error generating content with Gemini: ${e.message}", e)
            null
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmStatic
        fun logGeneration(query: String?, response: String?, modelResponse: GenerateContentResponse) {
            Log.d("gen_ai", "Prompt: $query")
            Log.d("gen_ai", "Result: $response")
            Log.d("gen_ai", "Prompt tokens: ${modelResponse.usageMetadata?.promptTokenCount?.toString() ?: "null"}")
            Log.d("gen_ai", "Response tokens: ${modelResponse.usageMetadata?.candidatesTokenCount?.toString() ?: "null"}")
            Log.d("gen_ai", "Total tokens: ${modelResponse.usageMetadata?.totalTokenCount?.toString() ?: "null"}")
        }
    }
}
