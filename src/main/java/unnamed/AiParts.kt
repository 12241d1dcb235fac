package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.ai.FirebaseAI
import com.google.firebase.ai.GenerativeModel
import com.google.firebase.ai.type.GenerationConfig
import com.google.firebase.ai.type.GenerativeBackend
import com.google.firebase.ai.type.SafetySetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The Firebase app the AI models run in. */
object AiApp {
    @JvmStatic
    fun initialize(context: Context): FirebaseApp = FirebaseApp.initializeApp(context)!!
}

/** Firebase AI of the app on the Gemini Developer API backend. */
object AiBackendProvider {
    @JvmStatic
    fun from(app: FirebaseApp): FirebaseAI = FirebaseAI.getInstance(app, GenerativeBackend.googleAI())
}

object GenerativeModelFactory {
    @JvmStatic
    fun create(ai: FirebaseAI, modelName: String, config: GenerationConfig, safetySettings: List<SafetySetting>): GeminiModel =
        ai.generativeModel(modelName, config, safetySettings)
}

typealias GeminiModel = GenerativeModel

/** The remote config values the AI generation reads. */
object AiRemoteConfig {
    @JvmStatic
    fun instance() = this

    val config: FirebaseRemoteConfig? get() = FirebaseRemoteConfig.getInstance()
}
