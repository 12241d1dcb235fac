/*
 * Launches a registered result request. launch looks up the request code the registry holds for
 * this launcher's key, marks the key as launched, and hands the code, contract and input to the
 * registry's onLaunch. A request code must exist for the key before launch is called, otherwise
 * StateErrors.raise is called. unregister removes the key through the same registry. Both branches
 * of the type switch run identical steps.
 */
package unnamed;

import java.util.ArrayList;

public final class ActivityLauncher extends ResultLauncher {
    /**
     * Selects a branch of the switch in launch; value 0 and every other value run the same steps.
     */
    public final int type;
    public final ResultContract contract;
    public final String key;
    public final ResultRegistry registry;

    public ActivityLauncher(ResultRegistry registry, String key, ResultContract contract, int type) {
        super();
        this.type = type;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    /**
     * Delegates to the registry with this launcher's key; after that, launch depends only on
     * whether keyToRequestCode still maps the key.
     */
    public void unregister() {
        this.registry.unregister(this.key);
    }

    @Override
    public final void launch(Object input) {
        ResultRegistry registry = this.registry;
        String key = this.key;
        ResultContract contract = this.contract;
        switch (this.type) {
            case 0: {
                ArrayList launchedKeys = registry.launchedKeys;
                Object requestCode = registry.keyToRequestCode.get(key);
                if (requestCode != null) {
                    // The registry stores the request code as a boxed Number, so it is unboxed
                    // here before being passed on.
                    int intValue = ((Number) requestCode).intValue();
                    // The key is recorded before onLaunch so it counts as launched during the
                    // call; if onLaunch throws, the key is removed and the exception rethrown, so
                    // a failed launch leaves no stale entry.
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(intValue, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        throw e;
                    }
                } else {
                    // No request code means the key is not registered; the return after the call
                    // covers the case where raise returns normally.
                    StateErrors.raise("Attempting to launch an unregistered ActivityResultLauncher with contract ",
                            contract, " and input ", input,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    return;
                }
            }
            default: {
                ArrayList launchedKeys = registry.launchedKeys;
                Object requestCode = registry.keyToRequestCode.get(key);
                if (requestCode != null) {
                    int intValue = ((Number) requestCode).intValue();
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(intValue, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        throw e;
                    }
                } else {
                    StateErrors.raise("Attempting to launch an unregistered ActivityResultLauncher with contract ",
                            contract, " and input ", input,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    return;
                }
            }
        }
    }
}
