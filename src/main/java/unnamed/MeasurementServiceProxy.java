/*
 * Client-side Binder proxy for a measurement service: each method takes a request parcel from
 * obtainRequest, writes its arguments in a fixed order and sends it under a fixed transaction
 * code. Calls that expect data use transactForReply, read the answer and recycle the reply; the
 * others use transactNoReply and read nothing back. The write order and the codes form the
 * contract with the remote side, so reordering writes or changing a code makes the service misread
 * the request. Parcelable arguments and callback binders go through ParcelUtils.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderBase implements IMeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor string identifies the remote interface for this proxy.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 6);
    }

    @Override
    public final String requestString(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        Parcel reply = transactForReply(11, data);
        // The string must be read before recycle, which hands the reply parcel back to the pool.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void sendProperty(PropertyRecord property, ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, property);
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(2, data);
    }

    @Override
    public final List getEntries(String first, String second, ClientInfo client) {
        Parcel data = obtainRequest();
        data.writeString(first);
        data.writeString(second);
        ParcelUtils.writeParcelable(data, client);
        Parcel reply = transactForReply(16, data);
        // createTypedArrayList builds EntryRecord items with their CREATOR and yields null if the
        // reply encodes a negative length.
        ArrayList list = reply.createTypedArrayList(EntryRecord.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void sendBundleForResult(ClientInfo client, Bundle bundle, ResponseCallback callback) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        ParcelUtils.writeParcelable(data, bundle);
        // The callback is written as a binder object rather than flattened; this call reads no
        // reply, so any result must come through that callback.
        ParcelUtils.writeBinder(data, callback);
        transactNoReply(31, data);
    }

    /**
     * registerClient, updateClient, refreshClient, reportClient, resetClient, clearClient and
     * syncClient each send only the client record and differ solely in transaction code (20, 26,
     * 6, 4, 18, 27, 25).
     */
    @Override
    public final void registerClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(20, data);
    }

    @Override
    public final void updateClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(26, data);
    }

    @Override
    public final void refreshClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(6, data);
    }

    @Override
    public final List getEntriesForApp(String first, String second, String third) {
        Parcel data = obtainRequest();
        data.writeString(null);
        data.writeString(second);
        data.writeString(third);
        Parcel reply = transactForReply(17, data);
        ArrayList list = reply.createTypedArrayList(EntryRecord.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void reportClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(4, data);
    }

    @Override
    public final byte[] requestEventBytes(String name, EventRecord event) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, event);
        // The parcelable is written before the name, the reverse of the parameter order; the
        // transaction carries the write order.
        data.writeString(name);
        Parcel reply = transactForReply(9, data);
        // createByteArray yields null when the reply encodes a negative length.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final void resetClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(18, data);
    }

    @Override
    public final void clearClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(27, data);
    }

    @Override
    public final void sendBundle(Bundle bundle, ClientInfo client) {
        Parcel data = obtainRequest();
        // Here the bundle goes before the client, whereas sendBundleForResult writes the client
        // first.
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(19, data);
    }

    @Override
    public final void sendEntry(EntryRecord entry, ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, entry);
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(12, data);
    }

    @Override
    public final List getProperties(String first, String second, boolean flag, ClientInfo client) {
        Parcel data = obtainRequest();
        data.writeString(first);
        data.writeString(second);
        ClassLoader loader = ParcelUtils.classLoader;
        // The boolean goes over the wire as int 1 or 0.
        data.writeInt(flag ? 1 : 0);
        ParcelUtils.writeParcelable(data, client);
        Parcel reply = transactForReply(14, data);
        // Decoded with PropertyRecord.CREATOR, unlike the entry queries.
        ArrayList list = reply.createTypedArrayList(PropertyRecord.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void sendEvent(EventRecord event, ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, event);
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(1, data);
    }

    @Override
    public final void sendOptionsForStatus(ClientInfo client, RequestOptions options, StatusCallback callback) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        ParcelUtils.writeParcelable(data, options);
        ParcelUtils.writeBinder(data, callback);
        // Same layout as sendBundleForResult, with options in place of the bundle, sent under code
        // 29.
        transactNoReply(29, data);
    }

    @Override
    public final void sendSettings(ClientInfo client, SettingsRecord settings) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        ParcelUtils.writeParcelable(data, settings);
        transactNoReply(30, data);
    }

    @Override
    public final List getPropertiesForApp(String first, String second, boolean flag, String third) {
        Parcel data = obtainRequest();
        data.writeString(null);
        data.writeString(second);
        data.writeString(third);
        ClassLoader loader = ParcelUtils.classLoader;
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(15, data);
        ArrayList list = reply.createTypedArrayList(PropertyRecord.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final StatusRecord getStatus(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        Parcel reply = transactForReply(21, data);
        // A single parcelable is decoded through ParcelUtils with the StatusRecord creator and
        // cast to StatusRecord.
        StatusRecord status = (StatusRecord) ParcelUtils.readParcelable(reply, StatusRecord.CREATOR);
        reply.recycle();
        return status;
    }

    @Override
    public final void syncClient(ClientInfo client) {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, client);
        transactNoReply(25, data);
    }

    @Override
    public final void sendState(long value, String first, String second, String third) {
        Parcel data = obtainRequest();
        // Writes the long first and then the three strings, all as plain parcel primitives with no
        // client record.
        data.writeLong(value);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        transactNoReply(10, data);
    }
}
