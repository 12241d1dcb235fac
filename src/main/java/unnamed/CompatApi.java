/*
 * Static one-call wrappers around recent Android platform APIs: package checksum requests,
 * RemoteViews background tint and height, font lookup through text shaping, expedited jobs and
 * text-selection classification. The platform methods used exist only on recent API levels, so
 * calling these on an older device fails at runtime unless the caller checks the level first. The
 * tint helpers all invoke setBackgroundTintList by name, either on a given view id or on the view
 * with the framework background id, and the short aliases at the end forward to them.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.view.textclassifier.TextSelection;
import android.widget.RemoteViews;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class CompatApi {
    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // The false argument leaves split APKs out of the request; results arrive asynchronously
        // through the callback, not as a return value.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    public static void setBackgroundTint(RemoteViews obj, int n) {
        // A null color state list clears the tint on view n; of the setColorStateList overloads,
        // only the ColorStateList one accepts null.
        obj.setColorStateList(n, "setBackgroundTintList", null);
    }

    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font getFont(PositionedGlyphs positionedGlyphs) {
        // Takes the font of the first glyph; applied to the result of shapeTextRun below, this
        // yields the font the paint resolves for a single space.
        return positionedGlyphs.getFont(0);
    }

    public static PositionedGlyphs shapeTextRun(Paint paint) {
        // Shapes one character, a space, with a matching one-character context at origin 0,0 in
        // left-to-right direction.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void requestChecksumsAsync(PackageManager packageManager, String string, ArrayList arrayList, PackageManager.OnChecksumsReadyListener checksumCallback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(string, false, 8, arrayList, checksumCallback);
    }

    public static void setIncludeTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    public static void clearBackgroundTint(RemoteViews obj) {
        obj.setColorStateList(android.R.id.background, "setBackgroundTintList", null);
    }

    public static void setViewHeight(RemoteViews obj, float v) {
        obj.setViewLayoutHeight(android.R.id.background, v, 1);
    }

    public static void setBackgroundTintColor(RemoteViews obj, int n) {
        // The int overload treats n as a color state list resource id, not a packed color, and
        // applies it to the framework background view.
        obj.setColorStateList(android.R.id.background, "setBackgroundTintList", n);
    }

    public static void setBackgroundTintColorById(RemoteViews obj, int n, int n2) {
        obj.setColorStateList(n, "setBackgroundTintList", n2);
    }

    // The widgets' helpers call the RemoteViews helpers above under these names.
    public static void applyStyle(RemoteViews obj, int height) { setViewHeight(obj, height); }
    public static void setBackgroundColor(RemoteViews obj, int viewId, int colorRes) { setBackgroundTintColorById(obj, viewId, colorRes); }
    /**
     * Both clear aliases null the tint on viewId rather than setting a color.
     */
    public static void clearBackgroundColor(RemoteViews obj, int viewId) { setBackgroundTint(obj, viewId); }
    public static void clearBackground(RemoteViews obj, int viewId) { setBackgroundTint(obj, viewId); }
    public static void setWidgetBackgroundColor(RemoteViews obj, int colorRes) { setBackgroundTintColor(obj, colorRes); }
    public static void clearWidgetBackgroundColor(RemoteViews obj) { clearBackgroundTint(obj); }
}
