/*
 * Adapts a ConfigSource to ConfigProvider: each getConfig call asks the source again and reads the
 * config from the ConfigHolder it returns.
 */
package unnamed;

public final class ConfigAdapter implements ConfigProvider  {
    public final ConfigSource source;

    public ConfigAdapter(ConfigSource source){
        this.source = source;
    }

    @Override
    public final Config getConfig(){
       return ((ConfigHolder)source.provide()).config;
    }
    
}
