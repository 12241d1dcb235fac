/*
 * Translates processor callbacks into actions dispatched to a UiListener, using the error option,
 * tag and detail copied from the OptionSource.
 */
package unnamed;

public final class ProcessorAdapter implements ProcessorListener {
    public final UiListener listener;
    public final ErrorOption defaultOptions;
    public final String tag;
    public final String detail;

    public ProcessorAdapter(UiListener uiListener, OptionSource optionSource) {
        this.listener = uiListener;
        this.defaultOptions = optionSource.errorOption;
        this.tag = optionSource.tag;
        this.detail = optionSource.detail;
    }

    @Override
    public final void onCleared() {
        this.listener.dispatch(new ClearAction(6));
    }

    @Override
    public final void onReset() {
        this.listener.dispatch(new ResetAction(7));
    }

    @Override
    public final void onError(ErrorOption errorOption) {
        // A non-null default option from the OptionSource overrides the argument; with both null,
        // the error falls back to an empty message and code 1.
        ErrorOption errorOption2 = this.defaultOptions;
        if (errorOption2 != null) {
            errorOption = errorOption2;
        }
        String str = "";
        int i2 = 1;
        if (errorOption != null) {
            str = errorOption.message;
            i2 = errorOption.code;
        }
        // The error action also carries the stored tag and detail.
        this.listener.dispatch(new ActionDispatcher(new ErrorInfo(str, i2), this.tag, this.detail, 20));
    }
}
