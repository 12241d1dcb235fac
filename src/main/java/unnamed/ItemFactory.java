/*
 * Builds an item on each call: kind 0 gives a FirstItem and every other kind a SecondItem. Both
 * take the pipeline config key as a String, an instance from the value supplier and the clock's
 * current time reference.
 */
package unnamed;

public final class ItemFactory implements InstanceProvider {
    public final int kind;
    public final PipelineSource source;
    public final ValueSupplier supplier;
    public final ClockSource clock;

    public ItemFactory(PipelineSource pipelineSource, ValueSupplier valueSupplier, ClockSource clockSource, int kind) {
        this.kind = kind;
        this.source = pipelineSource;
        this.supplier = valueSupplier;
        this.clock = clockSource;
    }

    @Override
    public final Object createInstance() {
        int i = this.kind;
        ClockSource clockSource = this.clock;
        ValueSupplier valueSupplier = this.supplier;
        PipelineSource pipelineSource = this.source;
        // Any kind other than 0 falls to the default branch, and both branches call the supplier
        // and the clock again on every call.
        switch (i) {
            case 0:
                // The key is cast to String, so a config holding any other key type makes
                // createInstance throw.
                String str = (String) pipelineSource.config.key;
                GestureHost gestureHost = (GestureHost) valueSupplier.createInstance();
                TimeReference timeSource = clockSource.get();
                return new FirstItem(str, gestureHost, timeSource);
            default:
                String str2 = (String) pipelineSource.config.key;
                GestureHost gestureHost2 = (GestureHost) valueSupplier.createInstance();
                TimeReference timeSource2 = clockSource.get();
                return new SecondItem(str2, gestureHost2, timeSource2);
        }
    }
}
