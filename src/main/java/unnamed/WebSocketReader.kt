/*
 * Reads frames from the raw connection and routes them: a close frame ends the loop after a close
 * reply, pongs go to the pinger, pings to the reader channel, and data frames to the filtered
 * channel. Non-final fragments collect in a FrameBuffer, and the first fragment's type decides
 * which frame is built when the final one arrives. On failure the raw channel is closed with the
 * cause. The finally block closes reader and filtered, and sends a 1006 close when no close frame
 * arrived.
 */
package unnamed

internal suspend fun WebSocketSession.readFrames(scope: TaskScope, reader: EventChannel) {
    // Set only when the peer sent a close frame; the finally block uses it to decide whether an
    // abnormal close must be sent.
    var closeReceived = false
    var maskingKey: FrameBuffer? = null
    var input: WebSocketFrame? = null

    try {
        val channel = raw.incoming()

        try {
            @Suppress("LoopToCallChain")
            for (frame in channel) {
                if (WebSocketDefaults.logger.isSatisfied()) {
                    WebSocketDefaults.logger.log("WebSocketSession($scope) receiving frame $frame")
                }

                if (frame is CloseFrame) {
                    if (!outgoing.isClosedForSend()) {
                        // Echoes the peer's close reason, or the normal close reason when the
                        // frame carries none; skipped if outgoing is already closed for send.
                        val result = frame.readHeaderPacket() ?: WebSocketDefaults.normalClose
                        outgoing.send(CloseFrame(result))
                    }
                    closeReceived = true
                    break
                }

                if (frame is PongFrame) {
                    pinger?.send(frame)
                    continue
                }

                if (frame is PingFrame) {
                    reader.send(frame)
                    continue
                }

                checkMaxFrameSize(maskingKey, frame)

                // A non-final fragment is kept with the first one of its message until the final
                // fragment arrives.
                if (!frame.fin) {
                    if (input == null) input = frame
                    if (maskingKey == null) maskingKey = FrameBuffer()
                    maskingKey!!.writePayload(frame.data)
                    continue
                }

                if (input == null) {
                    // A registered extension is not supported here and fails with a cast error.
                    for (extension in extensions) {
                        extension!!
                        throw ClassCastException()
                    }
                    filtered.send(frame)
                    continue
                }

                maskingKey!!.writePayload(frame.data)
                // Reads out everything buffered, the earlier fragments plus this final one, as one
                // array.
                val data = maskingKey!!.readBytes(-1)

                val combined = when (input!!.frameType) {
                    FrameOpcode.TEXT -> TextFrame(FrameOpcode.TEXT, data)
                    FrameOpcode.BINARY -> BinaryFrame(FrameOpcode.BINARY, data)
                    FrameOpcode.CLOSE -> CloseFrame(FrameOpcode.CLOSE, data)
                    FrameOpcode.PING -> PingFrame(FrameOpcode.PING, data)
                    FrameOpcode.PONG -> PongFrame(FrameOpcode.PONG, data)
                }

                // Clears the stored first fragment so the next non-final frame starts a new
                // message.
                input = null
                // A registered extension is not supported here and fails with a cast error.
                for (extension in extensions) {
                    extension!!
                    throw ClassCastException()
                }
                filtered.send(combined)
            }
        } catch (cause: Throwable) {
            // Closes the raw incoming channel with the cause before rethrowing to the outer
            // handlers.
            channel.closeChannelWithCause(cause)
            throw cause
        }
        channel.cancel(null)
    } catch (ignored: ChannelClosedException) {
    } catch (cause: Throwable) {
        reader.close(null)
        filtered.closeOrCancel(cause, false)
    } finally {
        reader.close(null)
        filtered.close(null)

        if (!closeReceived) {
            val reason = CloseReason(1006.toShort(), "Connection was closed without close frame")
            sendClose(reason)
        }
    }
}
