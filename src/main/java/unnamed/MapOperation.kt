/*
 * One two-argument function object whose type number picks its behaviour, so a single class can
 * serve as many lambdas. Types 0 to 7 and 13 render content with update flag 1. Type 8 is an
 * equality check on place pairs. Types 9 to 12 produce a color or saved state. Types 14 to 28, and
 * every other number, update a map marker node. Some of these set a listener or content field on
 * the node, and others send a value to the marker delegate.
 */
package unnamed

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng

// Each type selects one body; the marker cases write their arguments into a parcel and
// hand it to the marker delegate under the given transaction code.
class MapOperation(val type: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped; only type matters.
     */
    constructor(ignored: Int, type: Int) : this(type)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch returns, so the when is exhaustive in effect. Any type that is not listed,
        // including negatives, falls into else.
        when (type) {
            0 -> {
                Composables.headerContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            1 -> {
                Composables.bodyContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            2 -> {
                Composables.footerContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            3 -> {
                Composables.sheetContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            4 -> {
                Composables.dialogContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            5 -> {
                Composables.emptyContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            6 -> {
                Composables.errorContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            7 -> {
                Composables.loadingContent(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            8 -> {
                // Two pairs are equal when their places have the same id and their second elements
                // are equal. A null place gives a null id, so a null place matches another null
                // place, and also a place whose id is null.
                val pair = p1 as Pair<*, *>
                val other = p2 as Pair<*, *>
                val place = pair.first as PlaceAutocomplete?
                val id = place?.id
                val otherPlace = other.first as PlaceAutocomplete?
                return id == otherPlace?.id && pair.second == other.second
            }
            // The result of contentColor(1) is returned wrapped in UintValue.
            9 -> return UintValue(Composables.contentColor(1))
            10 -> {
                val state = p2 as ListScrollState
                // The scroll position is saved as a two-element list of index and then offset, for
                // example [3, 120].
                return CollectionUtils.listOf(state.position.index.intValue(), state.position.offset.intValue())
            }
            11 -> {
                val state = p2 as GridScrollState
                return CollectionUtils.listOf(state.position.index.intValue(), state.position.offset.intValue())
            }
            12 -> {
                // An empty saved map becomes null, so nothing is kept when there is nothing to
                // restore.
                val map = (p2 as StateRegistry).saveAll()
                return if (map.isNotEmpty()) map else null
            }
            13 -> {
                MapScreen.content(ComposeFlags.updateFlags(1), p1 as UiComposer)
                return Unit
            }
            14 -> {
                val node = p1 as MapMarkerNode
                val icon = p2 as MarkerIcon?
                val delegate = node.marker.delegate
                try {
                    // A null icon still sends transaction 18, with a null binder, rather than
                    // skipping the call.
                    if (icon == null) {
                        val proxy = delegate as MarkerDelegateProxy
                        val parcel = proxy.obtainParcel()
                        ParcelWriter.writeBinder(parcel, null)
                        proxy.transactVoid(18, parcel)
                    } else {
                        val wrapper = icon.wrapper
                        val proxy = delegate as MarkerDelegateProxy
                        val parcel = proxy.obtainParcel()
                        ParcelWriter.writeBinder(parcel, wrapper)
                        proxy.transactVoid(18, parcel)
                    }
                    return Unit
                } catch (e: RemoteException) {
                    // If rethrowRemote returns instead of throwing, the case falls through and
                    // returns null, not Unit.
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
            15 -> {
                val node = p1 as MapMarkerNode
                val offset = p2 as PackedOffset
                val marker = node.marker
                // x comes from the high 32 bits and y from the low 32 bits, each read as float
                // bits. For example, packedValue 0x3F0000003F800000 gives x = 0.5 and y = 1.0.
                // Both are then sent under code 24.
                val x = Float.fromBits((offset.packedValue shr 32).toInt())
                val y = Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    parcel.writeFloat(x)
                    parcel.writeFloat(y)
                    proxy.transactVoid(24, parcel)
                    return Unit
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
            16 -> {
                val node = p1 as MapMarkerNode
                val lng = p2 as LatLng
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    // The LatLng is written as a parcelable and sent under code 3.
                    ParcelWriter.writeParcelable(parcel, lng)
                    proxy.transactVoid(3, parcel)
                    return Unit
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
            17 -> {
                val node = p1 as MapMarkerNode
                val floatValue = p2 as Float
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    // The float is sent under code 22.
                    parcel.writeFloat(floatValue)
                    proxy.transactVoid(22, parcel)
                    return Unit
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
            18 -> {
                val node = p1 as MapMarkerNode
                val text = p2 as String?
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    // The string is sent under code 7. A null text is written to the parcel as it
                    // is.
                    parcel.writeString(text)
                    proxy.transactVoid(7, parcel)
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                    return null
                }
                // Re-show an open info window so it picks up the new text.
                if (marker.isInfoWindowShown()) {
                    marker.showInfoWindow()
                }
                return Unit
            }
            19 -> {
                val node = p1 as MapMarkerNode
                // The tag is stored on the marker itself; this case sends no parcel.
                node.marker.setTag(p2)
                return Unit
            }
            20 -> {
                val node = p1 as MapMarkerNode
                val text = p2 as String?
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    parcel.writeString(text)
                    // Like case 18 but with code 5, and it also refreshes a shown info window
                    // afterwards.
                    proxy.transactVoid(5, parcel)
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                    return null
                }
                if (marker.isInfoWindowShown()) {
                    marker.showInfoWindow()
                }
                return Unit
            }
            21 -> {
                val node = p1 as MapMarkerNode
                // The Boolean is encoded as 1 or 0 and sent as an int under code 14.
                val booleanValue = if (p2 as Boolean) 1 else 0
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    val flag = ParcelWriter.flag
                    parcel.writeInt(booleanValue)
                    proxy.transactVoid(14, parcel)
                    return Unit
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
            22 -> {
                val node = p1 as MapMarkerNode
                val floatValue = p2 as Float
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    // The float is sent under code 27.
                    parcel.writeFloat(floatValue)
                    proxy.transactVoid(27, parcel)
                    return Unit
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
            23 -> {
                val node = p1 as MapMarkerNode
                // The listener is stored on the node only, not on the delegate; cases 24 to 26 do
                // the same for their listeners.
                node.clickListener = p2 as Function1<Any?, Any?>
                return Unit
            }
            24 -> {
                val node = p1 as MapMarkerNode
                node.infoWindowClickListener = p2 as Function1<Any?, Any?>
                return Unit
            }
            25 -> {
                val node = p1 as MapMarkerNode
                node.infoWindowCloseListener = p2 as Function1<Any?, Any?>
                return Unit
            }
            26 -> {
                val node = p1 as MapMarkerNode
                node.infoWindowLongClickListener = p2 as Function1<Any?, Any?>
                return Unit
            }
            27 -> {
                val node = p1 as MapMarkerNode
                // A null value is allowed here and clears the node's info content; case 28 does
                // the same for the info window content.
                node.infoContent = p2 as Function3<Any?, Any?, Any?, Any?>?
                return Unit
            }
            28 -> {
                val node = p1 as MapMarkerNode
                node.infoWindowContent = p2 as Function3<Any?, Any?, Any?, Any?>?
                return Unit
            }
            else -> {
                // The fallback expects a Float and sends it under code 25, so an unlisted type
                // with any other argument fails on the cast.
                val node = p1 as MapMarkerNode
                val floatValue = p2 as Float
                val marker = node.marker
                try {
                    val proxy = marker.delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    parcel.writeFloat(floatValue)
                    proxy.transactVoid(25, parcel)
                    return Unit
                } catch (e: RemoteException) {
                    ErrorHelpers.rethrowRemote(e)
                }
                return null
            }
        }
    }
}
