/*
 * Serves five screen fragments from one Compose function type, with the fragment chosen by a kind
 * code that each constructor fixes. Each constructor packs its arguments into the shared fields
 * value, enabled, first, second and callback, and invoke casts them back according to kind. Kinds
 * 0, 2 and 3 hand everything to a UI function together with a changed value built from
 * getGroupKey(1). Kinds 1 and 4 read change bits from the second argument, skip the group when the
 * composer allows it, and otherwise build their content inline.
 */
package unnamed;

import java.util.List;

import com.beltalia.michael.weather.R;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScreenContentLambda2 implements Function2 {
    /**
     * 0 is the name-edit dialog, 1 the place-editing dialog, 2 the selection update, 3 the search
     * results and 4 the notification-permission step.
     */
    public final int kind;
    public final Object value;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    public final Function callback;

    /**
     * Kind 3: value holds the list, first the list state, second the modifier and callback the
     * item callback. The trailing int is not stored.
     */
    public ScreenContentLambda2(List list, boolean enabled, ListState listState, Function1 function1, Modifier modifier3, int changed) {
        super();
        this.kind = 3;
        this.value = list;
        this.enabled = enabled;
        this.first = listState;
        this.callback = function1;
        this.second = modifier3;
    }

    /**
     * Kind 2: first holds the provider, value the product id, callback the selection callback and
     * second the style.
     */
    public ScreenContentLambda2(Function0 function0, ProductId productId, Function1 callback, boolean enabled, SelectionStyle selectionStyle, int changed) {
        super();
        this.kind = 2;
        this.first = function0;
        this.value = productId;
        this.callback = callback;
        this.enabled = enabled;
        this.second = selectionStyle;
    }

    /**
     * Kind 1: value holds the dialog options, first the dismiss callback, and second and callback
     * the two callbacks passed to the inner content.
     */
    public ScreenContentLambda2(boolean enabled, Function0 function0, DialogOptions dialogOptions, Function0 function02, Function0 function03) {
        super();
        this.kind = 1;
        this.enabled = enabled;
        this.first = function0;
        this.value = dialogOptions;
        this.second = function02;
        this.callback = function03;
    }

    /**
     * Kind 0: value holds the current name, and first, second and callback hold the three dialog
     * callbacks.
     */
    public ScreenContentLambda2(String str, boolean z, Function0 function0, Function0 function02, Function1 function1, int i) {
        super();
        this.kind = 0;
        this.value = str;
        this.enabled = z;
        this.first = function0;
        this.second = function02;
        this.callback = function1;
    }

    /**
     * Kind 4: enabled holds showSelectNumberButton, which later decides which set of buttons is
     * shown; first, second and callback are the grant, later and continue actions.
     */
    public ScreenContentLambda2(boolean showSelectNumberButton, PermissionActions actions, Function0 function0, Function0 function02, Function0 function03) {
        super();
        this.kind = 4;
        this.enabled = showSelectNumberButton;
        this.value = actions;
        this.first = function0;
        this.second = function02;
        this.callback = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                String str = (String) this.value;
                Function0 function0 = (Function0) this.first;
                Function0 function03 = (Function0) this.second;
                Function1 function1 = (Function1) this.callback;
                Composer composer = (Composer) obj;
                int changed = WidgetUtils.getGroupKey(1);
                WeatherUiHelpers.EditNameDialog(str, this.enabled, function0, function03, function1, composer, changed);
                return unit;
            }
            case 1: {
                Function0 function0 = (Function0) this.first;
                DialogOptions dialogOptions = (DialogOptions) this.value;
                Function0 function04 = (Function0) this.second;
                Function0 function05 = (Function0) this.callback;
                int $changed = (Integer) obj2;
                // The body runs when shouldExecute allows it; it receives whether the low two
                // change bits differ from 2 and the lowest bit. Otherwise the group is skipped
                // with skipToGroupEnd.
                boolean shouldRun = ($changed & 3) != 2;
                ComposerImpl $composer2 = (ComposerImpl) obj;
                if ($composer2.shouldExecute(shouldRun, $changed & 1)) {
                    int groupKey;
                    int titleRes;
                    // enabled picks the title and its group key: editing one place group or
                    // editing the place list.
                    if (this.enabled) {
                        groupKey = 435503057;
                        titleRes = R.string.title_edit_place_group;
                    } else {
                        groupKey = 435595158;
                        titleRes = R.string.title_edit_places;
                    }
                    // The dialog content is a remembered composable lambda that receives enabled
                    // and the two remaining callbacks.
                    CheckUtils.showDialog(StringBuilderUtil.buildTitle($composer2, groupKey, titleRes, $composer2, false), null, true, function0, dialogOptions,
                            ComposableLambdaKt.rememberComposableLambda(213485506, true, new LambdaContent(this.enabled, function04, function05), $composer2, 54), $composer2, 196992, 2);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Function0 function0 = (Function0) this.first;
                ProductId productId = (ProductId) this.value;
                Function1 function1 = (Function1) this.callback;
                SelectionStyle selectionStyle = (SelectionStyle) this.second;
                Composer composer2 = (Composer) obj;
                int changed = WidgetUtils.getGroupKey(1);
                SelectionUpdater.update(function0, productId, function1, this.enabled, selectionStyle, composer2, changed);
                return unit;
            }
            case 3: {
                List list = (List) this.value;
                ListState listState = (ListState) this.first;
                Function1 function1 = (Function1) this.callback;
                Modifier modifier3 = (Modifier) this.second;
                Composer composer3 = (Composer) obj;
                int changed = WidgetUtils.getGroupKey(1);
                WeatherUiUtils2.SearchResults(list, this.enabled, listState, function1, modifier3, composer3, changed);
                return unit;
            }
            default: {
                Function0 function0 = (Function0) this.first;
                Function0 function02 = (Function0) this.second;
                Function0 function03 = (Function0) this.callback;
                int $changed = (Integer) obj2;
                boolean shouldRun = ($changed & 3) != 2;
                ComposerImpl $composer5 = (ComposerImpl) obj;
                if ($composer5.shouldExecute(shouldRun, $changed & 1)) {
                    String title = WeatherWidgetUtils.getStringResource(R.string.welcome_step_notifications_title, $composer5);
                    String stringResource = WeatherWidgetUtils.getStringResource(R.string.welcome_step_notifications_description, $composer5);
                    ElementDrawer notificationIcon = WeatherUtils.painterResource(R.drawable.icon_notification, 0, $composer5);
                    Modifier.Companion modifier = Modifier.Companion;
                    NotificationCard.show(title, stringResource, notificationIcon, SizeModifiers.fillWidthFraction(modifier, 1.0F), $composer5, 3584);
                    // The two branches start replaceable groups with different keys, so their
                    // content does not share slot state when enabled changes.
                    if (!this.enabled) {
                        $composer5.startReplaceableGroup(769641601);
                        Spacer.show(null, $composer5, 0);
                        String grantPermission = StringBuilderUtils.buildText(modifier, 32.0F, $composer5, R.string.grant_permission, $composer5);
                        ButtonDefaults buttonDefaults = ButtonDefaults.DEFAULT;
                        // The first action runs on "grant permission" and the second on "later"
                        // (next call); the third is used only by "continue" in the other branch.
                        ServiceLocator.showButton(grantPermission, function0, SizeModifiers.paddingStartEndOptional(modifier, 250.0F, 0.0F, 2), null, buttonDefaults, $composer5, 24576, 8);
                        ServiceLocator.showOutlinedButton(StringBuilderUtils.buildText(modifier, 12.0F, $composer5, R.string.later, $composer5), function02,
                                SizeModifiers.paddingStartEndOptional(modifier, 250.0F, 0.0F, 2), null, buttonDefaults, false, $composer5, 24576, 40);
                        String stringResource2 = StringBuilderUtils.buildText(modifier, 32.0F, $composer5, R.string.welcome_grant_permission_later_note, $composer5);
                        TextStyle textBody = TypographyDefaults.body;
                        // The note is drawn in the theme's disabled text colour, read from the
                        // composition local.
                        long textDisabled = ((WeatherTheme) $composer5.consume(LocalWeatherTheme.local)).colors.textDisabled;
                        TextBlock.text(stringResource2, WidgetUiUtils.paddingSymmetric(modifier, 12.0F, 0.0F, 2), textDisabled, 0L, null, null, 0L, null, new TextAutoSize(3), 0L, 0, false,
                                0, 0, textBody, $composer5, 48, 12582912, 130040);
                        $composer5.endReplaceGroup();
                    } else {
                        $composer5.startReplaceableGroup(770680907);
                        WeatherNotificationHelper.showSpacer($composer5, SizeModifiers.paddingVertical(modifier, 16.0F));
                        Spacer.showDivider(null, $composer5, 0);
                        String stringResource3 = StringBuilderUtils.buildText(modifier, 16.0F, $composer5, R.string.welcome_grant_permission_later_note, $composer5);
                        TextStyle textBody2 = TypographyDefaults.body;
                        long textDisabled2 = ((WeatherTheme) $composer5.consume(LocalWeatherTheme.local)).colors.textDisabled;
                        TextBlock.text(stringResource3, WidgetUiUtils.paddingSymmetric(modifier, 12.0F, 0.0F, 2), textDisabled2, 0L, null, null, 0L, null, new TextAutoSize(3), 0L, 0, false,
                                0, 0, textBody2, $composer5, 48, 12582912, 130040);
                        String continueText = StringBuilderUtils.buildText(modifier, 64.0F, $composer5, R.string.continue_, $composer5);
                        ServiceLocator.showButton(continueText, function03, SizeModifiers.paddingStartEndOptional(modifier, 250.0F, 0.0F, 2), null, ButtonDefaults.DEFAULT, $composer5, 24576, 8);
                        $composer5.endReplaceGroup();
                    }
                } else {
                    // Skipping leaves the previously composed content in place.
                    $composer5.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
