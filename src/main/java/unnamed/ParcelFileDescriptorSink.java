/*
 * Completes the owner's result sink from binder callbacks. A failed request sets an error built
 * from its code and details, and each file-descriptor callback sets a result.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 *  Transforms a ParcelFileDescriptor into an InputStream and makes it available in the
 *  {@link PipeInputStream}.
 */
public final class ParcelFileDescriptorSink extends StubBinder {
    public final ServiceOwner owner;

    public ParcelFileDescriptorSink(final ServiceOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestFailed(final ServiceRequest request) {
        owner.resultSink.setError(new EventPayload(request.code, request.details));
    }

    @Override
    public void onFileDescriptor(final ParcelFileDescriptor parcelFileDescriptor) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so from here on
        // the stream owns the descriptor.
        final InputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
        final ServiceOwner o = owner;
        o.resultSink.setResult(new PipeInputStream(inputStream, o.callback));
    }

    @Override
    public void onFileDescriptorWithCallback(final ParcelFileDescriptor parcelFileDescriptor, final ResultCallback resultCallback) {
        final InputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
        // Uses the callback that came with the descriptor instead of the owner's callback.
        owner.resultSink.setResult(new PipeInputStream(inputStream, resultCallback));
    }
}
