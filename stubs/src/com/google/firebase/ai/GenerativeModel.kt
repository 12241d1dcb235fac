/*
 * STAND-IN, not part of the app: Firebase AI's generative model (firebase-ai is not served). It
 * does not generate language: it answers from the prompt it is given. The values of the prompt's
 * "Data:" JSON are written out as sentences ("name: value."), and where the prompt asks for JSON
 * with named attributes, the first attribute takes the prompt's first line and the last the
 * sentences. An empty model name or a prompt without text fails, as the service would refuse.
 */
package com.google.firebase.ai

import com.google.firebase.ai.type.Content
import com.google.firebase.ai.type.GenerateContentResponse
import com.google.firebase.ai.type.GenerationConfig
import com.google.firebase.ai.type.SafetySetting
import com.google.firebase.ai.type.UsageMetadata
import org.json.JSONArray
import org.json.JSONObject

class GenerativeModel(val modelName: String, val generationConfig: GenerationConfig?, val safetySettings: List<SafetySetting>?) {
    suspend fun generateContent(vararg prompt: Content): GenerateContentResponse {
        val text = prompt.flatMap { it.parts }.joinToString("\n")
        if (modelName.isBlank()) throw IllegalArgumentException("Model name must not be empty")
        if (text.isBlank()) throw IllegalArgumentException("Prompt has no text")
        val data = text.substringAfter("Data:", "").lineSequence().firstOrNull()?.trim().orEmpty()
        val sentences = mutableListOf<String>()
        if (data.startsWith("{")) collect(JSONObject(data), "", sentences)
        val answer = sentences.joinToString(" ")
        val attributes = Regex("attributes ((?:\"\\w+\"(?:,| and)? ?)+)").find(text)?.groupValues?.get(1)
            ?.let { Regex("\"(\\w+)\"").findAll(it).map { m -> m.groupValues[1] }.toList() }.orEmpty()
        val result = if (attributes.size < 2) answer else JSONObject().apply {
            put(attributes.first(), text.trim().lineSequence().first())
            attributes.drop(1).dropLast(1).forEach { put(it, "") }
            put(attributes.last(), answer)
        }.toString()
        val promptTokens = text.split(Regex("\\s+")).size
        val answerTokens = result.split(Regex("\\s+")).size
        return GenerateContentResponse(result, UsageMetadata(promptTokens, answerTokens, promptTokens + answerTokens))
    }

    private fun collect(value: Any?, name: String, into: MutableList<String>) {
        when (value) {
            is JSONObject -> value.keys().forEach { collect(value.get(it), it, into) }
            is JSONArray -> for (i in 0 until value.length()) collect(value.get(i), name, into)
            JSONObject.NULL, null -> {}
            else -> into.add("$name: $value.")
        }
    }
}
