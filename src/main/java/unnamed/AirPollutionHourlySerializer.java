/*
 * Serializes and deserializes HourlyAirQuality as a structure of 20 named elements, each holding a
 * list of hourly readings. The static descriptor fixes the element names, order and optionality.
 * Both directions use the same indices into HourlyAirQuality.childSerializers to pick each
 * element's serializer. Deserialize reads elements in whatever order the decoder yields them and
 * records each seen index as a bit in a mask. It then passes the mask and all 20 lists to the
 * HourlyAirQuality constructor. Serialize always writes time and writes every other list only when
 * it is non-null or the format asks for defaults.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Holds no per-call state; callers reach it through INSTANCE and the one descriptor built in the
 * static block.
 */
public final class AirPollutionHourlySerializer implements GeneratedSerializer {
  /**
   * Must stay declared above the static block: static initializers run in text order, so moving it
   * below would hand null to the descriptor constructor.
   */
  public static final AirPollutionHourlySerializer INSTANCE = new AirPollutionHourlySerializer();
  /**
   * Shared by serialize, deserialize and getDescriptor; it describes element names, order and
   * optionality for both directions.
   */
  private static final SerialDescriptor descriptor;

  static {
    // The element count of 20 must match the addElement calls below, the switch cases in
    // deserialize and the arrays in childSerializers. Indices are assigned in the order elements
    // are added.
    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
        "com.example.weather.api.responses.openmeteo.airpollution.AirPollutionResponse.Hourly",
        INSTANCE, 20);
    // The second argument marks optionality. Time is the only element added as non-optional; the
    // other 19 may be absent from the input.
    serialDescriptor.addElement("time", false);
    serialDescriptor.addElement("european_aqi", true);
    serialDescriptor.addElement("us_aqi", true);
    serialDescriptor.addElement("pm10", true);
    serialDescriptor.addElement("pm2_5", true);
    serialDescriptor.addElement("carbon_monoxide", true);
    serialDescriptor.addElement("nitrogen_dioxide", true);
    serialDescriptor.addElement("sulphur_dioxide", true);
    serialDescriptor.addElement("ozone", true);
    serialDescriptor.addElement("aerosol_optical_depth", true);
    serialDescriptor.addElement("dust", true);
    serialDescriptor.addElement("uv_index_clear_sky", true);
    serialDescriptor.addElement("uv_index", true);
    serialDescriptor.addElement("ammonia", true);
    serialDescriptor.addElement("alder_pollen", true);
    serialDescriptor.addElement("birch_pollen", true);
    serialDescriptor.addElement("grass_pollen", true);
    serialDescriptor.addElement("mugwort_pollen", true);
    serialDescriptor.addElement("olive_pollen", true);
    serialDescriptor.addElement("ragweed_pollen", true);
    descriptor = serialDescriptor;
  }

  /**
   * Returns one serializer per element in descriptor order. Element 0 uses its serializer as is.
   * Elements 1 to 19 are wrapped with getNullable so that null is a legal value for them. Each
   * Lazy entry is resolved through getValue on every call.
   */
  @Override
  public final KSerializer[] childSerializers() {
    Lazy[] fieldSerializers = HourlyAirQuality.childSerializers;
    return new KSerializer[]{
      (KSerializer) fieldSerializers[0].getValue(),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[1].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[2].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[3].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[4].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[5].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[6].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[7].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[8].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[9].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[10].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[11].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[12].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[13].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[14].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[15].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[16].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[17].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[18].getValue()),
      BuiltinSerializersKt.getNullable((KSerializer) fieldSerializers[19].getValue()),
    };
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = AirPollutionHourlySerializer.descriptor;
    // Opens the composite read. The endStructure call after the loop must use the same descriptor.
    CompositeDecoder input = decoder.beginStructure(descriptor);
    Lazy[] fieldSerializers = HourlyAirQuality.childSerializers;
    // All 20 slots start null, and a slot stays null when its element never appears in the input.
    List time = null;
    List europeanAqi = null;
    // seriesAtIndex2, seriesAtIndex3 and seriesAtIndex4 hold elements 2, 3 and 4, which the
    // descriptor names us_aqi, pm10 and pm2_5.
    List seriesAtIndex2 = null;
    List seriesAtIndex3 = null;
    List seriesAtIndex4 = null;
    List carbonMonoxide = null;
    List nitrogenDioxide = null;
    List sulphurDioxide = null;
    List ozone = null;
    List aerosolOpticalDepth = null;
    List dust = null;
    List uvIndexClearSky = null;
    List uvIndex = null;
    List ammonia = null;
    List alderPollen = null;
    List birchPollen = null;
    List grassPollen = null;
    List mugwortPollen = null;
    List olivePollen = null;
    List ragweedPollen = null;
    // Bit i is set when element i is decoded. For example, input holding only time (index 0) and
    // ozone (index 8) leaves 0x1 | 0x100 = 0x101.
    int bitField0_ = 0;
    boolean decoding = true;

    while (decoding) {
      // The decoder chooses the next index, so input order need not match descriptor order.
      int index = input.decodeElementIndex(descriptor);
      switch (index) {
        // -1 is the decoder's end-of-structure signal and the only normal way out of the loop.
        case -1:
          decoding = false;
          break;
        case 0:
          // The current slot value goes in as the previous value. If the same element arrives
          // twice, the decoder is handed the earlier list; on first sight that value is null.
          time = (List) input.decodeSerializableElement(descriptor, 0, (DeserializationStrategy) fieldSerializers[0].getValue(), time);
          // Each case sets the bit 1 shifted left by its index: case 0 sets 0x1 and case 19 sets
          // 0x80000.
          bitField0_ |= 0x00000001;
          break;
        case 1:
          // Elements 1 to 19 use the nullable decode, so an explicit null in the input yields a
          // null list but still sets that element's bit.
          europeanAqi = (List) input.decodeNullableSerializableElement(descriptor, 1, (DeserializationStrategy) fieldSerializers[1].getValue(), europeanAqi);
          bitField0_ |= 0x00000002;
          break;
        case 2:
          seriesAtIndex2 = (List) input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) fieldSerializers[2].getValue(), seriesAtIndex2);
          bitField0_ |= 0x00000004;
          break;
        case 3:
          seriesAtIndex3 = (List) input.decodeNullableSerializableElement(descriptor, 3, (DeserializationStrategy) fieldSerializers[3].getValue(), seriesAtIndex3);
          bitField0_ |= 0x00000008;
          break;
        case 4:
          seriesAtIndex4 = (List) input.decodeNullableSerializableElement(descriptor, 4, (DeserializationStrategy) fieldSerializers[4].getValue(), seriesAtIndex4);
          bitField0_ |= 0x00000010;
          break;
        case 5:
          carbonMonoxide = (List) input.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) fieldSerializers[5].getValue(), carbonMonoxide);
          bitField0_ |= 0x00000020;
          break;
        case 6:
          nitrogenDioxide = (List) input.decodeNullableSerializableElement(descriptor, 6, (DeserializationStrategy) fieldSerializers[6].getValue(), nitrogenDioxide);
          bitField0_ |= 0x00000040;
          break;
        case 7:
          sulphurDioxide = (List) input.decodeNullableSerializableElement(descriptor, 7, (DeserializationStrategy) fieldSerializers[7].getValue(), sulphurDioxide);
          bitField0_ |= 0x00000080;
          break;
        case 8:
          ozone = (List) input.decodeNullableSerializableElement(descriptor, 8, (DeserializationStrategy) fieldSerializers[8].getValue(), ozone);
          bitField0_ |= 0x00000100;
          break;
        case 9:
          aerosolOpticalDepth = (List) input.decodeNullableSerializableElement(descriptor, 9, (DeserializationStrategy) fieldSerializers[9].getValue(), aerosolOpticalDepth);
          bitField0_ |= 0x00000200;
          break;
        case 10:
          dust = (List) input.decodeNullableSerializableElement(descriptor, 10, (DeserializationStrategy) fieldSerializers[10].getValue(), dust);
          bitField0_ |= 0x00000400;
          break;
        case 11:
          uvIndexClearSky = (List) input.decodeNullableSerializableElement(descriptor, 11, (DeserializationStrategy) fieldSerializers[11].getValue(), uvIndexClearSky);
          bitField0_ |= 0x00000800;
          break;
        case 12:
          uvIndex = (List) input.decodeNullableSerializableElement(descriptor, 12, (DeserializationStrategy) fieldSerializers[12].getValue(), uvIndex);
          bitField0_ |= 0x00001000;
          break;
        case 13:
          ammonia = (List) input.decodeNullableSerializableElement(descriptor, 13, (DeserializationStrategy) fieldSerializers[13].getValue(), ammonia);
          bitField0_ |= 0x00002000;
          break;
        case 14:
          alderPollen = (List) input.decodeNullableSerializableElement(descriptor, 14, (DeserializationStrategy) fieldSerializers[14].getValue(), alderPollen);
          bitField0_ |= 0x00004000;
          break;
        case 15:
          birchPollen = (List) input.decodeNullableSerializableElement(descriptor, 15, (DeserializationStrategy) fieldSerializers[15].getValue(), birchPollen);
          bitField0_ |= 0x00008000;
          break;
        case 16:
          grassPollen = (List) input.decodeNullableSerializableElement(descriptor, 16, (DeserializationStrategy) fieldSerializers[16].getValue(), grassPollen);
          bitField0_ |= 0x00010000;
          break;
        case 17:
          mugwortPollen = (List) input.decodeNullableSerializableElement(descriptor, 17, (DeserializationStrategy) fieldSerializers[17].getValue(), mugwortPollen);
          bitField0_ |= 0x00020000;
          break;
        case 18:
          olivePollen = (List) input.decodeNullableSerializableElement(descriptor, 18, (DeserializationStrategy) fieldSerializers[18].getValue(), olivePollen);
          bitField0_ |= 0x00040000;
          break;
        case 19:
          ragweedPollen = (List) input.decodeNullableSerializableElement(descriptor, 19, (DeserializationStrategy) fieldSerializers[19].getValue(), ragweedPollen);
          bitField0_ |= 0x00080000;
          break;
        // Any index outside 0 to 19 aborts the whole decode with UnknownFieldException instead of
        // skipping the element.
        default:
          throw new UnknownFieldException(index);
      }
    }

    input.endStructure(descriptor);
    // The mask goes first, then the 20 lists in descriptor order. Swapping two arguments here
    // would silently put one series under another's name.
    return new HourlyAirQuality(
        bitField0_,
        time,
        europeanAqi,
        seriesAtIndex2,
        seriesAtIndex3,
        seriesAtIndex4,
        carbonMonoxide,
        nitrogenDioxide,
        sulphurDioxide,
        ozone,
        aerosolOpticalDepth,
        dust,
        uvIndexClearSky,
        uvIndex,
        ammonia,
        alderPollen,
        birchPollen,
        grassPollen,
        mugwortPollen,
        olivePollen,
        ragweedPollen
    );
  }

  /**
   * Returns the same descriptor that serialize and deserialize pass to the encoder and decoder.
   */
  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * The value must be an HourlyAirQuality, or the cast below throws ClassCastException.
   */
  @Override
  public final void serialize(Encoder encoder, Object value) {
    HourlyAirQuality hourly = (HourlyAirQuality) value;
    List allRagweedPollen = hourly.ragweedPollen;
    List allOlivePollen = hourly.olivePollen;
    List allMugwortPollen = hourly.mugwortPollen;
    List allGrassPollen = hourly.grassPollen;
    List allBirchPollen = hourly.birchPollen;
    List allAlderPollen = hourly.alderPollen;
    List allAmmonia = hourly.ammonia;
    List allUvIndex = hourly.uvIndex;
    List allUvIndexClearSky = hourly.uvIndexClearSky;
    List allDust = hourly.dust;
    List allAod = hourly.aerosolOpticalDepth;
    List allOzone = hourly.ozone;
    List allSulphurDioxide = hourly.sulphurDioxide;
    List allNitrogenDioxide = hourly.nitrogenDioxide;
    List allCarbonMonoxide = hourly.carbonMonoxide;
    // pm25 and pm10 are written as elements 4 and 3, matching pm2_5 and pm10 in the descriptor.
    // The allSeries numbers follow those indices.
    List allSeries4 = hourly.pm25;
    List allSeries3 = hourly.pm10;
    SerialDescriptor descriptor = AirPollutionHourlySerializer.descriptor;
    CompositeEncoder output = encoder.beginStructure(descriptor);
    // This is the same serializer table childSerializers reads, indexed by element number.
    Lazy[] members = HourlyAirQuality.childSerializers;
    KSerializer timeSerializer = (KSerializer) members[0].getValue();
    List allTime = hourly.time;
    List allSeries2 = hourly.usAqi;
    List allAqi = hourly.europeanAqi;
    CompositeEncoder structured = output;
    // Time is written unconditionally, with its non-nullable serializer.
    structured.encodeSerializableElement(descriptor, 0, timeSerializer, allTime);
    // shouldEncodeElementDefault lets the format force output of the element. Otherwise a null
    // list is left out entirely rather than written as null. For example, with defaults not
    // forced, a null ozone list produces no ozone element.
    if (structured.shouldEncodeElementDefault(descriptor, 1) || allAqi != null) {
      structured.encodeNullableSerializableElement(descriptor, 1, (KSerializer) members[1].getValue(), allAqi);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 2) || allSeries2 != null) {
      structured.encodeNullableSerializableElement(descriptor, 2, (KSerializer) members[2].getValue(), allSeries2);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 3) || allSeries3 != null) {
      structured.encodeNullableSerializableElement(descriptor, 3, (KSerializer) members[3].getValue(), allSeries3);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 4) || allSeries4 != null) {
      structured.encodeNullableSerializableElement(descriptor, 4, (KSerializer) members[4].getValue(), allSeries4);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 5) || allCarbonMonoxide != null) {
      structured.encodeNullableSerializableElement(descriptor, 5, (KSerializer) members[5].getValue(), allCarbonMonoxide);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 6) || allNitrogenDioxide != null) {
      structured.encodeNullableSerializableElement(descriptor, 6, (KSerializer) members[6].getValue(), allNitrogenDioxide);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 7) || allSulphurDioxide != null) {
      structured.encodeNullableSerializableElement(descriptor, 7, (KSerializer) members[7].getValue(), allSulphurDioxide);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 8) || allOzone != null) {
      structured.encodeNullableSerializableElement(descriptor, 8, (KSerializer) members[8].getValue(), allOzone);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 9) || allAod != null) {
      structured.encodeNullableSerializableElement(descriptor, 9, (KSerializer) members[9].getValue(), allAod);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 10) || allDust != null) {
      structured.encodeNullableSerializableElement(descriptor, 10, (KSerializer) members[10].getValue(), allDust);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 11) || allUvIndexClearSky != null) {
      structured.encodeNullableSerializableElement(descriptor, 11, (KSerializer) members[11].getValue(), allUvIndexClearSky);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 12) || allUvIndex != null) {
      structured.encodeNullableSerializableElement(descriptor, 12, (KSerializer) members[12].getValue(), allUvIndex);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 13) || allAmmonia != null) {
      structured.encodeNullableSerializableElement(descriptor, 13, (KSerializer) members[13].getValue(), allAmmonia);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 14) || allAlderPollen != null) {
      structured.encodeNullableSerializableElement(descriptor, 14, (KSerializer) members[14].getValue(), allAlderPollen);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 15) || allBirchPollen != null) {
      structured.encodeNullableSerializableElement(descriptor, 15, (KSerializer) members[15].getValue(), allBirchPollen);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 16) || allGrassPollen != null) {
      structured.encodeNullableSerializableElement(descriptor, 16, (KSerializer) members[16].getValue(), allGrassPollen);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 17) || allMugwortPollen != null) {
      structured.encodeNullableSerializableElement(descriptor, 17, (KSerializer) members[17].getValue(), allMugwortPollen);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 18) || allOlivePollen != null) {
      structured.encodeNullableSerializableElement(descriptor, 18, (KSerializer) members[18].getValue(), allOlivePollen);
    }

    if (structured.shouldEncodeElementDefault(descriptor, 19) || allRagweedPollen != null) {
      structured.encodeNullableSerializableElement(descriptor, 19, (KSerializer) members[19].getValue(), allRagweedPollen);
    }

    // Closes the structure opened by beginStructure, after the elements have been written in index
    // order 0 to 19.
    output.endStructure(descriptor);
  }
}
