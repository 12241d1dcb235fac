/*
 * Two suspend lambdas collect the same flow, each through a ForwardingCollector built around its
 * argument and a fixed 3 or 4.
 */
package unnamed

class FlowCollectLambda3(private val flow: WeatherFlow) {
        val collectIntoScope: suspend (ChannelScope) -> Unit = { scope ->
            flow.collect(ForwardingCollector(scope, 3))
        }

        val collectIntoSink: suspend (ValueSink) -> Unit = { sink ->
            flow.collect(ForwardingCollector(sink, 4))
        }
}
