/*
 * Weather UI pieces built on the Compose runtime API, plus unrelated static helpers and a
 * byte-level UTF-8 codec. The composable methods share a pattern. Each opens a restart group and
 * builds a "dirty" int with a 3-bit slot per parameter, then either runs its body or skips to the
 * group end. It then closes the group and registers a lambda that calls it again with the same
 * arguments. Theme colors come from the LocalWeatherTheme.theme composition local. The codec's
 * path depends on the instance's variant field, and the remaining helpers convert map positions to
 * tile indices, check arguments, list keyset entries and join iterators.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.beltalia.michael.weather.R;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Holds only the variant chosen at construction; all other members are static.
 */
public final class WeatherIcons {
   public static Boolean cachedFlag;
   /**
    * Selects the codec path in decodeUtf8 and encodeUtf8: 0 uses the hand-written char-array and
    * byte-array loops, any other value uses the String/Charset and UnsafeMemory paths.
    */
   public final int variant;

   public WeatherIcons(int variant) {
      this.variant = variant;
   }

   /**
    * Puts together the dirty bits for its own parameters and hands the chip's share of them to
    * ForecastChip, inside a replace group.
    */
   public static final void ForecastRow(ElementDrawer icon, String title, String subtitle, String value, long color, Alignment alignment, TemperatureState firstState, TemperatureState secondState, Modifier modifier, Composer composer, int changed) {
      // getClass() on each non-null parameter fails fast with a NullPointerException if a caller
      // passes null.
      icon.getClass();
      title.getClass();
      subtitle.getClass();
      value.getClass();
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-1162412779);
      // Slot 0 is left to the caller's bits; icon sits in slot 1 (16 = unchanged, 32 = changed).
      // Each later slot moves up 3 bits, and alignment and modifier get no comparison here.
      int dirty = changed | (composerImpl.changedInstance(icon) ? 32 : 16) | (composerImpl.changed(title) ? 256 : 128) | (composerImpl.changed(subtitle) ? 2048 : 1024) | (composerImpl.changed(value) ? 16384 : 8192)
            | (composerImpl.changed(color) ? 131072 : 65536) | (composerImpl.changed(firstState) ? 8388608 : 4194304) | (composerImpl.changed(secondState) ? 67108864 : 33554432);
      // The body is skipped only when bit 0 (forced recomposition) is clear and every slot's
      // "unchanged" bit is set, including slots taken as-is from changed.
      if (composerImpl.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
         composerImpl.startReplaceGroup(882634742);
         // Shifting by 3 moves icon from slot 1 to ForecastChip's slot 0, title to slot 1, and so
         // on, so the slots line up with the callee's parameter order.
         int shifted = dirty >> 3;
         // The 8 sets bit 3 of icon's slot, so ForecastChip compares icon by instance if it has to
         // compare at all. The 0x1b0000 fills the alignment and modifier slots, so ForecastChip
         // never compares those two.
         ForecastChip(icon, title, subtitle, value, color, alignment, modifier, composerImpl,
               shifted & 0xe000 | (shifted & 0xe | 8 | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00) | 0x1b0000);
         composerImpl.endReplaceGroup(false);
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // On recomposition the scope calls ForecastRow again with the original changed value, not
         // the computed dirty bits.
         scope.updateScope(new ForecastRowUpdate(icon, title, subtitle, value, color, alignment, firstState, secondState, modifier, changed));
      }

   }

   /**
    * Wraps a row of icon, texts and value in WidgetUiUtils.LoadingIndicator. The row content is a
    * remembered composable lambda, so it is rebuilt only when the captured values change.
    */
   public static final void ForecastChip(ElementDrawer icon, String title, String subtitle, String value, long color, Alignment alignment, Modifier modifier, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-445733964);
      int dirty;
      if ((changed & 6) == 0) {
         // A caller that already knows icon's state (bits 1-2 set) skips the check. Otherwise bit
         // 3 picks the check: changedInstance when it is set, equality-based changed when it is
         // clear.
         dirty = (((changed & 8) == 0 ? composerImpl.changed(icon) : composerImpl.changedInstance(icon)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.changed(title) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composerImpl.changed(subtitle) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composerImpl.changed(value) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composerImpl.changed(color) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         // Alignment is compared by ordinal, so two equal enum constants always count as
         // unchanged.
         dirty |= composerImpl.changed(alignment.ordinal()) ? 131072 : 65536;
      }

      // The modifier slot spans bits 19-21, the sixth 3-bit slot after bit 0.
      int allDirty = (0x180000 & changed) == 0 ? dirty | (composerImpl.changed(modifier) ? 1048576 : 524288) : dirty;
      if (composerImpl.shouldExecute((0x92493 & allDirty) != 599186, allDirty & 1)) {
         // allDirty >> 18 & 0xe moves the modifier slot (bits 19-21) down to bits 1-3, the slot of
         // LoadingIndicator's first argument.
         WidgetUiUtils.LoadingIndicator(modifier, 0.0F, false, false, null, ComposableLambdaKt.rememberComposableLambda(-381874159, true, new TemperatureRowContent(icon, title, subtitle, color, value, alignment), composerImpl, 54), composerImpl,
               allDirty >> 18 & 0xe | 0x30180, 26);
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ForecastChipUpdate(icon, title, subtitle, value, color, alignment, modifier, changed));
      }

   }

   /**
    * Draws a bordered, padded tile holding an icon and caption when state.showIcon is set, and
    * draws nothing otherwise.
    */
   public static final void TemperatureTile(TileContent tile, TemperatureState state, Modifier modifier, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-1301723020);
      // tile's slot comes only from changed and is never compared here; 0x180 marks the modifier
      // slot as needing no comparison.
      int dirty = changed | (composerImpl.changed(state) ? 32 : 16) | 0x180;
      Modifier resultModifier;
      if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         long tint;
         // A state with a custom color resolves its colorRes; otherwise the theme's text color is
         // used. Each branch sits in its own replace group so switching between them does not
         // misalign stored slots.
         if (state.hasCustomColor) {
            composerImpl.startReplaceGroup(-370557505);
            tint = WeatherNotificationHelper.resolveColor(state.colorRes, composerImpl);
            composerImpl.endReplaceGroup(false);
         } else {
            composerImpl.startReplaceGroup(-370473836);
            tint = ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.theme)).colors.textColor;
            composerImpl.endReplaceGroup(false);
         }

         boolean showIcon = state.showIcon;
         Modifier.Companion companion = Modifier.Companion;
         if (showIcon) {
            composerImpl.startReplaceGroup(-370346736);
            // The painter, the width fraction and the padding all come from tile and state. The
            // card color and border color are read from the theme each time the body runs.
            ElementDrawer icon = WeatherUtils.painterResource(state.iconRes, 0, composerImpl);
            Modifier widthModifier = SizeModifiers.fillWidthFraction(companion, tile.widthFraction);
            long background = Color.Unspecified;
            CompositionLocal themeLocal = LocalWeatherTheme.theme;
            Modifier tileModifier = WidgetUiUtils.paddingModifier(WeatherUtils.withBorder(ArrayUtils.withBackground(widthModifier, background, ((WeatherTheme) composerImpl.consume(themeLocal)).surfaces.cardColor), 1.0F, ((WeatherTheme) composerImpl.consume(themeLocal)).colors.borderColor, TextStyleDefaults.defaultStyle), tile.paddingValue);
            IconButtonContent.iconWithText(icon, state.caption, tileModifier, tint, composerImpl, 8, 0);
            composerImpl.endReplaceGroup(false);
         } else {
            // The empty group keeps the group structure of the no-icon case matching the icon
            // case, which is needed when showIcon flips between runs.
            composerImpl.startReplaceGroup(-369727666);
            composerImpl.endReplaceGroup(false);
         }

         // After a run the restart lambda gets Modifier.Companion. After a skip it gets the
         // modifier passed in.
         resultModifier = companion;
      } else {
         composerImpl.skipToGroupEnd();
         resultModifier = modifier;
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new SwitchLambda(tile, state, resultModifier, changed, 26));
      }

   }

   /**
    * Renders text in the theme's text color, with style.color as the fourth argument of
    * TextBlock.text.
    */
   public static final void TemperatureLabel(String text, LabelStyle style, Modifier modifier, int maxLines, Composer composer, int changed) {
      text.getClass();
      style.getClass();
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-1456194369);
      // Only text is compared. 0xc00 marks the maxLines slot as needing no comparison, and style
      // and modifier keep whatever the caller's changed says.
      int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | 0xc00;
      if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         long color = style.color;
         TextBlock.text(text, modifier, ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.theme)).colors.textColor, color, null, null, 0L, null, null, 0L, 2, false, 3, 0, TypographyDefaults.bodyStyle, composerImpl,
               dirty & 0xe | 0x30, 12607872, 110568);
         // After the body runs, the restart lambda receives 3 whatever maxLines was. After a skip
         // it receives the caller's value.
         maxLines = 3;
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new LabelUpdate(text, style, modifier, maxLines, changed));
      }

   }

   /**
    * Shows a warning icon with a "feels much warmer/colder" message when the apparent temperature
    * differs enough from the measured one. Both values are first formatted with format.format and
    * then parsed back as whole numbers.
    */
   public static final void FeelsLikeWarning(CurrentWeather current, TemperatureFormat format, Composer composer, int changed) {
      // A null temperature or feels-like value is treated as this zero.
      Number zero = 0;
      current.getClass();
      Double feelsLike = current.mainFeelsLike;
      Number temperature = current.mainTemperature;
      format.getClass();
      Format numberFormat = format.format;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-350323980);
      int dirty = (composerImpl.changed(current) ? 4 : 2) | changed | (composerImpl.changedInstance(format) ? 32 : 16);
      if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         String formattedTemperature = numberFormat.format(temperature == null ? zero : temperature);
         formattedTemperature.getClass();
         // Integer.parseInt throws NumberFormatException unless the Format produces a plain
         // integer string such as "21"; decimals, grouping or a unit suffix would fail here.
         int temperatureValue = Integer.parseInt(formattedTemperature);
         String formattedFeelsLike = numberFormat.format(feelsLike == null ? zero : feelsLike);
         formattedFeelsLike.getClass();
         int feelsLikeValue = Integer.parseInt(formattedFeelsLike);
         // warn when it feels at least 5 degrees warmer or 4 degrees colder
         boolean showWarning;
         // With temperature 20: feels 25 gives 25-20=5, so warn; feels 24 does not. Feels 16 gives
         // 20-16=4, so warn; feels 17 does not. Equal values never warn.
         if ((feelsLikeValue <= temperatureValue || feelsLikeValue - temperatureValue < 5)
               && (feelsLikeValue >= temperatureValue || temperatureValue - feelsLikeValue < 4)) {
            showWarning = false;
         } else {
            showWarning = true;
         }

         // Formats and parses the same inputs a second time, giving the same integers as above, to
         // pick the message text.
         String formattedTemperature2 = numberFormat.format(temperature == null ? zero : temperature);
         formattedTemperature2.getClass();
         int temperatureValue2 = Integer.parseInt(formattedTemperature2);
         String formattedFeelsLike2 = numberFormat.format(feelsLike != null ? feelsLike : zero);
         formattedFeelsLike2.getClass();
         int feelsLikeValue2 = Integer.parseInt(formattedFeelsLike2);
         Context context = format.context;
         String message;
         // The message is looked up even when no warning is shown. Equal values pick the colder
         // text, but that text is never displayed because showWarning is false.
         if (feelsLikeValue2 > temperatureValue2) {
            message = context.getString(R.string.feels_much_warmer);
            message.getClass();
         } else {
            message = context.getString(R.string.feels_much_colder);
            message.getClass();
         }

         // Both branches open a replace group so the composition keeps the same shape whether or
         // not the warning appears.
         if (showWarning) {
            composerImpl.startReplaceGroup(269141399);
            ElementDrawer icon = WeatherUtils.painterResource(R.drawable.icon_warning_round, 0, composerImpl);
            long accentColor = ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.theme)).colors.accentColor;
            IconButtonContent.iconWithText(icon, message, SizeModifiers.fillWidthFraction(WidgetUiUtils.paddingWithDefaults(Modifier.Companion, 4.0F, 0.0F, 0.0F, 0.0F, 14), 16.0F), accentColor, composerImpl, 392, 0);
            composerImpl.endReplaceGroup(false);
         } else {
            composerImpl.startReplaceGroup(269415470);
            composerImpl.endReplaceGroup(false);
         }
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new WeatherComposeLambda(current, changed, 16, format));
      }

   }

   /**
    * Lays out a label chip and a value side by side in a row node that is built inline, with the
    * label drawn by StyledText on a themed background.
    */
   public static final void InfoRow(String label, String value, long color, Modifier modifier, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(1890957652);
      // label, value and color each get a compared slot; 0xc00 marks the modifier slot as needing
      // no comparison.
      int dirty = changed | (composerImpl.changed(label) ? 4 : 2) | (composerImpl.changed(value) ? 32 : 16) | (composerImpl.changed(color) ? 256 : 128) | 0xc00;
      Modifier resultModifier;
      if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         CompositionLocal themeLocal = LocalWeatherTheme.theme;
         long labelColor = ((WeatherTheme) composerImpl.consume(themeLocal)).colors.labelColor;
         TextStyleValue shape = TextStyleDefaults.sizedStyle(12.0F);
         Modifier.Companion companion = Modifier.Companion;
         // The row's own modifier is built from Modifier.Companion: a background in the theme's
         // label color, then symmetric and edge padding. The modifier parameter is only handed on
         // to the restart lambda.
         Modifier rowModifier = WidgetUiUtils.paddingWithDefaults(WidgetUiUtils.paddingSymmetric(ArrayUtils.withBackground(companion, labelColor, shape), 0.0F, 12.0F, 1), 12.0F, 0.0F, 12.0F, 0.0F, 10);
         MeasurePolicy policy = RowKt.rowMeasurePolicy(AlignmentCenter.center, Alignment.Companion.getTop(), composerImpl, 0);
         int compositeKey = Long.hashCode(composerImpl.getCompositeKeyHashCode());
         CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
         ComposeRuntime.runtime.getClass();
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         // A new layout node is created on first composition (inserting). Later runs reuse the
         // existing node, so the properties below are only updated.
         composerImpl.startNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         // Each property is written only if it differs from the value stored last time: measure
         // policy, composition locals, key hash, then the resolved modifier.
         ComposeUpdater.updateIfChanged(composerImpl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
         ComposeUpdater.updateIfChanged(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         ComposeUpdater.updateIfChanged(composerImpl, compositeKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
         ComposeUpdater.updateIfChanged(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
         // dirty & 0xe passes label's slot as slot 0, and 0x30 marks the style constant as needing
         // no comparison. dirty << 3 & 0x1c00 moves color from slot 2 to StyledText's slot 3, and
         // defaults 4 leaves the modifier unset.
         StyledText(label, LetterBoxStyle.LetterBoxCompact, null, color, composerImpl, dirty & 0xe | 0x30 | dirty << 3 & 0x1c00, 4);
         long textColor = ((WeatherTheme) composerImpl.consume(themeLocal)).colors.textColor;
         long fontSize = TextSizeUnit.sp(11);
         TextStyle bodyStyle = TypographyDefaults.bodyStyle;
         // dirty >> 3 & 0xe moves value's slot 1 to the text's slot 0; the value is drawn at 11sp
         // in the theme text color.
         TextBlock.text(value, WidgetUiUtils.paddingWithDefaults(SizeModifiers.sizeInOptional(companion, 34.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 0.0F, 13), textColor, fontSize, null, null, 0L, null, null,
               0L, 0, false, 0, 0, bodyStyle, composerImpl, dirty >> 3 & 0xe | 0x6030, 12582912, 131048);
         composerImpl.endReplaceGroup(true);
         resultModifier = companion;
      } else {
         composerImpl.skipToGroupEnd();
         resultModifier = modifier;
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new InfoRowUpdate(label, value, color, resultModifier, changed));
      }

   }

   /**
    * Draws text with an optional modifier and color. The defaults bits say which of the two the
    * caller omitted: 4 for the modifier, 8 for the color. The restart lambda receives the resolved
    * values, so later runs reuse them.
    */
   public static final void StyledText(String text, LetterBoxStyle style, Modifier modifier, long color, Composer composer, int changed, int defaults) {
      text.getClass();
      style.getClass();
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-455640373);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.changed(style.ordinal()) ? 32 : 16;
      }

      // Bit 4 of defaults means the modifier was omitted. It becomes Modifier.Companion below,
      // and its slot is marked 0x180 so it is not compared.
      int modifierDefault = defaults & 4;
      Modifier resolvedModifier;
      // With the modifier omitted, its slot counts as unchanged and the real value is filled in
      // inside the defaults group below.
      if (modifierDefault != 0) {
         dirty |= 0x180;
         resolvedModifier = modifier;
      } else if ((changed & 0x180) == 0) {
         resolvedModifier = modifier;
         dirty |= composerImpl.changed(modifier) ? 256 : 128;
      } else {
         resolvedModifier = modifier;
      }

      if ((changed & 0xc00) == 0) {
         // An omitted color always counts as unchanged, because the theme fallback is chosen
         // below, not by the caller.
         dirty |= (defaults & 8) == 0 && composerImpl.changed(color) ? 2048 : 1024;
      }

      if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         composerImpl.startDefaults();
         // When a forced restart finds the stored defaults still valid, the defaults group is
         // skipped and the values from the previous run, passed back in through the restart
         // lambda, stay in use.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if ((defaults & 8) != 0) {
               dirty &= ~0x1c00;
            }
         } else {
            if (modifierDefault != 0) {
               resolvedModifier = Modifier.Companion;
            }

            // The default color comes from the theme's fallback color. Clearing the color slot
            // tells TextBlock.text its state is unknown, since it was not compared.
            if ((defaults & 8) != 0) {
               color = ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.theme)).colors.fallbackColor;
               dirty &= ~0x1c00;
            }
         }

         composerImpl.endDefaults();
         long styleColor = style.color;
         FontWeight weight = FontWeight.Normal;
         int shifted = dirty >> 3;
         // shifted & 0x70 and shifted & 0x380 move modifier (slot 2) and color (slot 3) down one
         // slot to TextBlock.text's slots 1 and 2.
         TextBlock.text(text, resolvedModifier, color, styleColor, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
               dirty & 0xe | 0x180000 | shifted & 0x70 | shifted & 0x380, 0, 262056);
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new StyledTextUpdate(text, style, resolvedModifier, color, changed, defaults));
      }

   }

   // Web Mercator tile containing the position at the given zoom level
   public static TileCoordinates toTileCoordinates(LatLng position, int zoom) {
      // Zoom is clamped to 0..22, so 1 << zoomLevel stays within int range.
      int zoomLevel = kotlin.ranges.RangesKt.coerceIn(zoom, 0, 22);
      int tileCount = 1 << zoomLevel;
      // x is the longitude as a fraction of the map width: -180 gives 0 and 180 gives 1.
      double x = (position.longitude + 180.0D) / 360.0D;
      double scale = tileCount;
      double latitudeRadians = position.latitude * 3.141592653589793D / 180.0D;
      double tan = Math.tan(latitudeRadians);
      // Mercator y as a fraction of the height times tileCount. At zoom 1 with position (0, 0):
      // tan 0 and cos 1 make the log 0, so y = 1/2*2 = 1, and x = 0.5 gives tileX 1, so the result
      // is (1, 1, 1).
      double y = (1.0D - Math.log(1.0D / Math.cos(latitudeRadians) + tan) / 3.141592653589793D) / 2.0D * scale;
      int maxIndex = tileCount - 1;
      // Truncation plus clamping keeps both indices in 0..tileCount-1. Longitude 180 would give
      // x*scale = tileCount, and latitudes near the poles give y far outside the range.
      int tileX = kotlin.ranges.RangesKt.coerceIn((int) (x * scale), 0, maxIndex);
      int tileY = kotlin.ranges.RangesKt.coerceIn((int) y, 0, maxIndex);
      return new TileCoordinates(tileX, tileY, zoomLevel);
   }

   /**
    * On null, reports "<name> must not be null" through ErrorReporter.fail; non-null values do
    * nothing.
    */
   public static void checkNotNull(Object value, String name) {
      if (value == null) {
         ErrorReporter.fail(name.concat(" must not be null"));
      }

   }

   /**
    * Throws ArgumentCheckException carrying message whenever condition is false.
    */
   public static void checkArgument(String message, boolean condition) throws ArgumentCheckException {
      if (!condition) {
         throw new ArgumentCheckException(message);
      }
   }

   /**
    * Turns every entry in the keyset's map of entry lists into a KeyInfo. It then checks that the
    * primary key's ID, if there is one, appears among them, and logs the failure through
    * Preconditions.logFailure when it does not.
    */
   public static void toKeysetInfo(KeysetHandleData keyset) {
      List<KeyInfo> keyInfos = new ArrayList<>();
      KeysetAnnotations annotations = KeysetAnnotations.EMPTY;
      Iterator entryLists = ((Map) keyset.keyMap).values().iterator();
      while (entryLists.hasNext()) {
         for (KeyEntry entry : (List<KeyEntry>) entryLists.next()) {
            // Status codes 3, 4 and 5 map to FIRST, SECOND and THIRD.
            int statusIndex = entry.status - 2;
            KeyStatusType statusType;
            if (statusIndex != 1) {
               if (statusIndex != 2) {
                  if (statusIndex != 3) {
                     // Any other status is reported and the method returns at once, dropping all
                     // collected entries and skipping the primary check.
                     ErrorReporter.report("Unknown key status");
                     return;
                  }

                  statusType = KeyStatusType.THIRD;
               } else {
                  statusType = KeyStatusType.SECOND;
               }
            } else {
               statusType = KeyStatusType.FIRST;
            }

            int keyId = entry.keyId;
            String typeUrl = entry.typeUrl;
            // The prefix is 34 characters long (20 for the host and slash, 14 for the package
            // part), so "type.googleapis.com/google.crypto.a.B" becomes "a.B". Other URLs are kept
            // whole.
            if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
               typeUrl = typeUrl.substring(34);
            }

            String keyFormat = entry.keyFormat.name();
            keyInfos.add(new KeyInfo(statusType, keyId, typeUrl, keyFormat));
         }
      }

      // With no primary key the ID check is skipped entirely.
      KeyEntry primary = (KeyEntry) keyset.primaryKey;
      Integer primaryId;
      if (primary != null) {
         primaryId = primary.keyId;
      } else {
         primaryId = null;
      }

      try {
         if (primaryId != null) {
            int primaryKeyId = primaryId;
            boolean found = false;
            Iterator<KeyInfo> infos = keyInfos.iterator();

            while (infos.hasNext()) {
               if (primaryKeyId == infos.next().keyId) {
                  found = true;
                  break;
               }
            }

            // Duplicate IDs are fine: the first match ends the search.
            if (!found) {
               throw new GeneralSecurityException("primary key ID is not present in entries");
            }
         }

         Collections.unmodifiableList(keyInfos);
      } catch (GeneralSecurityException e) {
         Preconditions.logFailure(e);
      }
   }

   /**
    * Writes the items with separator only between them: a, b, c with ", " gives "a, b, c". An
    * empty iterator appends nothing.
    */
   public static final void appendJoined(StringBuilder builder, Iterator items, String separator) {
      try {
         if (items.hasNext()) {
            Object first = items.next();
            // A null item throws NullPointerException, which is not caught here; only IOException
            // is.
            Objects.requireNonNull(first);
            ((Appendable) builder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());

            // The separator goes before each item after the first, so there is never a trailing
            // separator.
            while (items.hasNext()) {
               ((Appendable) builder).append((CharSequence) separator);
               Object next = items.next();
               Objects.requireNonNull(next);
               ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
            }
         }

      } catch (IOException e) {
         // Appendable.append declares IOException, so it must be caught even though the target is
         // a StringBuilder.
         ErrorReporter.reportException(e);
      }
   }

   /**
    * Decodes size bytes from offset as UTF-8 and throws Utf8DecodeException.malformed() on invalid
    * input.
    */
   public final String decodeUtf8(byte[] bytes, int offset, int size) throws Utf8DecodeException {
      switch (this.variant) {
      case 0: {
         // ORing the three values is negative if any one is negative. For example, length 10,
         // offset 4 and size 7 give 10-4-7 = -1, so the call throws.
         if ((offset | size | bytes.length - offset - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                  Integer.valueOf(bytes.length), Integer.valueOf(offset), Integer.valueOf(size)));
         }

         int limit = offset + size;
         // size chars are always enough: one- to three-byte sequences yield one char, and
         // four-byte sequences yield two chars from four bytes.
         char[] chars = new char[size];
         int charCount = 0;
         // leading ASCII run
         while (offset < limit) {
            byte current = bytes[offset];
            if (current < 0) {
               break;
            }

            offset++;
            chars[charCount] = (char) current;
            charCount++;
         }

         // Bytes are signed, so the ranges below compare lead bytes as negative values: under -32
         // means 0x80..0xDF, under -16 means 0xE0..0xEF, and the rest are 0xF0 and up.
         while (offset < limit) {
            int next = offset + 1;
            byte first = bytes[offset];
            if (first >= 0) {
               int position = charCount + 1;
               chars[charCount] = (char) first;
               while (next < limit) {
                  byte ascii = bytes[next];
                  if (ascii < 0) {
                     break;
                  }

                  next++;
                  chars[position] = (char) ascii;
                  position++;
               }

               charCount = position;
               offset = next;
               continue;
            }

            // two-byte sequence
            if (first < -32) {
               // A lead byte at the end of the input with its continuation byte missing is
               // malformed.
               if (next >= limit) {
                  throw Utf8DecodeException.malformed();
               }

               offset += 2;
               byte second = bytes[next];
               int position = charCount + 1;
               // first < -62 rejects 0x80..0xC1, which covers continuation bytes used as a lead
               // and the overlong C0/C1 forms.
               if (first < -62 || Utf8Bytes.isNotTrailingByte(second)) {
                  throw Utf8DecodeException.malformed();
               }

               chars[charCount] = (char) (second & 0x3f | (first & 0x1f) << 6);
               charCount = position;
               continue;
            }

            // three-byte sequence
            if (first < -16) {
               // Both continuation bytes must lie before limit.
               if (next >= limit - 1) {
                  throw Utf8DecodeException.malformed();
               }

               int thirdIndex = offset + 2;
               byte second = bytes[next];
               offset += 3;
               byte third = bytes[thirdIndex];
               int position = charCount + 1;
               // A lead of 0xE0 (-32) needs a second byte of at least 0xA0, which rules out
               // overlong forms. A lead of 0xED (-19) needs a second byte below 0xA0, which rules
               // out encoded surrogates D800-DFFF.
               if (Utf8Bytes.isNotTrailingByte(second) || first == -32 && second < -96 || first == -19 && second >= -96 || Utf8Bytes.isNotTrailingByte(third)) {
                  throw Utf8DecodeException.malformed();
               }

               chars[charCount] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
               charCount = position;
               continue;
            }

            // four-byte sequence, written as a surrogate pair
            if (next >= limit - 2) {
               throw Utf8DecodeException.malformed();
            }

            // Lead bytes 0xF0 and up reach this point; three continuation bytes must lie before
            // limit.
            byte second = bytes[next];
            int fourthIndex = offset + 3;
            byte third = bytes[offset + 2];
            offset += 4;
            byte fourth = bytes[fourthIndex];
            int lowIndex = charCount + 1;
            // The shifted sum is zero only for valid lead/second pairs. It rejects overlong forms
            // (0xF0 followed by 0x80..0x8F) and anything above U+10FFFF (0xF4 followed by 0x90 or
            // more, or leads 0xF5 and up).
            if (Utf8Bytes.isNotTrailingByte(second) || second + 112 + (first << 28) >> 30 != 0 || Utf8Bytes.isNotTrailingByte(third) || Utf8Bytes.isNotTrailingByte(fourth)) {
               throw Utf8DecodeException.malformed();
            }

            // Builds the 21-bit code point from 3 lead bits and three 6-bit continuation parts.
            int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
            // 55232 is 0xD800 minus 0x40, which removes the 0x10000 offset. For U+1F600: 0x7D +
            // 0xD7C0 = 0xD83D, and the low half 0x200 + 0xDC00 = 0xDE00.
            chars[charCount] = (char) ((codePoint >>> 10) + 55232);
            chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
            charCount += 2;
         }

         return new String(chars, 0, charCount);
      }
      default: {
         Charset utf8;
         // Decodes with the charset in CharsetHolder.utf8, which replaces bad input with U+FFFD
         // instead of throwing.
         String decoded = new String(bytes, offset, size, utf8 = CharsetHolder.utf8);
         // A U+FFFD in the result may be real text. Re-encoding and comparing with the input range
         // tells a genuine U+FFFD apart from a replacement for malformed bytes.
         if (decoded.indexOf('\ufffd') >= 0 && !Arrays.equals(decoded.getBytes(utf8), Arrays.copyOfRange(bytes, offset, size + offset))) {
            throw Utf8DecodeException.malformed();
         }

         return decoded;
      }
      }
   }

   /**
    * Writes text as UTF-8 into out between offset and offset+size and returns the position just
    * past the last byte written.
    */
   public final int encodeUtf8(String text, byte[] out, int offset, int size) {
      switch (this.variant) {
      case 0: {
         int charLength = text.length();
         int limit = size + offset;
         int index;
         // A fast pass copies ASCII chars until the first char of 0x80 or more or until space runs
         // out.
         for (index = 0; index < charLength; index++) {
            int position = index + offset;
            if (position >= limit) {
               break;
            }

            char c = text.charAt(index);
            if (c >= '\u0080') {
               break;
            }

            out[position] = (byte) c;
         }

         int position;
         // If every char was ASCII and fit, the end is simply offset plus the char count.
         if (index == charLength) {
            position = offset + charLength;
         } else {
            position = offset + index;
            for (; index < charLength; index++) {
               char c = text.charAt(index);
               // Each branch below checks that enough bytes remain before writing: 1 for ASCII, 2
               // below 0x800, 3 for other BMP chars, and 4 for a surrogate pair.
               if (c < '\u0080' && position < limit) {
                  out[position] = (byte) c;
                  position++;
               } else if (c < '\u0800' && position <= limit - 2) {
                  int secondIndex = position + 1;
                  // Casting to byte keeps the low 8 bits, so 0x3c0 acts as the 0xC0 lead marker.
                  // For é (U+00E9) the bytes are 0xC3 0xA9.
                  out[position] = (byte) (c >>> 6 | 0x3c0);
                  position += 2;
                  out[secondIndex] = (byte) (c & 0x3f | 0x80);
               } else {
                  // This branch is reached for any surrogate or when fewer than 3 bytes remain.
                  // With 4 or more bytes left only a surrogate can be here.
                  if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                     if (position <= limit - 4) {
                        int lowIndex = index + 1;
                        if (lowIndex != text.length()) {
                           char low = text.charAt(lowIndex);
                           if (Character.isSurrogatePair(c, low)) {
                              int codePoint = Character.toCodePoint(c, low);
                              out[position] = (byte) (codePoint >>> 18 | 0xf0);
                              out[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                              int lastIndex = position + 3;
                              out[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                              position += 4;
                              out[lastIndex] = (byte) (codePoint & 0x3f | 0x80);
                              index = lowIndex;
                              continue;
                           }

                           index = lowIndex;
                        }

                        // A high surrogate with no valid low surrogate after it ends encoding with
                        // UnpairedSurrogateException.
                        throw new UnpairedSurrogateException(--index, charLength);
                     }

                     if ('\ud800' <= c && c <= '\udfff') {
                        int lowIndex = index + 1;
                        if (lowIndex == text.length() || !Character.isSurrogatePair(c, text.charAt(lowIndex))) {
                           throw new UnpairedSurrogateException(index, charLength);
                        }
                     }

                     // Running out of space for a non-surrogate char, or for a valid pair, reports
                     // the char and position and returns 0 instead of a position.
                     Preconditions.reportUnpairedSurrogate(c, position);
                     return 0;
                  }

                  // Same as above: 0x1e0 leaves a 0xE0 lead. € (U+20AC) becomes 0xE2 0x82 0xAC.
                  out[position] = (byte) (c >>> 12 | 0x1e0);
                  int lastIndex = position + 2;
                  out[position + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                  position += 3;
                  out[lastIndex] = (byte) (c & 0x3f | 0x80);
               }
            }
         }

         return position;
      }
      default: {
         long position = offset;
         long limit = size + position;
         int charLength = text.length();
         // This up-front check requires the text to have no more chars than size and offset+size
         // to fit in out. The byte writes below rely on it and on the limit comparisons, because
         // putByte does no array bounds check of its own.
         if (charLength > size || out.length - size < offset) {
            throw new ArrayIndexOutOfBoundsException("Failed writing " + text.charAt(--charLength) + " at index "
                  + (offset + size));
         }

         int index = 0;
         while (index < charLength) {
            char c = text.charAt(index);
            if (c >= '\u0080') {
               break;
            }

            // position is a long from here on and is only narrowed to int when returned.
            UnsafeMemory.putByte(out, position, (byte) c);
            index++;
            position += 1L;
         }

         if (index != charLength) {
            for (; index < charLength; index++) {
               char c = text.charAt(index);
               if (c < '\u0080' && position < limit) {
                  UnsafeMemory.putByte(out, position, (byte) c);
                  position += 1L;
               } else {
                  int current;
                  if (c < '\u0800' && position <= limit - 2L) {
                     current = index;
                     long secondPosition = position + 1L;
                     UnsafeMemory.putByte(out, position, (byte) (c >>> 6 | 0x3c0));
                     position += 2L;
                     UnsafeMemory.putByte(out, secondPosition, (byte) (c & 0x3f | 0x80));
                  } else {
                     current = index;
                     // Here a char that does not fit, with no surrogate involved, throws
                     // ArrayIndexOutOfBoundsException, whereas variant 0 returns 0 in that case.
                     if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                        if (position <= limit - 4L) {
                           index = current + 1;
                           if (index != charLength) {
                              char low = text.charAt(index);
                              if (Character.isSurrogatePair(c, low)) {
                                 int codePoint = Character.toCodePoint(c, low);
                                 UnsafeMemory.putByte(out, position, (byte) (codePoint >>> 18 | 0xf0));
                                 UnsafeMemory.putByte(out, position + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                 long lastPosition = position + 3L;
                                 UnsafeMemory.putByte(out, position + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                 position += 4L;
                                 UnsafeMemory.putByte(out, lastPosition, (byte) (codePoint & 0x3f | 0x80));
                                 // index already points at the low surrogate, so the loop's
                                 // increment moves past the whole pair.
                                 continue;
                              }
                           } else {
                              index = current;
                           }

                           throw new UnpairedSurrogateException(--index, charLength);
                        }

                        if ('\ud800' <= c && c <= '\udfff') {
                           int lowIndex = current + 1;
                           if (lowIndex == charLength || !Character.isSurrogatePair(c, text.charAt(lowIndex))) {
                              throw new UnpairedSurrogateException(current, charLength);
                           }
                        }

                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c
                              + " at index " + position);
                     }

                     UnsafeMemory.putByte(out, position, (byte) (c >>> 12 | 0x1e0));
                     long lastPosition = position + 2L;
                     UnsafeMemory.putByte(out, position + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                     position += 3L;
                     UnsafeMemory.putByte(out, lastPosition, (byte) (c & 0x3f | 0x80));
                  }

                  index = current;
               }
            }
         }

         // The narrowing is exact because position never exceeds offset+size, which the check
         // above kept within out.length.
         return (int) position;
      }
      }
   }
}
