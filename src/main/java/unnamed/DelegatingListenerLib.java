/*
 * Implements many callback interfaces in one class. Each constructor records a numeric kind and
 * usually a target. Every method casts target to the type it needs, so a target of another type
 * throws ClassCastException. getValue, onError, dispatchEvent and handle branch on kind. The
 * writer constructors also set the writer's owner back to this object, so writer and listener
 * reference each other, and writeMessage relies on that link.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;


/**
 * The library members of DelegatingListener, moved out of the build as they stand: nothing in the
 * build reaches them. Not compiled (excluded-sources.txt).
 */
public final class DelegatingListenerLib implements TimingCallback, RequestHandler, ResultCallback, ExecutorCallback,
                                                   ActivityResultCallback, StateHolder, EventHandler, ResultProvider,
                                                   ViewLifecycleListener, CacheLoader, MetricsSink, DatabaseFunction,
                                                   CompleteListener, ResultSink, ServiceConnector, ErrorListener, SeiSink {
    // kind and target as DelegatingListener declares them
    public final int kind;
    /**
     * Not final. Set by the constructors, except the no-argument one.
     */
    public Object target;

    /**
     * Leaves target null. The lifecycle forwarders check for null; methods that dereference target
     * throw until it is assigned.
     */
    public DelegatingListenerLib() {
        this.kind = 18;
    }

    public DelegatingListenerLib(StreamWriter streamWriter) {
        this.kind = 2;
        this.target = streamWriter;
        // The back-link makes this object the writer's owner.
        streamWriter.owner = this;
    }

    public DelegatingListenerLib(CodedOutput codedOutput) {
        this.kind = 24;
        Charset charset = ByteCharsets.UTF_8;
        this.target = codedOutput;
        // writeMessage later hands codedOutput.owner, which is this object, to the serializer.
        codedOutput.owner = this;
    }

    @Override
    public Object transform(Object value) {
        // The flag is read on each call. When it is set the target is flushed first; in both
        // branches the value is returned unchanged.
        boolean flushEnabled = (boolean) FeatureFlags.FLUSH_FLAG.get();
        if (flushEnabled) {
            Flusher flusher = (Flusher) this.target;
            flusher.flush();
            return value;
        } else {
            return value;
        }
    }

    @Override
    public ResultData getResult() throws ResultException {
        ResultHolder resultHolder = (ResultHolder) this.target;
        try {
            return resultHolder.source.fetch();
        } catch (Throwable t) {
            // Any Throwable from fetch, including errors, is rethrown wrapped in ResultException.
            throw new ResultException(t);
        }
    }

    @Override
    public void clearCurrent() {
        ListenerHolder listenerHolder = (ListenerHolder) this.target;
        // Holds the same lock that onNotification uses, so the current notification cannot be
        // cleared in the middle of its dispatch.
        synchronized (listenerHolder) {
            ((ListenerHolder) this.target).current = null;
            return;
        }
    }

    @Override
    public Object getValue() {
        // Kind 25 returns the target itself; every other kind returns the target's value field.
        switch (this.kind) {
            case 25:
                return (ChannelHolder) this.target;
            default:
                return ((ValueWrapper) this.target).value;
        }
    }

    @Override
    public synchronized void onStart() {
        ViewLifecycleListener listener = (ViewLifecycleListener) this.target;
        if (listener != null) {
            listener.onStart();
        }
    }

    public DelegatingListenerLib(AppMeasurementSdk appMeasurementSdk, MeasurementHandler measurementHandler) {
        this.kind = 23;
        // The target is assigned before the listener is registered, so a callback the SDK makes
        // right away already sees it.
        this.target = measurementHandler;
        appMeasurementSdk.a(new DeferredListener(this, 1));
    }

    private final void logError(Throwable throwable) {
    }

    @Override
    public void onResult(SavedStateStore store) {
        // A RemoteException from this block is logged with an empty message and not rethrown.
        try {
            String snapshot = store.getSnapshot();
            ((StatusCallback) this.target).onStatusChanged(snapshot);
        } catch (RemoteException e) {
            LogUtils.error("", e);
        }
    }


    @Override
    public void recordTiming(int operation, long startTime) {
        AnalyticsHost analyticsHost = (AnalyticsHost) this.target;
        // The latency is the current time minus startTime. For example, a start of 1000 and a
        // current time of 1250 records 250 ms.
        analyticsHost.logger.recordLatency(operation, System.currentTimeMillis() - startTime);
    }


    public RendererRef[] createRenderers(Handler handler, RendererListener videoRenderer, RendererListener audioRenderer) {
        ConfigFlags configFlags = (ConfigFlags) this.target;
        Context context = configFlags.context;

        RendererBuilder builder = new RendererBuilder(0);
        builder.context = context;
        builder.clock = ClockDefaults.SYSTEM_CLOCK;

        // Marks the builder as built; a second build of the same builder would fail this check.
        SystemUtils.assertTrue(!builder.built);
        builder.built = true;

        CanvasContext canvasContext = builder.canvasContext;
        // With no processor chain set, a default one is made: a silence skipper followed by a
        // speed processor.
        if (canvasContext == null) {
            AudioProcessor[] processors1 = new AudioProcessor[0];

            SilenceSkipper silenceSkipper = new SilenceSkipper();
            // Zero trim and padding frames, with 16-bit PCM in and out.
            silenceSkipper.trimStartFrames = 0;
            silenceSkipper.trimEndFrames = 0;
            silenceSkipper.paddingFrames = 0;
            silenceSkipper.inputEncoding = AudioEncoding.PCM_16BIT;
            silenceSkipper.outputEncoding = AudioEncoding.PCM_16BIT;

            SpeedProcessor speedProcessor = new SpeedProcessor();
            // Speed and pitch of 1.0 leave the audio rate and pitch unchanged.
            speedProcessor.speed = 1.0f;
            speedProcessor.pitch = 1.0f;

            // Every format starts as NOT_SET, and every buffer starts as the shared empty buffer.
            AudioFormat notSet = AudioFormat.NOT_SET;
            speedProcessor.inputFormat = notSet;
            speedProcessor.outputFormat = notSet;
            speedProcessor.pendingInputFormat = notSet;
            speedProcessor.pendingOutputFormat = notSet;

            ByteBuffer empty = AudioProcessor.EMPTY_BUFFER;
            speedProcessor.inputBuffer = empty;
            speedProcessor.inputShortBuffer = empty.asShortBuffer();
            speedProcessor.outputBuffer = empty;
            speedProcessor.outputIndex = -1;

            canvasContext = new CanvasContext();
            AudioProcessor[] processors2 = new AudioProcessor[2];
            canvasContext.processors = processors2;
            // Copies zero elements from the empty array, so the chain holds only the two defaults,
            // in slots 0 and 1.
            System.arraycopy(processors1, 0, processors2, 0, 0);
            canvasContext.skipper = silenceSkipper;
            canvasContext.speedProcessor = speedProcessor;
            processors2[0] = silenceSkipper;
            processors2[1] = speedProcessor;
            builder.canvasContext = canvasContext;
        }

        FrameProcessor frameProcessor = builder.frameProcessor;
        if (frameProcessor == null) {
            frameProcessor = new FrameProcessor(context, 27);
            builder.frameProcessor = frameProcessor;
        }

        // The sink is built after the defaults are filled in, so it sees the finished builder.
        DefaultAudioSink audioSink = new DefaultAudioSink(builder);

        CapabilitiesProvider capsAudio = new CapabilitiesProvider(context, (byte) 0);
        AudioRenderer audioRender = new AudioRenderer(context, capsAudio, handler, audioRenderer, audioSink);

        Context context2 = configFlags.context;
        CapabilitiesProvider capsVideo = new CapabilitiesProvider(context2, (byte) 0);
        VideoRenderer videoRender = new VideoRenderer(context2, capsVideo, handler, videoRenderer);

        // Audio comes first, then video; each renderer has its own CapabilitiesProvider.
        return new RendererRef[] { audioRender, videoRender };
    }

    @Override
    public Response handleRequest(Request request) {
        RequestProcessor processor = (RequestProcessor) this.target;
        return processor.process(request);
    }

    @Override
    public void onActivityResult(Object event) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) event;

        Intent data = result.D;
        int resultCode = result.C;
        Bundle extras = data == null ? null : data.getExtras();

        int billingResponseCode;
        // Any result code other than RESULT_OK (-1) adds error details to the extras, creating a
        // Bundle when the result had none.
        if (resultCode != -1) {
            Bundle bundleToSend = extras != null ? extras : new Bundle();
            BillingLog.logInfo("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode);
            bundleToSend.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundleToSend.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                    "External offer flow finished with error resultCode: " + resultCode);
            extras = bundleToSend;
        }

        // The response code is parsed from the returned intent in every case, whatever the result
        // code.
        billingResponseCode = BillingLog.parseResponse(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = activity.I;
        if (resultReceiver != null) {
            resultReceiver.send(billingResponseCode, extras);
        } else {
            BillingLog.logInfo("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }

        if (billingResponseCode != 0) {
            BillingLog.logInfo("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " +
                    billingResponseCode);
        }

        // The activity finishes even when there is no receiver to send the result to.
        activity.finish();
    }

    @Override
    public void onCleanup(Object event) {
        CleanupEvent cleanupEvent = (CleanupEvent) event;
        ((ResultListener) ((Subscription) this.target).holder.listener).complete(null);
    }

    @Override
    public Object get() {
        AppSettings settings = AppSettings.INSTANCE;
        Context context = (Context) this.target;
        Scheduler scheduler = SchedulerHolder.SCHEDULER;
        Clock clock = Clocks.SYSTEM;
        Codec codec = Codec.DEFAULT;
        // Each call builds a new ServiceAdapter for the target context, with the shared scheduler,
        // the system clock and the default codec.
        ServiceBuilder builder = new ServiceBuilder(context, scheduler, clock, codec);
        return new ServiceAdapter(builder);
    }

    @Override
    public synchronized void attachView(View view) {
        ViewLifecycleListener listener = (ViewLifecycleListener) this.target;
        if (listener != null) {
            listener.attachView(view);
        }
    }

    @Override
    public void connect(Connection connection, ResultListener listener) {
        ConnectionImpl connectionImpl = (ConnectionImpl) connection;
        BinderStub binder = (BinderStub) connectionImpl.getService();
        // The target builder and the caller's listener are wrapped as the callback written into
        // the parcel, which is sent with transaction code 27.
        ServiceCall call = new ServiceCall((ServiceBuilder) this.target, listener);
        Parcel parcel = binder.obtainParcel();
        ParcelUtils.writeCallback(parcel, call);
        binder.transact(27, parcel);
    }

    @Override
    public void recordMetric(String tag, long startTime, int value) {
        AnalyticsHost analyticsHost = (AnalyticsHost) this.target;
        // The elapsed time is the current time minus startTime; the tag goes last and two null
        // arguments sit between.
        analyticsHost.logger.logDetailed(value, System.currentTimeMillis() - startTime, null, null, tag);
    }

    @Override
    public void onError(Throwable throwable) {
        switch (this.kind) {
            case 13: {
                ConfigKey omidFlag = ConfigRegistry.OMID_FLAG;
                ConfigStore configStore = ConfigStore.INSTANCE;
                // Kind 13 reports the error only when the flag is set and drops it otherwise; kind
                // 15 ignores errors.
                boolean omidEnabled = (boolean) configStore.flags.get(omidFlag);
                if (omidEnabled) {
                    ErrorReporter errorReporter = AppComponents.INSTANCE.errorReporter;
                    errorReporter.report("omid native display exp", throwable);
                    return;
                }
                return;
            }

            case 15:
                return;

            default: {
                String msg = throwable.getMessage();
                // String.valueOf turns a null message into "null", so the warning then reads
                // "Failed to get offline signal database: null".
                LogUtils.warn("Failed to get offline signal database: ".concat(String.valueOf(msg)));
                return;
            }
        }
    }

    public void writeMessage(int fieldNumber, Object value, MessageSerializer serializer) throws IOException {
        Message message = (Message) value;
        CodedOutput codedOutput = (CodedOutput) this.target;
        // Wire type 3 opens a group and wire type 4 closes it with the same field number, and the
        // serializer writes the body in between.
        codedOutput.writeTag(fieldNumber, 3);
        serializer.writeTo(message, codedOutput.owner);
        codedOutput.writeTag(fieldNumber, 4);
    }

    @Override
    public void onNotification(Notification notification) {
        NotificationImpl notif = (NotificationImpl) notification;
        ListenerHolder holder = (ListenerHolder) this.target;
        // The notification is stored, given the pending value when the flag is set, and
        // dispatched, all under one lock. clearCurrent waits until dispatch returns.
        synchronized (holder) {
            ((ListenerHolder) this.target).current = notif;
            ConfigKey payloadFlag = ConfigRegistry.PAYLOAD_FLAG;
            ConfigStore configStore = ConfigStore.INSTANCE;
            boolean payloadEnabled = (boolean) configStore.flags.get(payloadFlag);
            if (payloadEnabled) {
                Object pending = ((ListenerHolder) this.target).pendingValue;
                notif.metadata.value = pending;
            }
            ((ListenerHolder) this.target).current.dispatch();
        }
    }

    public void writeMessageField(int fieldNumber, Object message, FieldWriter writer) throws IOException {
        StreamWriter streamWriter = (StreamWriter) this.target;
        MessageField messageField = (MessageField) message;
        // Writes the tag with wire type 2 (length-delimited) and the bytes from encode, then
        // passes the field and this object to the writer.
        streamWriter.writeTag(fieldNumber, 2);
        streamWriter.writeBytes(messageField.encode(writer));
        writer.write(messageField, this);
    }

    @Override
    public void onComplete(Task task) {
        CompletionHolder holder = (CompletionHolder) this.target;
        // Cancellation is checked first, so a canceled task never reaches isSuccessful.
        if (((TaskState) task).canceled) {
            holder.cancel(false);
        } else if (task.isSuccessful()) {
            holder.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                holder.setError(exception);
            } else {
                // A failed task with no exception only logs this and leaves the holder unresolved.
                SerializationException.logUnexpected();
            }
        }
    }

    @Override
    public void onPayload(Payload payload) {
        DispatchTarget dispatchTarget = (DispatchTarget) this.target;
        dispatchTarget.dispatch(payload);
    }

    @Override
    public void onSeiData(long pts, ParsableByteArray data) {
        ActionDispatcher dispatcher = (ActionDispatcher) this.target;
        // The dispatcher's secondary field must hold a TrackOutput array.
        ByteStreamUtils.parseSeiMessages(pts, data, (TrackOutput[]) dispatcher.secondary);
    }

    @Override
    public void dispatchEvent(Object play) {
        switch (this.kind) {
            // The roles are reversed between kinds: for kind 10 the event accepts the target, and
            // otherwise the event visits it.
            case 10: {
                Sink sink = (Sink) play;
                sink.accept((Pipeline) this.target);
                return;
            }

            default: {
                Visitor visitor = (Visitor) play;
                visitor.visit((Source) this.target);
                return;
            }
        }
    }

    @Override
    public void handle(Object eventIn) {
        switch (this.kind) {
            case 13: {
                GestureHost host = (GestureHost) this.target;
                PendingCallback callback = (PendingCallback) eventIn;

                GestureState ref;
                GestureState state = host.state;
                GestureState holder = ref = state;
                // The callback is stored under the state's lock, and the event sink is then read
                // under that lock in a separate block.
                synchronized (holder) {
                    ref.callback = callback;
                }

                GestureState backing;
                GestureState holder2 = backing = host.state;
                EventSink eventSink;
                synchronized (holder2) {
                    eventSink = backing.eventSink;
                }

                Descriptor descriptor = host.findDescriptor("Google", true);
                // Completes the sink when a descriptor is found and cancels it otherwise. With no
                // sink, nothing happens.
                if (descriptor != null && eventSink != null) {
                    eventSink.complete(descriptor);
                } else if (eventSink != null) {
                    eventSink.cancel(false);
                }
                return;
            }

            case 15: {
                Publisher producer = (Publisher) this.target;
                LogEvent event = (LogEvent) eventIn;
                // Kind 15 appends the event to the publisher's store.
                producer.store.append(event);
                return;
            }

            default: {
                SQLiteDatabase db = (SQLiteDatabase) eventIn;
                try {
                    // The target function is run on the given database. Any Exception is logged as
                    // a warning and not rethrown.
                    DatabaseFunction target = (DatabaseFunction) this.target;
                    target.dispatchEvent(db);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    LogUtils.warn("Error executing function on offline signal database: ".concat(String.valueOf(msg)));
                }
                return;
            }
        }
    }

    @Override
    public synchronized void onStop() {
        ViewLifecycleListener listener = (ViewLifecycleListener) this.target;
        if (listener != null) {
            listener.onStop();
            return;
        }
    }
}
