/*
 * STAND-IN, not part of the app: Firebase AI (com.google.firebase:firebase-ai, not served), with
 * only the members the app calls. A generative model can't be had here: the stand-in model's
 * answer is built from the prompt it is given (see GenerativeModel), never a fixed text.
 */
package com.google.firebase.ai

import com.google.firebase.FirebaseApp
import com.google.firebase.ai.type.GenerationConfig
import com.google.firebase.ai.type.GenerativeBackend
import com.google.firebase.ai.type.SafetySetting

/** The AI service of a Firebase app on a backend. */
class FirebaseAI private constructor(val app: FirebaseApp, val backend: GenerativeBackend) {
    fun generativeModel(modelName: String, generationConfig: GenerationConfig? = null, safetySettings: List<SafetySetting>? = null) =
        GenerativeModel(modelName, generationConfig, safetySettings)

    companion object {
        @JvmStatic
        fun getInstance(app: FirebaseApp, backend: GenerativeBackend) = FirebaseAI(app, backend)
    }
}
