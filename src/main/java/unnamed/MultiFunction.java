/*
 * A four-argument Kotlin function whose behaviour is picked by kind, with target cast to the type
 * that kind expects. Kind 0 resolves a Typeface from font family, weight, style and synthesis
 * through the target's font resolver. Kind 1 binds the target's stored statement arguments onto a
 * SQLite query and returns a cursor over it. Every other kind runs the target's body for a content
 * scope, or skips it, based on change bits. A target that does not match its kind fails with
 * ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MultiFunction implements Function4 {
    public final int kind;
    public final Object target;

    public MultiFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        boolean bl = true;
        Object object = this.target;
        switch (i) {
            case 0:
                ParagraphFonts holderEvent = (ParagraphFonts) object;
                FontFamilySpec family = (FontFamilySpec) obj;
                FontWeightSpec weight = (FontWeightSpec) obj2;
                FontStyleSpec style = (FontStyleSpec) obj3;
                FontSynthesisSpec synthesis = (FontSynthesisSpec) obj4;
                FontResolver resolver = holderEvent.fontResolver;
                int styleValue = style.value;
                // The resolver takes the raw integer values of style and synthesis, not the
                // wrapper objects.
                int synthesisValue = synthesis.value;
                ResolvedTypeface result = ((FontResolverImpl) resolver).resolve(family, weight, styleValue, synthesisValue);
                if (!(result instanceof ResolvedTypeface)) {
                    Object secondary = (holderEvent.notifier = new WeatherNotifier(result, holderEvent.notifier)).tertiary;
                    secondary.getClass();
                    return (Typeface) secondary;
                }
                Object secodnary = result.value;
                // The getClass calls here and below act as null checks, throwing
                // NullPointerException before the cast or bind.
                secodnary.getClass();
                return (Typeface) secodnary;
            case 1:
                CompositeHelper linkedSubViewScaffoldHelper = (CompositeHelper) object;
                SQLiteDatabase database = (SQLiteDatabase) obj;

                SQLiteCursorDriver driver = (SQLiteCursorDriver) obj2;
                String editTable = (String) obj3;
                SQLiteQuery query = (SQLiteQuery) obj4;
                QueryProgram program = new SqliteQueryProgram(Objects.requireNonNull(query));
                BoundStatement statement = (BoundStatement) linkedSubViewScaffoldHelper.statement;
                int length = statement.bindingTypes.length;
                // SQLite parameters are 1-based, so slot 0 of the binding arrays is never bound.
                // Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other code leaves
                // that parameter unbound. For bindingTypes {0, 1, 3}, a long is bound at 1 and a
                // string at 2.
                for (int index = 1; index < length; index++) {
                    int type = statement.bindingTypes[index];
                    if (type == 1) {
                        program.bindLong(index, statement.longBindings[index]);
                    } else if (type == 2) {
                        program.bindDouble(index, statement.doubleBindings[index]);
                    } else if (type == 3) {
                        String value = statement.stringBindings[index];
                        value.getClass();
                        program.bindString(index, value);
                    } else if (type == 4) {
                        byte[] blob = statement.blobBindings[index];
                        blob.getClass();
                        program.bindBlob(index, blob);
                    } else if (type == 5) {
                        program.bindNull(index);
                    }
                }
                // The returned cursor runs the query whose parameters were just bound.
                return new SQLiteCursor(driver, editTable, query);
            default:
                ModifierHolder modifierHolder = (ModifierHolder) object;
                ContentScope scope = (ContentScope) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposeContext composer = (ComposeContext) obj3;
                int intValue2 = ((Integer) obj4).intValue();
                // When bits 1–2 of the change mask are clear, the scope's state is unknown, so the
                // composer is asked: 4 means changed, 2 means unchanged.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposeContextImpl) composer).changed(scope) ? 4 : 2;
                }
                // Masking with 0x83 keeps bits 0, 1 and 7. Only the pattern 0x82 (unchanged, bit 7
                // set, bit 0 clear) makes bl false. For example, 0x82 gives false and 0x84 gives
                // true.
                if ((intValue2 & 0x83) != 130) {
                    bl = true;
                } else {
                    bl = false;
                }
                i = intValue2 & 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldRun(i, bl)) {
                    // Only bits 1–3 of the mask are forwarded to the body.
                    modifierHolder.invoke(scope, composerImpl, Integer.valueOf(intValue2 & 0xe));
                    return Unit.INSTANCE;
                } else {
                    // Both the run and skip paths return Unit, so callers see no difference in the
                    // return value.
                    composerImpl.skipGroup();
                    return Unit.INSTANCE;
                }
        }
    }
}
