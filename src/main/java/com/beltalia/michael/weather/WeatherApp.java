package com.beltalia.michael.weather;

import android.app.Application;

import unnamed.AppComponent;
import unnamed.ComponentHolder;
import unnamed.ComponentManager;
import unnamed.DelegateAdapter;

public final class WeatherApp extends Application implements ComponentHolder {
    public final ComponentManager componentManager = new ComponentManager(new DelegateAdapter(this));
    public boolean needToTerminate = false;

    @Override
    public final void onCreate() {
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
