/*
 * A two-argument function used as a recomposition callback. Given a composer, it calls one of two
 * composable labels again with the stored block and modifier, chosen by mode. Both branches pass
 * updateChangedFlags(1) as the changed bits and ignore the incoming changed argument. The result
 * is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScopeInvoker implements Function2 {
   public final int mode;
   public final Function0 block;
   public final Modifier dispatcher;

   public ScopeInvoker(Function0 block, Modifier dispatcher, int flags, int mode) {
      this.mode = mode;
      this.block = block;
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int mode = this.mode;
      Object result = Unit.INSTANCE;
      Modifier dispatcher = this.dispatcher;
      Function0 block = this.block;
      Composer currentComposer = (Composer)composer;
      // Mode 0 selects the AI-generated label, and any other value falls through to the alternate
      // label.
      switch(mode) {
      case 0:
         WeatherUiUtils2.AiGeneratedLabel(block, dispatcher, currentComposer, RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      default:
         AlternateLabels.AlternateLabel(block, dispatcher, currentComposer, RecomposeScopeImplKt.updateChangedFlags(1));
      }

      return result;
   }
}
