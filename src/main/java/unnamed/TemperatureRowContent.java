package unnamed;

import com.beltalia.michael.weather.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content for one temperature row. The icon and title sit on the left, followed by
 * maxValue and a second value whose label depends on mode.
 */
public final class TemperatureRowContent implements Function2 {
   public final hi4 card;
   public final String title;
   public final String maxValue;
   public final long maxColor;
   public final String minValue;
   public final TemperatureMode mode;

   public TemperatureRowContent(hi4 card, String title, String maxValue, long maxColor, String minValue, TemperatureMode mode) {
      this.card = card;
      this.title = title;
      this.maxValue = maxValue;
      this.maxColor = maxColor;
      this.minValue = minValue;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      yp0 composer = (yp0)composerArg;
      int changed = (Integer)changedArg;
      // The low two bits of changed decide needsUpdate: 2 gives false, while 0, 1 or 3 give true.
      // The low bit alone is passed on as forced. When S returns false, nothing below is built and
      // V() runs instead.
      boolean needsUpdate = (changed & 3) != 2;
      int forced = changed & 1;
      he2 composerImpl = (he2)composer;
      if (composerImpl.S(forced, needsUpdate)) {
         a40 centerVertically = pk3.O;
         pw3 modifier = pw3.C;
         sw3 rowModifier = u60.M(kw5.c(modifier, 1.0F), 8.0F);
         ye5 rowPolicy = xe5.a(qq.a, centerVertically, composerImpl, 48);
         int rowKeyHash = Long.hashCode(composerImpl.T);
         lm4 rowLocals = composerImpl.m();
         sw3 rowMaterialized = p71.B(composerImpl, rowModifier);
         sp0.c.getClass();
         tq0 nodeFactory = rp0.b;
         composerImpl.f0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.o0();
         }

         di setMeasurePolicy = rp0.f;
         ze6.s(composerImpl, rowPolicy, setMeasurePolicy);
         di setLocals = rp0.e;
         ze6.s(composerImpl, rowLocals, setLocals);
         Integer rowKeyHashValue = rowKeyHash;
         di setKeyHash = rp0.g;
         ze6.s(composerImpl, rowKeyHashValue, setKeyHash);
         gc applyNode = rp0.h;
         ze6.r(composerImpl, applyNode);
         di setModifier = rp0.d;
         ze6.s(composerImpl, rowMaterialized, setModifier);
         oq titleArrangement = new oq(12.0F, true, new f(4));
         sw3 titleModifier = u60.P(new l83(1.0F, true), 8.0F, 0.0F, 8.0F, 0.0F, 10);
         ye5 titlePolicy = xe5.a(titleArrangement, centerVertically, composerImpl, 54);
         int titleKeyHash = Long.hashCode(composerImpl.T);
         lm4 titleLocals = composerImpl.m();
         sw3 titleMaterialized = p71.B(composerImpl, titleModifier);
         composerImpl.f0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.o0();
         }
         ze6.s(composerImpl, titlePolicy, setMeasurePolicy);
         ze6.s(composerImpl, titleLocals, setLocals);
         ty0.q(titleKeyHash, composerImpl, setKeyHash, composerImpl, applyNode);
         ze6.s(composerImpl, titleMaterialized, setModifier);
         sw3 iconModifier = kw5.g(modifier, 34.0F);
         hi4 icon = this.card;
         String titleText = this.title;
         xk7.c(icon, titleText, iconModifier, null, null, 0.0F, composerImpl, 392);
         WeatherIcons.titleLabel(titleText, FontWeight.Medium, modifier, 0, composerImpl, 432);
         // Closes the title block opened by the second f0(). The two r(true) calls at the end
         // close the values block and then the outer row, so they must mirror the order of the
         // f0() calls.
         composerImpl.r(true);
         ye5 valuesPolicy = xe5.a(new oq(4.0F, true, new f(4)), pk3.N, composerImpl, 6);
         int valuesKeyHash = Long.hashCode(composerImpl.T);
         lm4 valuesLocals = composerImpl.m();
         sw3 valuesMaterialized = p71.B(composerImpl, modifier);
         composerImpl.f0();
         if (composerImpl.S) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.o0();
         }

         ze6.s(composerImpl, valuesPolicy, setMeasurePolicy);
         ze6.s(composerImpl, valuesLocals, setLocals);
         ty0.q(valuesKeyHash, composerImpl, setKeyHash, composerImpl, applyNode);
         ze6.s(composerImpl, valuesMaterialized, setModifier);
         String maxLabel = py2.M(R.string.max, composerImpl);
         WeatherIcons.temperatureLabel(this.maxValue, maxLabel, this.maxColor, null, composerImpl, 0);
         int groupKey;
         int labelRes;
         // In MaxFeels mode, the text stored in minValue is shown under the feels-like label.
         // Otherwise it is shown under the min label.
         if (this.mode == TemperatureMode.MaxFeels) {
            groupKey = 491631959;
            labelRes = R.string.feels_like_short;
         } else {
            groupKey = 491725796;
            labelRes = R.string.min;
         }

         String secondLabel = kz6.k(composerImpl, groupKey, labelRes, composerImpl, false);
         // Unlike maxColor, which comes from the constructor, the second value's color is read
         // from the current theme on every run.
         long secondColor = (
               (WeatherTheme)composerImpl.k(LocalWeatherTheme.local)
            )
            .colors
            .s;
         WeatherIcons.temperatureLabel(this.minValue, secondLabel, secondColor, null, composerImpl, 0);
         composerImpl.r(true);
         composerImpl.r(true);
      } else {
         composerImpl.V();
      }
      return Unit.INSTANCE;
   }
}
