/*
 * Adapts the Binder callback stub to an AdCallback. A loaded ad is wrapped in an AdLoadResult and
 * passed to onLoaded, and an error parcel is converted with toAdError and passed to onFailed. A
 * null callback makes both methods do nothing.
 */
package unnamed;

public final class AppOpenAdLoadListener extends AppOpenAdLoadCallbackStub {
    public final AdCallback callback;

    public AppOpenAdLoadListener(AdCallback adCallback, String name) {
        this.callback = adCallback;
    }

    @Override
    public final void onAdLoaded(IAppOpenAd appOpenAd) {
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onLoaded(new AdLoadResult(appOpenAd));
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel adErrorParcel) {
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onFailed(adErrorParcel.toAdError());
        }
    }

    @Override
    public final void onAdFailedToLoadCode(int code) {
    }
}
