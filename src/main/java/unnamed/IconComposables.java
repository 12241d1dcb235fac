/*
 * Resolves Material 3's Icon overloads for a Painter and for an ImageVector once, when the class
 * loads, and calls them with the caller's Composer and flags. Icon is a second name for the
 * painter form.
 */
package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Material 3's Icon for the compiled-form callers, through a method handle: its JVM name
 * (Icon-ww6aTOc) cannot be written in Java, and Kotlin built without the Compose compiler plugin
 * cannot pass a composable its Composer.
 */
public final class IconComposables {
    private static final MethodHandle PAINTER_ICON = find(Painter.class);
    private static final MethodHandle VECTOR_ICON = find(ImageVector.class);

    /**
     * publicLookup sees only public members, and the type must match the overload exactly: a void
     * return, the image class, then the description, Modifier, tint as a packed long, Composer and
     * the two int flags.
     */
    private static MethodHandle find(Class<?> image) {
        try {
            return MethodHandles.publicLookup().findStatic(IconKt.class, "Icon-ww6aTOc",
                    MethodType.methodType(void.class, image, String.class, Modifier.class, long.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            // A failed lookup stops the class from initialising, so every later use of the class
            // fails too.
            throw new LinkageError("material3 Icon", e);
        }
    }

    public static void iconFromPainter(Painter painter, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        try {
            // invokeExact needs the argument types to equal the handle's type, and these parameter
            // types do.
            PAINTER_ICON.invokeExact(painter, description, modifier, tint, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            // Errors and unchecked exceptions pass through as they are. Only checked throwables
            // are wrapped, since the method declares none.
            throw new IllegalStateException(e);
        }
    }

    public static void Icon(Painter painter, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        iconFromPainter(painter, description, modifier, tint, composer, changed, defaults);
    }

    public static void iconFromVector(ImageVector vector, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        try {
            VECTOR_ICON.invokeExact(vector, description, modifier, tint, composer, changed, defaults);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private IconComposables() {
    }
}
