/*
 * Component object that holds the owning WeatherSetup and four dagger Lazy bindings, each backed
 * by a ComponentInitializer tagged with this component and an index from 0 to 3 that picks what it
 * builds. Under the Lazy contract each binding is built on its first get and reused afterwards.
 * getState reads the index-0 binding as a BillingManager, and each call to
 * retainedComponentBuilder returns a fresh builder tied to this component.
 */
package unnamed;

import dagger.Lazy;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class MainComponent implements WeatherComponent, PremiumEntryPoint, ScreenComponent, SettingsComponent, NavigationComponent, LifecycleComponent {
    public final MainComponent self;
    public final WeatherSetup owner;
    public final Lazy state;
    public final Lazy settings;
    public final Lazy location;
    public final Lazy forecast;

    public MainComponent(WeatherSetup provider) {
        this.self = this;
        this.owner = provider;
        this.state = LazyFactory.create(new ComponentInitializer(this, 0));
        this.settings = LazyFactory.create(new ComponentInitializer(this, 1));
        this.location = LazyFactory.create(new ComponentInitializer(this, 2));
        this.forecast = LazyFactory.create(new ComponentInitializer(this, 3));
    }

    public final BillingManager getState() {
        return (BillingManager)this.state.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder(this);
    }
}
