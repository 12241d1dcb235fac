/*
 * View model that builds an HttpClient from the application, keeps a mutable forecast UI state
 * starting from an empty set, and publishes a read-only view of that state. On construction it
 * launches a DispatchLambda in the view-model scope.
 */
package unnamed;

import android.app.Application;

import kotlin.collections.EmptySet;

public final class ForecastViewModel extends AndroidViewModelBase {
   public final HttpClient repository;
   public final MutableUiState _uiState;
   public final StateFlowHolder uiState;

   public ForecastViewModel(Application application) {
      super(application);
      AppContextProvider contextProvider = new AppContextProvider(application, 2);
      this.repository = new HttpClient(contextProvider);
      this._uiState = FlowFactory.mutableOf(new ForecastUiState(EmptySet.INSTANCE));
      // Callers observe uiState, while only this class writes through _uiState.
      this.uiState = FlowAdapters.readOnly(this._uiState);
      // The launch runs last, after every field is assigned, so the lambda that receives this
      // never sees an unset repository or state.
      MixinCollector.launch(CommonUtils.getViewModelScope(this), null, null, new DispatchLambda(this, null, 15), 3);
   }
}
