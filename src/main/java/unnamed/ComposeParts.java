package unnamed;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

import com.beltalia.michael.weather.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Parts the app's composables share. */
public final class ComposeParts {
    /**
     * The card that holds a list of rows (search results, search history, loading row): a Material 3
     * Card with its default shape, colours, elevation and border. content is its column content.
     */
    public static void listContainer(Modifier modifier, Function3 content, Composer composer, int changed, int defaults) {
        // modifier keeps slot 0; content moves from slot 1 to Card's slot 5, and the four style
        // slots between are defaulted.
        CardKt.Card(modifier, null, null, null, null, content, composer, (changed & 0xe) | ((changed & 0x70) << 12), (defaults & 1) | 0x1e);
    }

    /** The play/pause icons of the forecast card's action row and the toggle's icon. */
    public static final Function2 ICON_OFF = new IconContent(R.drawable.icon_play);
    public static final Function2 ICON_ON = new IconContent(R.drawable.icon_pause);
    public static final Function2 TOGGLE_ICON = new IconContent(R.drawable.icon_layers);

    /** Modifier.clip. */
    public static Modifier clip(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    private ComposeParts() {
    }
}
