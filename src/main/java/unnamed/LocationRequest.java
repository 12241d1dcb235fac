/*
 * Immutable parcelable request carrying location data, extras, lists and flags. The constructor
 * replaces null extras, primary extras and entries with empty containers. equals builds on
 * isEqualTo and also checks expiry, and hashCode uses a subset of the same fields. writeToParcel
 * writes each field under a numbered id from 1 to 26 inside a length header, so any reader must
 * use the same ids.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocationRequest extends AbstractParcelable {
   /**
    * CREATOR is the Parcelable factory Android uses to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<LocationRequest> CREATOR = new LocationRequestCreator(0);
   public final int version;
   public final long timestamp;
   public final Bundle extras;
   public final int sourceType;
   /**
    * items and tags may be null, while entries is never null after construction.
    */
   public final List items;
   public final boolean flagOne;
   public final int count;
   public final boolean flagTwo;
   public final String label;
   public final LocationData location;
   public final Location lastLocation;
   public final String provider;
   public final Bundle primaryExtras;
   public final Bundle secondaryExtras;
   public final List tags;
   public final String caption;
   public final String subtitleText;
   public final boolean enabled;
   public final RequestSettings settings;
   public final int priority;
   public final String groupKey;
   public final List entries;
   public final int mode;
   public final String tag;
   public final int startIndex;
   public final long expiry;

   public LocationRequest(int version, long timestamp, Bundle extras, int sourceType, List items, boolean flagOne, int count, boolean flagTwo, String label, LocationData location, Location lastLocation, String provider, Bundle primaryExtras, Bundle secondaryExtras, List tags, String caption, String subtitleText, boolean enabled, RequestSettings settings, int priority, String groupKey, List entries, int mode, String tag, int startIndex, long expiry) {
      // Only extras, primaryExtras and entries get empty defaults. secondaryExtras, items and tags
      // keep a null argument as null.
      Bundle extrasOrEmpty = extras;
      if(extras == null) {
         extrasOrEmpty = new Bundle();
      }

      Bundle primaryOrEmpty = primaryExtras;
      if(primaryExtras == null) {
         primaryOrEmpty = new Bundle();
      }

      List entriesOrEmpty = entries;
      if(entries == null) {
         entriesOrEmpty = new ArrayList();
      }

      // Field ids in writeToParcel follow this assignment order, from version as id 1 to expiry as
      // id 26.
      this.version = version;
      this.timestamp = timestamp;
      this.extras = extrasOrEmpty;
      this.sourceType = sourceType;
      this.items = items;
      this.flagOne = flagOne;
      this.count = count;
      this.flagTwo = flagTwo;
      this.label = label;
      this.location = location;
      this.lastLocation = lastLocation;
      this.provider = provider;
      this.primaryExtras = primaryOrEmpty;
      this.secondaryExtras = secondaryExtras;
      this.tags = tags;
      this.caption = caption;
      this.subtitleText = subtitleText;
      this.enabled = enabled;
      this.settings = settings;
      this.priority = priority;
      this.groupKey = groupKey;
      this.entries = entriesOrEmpty;
      this.mode = mode;
      this.tag = tag;
      this.startIndex = startIndex;
      this.expiry = expiry;
   }

   // Compares every field except settings and expiry.
   public final boolean isEqualTo(LocationRequest other) {
      boolean result;
      // A null other fails at once. Bundles go through bundlesEqual and other object fields
      // through equalsNullable. extras and primaryExtras are never null after construction, while
      // secondaryExtras may be.
      if(other != null && this.version == other.version && this.timestamp == other.timestamp && UpgradeHelper.bundlesEqual(this.extras, other.extras) && this.sourceType == other.sourceType && WeatherUiUtils2.equalsNullable(this.items, other.items) && this.flagOne == other.flagOne && this.count == other.count && this.flagTwo == other.flagTwo && WeatherUiUtils2.equalsNullable(this.label, other.label) && WeatherUiUtils2.equalsNullable(this.location, other.location) && WeatherUiUtils2.equalsNullable(this.lastLocation, other.lastLocation) && WeatherUiUtils2.equalsNullable(this.provider, other.provider) && UpgradeHelper.bundlesEqual(this.primaryExtras, other.primaryExtras) && UpgradeHelper.bundlesEqual(this.secondaryExtras, other.secondaryExtras) && WeatherUiUtils2.equalsNullable(this.tags, other.tags) && WeatherUiUtils2.equalsNullable(this.caption, other.caption) && WeatherUiUtils2.equalsNullable(this.subtitleText, other.subtitleText) && this.enabled == other.enabled && this.priority == other.priority && WeatherUiUtils2.equalsNullable(this.groupKey, other.groupKey) && WeatherUiUtils2.equalsNullable(this.entries, other.entries) && this.mode == other.mode && WeatherUiUtils2.equalsNullable(this.tag, other.tag) && this.startIndex == other.startIndex) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean result;
      // Any argument that is not a LocationRequest, null included, is unequal.
      if(obj instanceof LocationRequest) {
         LocationRequest other = (LocationRequest)obj;
         boolean same = this.isEqualTo(other);
         result = false;
         // Expiry is checked only after isEqualTo matches, so settings is the one field that never
         // affects equality.
         if(same) {
            long ownExpiry = this.expiry;
            long otherExpiry = other.expiry;
            result = false;
            if(ownExpiry == otherExpiry) {
               result = true;
            }
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Covers the fields equals compares, except settings and the Bundles, which hash by identity.
      Object[] values = new Object[]{Integer.valueOf(this.version), Long.valueOf(this.timestamp), Integer.valueOf(this.sourceType), this.items, Boolean.valueOf(this.flagOne), Integer.valueOf(this.count), Boolean.valueOf(this.flagTwo), this.label, this.location, this.lastLocation, this.provider, this.tags, this.caption, this.subtitleText, Boolean.valueOf(this.enabled), Integer.valueOf(this.priority), this.groupKey, this.entries, Integer.valueOf(this.mode), this.tag, Integer.valueOf(this.startIndex), Long.valueOf(this.expiry)};
      // Arrays.hashCode folds the values in order, so reordering this array changes every hash.
      return Arrays.hashCode(values);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned header position is kept and handed to finishHeader once every field has been
      // written.
      int header = CommonUtils.writeHeaderPlaceholder(20293, dest);
      // Fixed-size fields first write their id and byte size, then the value: ints and booleans
      // use 4 and longs use 8, as timestamp does under id 2 with size 8.
      CommonUtils.writeTwoShorts(dest, 1, 4);
      dest.writeInt(this.version);
      CommonUtils.writeTwoShorts(dest, 2, 8);
      dest.writeLong(this.timestamp);
      // Variable-size fields pass their id to a helper instead of a fixed size.
      CommonUtils.writeBundle(dest, 3, this.extras);
      CommonUtils.writeTwoShorts(dest, 4, 4);
      dest.writeInt(this.sourceType);
      // String lists use writeStringList under ids 5, 15 and 22.
      CommonUtils.writeStringList(dest, 5, this.items);
      CommonUtils.writeTwoShorts(dest, 6, 4);
      // Booleans go out as int 1 or 0 in a 4-byte slot.
      dest.writeInt(this.flagOne ? 1 : 0);
      CommonUtils.writeTwoShorts(dest, 7, 4);
      dest.writeInt(this.count);
      CommonUtils.writeTwoShorts(dest, 8, 4);
      dest.writeInt(this.flagTwo ? 1 : 0);
      CommonUtils.writeString(dest, 9, this.label);
      // Parcelable fields pass flags through to the nested write.
      CommonUtils.writeParcelable(dest, 10, this.location, flags);
      CommonUtils.writeParcelable(dest, 11, this.lastLocation, flags);
      CommonUtils.writeString(dest, 12, this.provider);
      CommonUtils.writeBundle(dest, 13, this.primaryExtras);
      CommonUtils.writeBundle(dest, 14, this.secondaryExtras);
      CommonUtils.writeStringList(dest, 15, this.tags);
      CommonUtils.writeString(dest, 16, this.caption);
      CommonUtils.writeString(dest, 17, this.subtitleText);
      CommonUtils.writeTwoShorts(dest, 18, 4);
      dest.writeInt(this.enabled ? 1 : 0);
      // settings is written under id 19 even though equality ignores it.
      CommonUtils.writeParcelable(dest, 19, this.settings, flags);
      CommonUtils.writeTwoShorts(dest, 20, 4);
      dest.writeInt(this.priority);
      CommonUtils.writeString(dest, 21, this.groupKey);
      CommonUtils.writeStringList(dest, 22, this.entries);
      CommonUtils.writeTwoShorts(dest, 23, 4);
      dest.writeInt(this.mode);
      CommonUtils.writeString(dest, 24, this.tag);
      CommonUtils.writeTwoShorts(dest, 25, 4);
      dest.writeInt(this.startIndex);
      CommonUtils.writeTwoShorts(dest, 26, 8);
      // expiry, the last field, takes id 26 with an 8-byte long.
      dest.writeLong(this.expiry);
      // finishHeader runs last so it can use the header position after all 26 ids are written.
      CommonUtils.finishHeader(header, dest);
   }
}
