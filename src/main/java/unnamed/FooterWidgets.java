package unnamed;

import androidx.compose.runtime.Composer;
import com.beltalia.michael.weather.R;

/** The footer under the app's icon: the app's name. */
public final class FooterWidgets {
    public static void render(int changed, Composer composer) {
        TextBlock.text(StringResources.text(R.string.app_name, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1fffe);
    }

    private FooterWidgets() {
    }
}
