/*
 * STAND-IN, not part of the app: the types of Firebase AI (firebase-ai is not served) that the app
 * calls: prompt content, generation settings, safety settings, the backend and the response.
 */
package com.google.firebase.ai.type

/** A prompt: its text parts. */
class Content(val parts: List<String>) {
    class Builder {
        val parts = mutableListOf<String>()
        fun text(text: String) = apply { parts.add(text) }
        fun build() = Content(parts.toList())
    }
}

fun content(init: Content.Builder.() -> Unit): Content = Content.Builder().apply(init).build()

class GenerationConfig(val temperature: Float?, val topK: Int?, val topP: Float?, val maxOutputTokens: Int?) {
    class Builder {
        var temperature: Float? = null
        var topK: Int? = null
        var topP: Float? = null
        var maxOutputTokens: Int? = null
        fun build() = GenerationConfig(temperature, topK, topP, maxOutputTokens)
    }
}

fun generationConfig(init: GenerationConfig.Builder.() -> Unit): GenerationConfig = GenerationConfig.Builder().apply(init).build()

enum class HarmCategory { HARASSMENT, HATE_SPEECH, SEXUALLY_EXPLICIT, DANGEROUS_CONTENT }

enum class HarmBlockThreshold { MEDIUM_AND_ABOVE }

class SafetySetting(val harmCategory: HarmCategory, val threshold: HarmBlockThreshold)

/** Where the models run. */
class GenerativeBackend private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun googleAI() = GenerativeBackend("googleAI")
    }
}

class UsageMetadata(val promptTokenCount: Int, val candidatesTokenCount: Int?, val totalTokenCount: Int)

class GenerateContentResponse(val text: String?, val usageMetadata: UsageMetadata?)
