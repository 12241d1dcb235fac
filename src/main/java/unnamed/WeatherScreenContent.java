package unnamed;

import com.beltalia.michael.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherScreenContent implements Function2 {
    public final int index;
    public final WeatherTimeInfo screen;

    public WeatherScreenContent(WeatherTimeInfo weatherTimeInfo, int i) {
        this.index = i;
        this.screen = weatherTimeInfo;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposerImpl composer = (ComposerImpl) o;
        int intValue = (Integer) o1;

        switch (this.index) {
            case 0:
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    VerticalAlignment rowAlignment = AlignmentConstants.ROW_VERTICAL_ALIGNMENT;
                    Modifier3 fillWidthFraction = ModifierFactory.wrapModifier(SizeModifiers.fillWidthFraction(WidgetUiUtils.paddingModifier(DpConstants.INSTANCE, 16.0f), 1.0f));
                    RowPolicy m = RowPolicies.rowPolicy(AlignmentCenter.START, rowAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.compositeKeyHashCode);
                    LocalValuesMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier3 d = ModifierFactory.materialize(composer, fillWidthFraction);
                    ComposeRuntime.DEFAULT.getClass();

                    CompositionLocalDefault constructor = NodeKeys.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, m, NodeKeys.SET_MEASURE_POLICY);
                    ComposeUpdater.updateIfChanged(composer, localMap, NodeKeys.SET_LOCALS);
                    NodeSetter keyHashSetter = NodeKeys.SET_KEY_HASH;
                    ComposeUpdater.updateIfChanged(composer, Integer.valueOf(keyHash), keyHashSetter);
                    ComposeUpdater.setUnitEffect(composer, NodeKeys.APPLY_NODE);
                    ComposeUpdater.updateIfChanged(composer, d, NodeKeys.SET_MODIFIER);

                    FillModifier modifier = SizeModifiers.fillHeight;
                    ColumnPolicy icon = ImageLoader.columnPolicy(AlignmentCenter.TOP, AlignmentConstants.COLUMN_HORIZONTAL_ALIGNMENT, composer, 0);

                    int title = Long.hashCode(composer.compositeKeyHashCode);
                    LocalValuesMap hashCode = composer.getCurrentCompositionLocalMap();
                    Modifier3 baseModifier = ModifierFactory.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, icon, NodeKeys.SET_MEASURE_POLICY);
                    ComposeUpdater.updateIfChanged(composer, hashCode, NodeKeys.SET_LOCALS);
                    SharedHelpers.updateKeyHash(title, composer, keyHashSetter, composer, NodeKeys.APPLY_NODE);
                    ComposeUpdater.updateIfChanged(composer, baseModifier, NodeKeys.SET_MODIFIER);
                    String label = WeatherWidgetUtils.getStringResource(this.screen.titleRes, composer);
                    ElementDrawer painter = WeatherUtils.painterResource(this.screen.iconRes, 0, composer);
                    WidgetUiUtils.ChipWithIcon(560, 0, composer, WidgetUiUtils.paddingWithDefaults(DpConstants.INSTANCE, 0.0f, 0.0f, 0.0f, 20.0f, 7), painter, label);
                    long textSize = TextSizeUnit.sp(20);
                    ThemeLocal themeLocal = LocalWeatherTheme.LOCAL;
                    TextBlock.render(this.screen.daytimeHoursText, DpConstants.INSTANCE, ((WeatherTheme) composer.consume(themeLocal)).colors.contentColor, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, TypographyDefaults.VALUE_STYLE, composer, 24624, 12582912, 131048);
                    TextBlock.render(WeatherWidgetUtils.getStringResource(R.string.day_length, composer), DpConstants.INSTANCE, ((WeatherTheme) composer.consume(themeLocal)).colors.contentColor, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, TypographyDefaults.LABEL_STYLE, composer, 24624, 12582912, 131048);
                    composer.end(true);
                    WeatherNotificationHelper.spacer(composer, new FloatBoolNode(1.0f, true));
                    float progress = this.screen.dayProgress;
                    String leftLabel = this.screen.sunriseLabel;
                    String rightLabel = this.screen.sunsetLabel;
                    String leftDescription = WeatherWidgetUtils.getStringResource(R.string.sunrise, composer);
                    String rightDescription = WeatherWidgetUtils.getStringResource(R.string.sunset, composer);
                    long duration = WeatherNotificationHelper.colorResource(this.screen.colorRes, composer);
                    ElementDrawer playIcon;
                    if (this.screen.isDaytime) {
                        composer.startReplaceGroup(-1610841271);
                        playIcon = WeatherUtils.painterResource(R.drawable.icon_weather_sun_cute, 0, composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1610747000);
                        playIcon = WeatherUtils.painterResource(R.drawable.icon_weather_moon_cute, 0, composer);
                        composer.end(false);
                    }
                    WeatherComposables.sunPath(progress, leftLabel, rightLabel, SizeModifiers.paddingStartEnd(SizeModifiers.paddingVertical(WidgetUiUtils.paddingWithDefaults(DpConstants.INSTANCE, 0.0f, 0.0f, 24.0f, 0.0f, 11), 120.0f), 140.0f), 12.0f, duration, 0L, 24.0f, 24.0f, playIcon, true, true, 0.0f, leftDescription, rightDescription, true, null, composer, 1187015680, 196662, 69696);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    DpConstants dpFraction = DpConstants.INSTANCE;
                    Modifier3 fillWidthFraction2 = SizeModifiers.fillWidthFraction(dpFraction, 1.0f);
                    Modifier3 padding = WidgetUiUtils.paddingSymmetric(fillWidthFraction2, 16.0f, 0.0f, 2);
                    Modifier3 paddedModifier = WidgetUiUtils.paddingSymmetric(padding, 0.0f, 12.0f, 1);
                    ColumnPolicy iconLoader = ImageLoader.columnPolicy(AlignmentCenter.TOP, AlignmentConstants.COLUMN_HORIZONTAL_ALIGNMENT, composer, 0);

                    int menuResId = Long.hashCode(composer.compositeKeyHashCode);
                    LocalValuesMap viewSourceFactory = composer.getCurrentCompositionLocalMap();
                    Modifier3 cameraApps = ModifierFactory.materialize(composer, paddedModifier);
                    ComposeRuntime.DEFAULT.getClass();
                    CompositionLocalDefault LocalComposeRuntime = NodeKeys.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LocalComposeRuntime);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, iconLoader, NodeKeys.SET_MEASURE_POLICY);
                    ComposeUpdater.updateIfChanged(composer, viewSourceFactory, NodeKeys.SET_LOCALS);
                    NodeSetter inspectableValue = NodeKeys.SET_KEY_HASH;
                    ComposeUpdater.updateIfChanged(composer, Integer.valueOf(menuResId), inspectableValue);
                    ComposeUpdater.setUnitEffect(composer, NodeKeys.APPLY_NODE);
                    ComposeUpdater.updateIfChanged(composer, cameraApps, NodeKeys.SET_MODIFIER);
                    RowPolicy rowMeasurePolicy = RowPolicies.rowPolicy(new SpacedArrangement(16.0f, true, new ErrorReporter(4)), AlignmentConstants.HEADER_VERTICAL_ALIGNMENT, composer, 54);
                    int composeRuntime = Long.hashCode(composer.compositeKeyHashCode);
                    LocalValuesMap pathListApp = composer.getCurrentCompositionLocalMap();
                    Modifier3 navFragment = ModifierFactory.materialize(composer, dpFraction);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LocalComposeRuntime);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, rowMeasurePolicy, NodeKeys.SET_MEASURE_POLICY);
                    ComposeUpdater.updateIfChanged(composer, pathListApp, NodeKeys.SET_LOCALS);
                    SharedHelpers.updateKeyHash(composeRuntime, composer, inspectableValue, composer, NodeKeys.APPLY_NODE);
                    ComposeUpdater.updateIfChanged(composer, navFragment, NodeKeys.SET_MODIFIER);

                    TextBlock.render(this.screen.timeText, new FloatBoolNode(1.0f, true), ((WeatherTheme) composer.consume(LocalWeatherTheme.LOCAL)).colors.contentColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, TypographyDefaults.HEADER_STYLE, composer, 0, 12582912, 131064);

                    ComposeUtils.SunTimeRow(this.screen.sunriseText, null, true, composer, 384);
                    ComposeUtils.SunTimeRow(this.screen.sunsetText, null, false, composer, 384);
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    WeatherUiHelpers.DayLengthSection(this.screen, WidgetUiUtils.paddingWithDefaults(DpConstants.INSTANCE, 0.0f, 4.0f, 0.0f, 0.0f, 13), false, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
