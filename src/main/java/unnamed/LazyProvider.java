/*
 * A Function0 whose caseIndex, fixed at construction, selects the value invoke builds on each
 * call. Most indices return a serializer or descriptor from a static factory, or a new collection
 * or enum serializer. Others return fixed values, null or Unit. Index 27 probes the window
 * extensions and returns a layout backend chosen by the extensions level, or null. Any index not
 * listed, including 28 set by the WorkDatabase_Impl constructor, yields a new LazyDefault(0).
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.ai.common.TemplateGenerateContentRequest;
import com.google.firebase.ai.type.TemplateTool;
import com.google.firebase.ai.type.ThinkingConfig;
import com.google.firebase.ai.type.ThinkingLevel;
import com.google.firebase.ai.type.Tool;
import com.google.firebase.ai.type.UrlContextMetadata;
import com.google.firebase.ai.type.UsageMetadata;
import com.google.firebase.ai.type.Voices;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {

    @Override
    public final Object invoke() {
        // Assigned only in case 27.
        final int level;
        switch (this.caseIndex) {
            case 0: {
                return TemplateGenerateContentRequest.a();
            }
            case 1: {
                return TemplateGenerateContentRequest.b();
            }
            case 2: {
                return TemplateTool.Internal.a();
            }
            case 9: {
                return ThinkingConfig.Internal.a();
            }
            case 10: {
                return ThinkingLevel.Internal.a();
            }
            case 11: {
                return Tool.a();
            }
            case 12: {
                return Tool.Internal.a();
            }
            case 13: {
                return new OptionalFields(null, null, null, 32767);
            }
            case 14: {
                return UrlContextMetadata.Internal.a();
            }
            case 15: {
                return UsageMetadata.Internal.c();
            }
            case 16: {
                return UsageMetadata.Internal.d();
            }
            case 17: {
                return UsageMetadata.Internal.a();
            }
            case 18: {
                return UsageMetadata.Internal.b();
            }
            case 19: {
                return Voices.InternalEnum.a();
            }
            case 20: {
                return new CollectionSerializer(ItemSerializer.INSTANCE, 0);
            }
            case 21: {
                return new CollectionSerializer(EntrySerializer.INSTANCE, 0);
            }
            case 22: {
                return new CollectionSerializer(TextSerializer.INSTANCE, 0);
            }
            case 23: {
                // Every SerializerRegistry constant is passed in declaration order, with the
                // qualified name as the serial name; getClass only null-checks the array.
                final SerializerRegistry[] values = SerializerRegistry.values();
                values.getClass();
                return new EnumSerializer("com.beltalia.michael.weather.api.responses.openmeteo.onecall.WeatherCondition", values);
            }
            case 5: {
                return PresetValue.INSTANCE;
            }
            case 6: {
                // Cases 6 and 7 each build a new OffsetValue(0L) on every call.
                return new OffsetValue(0L);
            }
            case 7: {
                return new OffsetValue(0L);
            }
            case 8: {
                return FallbackValue.INSTANCE;
            }
            case 3: {
                // Cases 3 and 4 return null, and cases 24 to 26 return Unit.INSTANCE.
                return null;
            }
            case 4:
                return null;
            case 24:
                // fallthrough
            case 25:
                // fallthrough
            case 26:
                return Unit.INSTANCE;
            case 27:
                // Picks the window layout backend matching the vendor extensions level; null when unavailable.
                try {
                    final ClassLoader classLoader = WindowExtensionsHolder.class.getClassLoader();
                    final WindowLayoutComponentLoader loader;
                    // Without a class loader there is no loader, so the case returns null.
                    if (classLoader != null) {
                        loader = new WindowLayoutComponentLoader(classLoader, new TaggedHolder2(classLoader));
                    } else {
                        loader = null;
                    }
                    if (loader != null) {
                        final WindowLayoutComponent component = loader.loadComponent();
                        if (component != null) {
                            final TaggedHolder2 taggedHolder2 = new TaggedHolder2(classLoader);
                            // The thresholds are checked from high to low: level 7 gives
                            // LayoutBackendV6, level 1 gives LayoutBackendV1, and level 0 or below
                            // falls through to WindowLayoutBridge.
                            level = ExtensionsLevel.current();
                            if (level >= 9) {
                                return new LayoutBackendV9(component, taggedHolder2);
                            }
                            if (level >= 6) {
                                return new LayoutBackendV6(component, taggedHolder2);
                            }
                            if (level >= 2) {
                                return new LayoutBackendV2(component, taggedHolder2);
                            }
                            if (level == 1) {
                                return new LayoutBackendV1(component, taggedHolder2);
                            }
                            return new WindowLayoutBridge();
                        }
                    }
                    // Reached when no component could be loaded.
                    return null;
                } catch (Throwable t) {
                    return null;
                }
            default:
                return new LazyDefault(0);
        }

    }

    public final int caseIndex;

    public LazyProvider(final int caseIndex){
        this.caseIndex = caseIndex;
    }

    public LazyProvider(final WorkDatabase_Impl workManagerDatabase) {
        // The database is not stored; index 28 has no case of its own and reaches the default
        // branch.
        this.caseIndex = 28;
    }
}
