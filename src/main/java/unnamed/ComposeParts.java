package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

import com.beltalia.michael.weather.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.StateFlow;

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

    /** A ComposeView's content, in compiled form. */
    public static void setContent(ComposeView view, Function2 content) {
        view.setContent(content);
    }

    /** Foundation's Column with its default arrangement and alignment. */
    public static void column(Modifier modifier, Function3 content, Composer composer) {
        ColumnKt.Column(modifier, null, null, content, composer, 0, 6);
    }

    /** The state flow's value, read so that a new value recomposes the caller (collectAsState). */
    public static Object collect(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1).getValue();
    }

    /** Material 3's outlined text field as a one-line search field with a placeholder. */
    public static void searchField(String value, Function1 onValueChange, Modifier modifier, Function2 placeholder,
            KeyboardOptions options, KeyboardActions actions, Composer composer) {
        // Given: value, onValueChange, modifier, placeholder (7), keyboard options and actions (15,
        // 16) and singleLine (17); every other slot takes its default.
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, false, false, null, null, placeholder, null, null,
                null, null, null, false, null, options, actions, true, 0, 0, null, null, null, composer, 0, 0, 0, 8159096);
    }

    private ComposeParts() {
    }
}
