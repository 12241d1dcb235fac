package unnamed

import kotlin.reflect.typeOf

class WebSocketComponent(val provider: PathBuilder) {

    companion object {
        @JvmField
        val handler = IndexedHandler(4)

        @JvmField
        val key: NamedKey<WebSocketComponent>

        init {
            // The full type is optional; fall back to the class alone if it cannot be built.
            val type = try {
                typeOf<WebSocketComponent>()
            } catch (e: Throwable) {
                null
            }
            key = NamedKey<WebSocketComponent>("Websocket", TypeDescriptor(WebSocketComponent::class, type))
        }
    }
}
