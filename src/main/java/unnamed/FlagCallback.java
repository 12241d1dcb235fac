/*
 * Routes a boolean change to one of two targets chosen by mode: a ChannelController for mode 0, a
 * ConfigListener for any other mode.
 */
package unnamed;

public final class FlagCallback implements ValueCallback {
    public final int mode;
    public final Object target;

    public FlagCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onValueChanged(boolean z) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChannelController channelController = (ChannelController) obj;
                if (z) {
                    channelController.handleEnabled();
                    return;
                } else {
                    ChannelController.handleDisabled(channelController);
                    return;
                }
            default:
                ConfigKey configKey = ConfigRegistry.callbackFlag;
                Config config = ConfigStore.instance.config;
                // Other modes forward only while the config value under
                // ConfigRegistry.callbackFlag is true; a false value drops the change, and a
                // non-Boolean value fails the cast.
                if (((Boolean) config.get(configKey)).booleanValue()) {
                    ((ConfigListener) obj).onFlagChanged(z);
                    return;
                }
                return;
        }
    }
}
