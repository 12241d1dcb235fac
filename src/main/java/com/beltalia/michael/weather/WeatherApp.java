/*
 * Application class that owns a Hilt component manager, makes the manager build the app component
 * during the first onCreate before super.onCreate runs, and hands that component out through
 * generatedComponent.
 */
package com.beltalia.michael.weather;

import android.app.Application;

import unnamed.AppComponent;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.DelegateAdapter;

public final class WeatherApp extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new DelegateAdapter(this));
    public boolean needToTerminate = false;

    @Override
    public final void onCreate() {
        // The flag makes any later onCreate call skip the component lookup.
        if (!needToTerminate) {
            needToTerminate = true;
            // Creates the component once, before the application starts
            ((AppComponent) componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
