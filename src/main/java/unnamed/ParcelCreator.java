/*
 * Rebuilds weather, forecast and air-quality model objects from an Android Parcel. Each creator
 * instance serves one model, chosen by the integer passed to the constructor. createFromParcel
 * switches on that integer and reads fields in a fixed order, so the bytes must have been written
 * in exactly that order and with the same encodings. newArray switches the same way and returns a
 * typed array. Several branches hand nested values to other types' CREATOR objects, so a child's
 * bytes sit inline at the point where it is read, and any type number without its own case falls
 * to the HexBox branch in both methods.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One Creator implementation shared by many models; both methods depend only on the final type
 * field, so an instance stays bound to one model for its whole lifetime.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in createFromParcel and newArray. Values 2 to 5 and 12 to 28 have
     * explicit cases, and every other value, including 0, 1, 6 to 11 and negatives, is handled as
     * HexBox.
     */
    public final int type;

    /**
     * Stores the number without checking it, so a number with no case yields a HexBox reader that
     * consumes six doubles from whatever Parcel it is given.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Reads one object starting at the Parcel's current position and leaves the position just
     * after it, which lets nested creators and list loops run one after another on the same
     * Parcel. Three encodings recur: a nullable boxed value is an int flag (non-zero means
     * present) followed by the value; a nullable Boolean is a flag followed by an int where
     * non-zero means true; an enum is its name as a string passed to valueOf. Reading one field
     * out of order shifts every later field.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Element counts for the optional lists in the hourly branch; only that branch assigns
        // them.
        int i;
        int i2;
        int i3;
        int i4 = this.type;
        // Shared slot for the last nullable field of whichever branch runs. It starts as null, so
        // that field stays null when its flag is zero, and every branch returns before another
        // branch could see the value.
        Object obj = null;
        switch (i4) {
            case 2:
                // Dereferencing parcel makes a null Parcel fail here with a NullPointerException
                // before anything is read; each branch repeats this step.
                parcel.getClass();
                // Example of the nullable encoding: the ints 1, 42 produce 42 and consume two
                // ints, while a single 0 produces null and consumes only one int, so the next
                // field begins right after the flag.
                Integer valueOf = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf2 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // The enum is stored by name. Enum.valueOf throws IllegalArgumentException for a
                // name that is not a constant and NullPointerException if readString returns null,
                // so this field must always be written.
                WeatherDataType valueOf3 = WeatherDataType.valueOf(parcel.readString());
                Long valueOf4 = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
                // A plain int with no presence flag, unlike its neighbours, so it is always read
                // and can never be null.
                int readInt3 = parcel.readInt();
                Double valueOf5 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf6 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf7 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf8 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf9 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf10 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf11 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf12 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf13 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf14 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf15 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Integer valueOf16 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf17 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Double valueOf18 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf19 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf20 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf21 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf22 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf23 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                // The last nullable Long goes through obj, so it is null unless its flag is
                // non-zero.
                if (parcel.readInt() != 0) {
                    obj = Long.valueOf(parcel.readLong());
                }
                return new AirPollution(valueOf, valueOf2, valueOf3, valueOf4, readInt3, valueOf5, valueOf6, valueOf7, valueOf8, valueOf9, valueOf10, valueOf11, valueOf12, valueOf13, valueOf14, valueOf15, valueOf16, valueOf17, valueOf18, valueOf19, valueOf20, valueOf21, valueOf22, valueOf23, (Long) obj);
            case 3:
                parcel.getClass();
                // A report section starts with three required doubles, an int, two strings and
                // another double, all without flags, before its two optional nested objects.
                double readDouble = parcel.readDouble();
                double readDouble2 = parcel.readDouble();
                double readDouble3 = parcel.readDouble();
                int readInt4 = parcel.readInt();
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                double readDouble4 = parcel.readDouble();
                // Nested optional objects use the same flag. Zero means null and nothing more is
                // read; otherwise the nested CREATOR consumes its own fields from the current
                // position before the next flag is read.
                HourlyAirQuality hourlyAirQuality = parcel.readInt() == 0 ? null : (HourlyAirQuality) HourlyAirQuality.CREATOR.createFromParcel(parcel);
                // The second optional nested object is held in obj and is cast back to MetricsSet
                // in the constructor call.
                if (parcel.readInt() != 0) {
                    obj = (MetricsSet) MetricsSet.CREATOR.createFromParcel(parcel);
                }
                return new ReportSection(readDouble, readDouble2, readDouble3, readInt4, readString, readString2, readDouble4, hourlyAirQuality, (MetricsSet) obj);
            case 4:
                parcel.getClass();
                // The first field is a bare string. After it every value is optional except the
                // one double read in the middle.
                String readString3 = parcel.readString();
                Integer valueOf24 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf25 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Double valueOf26 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf27 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf28 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf29 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf30 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf31 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf32 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf33 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                // This double is required even though it sits among optional values, so a writer
                // must emit it without a flag at exactly this point.
                double readDouble5 = parcel.readDouble();
                Double valueOf34 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf35 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf36 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf37 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf38 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf39 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf40 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf41 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                return new MetricsSet(readString3, valueOf24, valueOf25, valueOf26, valueOf27, valueOf28, valueOf29, valueOf30, valueOf31, valueOf32, valueOf33, readDouble5, valueOf34, valueOf35, valueOf36, valueOf37, valueOf38, valueOf39, valueOf40, valueOf41);
            case 5:
                parcel.getClass();
                // The first list holds Strings and is read in one call by
                // Parcel.createStringArrayList, which uses its own length prefix; the lists after
                // it use a hand-written layout.
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                ArrayList arrayList = null;
                // Each optional list is a presence flag, then an element count, then a flag and
                // value for each element. Tracing the ints 1, 2, 1, 3, 0 gives the list [3, null].
                // A lone 0 gives a null list rather than an empty one, and 1, 0 gives an empty
                // list.
                if (parcel.readInt() == 0) {
                    i = 0;
                    arrayList = null;
                } else {
                    // A negative count makes new ArrayList throw IllegalArgumentException; a count
                    // of zero skips the loop and leaves an empty list.
                    i = parcel.readInt();
                    arrayList = new ArrayList(i);
                    for (int i5 = 0; i5 != i; i5++) {
                        // The elements here and in the next list are Integers, while the later
                        // lists hold Doubles, so the element readers differ even though the
                        // framing is the same.
                        arrayList.add(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                    }
                }
                ArrayList arrayList2 = null;
                if (parcel.readInt() == 0) {
                    i2 = 0;
                } else {
                    i2 = parcel.readInt();
                    arrayList2 = new ArrayList(i2);
                    for (int i6 = 0; i6 != i2; i6++) {
                        arrayList2.add(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                    }
                }
                // Every Double list from here on reuses the count variable i3. Each list
                // overwrites it before its loop, so no count carries over from one list to the
                // next.
                ArrayList arrayList3 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList3 = new ArrayList(i3);
                    for (int i7 = 0; i7 != i3; i7++) {
                        arrayList3.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList4 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList4 = new ArrayList(i3);
                    for (int i8 = 0; i8 != i3; i8++) {
                        arrayList4.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList5 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList5 = new ArrayList(i3);
                    for (int i9 = 0; i9 != i3; i9++) {
                        arrayList5.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList6 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList6 = new ArrayList(i3);
                    for (int i10 = 0; i10 != i3; i10++) {
                        arrayList6.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList7 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList7 = new ArrayList(i3);
                    for (int i11 = 0; i11 != i3; i11++) {
                        arrayList7.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList8 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList8 = new ArrayList(i3);
                    for (int i12 = 0; i12 != i3; i12++) {
                        arrayList8.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList9 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList9 = new ArrayList(i3);
                    for (int i13 = 0; i13 != i3; i13++) {
                        arrayList9.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList10 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList10 = new ArrayList(i3);
                    for (int i14 = 0; i14 != i3; i14++) {
                        arrayList10.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList11 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList11 = new ArrayList(i3);
                    for (int i15 = 0; i15 != i3; i15++) {
                        arrayList11.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList12 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList12 = new ArrayList(i3);
                    for (int i16 = 0; i16 != i3; i16++) {
                        arrayList12.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList13 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList13 = new ArrayList(i3);
                    for (int i17 = 0; i17 != i3; i17++) {
                        arrayList13.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList14 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList14 = new ArrayList(i3);
                    for (int i18 = 0; i18 != i3; i18++) {
                        arrayList14.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList15 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList15 = new ArrayList(i3);
                    for (int i19 = 0; i19 != i3; i19++) {
                        arrayList15.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList16 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList16 = new ArrayList(i3);
                    for (int i20 = 0; i20 != i3; i20++) {
                        arrayList16.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList17 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList17 = new ArrayList(i3);
                    for (int i21 = 0; i21 != i3; i21++) {
                        arrayList17.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                ArrayList arrayList18 = null;
                if (parcel.readInt() == 0) {
                    i3 = 0;
                } else {
                    i3 = parcel.readInt();
                    arrayList18 = new ArrayList(i3);
                    for (int i22 = 0; i22 != i3; i22++) {
                        arrayList18.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                // The last list tests its flag the other way round with the same effect: non-zero
                // reads the count and elements, and zero leaves arrayList19 null.
                ArrayList arrayList19 = null;
                if (parcel.readInt() != 0) {
                    i3 = parcel.readInt();
                    arrayList19 = new ArrayList(i3);
                    for (int i26 = 0; i26 != i3; i26++) {
                        arrayList19.add(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
                    }
                }
                // The constructor receives the String list and every later list in the order they
                // were read, and any of them except the first may be null.
                return new HourlyAirQuality(createStringArrayList, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7, arrayList8, arrayList9, arrayList10, arrayList11, arrayList12, arrayList13, arrayList14, arrayList15, arrayList16, arrayList17, arrayList18, arrayList19);
            case 12:
                parcel.getClass();
                // The current-conditions record mixes optional Integers, bare strings, an optional
                // Boolean and runs of optional Doubles, Integers and Longs. Each optional value
                // costs one flag int plus its value, so a record with nothing present is mostly a
                // run of zero ints between the strings.
                Integer valueOf42 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf43 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf44 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                // A nullable Boolean takes two ints: 1, 0 gives false, 1, 5 gives true, and a lone
                // 0 gives null.
                Boolean valueOf45 = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
                String readString7 = parcel.readString();
                Double valueOf46 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf47 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf48 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf49 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf50 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf51 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf52 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf53 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Integer valueOf54 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf55 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf56 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Double valueOf57 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf58 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf59 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf60 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf61 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf62 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf63 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Double valueOf64 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Integer valueOf65 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf66 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // Strings carry no separate flag because Parcel's own string encoding can
                // represent null.
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                Long valueOf67 = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
                Long valueOf68 = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
                String readString10 = parcel.readString();
                Integer valueOf69 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Long valueOf70 = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
                Integer valueOf71 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Integer valueOf72 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // The final nullable Long of this record also goes through obj.
                if (parcel.readInt() != 0) {
                    obj = Long.valueOf(parcel.readLong());
                }
                return new CurrentWeather(valueOf42, valueOf43, valueOf44, readString4, readString5, readString6, valueOf45, readString7, valueOf46, valueOf47, valueOf48, valueOf49, valueOf50, valueOf51, valueOf52, valueOf53, valueOf54, valueOf55, valueOf56, valueOf57, valueOf58, valueOf59, valueOf60, valueOf61, valueOf62, valueOf63, valueOf64, valueOf65, valueOf66, readString8, readString9, valueOf67, valueOf68, readString10, valueOf69, valueOf70, valueOf71, valueOf72, (Long) obj);
            case 13:
                parcel.getClass();
                // A single required double with no flag.
                double readDouble6 = parcel.readDouble();
                return new ScalarValue(readDouble6);
            case 14:
                parcel.getClass();
                // Touching the Companion object does not move the Parcel; reading starts on the
                // next line.
                Content.Companion.getClass();
                String readString11 = parcel.readString();
                Double valueOf73 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                String readString12 = parcel.readString();
                double readDouble7 = parcel.readDouble();
                Boolean valueOf74 = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
                double readDouble8 = parcel.readDouble();
                double readDouble9 = parcel.readDouble();
                // PressureTrend is read through its own CREATOR with no presence flag, so it is
                // required here, and its bytes sit in the middle of this object's fields.
                PressureTrend pressureTrend = (PressureTrend) PressureTrend.CREATOR.createFromParcel(parcel);
                double readDouble10 = parcel.readDouble();
                double readDouble11 = parcel.readDouble();
                double readDouble12 = parcel.readDouble();
                int readInt5 = parcel.readInt();
                double readDouble13 = parcel.readDouble();
                Integer valueOf75 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                Double valueOf76 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                // Java evaluates arguments left to right, so the trailing parcel.readDouble() in
                // the call runs last and reads the field after the nullable Double above.
                return new Content(readString11, valueOf73, readString12, readDouble7, valueOf74, readDouble8, readDouble9, pressureTrend, readDouble10, readDouble11, readDouble12, readInt5, readDouble13, valueOf75, valueOf76, parcel.readDouble());
            case 15:
                parcel.getClass();
                // PressureTrend itself is an enum stored by name, with the same valueOf failures
                // as the other enum fields.
                return PressureTrend.valueOf(parcel.readString());
            case 16:
                parcel.getClass();
                // The response holds only one Content, read inline with no flag, so its bytes are
                // exactly those of a Content.
                return new CurrentWeatherResponse((Content) Content.CREATOR.createFromParcel(parcel));
            case 17:
                parcel.getClass();
                // The WeatherData list has a bare count with no presence flag and no per-element
                // flags, so it is never null and never contains a null from the Parcel; each
                // element is whatever WeatherData.CREATOR returns.
                int readInt6 = parcel.readInt();
                ArrayList weatherDataList = new ArrayList(readInt6);
                for (int i23 = 0; i23 != readInt6; i23++) {
                    weatherDataList.add(WeatherData.CREATOR.createFromParcel(parcel));
                }
                String readString13 = parcel.readString();
                // The nested objects that follow must appear in this order. Main, ValueTriple,
                // ScalarValue and TimestampRange are required, while Rain and SizeLimit each have
                // a presence flag before them.
                Main mainMetrics = (Main) Main.CREATOR.createFromParcel(parcel);
                int readInt7 = parcel.readInt();
                ValueTriple valueTriple = (ValueTriple) ValueTriple.CREATOR.createFromParcel(parcel);
                ScalarValue scalarValue = (ScalarValue) ScalarValue.CREATOR.createFromParcel(parcel);
                Rain rain = parcel.readInt() == 0 ? null : (Rain) Rain.CREATOR.createFromParcel(parcel);
                SizeLimit sizeLimit = parcel.readInt() == 0 ? null : (SizeLimit) SizeLimit.CREATOR.createFromParcel(parcel);
                TimestampRange timestampRange = (TimestampRange) TimestampRange.CREATOR.createFromParcel(parcel);
                long readLong = parcel.readLong();
                int readInt8 = parcel.readInt();
                // The nullable Integer goes through obj, and the constructor's last argument then
                // reads one more long after it.
                if (parcel.readInt() != 0) {
                    obj = Integer.valueOf(parcel.readInt());
                }
                return new CompositeRecord(weatherDataList, readString13, mainMetrics, readInt7, valueTriple, scalarValue, rain, sizeLimit, timestampRange, readLong, readInt8, (Integer) obj, parcel.readLong());
            case 18:
                parcel.getClass();
                // Every argument is read inline, and Java's left-to-right argument evaluation
                // fixes the order: six required doubles, then two nullable Integers, each with its
                // own flag.
                return new Main(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 19:
                parcel.getClass();
                // Both doubles are optional; the smallest encoding is two zero flags, which gives
                // an object with both fields null.
                return new Rain(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
            case 20:
                parcel.getClass();
                // Same layout as the Rain branch: two optional doubles, each with its own flag.
                return new SizeLimit(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
            case 21:
                parcel.getClass();
                // Reads two optional Integers, then two strings, then two required longs, in
                // argument order.
                return new TimestampRange(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong());
            case 22:
                parcel.getClass();
                // Four fields with no flags: an int followed by three strings.
                return new WeatherData(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
            case 23:
                parcel.getClass();
                double readDouble14 = parcel.readDouble();
                double readDouble15 = parcel.readDouble();
                // Only the third value is optional; when its flag is zero the object gets null in
                // that slot.
                if (parcel.readInt() != 0) {
                    obj = Double.valueOf(parcel.readDouble());
                }
                return new ValueTriple(readDouble14, readDouble15, (Double) obj);
            case 24:
                parcel.getClass();
                // A list of Days with a count and no per-element flag. Days.CREATOR reads each
                // element in turn, so the Days entries sit back to back in the Parcel.
                int readInt9 = parcel.readInt();
                ArrayList arrayList20 = new ArrayList(readInt9);
                for (int i24 = 0; i24 != readInt9; i24++) {
                    arrayList20.add((Days) Days.CREATOR.createFromParcel(parcel));
                }
                return new ItemListHolder(arrayList20);
            case 25:
                parcel.getClass();
                // Five required longs and a double open the record, all without flags.
                long readLong2 = parcel.readLong();
                long readLong3 = parcel.readLong();
                long readLong4 = parcel.readLong();
                long readLong5 = parcel.readLong();
                long readLong6 = parcel.readLong();
                double readDouble16 = parcel.readDouble();
                // HexBox and QuadBox are nested without flags, so both are always present, and
                // each consumes its fields before the nine required doubles that follow.
                HexBox hexBox = (HexBox) HexBox.CREATOR.createFromParcel(parcel);
                QuadBox quadBox = (QuadBox) QuadBox.CREATOR.createFromParcel(parcel);
                double readDouble17 = parcel.readDouble();
                double readDouble18 = parcel.readDouble();
                double readDouble19 = parcel.readDouble();
                double readDouble20 = parcel.readDouble();
                double readDouble21 = parcel.readDouble();
                double readDouble22 = parcel.readDouble();
                double readDouble23 = parcel.readDouble();
                double readDouble24 = parcel.readDouble();
                double readDouble25 = parcel.readDouble();
                Double valueOf77 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                // The second optional double is held in obj and is cast back to Double in the
                // constructor call.
                if (parcel.readInt() != 0) {
                    obj = Double.valueOf(parcel.readDouble());
                }
                // The trailing WeatherData list is framed like the one in the composite branch: a
                // bare count and no null elements.
                int readInt10 = parcel.readInt();
                ArrayList arrayList21 = new ArrayList(readInt10);
                for (int i25 = 0; i25 != readInt10; i25++) {
                    arrayList21.add((WeatherData) WeatherData.CREATOR.createFromParcel(parcel));
                }
                return new DailyForecastResponse(readLong2, readLong3, readLong4, readLong5, readLong6, readDouble16, hexBox, quadBox, readDouble17, readDouble18, readDouble19, readDouble20, readDouble21, readDouble22, readDouble23, readDouble24, readDouble25, valueOf77, (Double) obj, arrayList21);
            case 26:
                parcel.getClass();
                // Touching the Companion object does not move the Parcel; the first string is read
                // next.
                Days.Companion.getClass();
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                int readInt11 = parcel.readInt();
                // An enum read by name; a later field in this branch uses the same encoding for a
                // second enum.
                MoonPhase2 valueOf78 = MoonPhase2.valueOf(parcel.readString());
                String readString17 = parcel.readString();
                String readString18 = parcel.readString();
                double readDouble26 = parcel.readDouble();
                double readDouble27 = parcel.readDouble();
                PrecipitationType valueOf79 = PrecipitationType.valueOf(parcel.readString());
                Double valueOf80 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Boolean valueOf81 = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
                String readString19 = parcel.readString();
                String readString20 = parcel.readString();
                double readDouble28 = parcel.readDouble();
                double readDouble29 = parcel.readDouble();
                // The first HalfDayForecast is required and read without a flag. The second has a
                // presence flag and is null when that flag is zero.
                HalfDayForecast halfDays = (HalfDayForecast) HalfDayForecast.CREATOR.createFromParcel(parcel);
                if (parcel.readInt() != 0) {
                    obj = (HalfDayForecast) HalfDayForecast.CREATOR.createFromParcel(parcel);
                }
                return new Days(readString14, readString15, readString16, readInt11, valueOf78, readString17, readString18, readDouble26, readDouble27, valueOf79, valueOf80, valueOf81, readString19, readString20, readDouble28, readDouble29, halfDays, (HalfDayForecast) obj);
            case 27:
                parcel.getClass();
                HalfDayForecast.Companion.getClass();
                // Mixes required doubles and a string with an enum read by name, one optional
                // Double and one optional Integer, and ends with a required double.
                double readDouble30 = parcel.readDouble();
                String readString21 = parcel.readString();
                double readDouble31 = parcel.readDouble();
                double readDouble32 = parcel.readDouble();
                double readDouble33 = parcel.readDouble();
                PrecipitationType valueOf82 = PrecipitationType.valueOf(parcel.readString());
                Double valueOf83 = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
                Integer valueOf84 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                double readDouble34 = parcel.readDouble();
                return new HalfDayForecast(readDouble30, readString21, readDouble31, readDouble32, readDouble33, valueOf82, valueOf83, valueOf84, readDouble34);
            case 28:
                parcel.getClass();
                double readDouble35 = parcel.readDouble();
                double readDouble36 = parcel.readDouble();
                double readDouble37 = parcel.readDouble();
                double readDouble38 = parcel.readDouble();
                // Four required doubles, passed in the order they were read.
                QuadBox quadBox2 = new QuadBox(readDouble35, readDouble36, readDouble37, readDouble38);
                return quadBox2;
            default:
                // Reached for every type value without its own case; reads six required doubles
                // and builds a HexBox from them.
                parcel.getClass();
                double readDouble39 = parcel.readDouble();
                double readDouble40 = parcel.readDouble();
                double readDouble41 = parcel.readDouble();
                double readDouble42 = parcel.readDouble();
                double readDouble43 = parcel.readDouble();
                double readDouble44 = parcel.readDouble();
                HexBox hexBox2 = new HexBox(readDouble39, readDouble40, readDouble41, readDouble42, readDouble43, readDouble44);
                return hexBox2;
        }
    }

    /**
     * Allocates an array of the model class that createFromParcel builds for this type. Its
     * elements start as null, and a negative size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 2:
                return new AirPollution[i];
            case 3:
                return new ReportSection[i];
            case 4:
                return new MetricsSet[i];
            case 5:
                return new HourlyAirQuality[i];
            case 12:
                return new CurrentWeather[i];
            case 13:
                return new ScalarValue[i];
            case 14:
                return new Content[i];
            case 15:
                return new PressureTrend[i];
            case 16:
                return new CurrentWeatherResponse[i];
            case 17:
                return new CompositeRecord[i];
            case 18:
                return new Main[i];
            case 19:
                return new Rain[i];
            case 20:
                return new SizeLimit[i];
            case 21:
                return new TimestampRange[i];
            case 22:
                return new WeatherData[i];
            case 23:
                return new ValueTriple[i];
            case 24:
                return new ItemListHolder[i];
            case 25:
                return new DailyForecastResponse[i];
            case 26:
                return new Days[i];
            case 27:
                return new HalfDayForecast[i];
            case 28:
                return new QuadBox[i];
            // This default matches the HexBox default in createFromParcel, so both methods pick
            // the same model for any type number without a case.
            default:
                return new HexBox[i];
        }
    }
}
