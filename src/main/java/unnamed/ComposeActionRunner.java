/*
 * Composable restart block that re-renders the home screen. It holds every callback and the view
 * model captured at construction and, when invoked with a composer, passes them unchanged to
 * HomeScreenContent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeActionRunner implements Function2 {
   /**
    * The view model and the twelve callbacks are final, so every invocation reuses the exact
    * references given to the constructor.
    */
   public final ScreenViewModel viewModel;
   public final Function0 onStart;
   public final Function0 onStop;
   public final Function0 onDispose;
   public final Function1 onItemClick;
   public final Function1 onItemLongClick;
   public final Function1 onValueChange;
   public final Function1 onSelect;
   public final Function1 onDismiss;
   public final Function1 onConfirm;
   public final Function0 onCancel;
   public final Function0 onRetry;
   public final Function1 onError;

   public ComposeActionRunner(Function0 onStart, Function0 onStop, Function0 onDispose, Function1 onItemClick, Function1 onItemLongClick, Function1 onValueChange, Function1 onSelect, Function1 onDismiss, Function1 onConfirm, Function0 onCancel, Function0 onRetry, Function1 onError, ScreenViewModel viewModel, int changedFlags) {
      this.onStart = onStart;
      this.onStop = onStop;
      this.onDispose = onDispose;
      this.onItemClick = onItemClick;
      this.onItemLongClick = onItemLongClick;
      this.onValueChange = onValueChange;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.onRetry = onRetry;
      this.onError = onError;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The composer argument must be a ComposerHandle and changed must be an Integer, or the
      // casts throw.
      ComposerHandle composerHandle = (ComposerHandle)composer;
      ((Integer)changed).intValue();
      // Flags come from updateChangedFlags(1) rather than from the incoming value, so every call
      // runs with the same fixed flags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      WidgetUiUtils.HomeScreenContent(this.onStart, this.onStop, this.onDispose, this.onItemClick, this.onItemLongClick, this.onValueChange, this.onSelect, this.onDismiss, this.onConfirm, this.onCancel, this.onRetry, this.onError, this.viewModel, composerHandle, flags);
      // Returns Unit because the Kotlin function type requires a value.
      return Unit.INSTANCE;
   }
}
