/*
 * Lazy factory whose index selects what invoke builds. It can throw a missing-provider error, or
 * return list serializers for strings, nullable doubles or ints, hourly hours and weather entries,
 * enum serializers for precipitation type and pressure trend, or fresh empty collections and
 * holders. Most cases return a new object on each call, and any index outside 0 to 28 returns
 * ImmediateDispatcher.INSTANCE.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
   public final int index;

   public ProviderFactory(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      Object result;
      // index is fixed at construction, so each instance always yields the same kind of result.
      switch(this.index) {
      case 0:
         // Index 0 never returns; it throws to report that the composition local has no provider.
         throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
      case 1:
         // Cases 1 to 22 each build a new ListElementSerializer and differ only in the element
         // serializer passed in, such as the nullable double one in case 2.
         result = new ListElementSerializer(StringSerializer.INSTANCE, 0);
         break;
      case 2:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 3:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 4:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(IntSerializer.INSTANCE), 0);
         break;
      case 5:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 6:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 7:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(IntSerializer.INSTANCE), 0);
         break;
      case 8:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 9:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 10:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 11:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 12:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 13:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(IntSerializer.INSTANCE), 0);
         break;
      case 14:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 15:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 16:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(IntSerializer.INSTANCE), 0);
         break;
      case 17:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 18:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 19:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(IntSerializer.INSTANCE), 0);
         break;
      case 20:
         result = new ListElementSerializer(NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), 0);
         break;
      case 21:
         result = new ListElementSerializer(HourlyForecastHoursSerializer.INSTANCE, 0);
         break;
      case 22:
         result = new ListElementSerializer(WeatherSerializer.INSTANCE, 0);
         break;
      case 23:
         // The seven serial names pair with PrecipitationType.values() by position, so adding or
         // reordering a constant needs the same change in the names array. The all-null annotation
         // array has one slot per name.
         result = WeatherUtils2.createEnumSerializer("com.example.dev.weather.api.responses.weatherKit.HourlyForecastResponse.Hours.PrecipitationType", PrecipitationType.values(), new String[]{"clear", "precipitation", "rain", "snow", "sleet", "hail", "mixed"}, new Annotation[][]{null, null, null, null, null, null, null});
         break;
      case 24:
         result = PressureTrend.Companion.serializer();
         break;
      case 25:
         // Cases 25 to 28 return a new mutable instance per call, so callers never share one list
         // or map.
         result = new DefaultValueHolder();
         break;
      case 26:
         result = new ArrayList();
         break;
      case 27:
         result = new ArrayList();
         break;
      case 28:
         result = new LinkedHashMap();
         break;
      default:
         // Any other index, negative ones included, gets the shared ImmediateDispatcher.INSTANCE
         // rather than a new object.
         TaskDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
         result = ImmediateDispatcher.INSTANCE;
      }

      return result;
   }
}
