/*
 * Receives upload batches through a binder call and hands them to a thread waiting on the shared
 * AtomicReference. onTransact decodes transaction code 2 into an UploadBatch and passes it to
 * onUploadBatches, which logs the batch count, stores the batch and wakes the waiting threads.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends BinderStub implements UploadBatchesCallback {
    public final AtomicReference resultRef;
    public final ServiceHolder uploader;

    public UploadBatchesCallbackStub(ServiceHolder serviceHolder, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultRef = atomicReference;
        this.uploader = serviceHolder;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Any other transaction code is reported as not handled.
        if (code != 2) {
            return false;
        }
        UploadBatch uploadBatch = (UploadBatch) ParcelHelper.readParcelable(data, UploadBatch.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onUploadBatches(uploadBatch);
        return true;
    }

    @Override
    public final void onUploadBatches(UploadBatch uploadBatch) {
        AtomicReference atomicReference = this.resultRef;
        // notifyAll requires holding the reference's monitor, so the store and the wake-up both
        // happen inside this block. A waiter synchronized on the same object sees the stored batch
        // once it wakes.
        synchronized (atomicReference) {
            MeasurementService measurementService = (MeasurementService) this.uploader.service;
            MeasurementLogger measurementLogger = measurementService.logger;
            MeasurementService.checkInitialized(measurementLogger);
            measurementLogger.infoLogger.logInfo(uploadBatch.batches.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(uploadBatch);
            atomicReference.notifyAll();
        }
    }
}
