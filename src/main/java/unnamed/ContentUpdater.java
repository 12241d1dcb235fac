/*
 * Captures every argument of a WeatherComposables.placeList call so that the call can be replayed
 * later as a two-argument function that receives a composer. The constructor only stores the
 * values. invoke casts its first argument to ComposerHandle, rebuilds the changed flags from
 * flagsA, and passes the stored values through unchanged together with flagsB. It ignores its
 * second argument and returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentUpdater implements Function2 {
   public final Place owner;
   public final List items;
   public final int index;
   public final CameraState cameraState;
   public final RainbowTileCache tileCache;
   public final Modifier modifier;
   public final boolean enabled;
   public final Function1 callback;
   public final LayoutState layoutState;
   public final boolean flagOne;
   public final boolean flagTwo;
   public final Function0 onStart;
   public final Function0 onEnd;
   /**
    * flagsA is the only stored value that is transformed before the call; flagsB is handed on as
    * is.
    */
   public final int flagsA;
   public final int flagsB;

   public ContentUpdater(Place owner, List items, int index, CameraState cameraState, RainbowTileCache tileCache, Modifier modifier, boolean enabled, Function1 callback, LayoutState layoutState, boolean flagOne, boolean flagTwo, Function0 onStart, Function0 onEnd, int flagsA, int flagsB) {
      this.owner = owner;
      this.items = items;
      this.index = index;
      this.cameraState = cameraState;
      this.tileCache = tileCache;
      this.modifier = modifier;
      this.enabled = enabled;
      this.callback = callback;
      this.layoutState = layoutState;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.flagsA = flagsA;
      this.flagsB = flagsB;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerHandle composer = (ComposerHandle) composerArg;
      // The lowest bit is ORed in before updateChangedFlags rewrites the flags, so a flagsA of 6
      // goes in as 7, and a flagsA of 7 stays 7.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
      WeatherComposables.placeList(this.owner, this.items, this.index, this.cameraState, this.tileCache, this.modifier, this.enabled, this.callback, this.layoutState, this.flagOne, this.flagTwo, this.onStart, this.onEnd, composer, changed, this.flagsB);
      return Unit.INSTANCE;
   }
}
